package org.selmeren.core.scs.tinyos.tinydb;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.tinyos.message.Message;
import net.tinyos.message.MessageListener;
import net.tinyos.tinydb.QueryResult;
import net.tinyos.tinydb.TinyDBNetwork;
import net.tinyos.tinydb.TinyDBQuery;

import org.selmeren.core.scs.DataHandler;
import org.selmeren.core.scs.tinyos.BaseListener;

/**
 * <p>TinyDBQueryResultListener makes a row of each result of its query, and
 * gives the rows of one whole epoch: an epoch is whole once a result of a
 * later epoch arrives. The first epoch seen is left out, as it may have begun
 * before this listener.</p>
 */
public class TinyDBQueryResultListener extends BaseListener implements MessageListener {

	private TinyDBQuery query;

	private TinyDBNetwork network;

	private int epoch = -1;

	private boolean partial;

	private List results = new ArrayList();

	public TinyDBQueryResultListener(TinyDBQuery query, TinyDBNetwork network, DataHandler handler) {
		super(handler);
		this.query = query;
		this.network = network;
		network.addResultListener(this);
	}

	public synchronized void messageReceived(Message message) {
		QueryResult result = (QueryResult) message;
		if (result.getQuery() != query || hasRows()) {
			return;
		}
		if (result.getEpochNo() != epoch) {
			if (epoch >= 0 && !partial) {
				for (Iterator it = results.iterator(); it.hasNext();) {
					addRow(it.next());
				}
			}
			partial = epoch < 0;
			epoch = result.getEpochNo();
			results.clear();
		}
		results.add(result);
	}

	protected void stopListening() {
		network.removeResultListener(this);
	}
}
