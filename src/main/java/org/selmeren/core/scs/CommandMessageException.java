/*
 * Checked exception, thrown by SensorConnector.send, wrapping a message and its cause.
 */
package org.selmeren.core.scs;

public class CommandMessageException extends Exception {
    public CommandMessageException(String message, Throwable cause) {
        super(message, cause);
    }
}
