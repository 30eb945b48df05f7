// Stand-in for the TinyOS Java SDK, not the real SDK:
// sends queries to the motes, hands on the results of added queries.
package net.tinyos.tinydb;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import net.tinyos.message.Message;
import net.tinyos.message.MessageListener;
import net.tinyos.message.MoteIF;
import net.tinyos.sim.SimNetwork;

public class TinyDBNetwork implements QueryListener, MessageListener {
	private MoteIF moteIF;
	private Set queries = new CopyOnWriteArraySet();
	private List resultListeners = new CopyOnWriteArrayList();

	public TinyDBNetwork(MoteIF moteIF) {
		this.moteIF = moteIF;
		moteIF.registerListener(new QueryResult(null, 0, null), this);
	}

	public void addQuery(TinyDBQuery query) {
		queries.add(Byte.valueOf(query.getId()));
	}

	public void removeQuery(TinyDBQuery query) {
		queries.remove(Byte.valueOf(query.getId()));
	}

	public void sendQuery(TinyDBQuery query) throws IOException {
		moteIF.send(SimNetwork.BROADCAST, query);
	}

	/** the motes stop answering an aborted query */
	public void abortQuery(TinyDBQuery query) {
		query.abort();
	}

	/** the listener gets each QueryResult of an added query */
	public void addResultListener(MessageListener listener) {
		resultListeners.add(listener);
	}

	public void removeResultListener(MessageListener listener) {
		resultListeners.remove(listener);
	}

	public void messageReceived(Message message) {
		if (queries.contains(Byte.valueOf(((QueryResult) message).getQuery().getId()))) {
			for (Object listener : resultListeners) {
				((MessageListener) listener).messageReceived(message);
			}
		}
	}
}
