/*
 * Collects type name strings in insertion order; getTypeNames returns the held list itself, not a
 * copy.
 */
package org.selmeren.model.scs;

import java.util.ArrayList;
import java.util.Collection;

public class DescribeType {
    private Collection typeNames = new ArrayList();

    public Collection getTypeNames() {
        return typeNames;
    }

    public void addTypeName(String typeName) {
        typeNames.add(typeName);
    }
}
