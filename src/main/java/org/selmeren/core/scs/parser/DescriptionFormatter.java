/*
 * Maps database rows to SensorML and observation objects for AbstractDescriptionFormatter. Sensor,
 * platform, description and method come from the first row of their result. Identifiers,
 * classifiers, inputs, outputs and namespaces take one entry per row, and an observation gathers
 * one count per row. processNamespace has no sensor argument and works on the sensor stored by
 * provideSensorDescription, so it only takes effect after that sensor is set.
 */
package org.selmeren.core.scs.parser;

import java.sql.ResultSet;

import org.jdom.Namespace;
import org.selmeren.model.gml.temporal.TimeInstant;
import org.selmeren.model.gml.temporal.TimeStamp;
import org.selmeren.model.gml.vo.CompositeValue;
import org.selmeren.model.gml.vo.Count;
import org.selmeren.model.gml.vo.ValueArrayProperty;
import org.selmeren.model.gml.vo.ValueObject;
import org.selmeren.model.sensorml.Classification;
import org.selmeren.model.sensorml.Classifier;
import org.selmeren.model.sensorml.ClassifierList;
import org.selmeren.model.sensorml.Description;
import org.selmeren.model.sensorml.Discussion;
import org.selmeren.model.sensorml.Identification;
import org.selmeren.model.sensorml.Identifier;
import org.selmeren.model.sensorml.IdentifierList;
import org.selmeren.model.sensorml.Input;
import org.selmeren.model.sensorml.InputList;
import org.selmeren.model.sensorml.Inputs;
import org.selmeren.model.sensorml.Method;
import org.selmeren.model.sensorml.Output;
import org.selmeren.model.sensorml.OutputList;
import org.selmeren.model.sensorml.Outputs;
import org.selmeren.model.sensorml.Quantity;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.SensorMLNamespace;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.sensorml.Term;
import org.selmeren.model.swe.observation.Observation;
import org.selmeren.model.swe.observation.ResultOf;
import org.selmeren.model.swe.observation.SWEObservation;
import org.selmeren.util.IDGenerator;

/**
 * processObservation, processSensor and processStationaryPlatform throw a RuntimeException when
 * reading fails. The other methods catch their own exceptions and print them to standard error, so
 * their callers get null or a partly filled object instead of an exception.
 */
