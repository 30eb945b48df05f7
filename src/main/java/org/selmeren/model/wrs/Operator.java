package org.selmeren.model.wrs;

/**
 * A comparison of a property with a literal, such as temp &gt; 20.
 */
public class Operator {
    private String propertyName;
    private String comparison;
    private String literal;

    public Operator(String propertyName, String comparison, String literal) {
        this.propertyName = propertyName;
        this.comparison = comparison;
        this.literal = literal;
    }

    /**
     * Returns the where-clause text: property, comparison and literal joined by single spaces.
     */
    public String convert() {
        return propertyName + " " + comparison + " " + literal;
    }
}
