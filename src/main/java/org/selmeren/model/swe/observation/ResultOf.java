/*
 * Holds the ValueObject that an Observation reports as its result, null until set.
 */
package org.selmeren.model.swe.observation;

import org.selmeren.model.gml.vo.ValueObject;

public class ResultOf {
    private ValueObject valueObject;

    public ValueObject getValueObject() {
        return valueObject;
    }

    public void setValueObject(ValueObject valueObject) {
        this.valueObject = valueObject;
    }
}
