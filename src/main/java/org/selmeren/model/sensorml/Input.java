/*
 * One named sensor input described by a Quantity, a Count or both; the fields are independent and
 * stay null until set.
 */
package org.selmeren.model.sensorml;

public class Input {
    private String name;
    private Quantity quantity;
    private Count count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Quantity getQuantity() {
        return quantity;
    }

    public void setQuantity(Quantity quantity) {
        this.quantity = quantity;
    }

    public Count getCount() {
        return count;
    }

    public void setCount(Count count) {
        this.count = count;
    }
}
