/*
 * One observation: a TimeStamp stored through the inherited setter and the ResultOf holding its
 * value, both given at construction.
 */
package org.selmeren.model.swe.observation;

import org.selmeren.model.gml.temporal.TimeStamp;

public class Observation extends SWEObservation {
    private ResultOf resultOf;

    public Observation(TimeStamp timeStamp, ResultOf resultOf) {
        setTimeStamp(timeStamp);
        this.resultOf = resultOf;
    }

    public ResultOf getResultOf() {
        return resultOf;
    }
}
