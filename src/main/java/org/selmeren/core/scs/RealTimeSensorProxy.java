/*
 * Serves observations from a live sensor source. Each request creates a SensorConnector and a
 * DataFormatter through the ObjectFactory, reads one batch of data for a message group, and
 * composes it into an SWEObservation. The query text has any features-of-interest clause removed
 * but is not otherwise used to select the data. Requests for sensor or platform descriptions raise
 * SensorException, and persistence is off.
 */
package org.selmeren.core.scs;

import java.util.Collection;

import org.selmeren.core.ObjectFactory;
import org.selmeren.core.SensorException;
import org.selmeren.core.scs.parser.DataFormatter;
import org.selmeren.core.scs.tinyos.SerialBasedConnector;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.SWEObservation;

public class RealTimeSensorProxy extends AbstractSensorProxy {
    private static ObjectFactory factory = ObjectFactory.newInstance();

    private SensorConnector connector = null;

    private DataFormatter provider = null;

    /*
     * (non-Javadoc)
     * 
     * @see org.selmeren.core.scs.AbstractSensorProxy#processObservation(java.lang.String)
     */
    public synchronized SWEObservation processObservation(String query) throws SensorException {
        SWEObservation result = null;
        try {

	    System.out.println("QUERY: " + query);


	    // Removes the trailing " AND FeaturesOfInterest = ..." clause in the same way as the
	    // database proxies; the marker must appear after position 0.
	    if (query.indexOf("FeaturesOfInterest") > 0)
	    {
		String features = query.substring(
		      query.indexOf("FeaturesOfInterest") + 21, query.length());

		// strip the trailing " AND FeaturesOfInterest = ..." part
		query = query.substring(0, query.indexOf("FeaturesOfInterest") - 4);
	    	System.err.println("query: " + query);

	    }

            // A fresh connector and formatter are created on every call, so no connection state
            // carries over between requests.
            connector = (SensorConnector) factory
                    .createObject("org.selmeren.core.sensor.Connector");
            provider = (DataFormatter) factory
                    .createObject("org.selmeren.core.DataFormatter");
            // The group id starts at the connector's default. The message.group-id property
            // overrides it, so "125" gives 125. A missing or non-numeric value keeps the default,
            // because the parse exception is ignored.
            int groupId = SerialBasedConnector.DEFAULT_GROUP_ID;
            try {
                groupId = Integer.parseInt(factory.getProperty("message.group-id"));
            } catch (Exception e) {
                
            }
            connector.connect();
            // Reads the data for the chosen group, then composes it into the observation before
            // the connector is closed.
            Collection dataSet = connector.dataGet(groupId);
            result = provider.compose(dataSet);
            connector.close();
        } catch (Exception e) {
            // Closes the live connection before rethrowing; a failing close produces a
            // SensorException carrying the close failure.
            if (connector != null) {
                try {
                    connector.close();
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

    protected boolean enablePersistence() {
        return false;
    }



    /**
     * Descriptions are not served by this proxy; the call always fails with SensorException.
     */
    public Sensor processSensorDescription(String sensorId) throws SensorException 
    {
	throw new SensorException("processSensorDescription Empty implementation, this should never be executed");
    }

    public StationaryPlatform processPlatformDescription(String platformId) throws SensorException 
    {
	throw new SensorException("processPlatformDescription Empty implementation, this should never be executed");
    }

}
