/*
 * Holds the name of a sensor's method, null until set.
 */
package org.selmeren.model.sensorml;

public class Method {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
