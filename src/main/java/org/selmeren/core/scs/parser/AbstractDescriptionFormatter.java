/*
 * Serves the three compose paths of AbstractRDBSFormatter by turning a stored id or query into
 * SQL, passing each ResultSet to the matching process method and putting the returned parts onto
 * one Sensor or StationaryPlatform. A sensor needs seven queries on the same escaped id, and a
 * platform needs two. The built object is stored in a field before the later queries run, because
 * processNamespace reads the sensor back through getSensor. A missing first row ends the build
 * early with null.
 */
package org.selmeren.core.scs.parser;

import java.sql.ResultSet;

import org.selmeren.core.scs.SQLDbConnector;
import org.selmeren.model.sensorml.Classification;
import org.selmeren.model.sensorml.Description;
import org.selmeren.model.sensorml.Identification;
import org.selmeren.model.sensorml.Inputs;
import org.selmeren.model.sensorml.Method;
import org.selmeren.model.sensorml.Outputs;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.SWEObservation;

/**
 * Reads sensor, platform and observation descriptions through the connector stored by the compose
 * methods, and builds them with the process methods of the implementing class. A failure closes
 * the connector and is thrown on as a RuntimeException.
 */
public abstract class AbstractDescriptionFormatter extends AbstractRDBSFormatter 
implements DescriptionFormaterInterface {
  /**
   * This field is separate from the superclass field of the same name. Each provide method copies
   * the superclass connector into it, so the catch blocks can close it.
   */
  private SQLDbConnector connector;
  /**
   * Holds the sensor of the latest provideSensorDescription call. processNamespace reads it
   * through getSensor and writes it back through setSensor while the description is still being
   * assembled.
   */
  private Sensor sensor = null;
  private StationaryPlatform stationaryPlatform = null;
  private SWEObservation observation = null;

  protected Sensor getSensor (){
    return sensor;
  }
  /**
   * Lets the implementing class put back the sensor being built, as processNamespace does after
   * adding namespaces.
   */
  protected void setSensor (Sensor s){
    sensor = s;
  }
  protected StationaryPlatform getPlatform (){
    return stationaryPlatform;
  }
  protected void setPlatform ( StationaryPlatform stationaryPlatform){
    this.stationaryPlatform = stationaryPlatform;
  }

  // escapes single quotes so an id cannot break out of the SQL string literal
  private static String escape (String value){
    // Doubling each quote keeps the value inside the quoted literal: a'b becomes a''b. A null id
    // stays null, and string concatenation then puts the text null between the quotes.
    return value == null ? null : value.replace("'", "''");
  }

  @Override
  protected SWEObservation provideObservation() {
    // This is the connector set by composeObservation. It is assigned before the try so the catch
    // block can close it.
    connector = getConnector();
    try {
    // The query runs exactly as it was given to composeObservation.
    String query = getQuery();
    ResultSet result = connector.query(query);
    // The result is also kept in the observation field and returned below.
    observation = processObservation(result);
    } catch (Exception e){

      // Any failure in the query or in processing ends here. The connector is closed, and a
      // failure to close is only printed. The original exception is then rethrown, wrapped, so
      // callers see a RuntimeException carrying its message and cause. A successful call leaves
      // the connector open.
      if(connector != null){
        try {
          connector.close();
        } catch(Exception ex){
          System.err.println("[" + getClass().getName() + 
          "] Failed to" + " execute due to " + ex.getMessage());
        }
      }
      System.err.println("[" + getClass().getName() + 
      "] Failed to" + " execute due to " + e.getMessage());
      throw new RuntimeException(e.getMessage(), e);
    }
    return observation;
  }

  @Override
  protected StationaryPlatform providePlatformDescription() {
    connector = getConnector();
    try {
      String platformId = escape(getPlatformId());

      System.err.println("in providePlatformDescription()");
      
      // The id is inlined as a quoted literal, and processStationaryPlatform uses only the first
      // row.
      ResultSet result = connector.query("SELECT * FROM StationaryPlatform WHERE PlatformId = '" + platformId + "';");
      stationaryPlatform = processStationaryPlatform(result);
      // When there is no platform row, null is returned before the description query runs, so
      // callers must handle a null platform.
      if (stationaryPlatform == null) return null;
      // query for platform description
      result = connector.query("SELECT * FROM PlatformDescription WHERE PlatformId = '" + platformId + "';");
      Description description = processDescription(result);
      // If processDescription failed, it returned null, and the platform gets a null description
      // rather than an exception.
      stationaryPlatform.setDescription(description);
      
    } catch (Exception e){
      // Same failure handling as in provideObservation.
      if(connector != null){
        try {
          connector.close();
        } catch(Exception ex){
          System.err.println("[" + getClass().getName() + 
          "] Failed to" + " execute due to " + ex.getMessage());
        }
      }
      System.err.println("[" + getClass().getName() + 
      "] Failed to" + " execute due to " + e.getMessage());
      throw new RuntimeException(e.getMessage(), e);
    }
    return stationaryPlatform;
  }

  @Override
  protected Sensor provideSensorDescription() {
    connector = getConnector();
    try {
      String sensorId = escape(getSensorId());
      ResultSet result = connector.query("SELECT * FROM Sensor WHERE SensorId = '" + sensorId + "';");
      sensor = processSensor(result);
      // Without a sensor row, none of the six following queries run and null is returned.
      if (sensor == null) return null;
      // query for namespaces
      result = connector.query("SELECT * FROM namespace WHERE SensorId = '" + sensorId + "';");
      // This must follow the assignment above, because processNamespace adds namespaces to the
      // sensor it gets from getSensor, not to a parameter.
      processNamespace(result);
      // query for sensorDescription
      result = connector.query("SELECT * FROM SensorDescription WHERE SensorId = '" + sensorId + "';");
      Description description = processDescription(result);
      sensor.setDescription(description);
      // query for identification
      result = connector.query("SELECT * FROM identification WHERE SensorId = '" + sensorId + "';");
      Identification identification = processIdentification(result);
      sensor.setIdentification(identification);
      // query for classification
      result = connector.query("SELECT * FROM classification WHERE SensorId = '" + sensorId + "';");
      Classification classification = processClassification(result);
      sensor.setClassification(classification);
      // query for input
      result = connector.query("SELECT * FROM inputList WHERE inputId = '" + sensorId + "';");
      Inputs inputs = processInputs(result);
      // The process methods catch their own errors, so errors inside them do not reach this catch
      // block, and the sensor receives whatever partial or null part they returned.
      sensor.setInputs(inputs);
      // query for output
      result = connector.query("SELECT * FROM outputList WHERE outputId = '" + sensorId + "';");
      Outputs outputs = processOutputs(result);
      sensor.setOutputs(outputs);
      // query for method
      result = connector.query("SELECT * FROM method WHERE methodId = '" + sensorId + "';");
      Method method = processMethod(result);
      sensor.setMethod(method);
      
    } catch (Exception e){
      // Same failure handling as in provideObservation.
      if(connector != null){
        try {
          connector.close();
        } catch(Exception ex){
          System.err.println("[" + getClass().getName() + 
          "] Failed to" + " execute due to " + ex.getMessage());
        }
      }
      System.err.println("[" + getClass().getName() + 
      "] Failed to" + " execute due to " + e.getMessage());
      throw new RuntimeException(e.getMessage(), e);
    }
    return sensor;
  }
}