public class DescriptionFormatter extends AbstractDescriptionFormatter
	implements DescriptionFormaterInterface
    {
  /**
   * Builds one Observation whose result is a CompositeValue of Count objects, one per row in row
   * order. For rows holding 5, 0 and 12 in the sixth column, it holds three counts: 5, 0 and 12.
   * With no rows, the composite is empty, but the observation is still returned.
   */
  public SWEObservation processObservation (ResultSet result) {
    ValueArrayProperty valueComponents = new ValueArrayProperty ();
    System.err.println("IN Process Observation: NICTOR");
    try {
      // every row contributes the count in its sixth column
      while (result.next()) {
        ValueObject vObject = new ValueObject ();
        // JDBC columns are numbered from 1, and getInt gives 0 for an SQL NULL.
        vObject.setValue(new Count (result.getInt(6)));
        valueComponents.addValueObject(vObject);
      }
      
    } catch (Exception e){
      
      
      System.err.println("[" + getClass().getName() + 
      "] Failed to" + " execute due to " + e.getMessage());
      // Wrapping keeps the original exception as the cause. provideObservation then closes the
      // connector and wraps it again.
      throw new RuntimeException(e.getMessage(), e);
    }
    CompositeValue compositeValue = new CompositeValue ();
    compositeValue.setValueComponents(valueComponents);
    ValueObject valueObject = new ValueObject (compositeValue);
    ResultOf resultOf = new ResultOf ();
    resultOf.setValueObject(valueObject);
    TimeStamp timeStamp = new TimeStamp ();
    timeStamp.setTimePrimitive(new TimeInstant ());
    Observation observation = new Observation (timeStamp, resultOf);
    // The id is the next number from IDGenerator written in decimal, not a value taken from the
    // rows.
    observation.setId(Integer.toString(IDGenerator.nextId()));
    
    return observation;
  }

  public StationaryPlatform processStationaryPlatform(ResultSet result) {
    StationaryPlatform stationaryPlatform = null;
    try {

      System.out.println("in processStationaryPlatform");
      // Only the first row is read. With no rows, there is no such platform and null is returned.
      if (!result.next()) return null;
        
      // The column is looked up by its label. If the label is missing, the lookup throws and ends
      // in the RuntimeException below.
      String platformIdResult = result.getString("PlatformId");
      System.out.println("sensorIdResult: " + platformIdResult);

      // The platform is created only after the id is read, so a failed read never returns a
      // half-built platform.
      stationaryPlatform = new StationaryPlatform ();
      // write the platform Id to the platform object
      stationaryPlatform.setPlatformId(platformIdResult);
      // from sensorml 
      stationaryPlatform.setNamespace(SensorMLNamespace.sml);
      // from gml
      stationaryPlatform.setNamespace(SensorMLNamespace.gml);
      // from swe
      stationaryPlatform.setNamespace(SensorMLNamespace.swe);
      // from xlink
      stationaryPlatform.setNamespace(SensorMLNamespace.xLink);
      
    } catch (Exception e){
      
      System.err.println("[" + getClass().getName() + 
      "] Failed to" + " execute due to " + e.getMessage());
      throw new RuntimeException(e.getMessage(), e);
    }
    
    return stationaryPlatform;
  }
  /**
   * Reads the same way as processStationaryPlatform, but from the SensorId column and into a
   * Sensor.
   */
  public Sensor processSensor (ResultSet result) {
    Sensor sensor = null;
    try {
 
      System.out.println("in processSensor");
      // Only the first row is used. With no rows, there is no such sensor and null is returned.
      if (!result.next()) return null;
        
      String sensorIdResult = result.getString("SensorId");
      System.out.println("sensorIdResult: " + sensorIdResult);

      // The four fixed namespaces are applied here. Namespaces from the namespace table are added
      // later by processNamespace.
      sensor = new Sensor ();
      // write the sensor Id to the sensor object
      sensor.setSensorId(sensorIdResult);
      // from sensorml 
      sensor.setNamespace(SensorMLNamespace.sml);
      // from gml
      sensor.setNamespace(SensorMLNamespace.gml);
      // from swe
      sensor.setNamespace(SensorMLNamespace.swe);
      // from xlink
      sensor.setNamespace(SensorMLNamespace.xLink);
      
    } catch (Exception e){
      
      System.err.println("[" + getClass().getName() + 
      "] Failed to" + " execute due to " + e.getMessage());
      throw new RuntimeException(e.getMessage(), e);
    }
    
    return sensor;
  }
  public void processNamespace (ResultSet result) {
    // Reads the sensor from the superclass field instead of a parameter. If it were null, the
    // first setNamespace call would throw and be caught here, so no exception would leave the
    // method.
    Sensor sensor = getSensor();
    try {
      while(result.next()) {
        String prefix = result.getString("nsPrefix");
        String uri = result.getString("nsUri");
        // Each row's nsPrefix and nsUri become a JDOM Namespace.
        Namespace sensorNS = Namespace.getNamespace(prefix, uri);
        sensor.setNamespace(sensorNS);
      }
    } catch (Exception e){
    
      
      // A failure on one row stops the loop, but namespaces from earlier rows stay on the sensor
      // and no exception reaches the caller.
      System.err.println("[" + getClass().getName() + 
          ".processNamespace] Failed to" + " execute due to " + e.getMessage());
      
    }
    // Writes back the same object it read.
    setSensor(sensor);
  }
  public Description processDescription (ResultSet result) {
    Description description = null;
    try {
      // Only the first row is read. With an empty result, the cursor is on no row, so getString
      // throws and null is returned, since description is assigned only after the read.
      result.next();
      String descriptionResult = result.getString("descriptionContent");

      description = new Description ();

      Discussion discussion = new Discussion ();

      // The whole descriptionContent text becomes the discussion content unchanged.
      discussion.setContent(descriptionResult);
      description.setDiscussion(discussion);
      
    } catch (Exception e){

      System.err.println("[" + getClass().getName() + 
        ".processDescription] Failed to" + " execute due to " + e.getMessage());

    }
    return description;
    
  }
  public Identification processIdentification (ResultSet result) {
    Identification identification = null;
    try {
      // Created before any row is read. An empty result gives an Identification with an empty
      // IdentifierList, while a failure part way through leaves it with no list, because the list
      // is attached only after the loop.
      identification = new Identification ();
      IdentifierList identifierList = new IdentifierList ();
      
      while(result.next()) {
        String identifierName = result.getString("identifierName");
        String idTermQualifier = result.getString("idtermQualifier");
        String idTermContent = result.getString("idtermContent");

        Identifier identifier = new Identifier ();
        identifier.setName(identifierName);
        Term term = new Term ();
        term.setQualifier(idTermQualifier);
        term.setContents(idTermContent);
        identifier.setTerm(term);

        // Each row's identifier is passed to setIdentifier in row order.
        identifierList.setIdentifier(identifier);

      }
      identification.setIdentifierList(identifierList);
    } catch (Exception e){
    
      
      System.err.println("[" + getClass().getName() + 
          ".processIdentification] Failed to" + " execute due to " + e.getMessage());
      
      }
    return identification;
  }
  public Classification processClassification (ResultSet result) {
    Classification classification = null;
    try {
      // Built the same way as in processIdentification. An empty result gives an empty
      // ClassifierList, and a failure inside the loop returns the Classification with no list
      // attached.
      classification = new Classification ();
      ClassifierList classifierList = new ClassifierList ();
      
      while(result.next()) {
        String classifierName = result.getString("classifierName");
        String clTermQualifier = result.getString("cltermQualifier");
        String clTermContent = result.getString("cltermContent");

        Classifier classifier = new Classifier ();
        classifier.setName(classifierName);
        Term cTerm = new Term ();
        cTerm.setQualifier(clTermQualifier);
        cTerm.setContents(clTermContent);
        classifier.setTerm(cTerm);

        classifierList.setClassifier(classifier);

      }
      classification.setClassifierList(classifierList);
    } catch (Exception e){
    
      
      System.err.println("[" + getClass().getName() + 
          ".processClassification] Failed to" + " execute due to " + e.getMessage());
      
      }
    return classification;
  }
  public Inputs processInputs (ResultSet result) {
    Inputs inputs = null;
    try {
      inputs = new Inputs ();
      InputList inputList = new InputList ();
      // One Input is added per row, even when its type is unknown or its fields are incomplete; in
      // that case it carries at most the name.
      while(result.next()) {
        String inputName = result.getString("inputName");
        String inputType = result.getString("inputType");

        Input input = new Input ();
        if (inputName != null) input.setName(inputName);

        if (inputType != null) {
          // Matching ignores case, so Quantity, quantity and QUANTITY all take this branch. Any
          // other type leaves the input with only its name.
          if (inputType.equalsIgnoreCase("Quantity")) {
            String inputDefinition = result.getString("inputDefinition");
            if (inputDefinition != null) {
              String inputUom = result.getString("inputUom");
              // A Quantity is attached only when both the definition and the unit are present.
              if (inputUom != null) {
                Quantity quantity = new Quantity ();
                quantity.setDefinition(inputDefinition);
                quantity.setUom(inputUom);
                input.setQuantity(quantity);
              }
            }
            
          } else if (inputType.equalsIgnoreCase("Count")) {
            String inputDefinition = result.getString("inputDefinition");
            String min = result.getString("min");
            String max = result.getString("max");
            // Min and max are read as text and must both be non-null, while a null definition is
            // set as it is. For min 0 and max 100, the input gets a Count holding those two
            // strings.
            if (min != null && max != null) {
              // Fully qualified because the gml Count imported above has the same simple name.
              org.selmeren.model.sensorml.Count count = new org.selmeren.model.sensorml.Count ();
              count.setDefinition(inputDefinition);
              count.setMin(min);
              count.setMax(max);
              input.setCount(count);
            }
          }
          
        }



        inputList.setInput(input);
      }
      // Attached after the loop, so a failure on any row returns Inputs without a list.
      inputs.setInputList(inputList);
    } catch (Exception e){
    
      
      System.err.println("[" + getClass().getName() + 
          ".processInputs] Failed to" + " execute due to " + e.getMessage());
      
      }
    return inputs;
  }
  public Outputs processOutputs (ResultSet result) {
    Outputs outputs = null;
    try {
      // Mirrors processInputs with the output columns. The lower-case literals match any case,
      // since equalsIgnoreCase is used.
      outputs = new Outputs ();
      OutputList outputList = new OutputList ();
      while(result.next()) {
        String outputName = result.getString("outputName");
        String outputType = result.getString("outputType");

        Output output = new Output ();
        if (outputName != null) output.setName(outputName);

        if (outputType != null) {
          if (outputType.equalsIgnoreCase("quantity")) {
            String outputDefinition = result.getString("outputDefinition");
            if (outputDefinition != null) {
              String outputUom = result.getString("outputUom");
              if (outputUom != null) {
                Quantity quantity = new Quantity ();
                quantity.setDefinition(outputDefinition);
                quantity.setUom(outputUom);
                output.setQuantity(quantity);
              }
            }
            
          } else if (outputType.equalsIgnoreCase("count")) {
            String outputDefinition = result.getString("outputDefinition");
            String min = result.getString("min");
            String max = result.getString("max");
            if (min != null && max !=null) {
              org.selmeren.model.sensorml.Count count = new org.selmeren.model.sensorml.Count ();
              count.setDefinition(outputDefinition);
              count.setMin(min);
              count.setMax(max);
              output.setCount(count);
            }
          }
          
        }



        outputList.setOutput(output);
      }
      // Attached after the loop, so a failure on any row returns Outputs without a list.
      outputs.setOutputList(outputList);
    } catch (Exception e){
    
      
      System.err.println("[" + getClass().getName() + 
          ".processOutputs] Failed to" + " execute due to " + e.getMessage());
      
      }
    return outputs;
  }
  public Method processMethod (ResultSet result) {
    Method method = null;
    try {
      // Only the first row's methodName is used. With an empty result, getString throws and null
      // is returned, as in processDescription.
      result.next();
      String methodName = result.getString("methodName");

      method = new Method ();

      method.setName(methodName);
      
    } catch (Exception e){

      System.err.println("[" + getClass().getName() + 
        ".processMethod] Failed to" + " execute due to " + e.getMessage());

    }
    return method;
    
  }
}
