/*
 * Supplies an id and a TimeStamp, both null until set; Observation sets its stamp in its
 * constructor, and DataFormatter implementations return this type.
 */
package org.selmeren.model.swe.observation;

import org.selmeren.model.gml.temporal.TimeStamp;

/**
 * The common type of Observation and ObservationCollection.
 */
public abstract class SWEObservation {
    private String id;
    private TimeStamp timeStamp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public TimeStamp getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(TimeStamp timeStamp) {
        this.timeStamp = timeStamp;
    }
}
