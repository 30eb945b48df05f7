package org.selmeren.core.scs.tinyos;

/**
 * Thrown by a listener asked for its result before the data has arrived.
 */
public class DataUnavailableException extends Exception {

	public DataUnavailableException(String message) {
		super(message);
	}
}
