/*
 * Simple value holding one integer count, fixed at construction.
 */
package org.selmeren.model.gml.vo;

public class Count {
    private int value;

    public Count(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
