package org.selmeren.core.scs;

/**
 * Turns one item received from a sensor network into one row of data.
 */
public interface DataHandler {
    DataHolder handle(Object data);
}
