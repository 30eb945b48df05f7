/*
 * Synchronized counter: each call returns one more than the last, starting at 1.
 */
package org.selmeren.util;

public final class IDGenerator {
    private static int id = 0;

    public static synchronized int nextId() {
        return ++id;
    }
}
