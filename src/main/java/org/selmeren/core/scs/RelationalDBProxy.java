/*
 * Sends each observation query to a database component chosen by the feature-of-interest name at
 * the end of the query text. Sensor and platform descriptions are answered from the SensorML
 * repository components. The features name is cut out of the query, cleaned with the static trim
 * helpers, and used to build the factory keys org.selmeren.core.<features>.Connector and
 * .DataFormatter, so every feature needs its own configured pair. Each call creates and connects a
 * fresh connector, lets the formatter compose the result from it, then closes it, and wraps any
 * failure in SensorException.
 */
package org.selmeren.core.scs;

import org.selmeren.core.ObjectFactory;
import org.selmeren.core.SensorException;
import org.selmeren.core.scs.parser.RDBSDataFormatter;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.SWEObservation;

public class RelationalDBProxy extends AbstractSensorProxy {
    private static ObjectFactory factory = ObjectFactory.newInstance();
    private RDBSDataFormatter RDBSprovider = null;
    private SQLDbConnector relationalDBconnector = null;

    /**
     * Applies rtrim, ltrim, then itrim. For example, "  my   feature  " becomes "my   feature"
     * after the edge trims and then "my feature".
     */
    public static String trim(String source) {
	    return itrim(ltrim(rtrim(source)));
    }
    
    /**
     * Trims both ends only; inner runs of whitespace are left as they are.
     */
    public static String lrtrim(String source) {
	    return ltrim(rtrim(source));
    }
    
    /**
     * Removes one trailing run of whitespace; a null source raises NullPointerException from
     * replaceAll.
     */
    public static String rtrim(String source) {
	    return source.replaceAll("\\s+$", "");
    }
    
    public static String ltrim(String source) {
	    return source.replaceAll("^\\s+", "");
    }
    
    /**
     * Collapses a run of two or more whitespace characters into one space only when it lies
     * between word characters. So "a  b" becomes "a b", while "a  ," is unchanged because there is
     * no word boundary before the comma.
     */
    public static String itrim( String source) {
	    return source.replaceAll( "\\b\\s{2,}\\b", " " );
    }

    // trims the spaces of the features name before resolving the connector and formatter
    public synchronized SWEObservation processObservation(String query)
    throws SensorException {
        SWEObservation result = null;
	try {
		// The clause is expected to be present. Without it, indexOf returns -1 and the second
		// substring gets a negative end index, so the call fails and is reported as a
		// SensorException.
		String features = query.substring(query.indexOf("FeaturesOfInterest") + 21, query.length());

		query = query.substring(0, query.indexOf("FeaturesOfInterest") - 4);
	    	System.err.println("query: " + query);
	    	System.err.println("features: " + features);
		
		// Whitespace around and inside the feature name is normalised so that it forms a usable
		// factory key.
		features = trim(features);
		System.err.println("NEW features: " + features);

	    	// For example, features "db" selects the keys org.selmeren.core.db.Connector and
	    	// org.selmeren.core.db.DataFormatter.
	    	String connectorClass = "org.selmeren.core." + features + ".Connector";
	    	String formatterClass = "org.selmeren.core." + features + ".DataFormatter";
	    	System.err.println("FormatterClass: " + formatterClass);
	  
            relationalDBconnector = (SQLDbConnector) factory.createObject(connectorClass);
            RDBSprovider = (RDBSDataFormatter) factory.createObject(formatterClass);

            relationalDBconnector.connect();
	    System.err.println("query sent to connector: " + query); 
	   
	    // The formatter receives the query with the features clause already removed and runs it
	    // through the open connector.
	    result = RDBSprovider.composeObservation(relationalDBconnector,query);
            relationalDBconnector.close();

        } catch (Exception e) {
            // Closes the connector before rethrowing; the wrapped exception always carries the
            // original failure.
            if (relationalDBconnector != null) {
                try {
                    relationalDBconnector.close();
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


    public synchronized StationaryPlatform processPlatformDescription(String platformId) throws SensorException {
	
	System.err.println("in processPlatformDescription() ID: " + platformId);

        StationaryPlatform result = null;

        try {
	   // Platform descriptions ignore the features routing and always use the SensorML repository
	   // connector and formatter.
	   relationalDBconnector = (SQLDbConnector) factory.createObject("org.selmeren.core.SensorMLRepositoryConnector");
	   RDBSprovider = (RDBSDataFormatter) factory.createObject("org.selmeren.core.SensorMLRepositoryFormatter");

            relationalDBconnector.connect();
            result = RDBSprovider.composePlatform(relationalDBconnector,platformId);
            relationalDBconnector.close();


        } catch (Exception e1) {
            if (relationalDBconnector != null) {
                try {
                    relationalDBconnector.close();
                } catch (Exception e2) {
                    throw new SensorException("[" + getClass().getName()
                            + "] Failed to" + " execute due to "
                            + e2.getMessage(), e2);
                }
            }
            throw new SensorException("[" + getClass().getName()
                    + "] Failed to" + " execute due to " + e1.getMessage(), e1);
        }
        return result;

    }


    public synchronized Sensor processSensorDescription(String SensorId) throws SensorException {
        Sensor result = null;
        try {
	    // Like platforms, sensor descriptions always use the repository components, created fresh
	    // for each call.
	    relationalDBconnector = (SQLDbConnector) factory.createObject("org.selmeren.core.SensorMLRepositoryConnector");
	   RDBSprovider = (RDBSDataFormatter) factory.createObject("org.selmeren.core.SensorMLRepositoryFormatter");

            relationalDBconnector.connect();
            result = RDBSprovider.composeSensor(relationalDBconnector,SensorId);
            relationalDBconnector.close();

        } catch (Exception e1) {
            if (relationalDBconnector != null) {
                try {
                    relationalDBconnector.close();
                } catch (Exception e2) {
                    throw new SensorException("[" + getClass().getName()
                            + "] Failed to" + " execute due to "
                            + e2.getMessage(), e2);
                }
            }
            throw new SensorException("[" + getClass().getName()
                    + "] Failed to" + " execute due to " + e1.getMessage(), e1);
        }
        return result;
    }

    /**
     * Observations served by this proxy are not sent to the repository.
     */
    protected boolean enablePersistence() {
        return false;
    }

}
