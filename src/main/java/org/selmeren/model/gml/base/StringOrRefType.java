/*
 * Holds one string value, set after construction through its setter.
 */
package org.selmeren.model.gml.base;

public class StringOrRefType {
    private String value;

    public void setValue(String value) {
        this.value = value;
    }
}
