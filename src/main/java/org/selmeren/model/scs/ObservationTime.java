/*
 * Wraps one TimePeriod, null until set; GetObservationType collects these as its times.
 */
package org.selmeren.model.scs;

import org.selmeren.model.gml.temporal.TimePeriod;

public class ObservationTime {
    private TimePeriod tPeriod;

    public TimePeriod getTPeriod() {
        return tPeriod;
    }

    public void setTPeriod(TimePeriod tPeriod) {
        this.tPeriod = tPeriod;
    }
}
