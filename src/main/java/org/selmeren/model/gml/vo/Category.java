/*
 * Simple value holding one category string, null until set.
 */
package org.selmeren.model.gml.vo;

public class Category {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
