/*
 * Holds one point in time; built without an argument, it takes the moment of construction through
 * new Date().
 */
package org.selmeren.model.gml.temporal;

import java.util.Date;

public class TimeInstant {
    private Date timePosition;

    public TimeInstant() {
        this(new Date());
    }

    public TimeInstant(Date timePosition) {
        this.timePosition = timePosition;
    }

    public Date getTimePosition() {
        return timePosition;
    }
}
