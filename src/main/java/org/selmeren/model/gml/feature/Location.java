/*
 * Holds one Locator for a feature, set after construction.
 */
package org.selmeren.model.gml.feature;

public class Location {
    private Locator locator;

    public void setLocator(Locator locator) {
        this.locator = locator;
    }
}
