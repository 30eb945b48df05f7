/*
 * Holds one Operator comparison for a filter; null until setOperator runs.
 */
package org.selmeren.model.wrs;

public class Filter {
    private Operator operator;

    public Operator getOperator() {
        return operator;
    }

    public void setOperator(Operator operator) {
        this.operator = operator;
    }
}
