package org.selmeren.core.scs;

import java.util.HashMap;

/**
 * One row of data: reading names mapped to their values. getKeys() and getValues() give them in
 * matching order.
 */
public class DataHolder extends HashMap {
    public Object[] getKeys() {
        return keySet().toArray();
    }

    public Object[] getValues() {
        return values().toArray();
    }
}
