/*
 * Holds one IdentifierList, null until set, grouping the identifiers of a Sensor.
 */
package org.selmeren.model.sensorml;

public class Identification {
    private IdentifierList identifierList;

    public IdentifierList getIdentifierList() {
        return identifierList;
    }

    public void setIdentifierList(IdentifierList identifierList) {
        this.identifierList = identifierList;
    }
}
