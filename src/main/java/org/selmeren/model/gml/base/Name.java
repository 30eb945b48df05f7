/*
 * Holds one name string, given only through the constructor.
 */
package org.selmeren.model.gml.base;

public class Name {
    private String value;

    public Name(String value) {
        this.value = value;
    }
}
