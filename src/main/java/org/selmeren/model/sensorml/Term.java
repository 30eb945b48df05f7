/*
 * A classifier or identifier value: its contents string plus a qualifier, both null until set;
 * Classifier and Identifier each hold one.
 */
package org.selmeren.model.sensorml;

public class Term {
    private String qualifier;
    private String contents;

    public String getQualifier() {
        return qualifier;
    }

    public void setQualifier(String qualifier) {
        this.qualifier = qualifier;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }
}
