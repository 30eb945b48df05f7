package org.selmeren.core.scs.tinyos;

import java.util.ArrayList;
import java.util.Collection;

import org.selmeren.core.scs.DataHandler;

/**
 * <p>BaseListener collects the rows that its data handler makes of the data
 * received from a TinyOS network.</p>
 */
public abstract class BaseListener {

	private DataHandler handler;

	private Collection rows = new ArrayList();

	public BaseListener(DataHandler handler) {
		this.handler = handler;
	}

	/**
	 * Hands out the rows that have arrived and stops listening.
	 * 
	 * @throws DataUnavailableException when no rows have arrived yet
	 */
	public synchronized Collection getResult() throws DataUnavailableException {
		if (rows.isEmpty()) {
			throw new DataUnavailableException("No data has arrived yet");
		}
		stopListening();
		return new ArrayList(rows);
	}

	/**
	 * Adds the row that the data handler makes of the data.
	 */
	protected synchronized void addRow(Object data) {
		rows.add(handler.handle(data));
	}

	protected synchronized boolean hasRows() {
		return !rows.isEmpty();
	}

	protected abstract void stopListening();
}
