/*
 * Contract for building a Sensor, a StationaryPlatform or an observation from relational data read
 * through an SQLDbConnector, by id or by query string.
 */
package org.selmeren.core.scs.parser;

import org.selmeren.core.scs.SQLDbConnector;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.SWEObservation;

public interface RDBSDataFormatter {
    Sensor composeSensor(SQLDbConnector connector, String sensorId);

    StationaryPlatform composePlatform(SQLDbConnector connector, String platformId);

    SWEObservation composeObservation(SQLDbConnector connector, String query);
}
