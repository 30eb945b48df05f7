/*
 * Wraps the StringOrRefType that gives a location, set after construction.
 */
package org.selmeren.model.gml.feature;

import org.selmeren.model.gml.base.StringOrRefType;

public class Locator {
    private StringOrRefType locator;

    public void setLocator(StringOrRefType locator) {
        this.locator = locator;
    }
}
