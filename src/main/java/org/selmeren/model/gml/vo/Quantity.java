/*
 * Simple value: a double amount with its unit of measure string, both fixed at construction.
 */
package org.selmeren.model.gml.vo;

public class Quantity {
    private double value;
    private String uom;

    public Quantity(double value, String uom) {
        this.value = value;
        this.uom = uom;
    }

    public double getValue() {
        return value;
    }

    public String getUom() {
        return uom;
    }
}
