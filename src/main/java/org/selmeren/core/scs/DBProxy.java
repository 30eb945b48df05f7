/*
 * Answers observation, sensor-description and platform-description requests from database
 * components created by name through the ObjectFactory. For observations it uses a DBConnector
 * shared by all instances and a DataFormatter that turns the rows for the query into an
 * SWEObservation. For descriptions it creates a fresh SQLDbConnector and RDBSDataFormatter pair on
 * each call. Every operation connects, fetches, composes and closes; on failure it closes the
 * connector and wraps the cause in a SensorException.
 */
package org.selmeren.core.scs;

import java.util.Collection;

import org.selmeren.core.ObjectFactory;
import org.selmeren.core.SensorException;
import org.selmeren.core.scs.parser.DataFormatter;
import org.selmeren.core.scs.parser.RDBSDataFormatter;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.SWEObservation;

public class DBProxy extends AbstractSensorProxy {
    private static ObjectFactory factory = ObjectFactory.newInstance();

    /**
     * Static, so it is created lazily on the first observation request and then reused by every
     * DBProxy instance.
     */
    private static DBConnector connector = null;
    /**
     * Re-resolved on every observation call, so a subclass's provideFormatter result is picked up
     * each time.
     */
    private DataFormatter provider = null;
    private RDBSDataFormatter RDBSprovider = null;
    private SQLDbConnector relationalDBconnector = null;
    
    /*
     * (non-Javadoc)
     * 
     * @see org.selmeren.core.scs.AbstractSensorProxy#processObservation(java.lang.String)
     */
    public synchronized SWEObservation processObservation(String query)
            throws SensorException {
        SWEObservation result = null;
        
        try {
	    // The clause is cut off only when the marker appears after position 0. For example,
	    // "SELECT * FROM SENSORS AND FeaturesOfInterest = db" gives features "db", because the
	    // 18-letter marker plus " = " is 21 characters. The query becomes "SELECT * FROM SENSORS "
	    // with a trailing space, because the marker index minus 4 cuts at the space before "AND".
	    if (query.indexOf("FeaturesOfInterest") > 0)
	    {
		String features = query.substring(
		      query.indexOf("FeaturesOfInterest") + 21, query.length());

		// strip the trailing " AND FeaturesOfInterest = ..." part
		query = query.substring(0, query.indexOf("FeaturesOfInterest") - 4);
	    	System.err.println("query: " + query);

	    }
	
            // Created from the factory key only once; later calls reuse the same connector object
            // and reconnect it.
            if (connector == null) {
                connector = (DBConnector) factory.createObject("org.selmeren.core.db.Connector");
            }
            // A subclass formatter takes precedence; the default null falls back to the formatter
            // configured under the DataFormatter key.
            provider = provideFormatter();
            if (provider == null) {
                provider = (DataFormatter) factory.createObject("org.selmeren.core.DataFormatter");
            }
            // The connector must be connected before query and is closed only after compose has
            // consumed the returned rows.
            connector.connect();
            Collection dataSet = connector.query(query);
            result = provider.compose(dataSet);
            connector.close();
        } catch (Exception e) {
            // Closes the connector before rethrowing. If closing also fails, the thrown
            // SensorException still carries the original failure.
            if (connector != null) {
                try {
                    connector.close();
                } catch (Exception se) {
                    throw new SensorException("[" + getClass().getName()
                            + "] Failed to" + " execute due to "
                            + e.getMessage(), e);
                }
            }
            throw new SensorException("[" + getClass().getName()
                    + "] Failed to" + " execute due to " + e.getMessage(), e);
        }
        return result;
    }

    public synchronized Sensor processSensorDescription(String SensorId) throws SensorException 
    {
        Sensor result = null;
	
        try {
	    // A new connector and formatter pair is created for each description request from the
	    // SensorML repository keys.
	    relationalDBconnector = (SQLDbConnector) factory.createObject("org.selmeren.core.SensorMLRepositoryConnector");
	    RDBSprovider = (RDBSDataFormatter) factory.createObject("org.selmeren.core.SensorMLRepositoryFormatter");

            relationalDBconnector.connect();
            // The formatter receives the open connector and runs its own queries through it for
            // the given sensor id.
            result = RDBSprovider.composeSensor(relationalDBconnector,SensorId);
            relationalDBconnector.close();

        } catch (Exception e) {
            if (relationalDBconnector != null) {
                try {
                    relationalDBconnector.close();
                } catch (Exception ex) {
                    throw new SensorException("[" + getClass().getName()
                            + "] Failed to" + " execute due to "
                            + ex.getMessage(), ex);
                }
            }
            throw new SensorException("[" + getClass().getName()
                    + "] Failed to" + " execute due to " + e.getMessage(), e);
        }
        return result;
    }


    public synchronized StationaryPlatform processPlatformDescription(String platformId) throws SensorException {
	
	System.err.println("in processPlatformDescription() ID: " + platformId);

        StationaryPlatform result = null;

        try {
	   relationalDBconnector = (SQLDbConnector) factory.createObject("org.selmeren.core.SensorMLRepositoryConnector");
	   RDBSprovider = (RDBSDataFormatter) factory.createObject("org.selmeren.core.SensorMLRepositoryFormatter");

            relationalDBconnector.connect();
            // Same connect, compose, close sequence as for sensors, but composes a platform for
            // the given id.
            result = RDBSprovider.composePlatform(relationalDBconnector,platformId);
            relationalDBconnector.close();


        } catch (Exception e) {
            if (relationalDBconnector != null) {
                try {
                    relationalDBconnector.close();
                } catch (Exception ex) {
                    throw new SensorException("[" + getClass().getName()
                            + "] Failed to" + " execute due to "
                            + ex.getMessage(), ex);
                }
            }
            throw new SensorException("[" + getClass().getName()
                    + "] Failed to" + " execute due to " + e.getMessage(), e);
        }
        return result;

    }



    /**
     * Implement this method in subclass to provide the necessary
     * <code>Connector</code> implementation.
     * 
     * @param connectorClass
     * @return An <code>Connector</code> implementation.
     */
    protected Object provideConnector(String connectorClass) {
        // Returns whatever object the factory maps the given name to; subclasses can override this
        // to supply their own connector.
        return factory.createObject(connectorClass);
    }

    /**
     * Implement this method in sub-class to provide the necessary
     * <code>Formatter</code> implementation.
     * 
     * @return an <code>Formatter</code> implementation.
     */
    protected DataFormatter provideFormatter() {
        // Returning null here makes processObservation use the factory-configured DataFormatter.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.selmeren.core.scs.AbstractSensorProxy#enablePersistence()
     */
    protected boolean enablePersistence() {
        // Observations served by this proxy are not sent to the repository.
        return false;
    }
}
