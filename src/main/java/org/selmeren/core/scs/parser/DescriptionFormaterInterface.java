/*
 * Each method turns one ResultSet into one part of a sensor, a platform or an observation.
 * processNamespace returns nothing, so an implementation has to apply the namespaces to state it
 * holds, as DescriptionFormatter does with the sensor being built.
 */
package org.selmeren.core.scs.parser;

import java.sql.ResultSet;

import org.selmeren.model.sensorml.Classification;
import org.selmeren.model.sensorml.Description;
import org.selmeren.model.sensorml.Identification;
import org.selmeren.model.sensorml.Inputs;
import org.selmeren.model.sensorml.Method;
import org.selmeren.model.sensorml.Outputs;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.SWEObservation;

public interface DescriptionFormaterInterface {
  Sensor processSensor(ResultSet rs); 
  void processNamespace(ResultSet rs); 
  Description processDescription(ResultSet rs);
  Identification processIdentification(ResultSet rs);
  Classification processClassification(ResultSet rs);
  Inputs processInputs(ResultSet rs);
  Outputs processOutputs(ResultSet rs);
  Method processMethod(ResultSet rs);
  StationaryPlatform processStationaryPlatform(ResultSet rs);
  SWEObservation processObservation(ResultSet rs);
}
