/*
 * Describes a quantity by definition and unit of measure strings, both null until set; it carries
 * no measured value itself.
 */
package org.selmeren.model.sensorml;

public class Quantity {
    private String definition;
    private String uom;

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }
}
