/*
 * Runs TinyDB queries over the mote network and returns the collected rows. All instances share
 * static state: one MoteIF, its reader thread, one TinyDBNetwork and a list of query listeners.
 * connect() must run before query(), because query() uses that shared network. Each query
 * registers the network as a listener and then announces, sends and awaits the query. It then
 * aborts the query and deregisters the network.
 */
package org.selmeren.core.scs.tinyos.tinydb;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import net.tinyos.message.MoteIF;
import net.tinyos.tinydb.Catalog;
import net.tinyos.tinydb.QueryListener;
import net.tinyos.tinydb.TinyDBNetwork;
import net.tinyos.tinydb.TinyDBQuery;
import net.tinyos.tinydb.parser.ParseException;
import net.tinyos.tinydb.parser.SensorQueryer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.selmeren.core.scs.DBConnector;
import org.selmeren.core.scs.DataHandler;
import org.selmeren.core.scs.QueryException;
import org.selmeren.core.scs.tinyos.DataUnavailableException;
import org.selmeren.core.scs.tinyos.SerialBasedConnector;
import org.selmeren.core.scs.tinyos.TinyUtil;
import org.selmeren.util.IDGenerator;

public class TinyDBConnector
             extends SerialBasedConnector
             implements DBConnector {

	private static final Log log = LogFactory.getLog(TinyDBConnector.class);

	/**
	 * Static, so once the first connect() sets these, every instance sees the same mote and
	 * network; nothing resets them.
	 */
	private static Vector queryListeners;
	private static MoteIF moteIF = null;
	private static TinyDBNetwork network;

	static {
		queryListeners = new Vector();
	}

    /**
     * Aborts the query on the network and then tells listeners it is gone; any failure is printed
     * and swallowed.
     */
    public void stopQuery(TinyDBQuery query) {
		if(network != null && query != null) {
			try {
				network.abortQuery(query);
				notifyRemovedQuery(query);
			} catch (Exception e) {
				e.printStackTrace();
				if(log.isDebugEnabled()) {
					log.debug("[" + getClass().getName() + "] stopQuery occurs" +
					          "Exception '" + e.getMessage() + "'", e);
				}
			}
        }
    }

	/**
	 * A listener already present is not added twice, so repeated query() calls leave the network
	 * registered only once.
	 */
	public static void addQueryListener(QueryListener ql) {
		if(queryListeners.contains(ql) == false) {
			queryListeners.addElement(ql);
		}
	}
	public static void removeQueryListener(QueryListener ql) {
		queryListeners.removeElement(ql);
	}
	/**
	 * Calls addQuery on every registered listener in registration order; query() registers the
	 * network first so this reaches it.
	 */
	public static void notifyAddedQuery(TinyDBQuery q){
		QueryListener ql;
		for(Enumeration e = queryListeners.elements(); e.hasMoreElements();) {
			ql = (QueryListener)e.nextElement();
			ql.addQuery(q);
		}
	}
	public static void notifyRemovedQuery(TinyDBQuery q){
		QueryListener ql;
		for(Enumeration e = queryListeners.elements(); e.hasMoreElements();) {
			ql = (QueryListener)e.nextElement();
			ql.removeQuery(q);
		}
	}

	/**
	 * The mote thread and the network are created once per JVM. Failures are printed, logged and
	 * thrown on.
	 */
	public synchronized void connect() throws RemoteException {
		try {
			// make sure moteIF is created once
			if(moteIF == null) {
		   		moteIF = getMoteIF(getGroupId());

				// The MoteIF is run on its own thread, which is started only when this connector
				// creates the shared MoteIF.
				new Thread(moteIF).start();
			}
			
			if(network == null) {
				network = new TinyDBNetwork(moteIF);
			}
		} catch(Exception e) {
			e.printStackTrace();
			if(log.isDebugEnabled()) {
				log.debug("[" + getClass().getName() + "] " +
						  "connect occurs exception '" + e.getMessage() + "'", e);
			}
			throw new RemoteException("Failed to connect due to " + e.getMessage(), e);
		}
	}

	public void close() {
		removeQueryListener(network);
	}

	public synchronized Collection query(String queryString)
		throws QueryException {
			// Uses a new TinyDBQueryDataHandler rather than the handler returned by getHandler().
			return query(queryString, new TinyDBQueryDataHandler());
	}

	public synchronized Collection query(String queryString,
			                             DataHandler handler)
		throws QueryException {

		addQueryListener(network);
		TinyDBQuery query = generateQuery(queryString);
		if(query != null) {
			query.setSQL(queryString);
			notifyAddedQuery(query);
			try {
				// make sure the query is issued.
				try {
					// Pauses 200 ms between announcing the query and sending it. An interrupt
					// shortens the pause and is kept, so the wait for the result ends at once.
					Thread.sleep(200);
				} catch(Exception ie){
					Thread.currentThread().interrupt();
				}
				network.sendQuery(query);
			}  catch (IOException ex) {
				// On a send failure, the query is aborted and the network deregistered before the
				// error is rethrown.
				stopQuery(query);
				removeQueryListener(network);
				throw new QueryException(
						"Failed to send query to WSN due to " + ex.getMessage(), ex);
			}
		}

		TinyDBQueryResultListener listener =
			new TinyDBQueryResultListener(query, network, handler);
		Collection result = getResult(listener);
		// The query is aborted once the first result is collected, or once the wait is interrupted.
		stopQuery(query);
 		removeQueryListener(network);
		// A null result, as an interrupted wait gives, is reported as a QueryException instead of
		// being returned.
		if (result == null) {
			throw new QueryException("Interrupted before the network gave a result", null);
		}

		return result;
	}

	/**
	 * Polls once per second with no upper limit until TinyDB delivers a result. An interrupt ends
	 * the wait with null and is kept for the caller.
	 */
	protected Collection getResult(TinyDBQueryResultListener listener) {
		Collection value = null;

		while (true) {
			try {
				value = listener.getResult();
				// receiving value is collected from TinyDB
				break;
			} catch (DataUnavailableException ex) {
				// data not ready yet, wait and retry
				if(log.isDebugEnabled()) {
					log.debug("[" + getClass().getName() + "] " +
							ex.getMessage());
				}

				try {
					Thread.sleep(1000);
				} catch (Exception te) {
					Thread.currentThread().interrupt();
					break;
				}
			}
		}
		return value;
	}

	/**
	 * Runs from the parent's init() during construction. It loads the catalog named by the
	 * tinydb.catalog property into the static Catalog, and parseSensorSQL reads that catalog
	 * later.
	 */
	@Override
	protected void postInit() throws Exception {
		// set the catalog into Catalog
		Catalog.curCatalog = new Catalog(getFactory().getProperty("tinydb.catalog"));
	}

	@Override
	protected DataHandler provideDataHandler() {
		return new TinyDBQueryDataHandler();
	}

	private TinyDBQuery generateQuery(String queryString)
		throws QueryException {
		
		// The id is cast to a byte, so large ids wrap. For example, 300 becomes 44.
		int queryId = IDGenerator.nextId();
		TinyDBQuery query = null;
		
		// Expands '*' from the current catalog. With the attributes nodeid and temp, "SELECT *
		// FROM sensors" becomes "SELECT nodeid,temp FROM sensors".
		queryString = TinyUtil.parseSensorSQL(queryString);
		
		try {
			query = SensorQueryer.translateQuery(queryString, (byte)queryId);
		}
		catch(ParseException pe) {
			throw new QueryException(
					"Failed to translate query due to " + pe.getMessage(), pe);
		}
		
		if (log.isInfoEnabled()) {
			log.info("[" + getClass().getName() +
					"] translate query '" + queryString + "'");
		}
		
		return query;
	}
	
	
	public static void main(String[] args) {
		TinyDBConnector connector = new TinyDBConnector();
		try {
			connector.connect();
			
		String queryString = "SELECT temp FROM sensors EPOCH DURATION 1024";
		Collection result = connector.query(queryString);
		
		printResult(result);
		connector.close();
		}
		catch(Exception ex) {
			ex.printStackTrace();
			connector.close();
		}
	}
	
	/**
	 * Each element must be a HashMap row, or the cast throws ClassCastException.
	 */
	public static void printResult(Collection data) {
		Iterator it = data.iterator();
		while (it.hasNext()) {
			HashMap row = (HashMap)it.next();
			System.out.println(row);
		}
	}
}
