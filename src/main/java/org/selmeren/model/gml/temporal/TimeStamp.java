/*
 * Holds the TimeInstant of an observation; null until setTimePrimitive is called.
 */
package org.selmeren.model.gml.temporal;

public class TimeStamp {
    private TimeInstant timePrimitive;

    public TimeInstant getTimePrimitive() {
        return timePrimitive;
    }

    public void setTimePrimitive(TimeInstant timePrimitive) {
        this.timePrimitive = timePrimitive;
    }
}
