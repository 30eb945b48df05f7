/*
 * Wraps one TimeInstant, fixed by the constructor; TimePeriod uses two of these for its ends.
 */
package org.selmeren.model.gml.temporal;

public class TimeInstantProperty {
    private TimeInstant timeInstant;

    public TimeInstantProperty(TimeInstant timeInstant) {
        this.timeInstant = timeInstant;
    }

    public TimeInstant getTimeInstant() {
        return timeInstant;
    }
}
