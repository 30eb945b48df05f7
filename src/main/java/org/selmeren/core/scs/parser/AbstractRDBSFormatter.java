/*
 * Stores a connector and either a sensor id, a platform id or a query in fields, then calls the
 * matching abstract provide method, which reads them back through the protected getters. Each
 * compose call overwrites only its own value, so values from earlier calls stay in the other
 * fields.
 */
package org.selmeren.core.scs.parser;

import org.selmeren.core.scs.SQLDbConnector;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.SWEObservation;

public abstract class AbstractRDBSFormatter implements RDBSDataFormatter {
    private SQLDbConnector connector = null;
    private String SensorID = null;
    private String PlatformID = null;
    private String query = null;

  public AbstractRDBSFormatter() {
    super();
  }
  /**
   * 
   * @param connector database connector to read the description from
   * @param sensorId identification code of the sensor
   * @return sensor description
   */
  public Sensor composeSensor (SQLDbConnector connector, String sensorId) {

    // Only the connector is checked. A null id or query is stored and passed on to the provide
    // method.
    if (connector == null) throw new RuntimeException("Can't pass null as data set");
    this.connector = connector;
    this.SensorID = sensorId;
    
    return provideSensorDescription ();
  }
  
  public StationaryPlatform composePlatform (SQLDbConnector connector, String platformId) {
    if (connector == null) throw new RuntimeException("Can't pass null as data set");
    this.connector = connector;
    this.PlatformID = platformId;
    return providePlatformDescription ();
  }
  
  public SWEObservation composeObservation (SQLDbConnector connector, String query) {
    if (connector == null) throw new RuntimeException("Can't pass null as data set");
    this.connector = connector;
    this.query = query;
    return provideObservation ();
  }

  protected abstract Sensor provideSensorDescription ();



  protected abstract StationaryPlatform providePlatformDescription ();

  
  /**
   * 
   * 
   * @return observation composed from the result of the given query
   */
  protected abstract SWEObservation provideObservation ();
  protected String getSensorId (){
    return SensorID;
  }
  protected String getPlatformId (){
    return PlatformID;
  }
  protected String getQuery (){
    return query;
  }
  

  /**
   * Returns the connector from the latest compose call, or null before any call.
   */
  protected SQLDbConnector getConnector (){
    return connector;
  }
}
