/*
 * Model value that holds one SimpleLink, set after construction.
 */
package org.selmeren.model.gml.base;

public class AssociationAttribute {
    private SimpleLink simpleLink;

    public void setSimpleLink(SimpleLink simpleLink) {
        this.simpleLink = simpleLink;
    }
}
