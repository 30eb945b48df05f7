/*
 * Checked exception for a failed query, wrapping the message and its cause.
 */
package org.selmeren.core.scs;

public class QueryException extends Exception {
    public QueryException(String message, Throwable cause) {
        super(message, cause);
    }
}
