/*
 * Value made of components, a ValueArrayProperty list that is null until set; ValueObject can hold
 * one.
 */
package org.selmeren.model.gml.vo;

public class CompositeValue {
    private ValueArrayProperty valueComponents;

    public ValueArrayProperty getValueComponents() {
        return valueComponents;
    }

    public void setValueComponents(ValueArrayProperty valueComponents) {
        this.valueComponents = valueComponents;
    }
}
