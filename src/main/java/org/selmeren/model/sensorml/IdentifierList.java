/*
 * Ordered list of Identifiers, starting empty; getIdentifiers returns the list itself, not a copy.
 */
package org.selmeren.model.sensorml;

import java.util.ArrayList;
import java.util.Collection;

public class IdentifierList {
    private Collection identifiers = new ArrayList();

    /**
     * Adds one identifier on each call.
     */
    public void setIdentifier(Identifier identifier) {
        // Duplicates and null are appended as given.
        identifiers.add(identifier);
    }

    public Collection getIdentifiers() {
        return identifiers;
    }
}
