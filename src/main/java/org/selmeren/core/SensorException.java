/*
 * Checked exception carrying a message, and optionally the cause it wraps.
 */
package org.selmeren.core;

public class SensorException extends Exception {
    public SensorException(String message) {
        super(message);
    }

    public SensorException(String message, Throwable cause) {
        super(message, cause);
    }
}
