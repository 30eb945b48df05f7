/*
 * Ordered, initially empty list of ValueObjects; getValueObjects returns the list itself, not a
 * copy.
 */
package org.selmeren.model.gml.vo;

import java.util.ArrayList;
import java.util.Collection;

public class ValueArrayProperty {
    private Collection valueObjects = new ArrayList();

    public void addValueObject(ValueObject valueObject) {
        valueObjects.add(valueObject);
    }

    public Collection getValueObjects() {
        return valueObjects;
    }
}
