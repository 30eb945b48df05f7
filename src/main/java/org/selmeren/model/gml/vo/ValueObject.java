package org.selmeren.model.gml.vo;

import org.selmeren.model.gml.basic.NullType;

/**
 * Holds a CompositeValue, a simple value (Count, Category or Quantity) or a null marker.
 */
public class ValueObject {
    private CompositeValue compositeValue;
    private Object value;
    private NullType nullValue;

    public ValueObject() {
    }

    public ValueObject(CompositeValue compositeValue) {
        this.compositeValue = compositeValue;
    }

    public CompositeValue getCompositeValue() {
        return compositeValue;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setNull(NullType nullValue) {
        this.nullValue = nullValue;
    }
}
