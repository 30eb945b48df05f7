/*
 * A span between two TimeInstants, each wrapped in its own TimeInstantProperty by the constructor;
 * nothing checks that begin comes before end.
 */
package org.selmeren.model.gml.temporal;

public class TimePeriod {
    private TimeInstantProperty begin;
    private TimeInstantProperty end;

    public TimePeriod(TimeInstant begin, TimeInstant end) {
        this.begin = new TimeInstantProperty(begin);
        this.end = new TimeInstantProperty(end);
    }

    public TimeInstantProperty getBegin() {
        return begin;
    }

    public TimeInstantProperty getEnd() {
        return end;
    }
}
