/*
 * Contract for a sensor data source. It fetches an observation for a query string and describes
 * the platforms or sensors named by the type names of a DescribeType request; each operation may
 * fail with SensorException.
 */
package org.selmeren.core.scs;

import org.selmeren.core.SensorException;
import org.selmeren.model.scs.DescribeType;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.SWEObservation;

public interface SensorProxy {
    SWEObservation getObservation(String query) throws SensorException;

    StationaryPlatform[] describePlatform(DescribeType type)
            throws SensorException;

    Sensor[] describeSensor(DescribeType type) throws SensorException;

}
