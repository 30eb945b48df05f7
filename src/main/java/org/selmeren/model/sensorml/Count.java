/*
 * Describes a count by a definition and min and max bounds, kept as unparsed strings; nothing
 * checks that min stays below max.
 */
package org.selmeren.model.sensorml;

public class Count {
    private String definition;
    private String min;
    private String max;

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }
}
