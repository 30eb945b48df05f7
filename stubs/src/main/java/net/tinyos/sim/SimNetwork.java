/*
 * Stand-in for the motes: a simulated mote network in-process, like TOSSIM; not real motes.
 * The motes and their readings are read from the CSV file that the system property
 * tinyos.sim.motes names (header: nodeid, then the attributes; a row a mote). Each mote sends its
 * reading as a data message in group 125 about once a second ("nodeid=1,light=300,temp=21.5"),
 * answers each TinyDB query every epoch until it is aborted, and keeps the commands it receives.
 */
package net.tinyos.sim;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.tinyos.message.BaseTOSMsg;
import net.tinyos.message.Message;
import net.tinyos.message.MoteIF;
import net.tinyos.tinydb.QueryResult;
import net.tinyos.tinydb.TinyDBQuery;

public final class SimNetwork {
	public static final int BROADCAST = 0xFFFF;
	public static final int GROUP_ID = 125;

	private static List moteIFs = new CopyOnWriteArrayList();
	/** the commands each mote received, by nodeid */
	private static Map commands = new HashMap();
	private static Thread sender;

	/** each mote: a map of attribute name to reading, nodeid first */
	public static List motes() throws IOException {
		List lines = Files.readAllLines(Paths.get(System.getProperty("tinyos.sim.motes", "stubs/motes.csv")));
		String[] names = ((String) lines.get(0)).split(",");
		List motes = new ArrayList();
		for (Object line : lines.subList(1, lines.size())) {
			String[] values = ((String) line).split(",");
			Map mote = new LinkedHashMap();
			for (int i = 0; i < values.length; i++) {
				mote.put(names[i].trim(), values[i].trim());
			}
			if (values.length > 1) {
				motes.add(mote);
			}
		}
		return motes;
	}

	public static synchronized void attach(MoteIF moteIF) {
		moteIFs.add(moteIF);
		if (sender == null) {
			sender = start(() -> {
				while (pause(1000)) {
					try {
						for (Object mote : motes()) {
							StringBuffer text = new StringBuffer();
							for (Object entry : ((Map) mote).entrySet()) {
								text.append(text.length() > 0 ? "," : "").append(entry);
							}
							Message message = new BaseTOSMsg();
							message.dataSet(text.toString().getBytes());
							deliver(message);
						}
					} catch (IOException e) {
						// no motes file: nothing to send
					}
				}
			});
		}
	}

	/** a query starts its epochs; any other message is a command to keep */
	public static void send(int address, Message message) throws IOException {
		List motes = motes();
		if (message instanceof TinyDBQuery) {
			TinyDBQuery query = (TinyDBQuery) message;
			start(() -> {
				for (int epoch = 1; pause(query.getEpochDuration()) && !query.isAborted(); epoch++) {
					try {
						for (Object mote : motes()) {
							if (query.matches((Map) mote)) {
								deliver(new QueryResult(query, epoch, query.select((Map) mote)));
							}
						}
					} catch (IOException e) {
						// no motes file: no answers
					}
				}
			});
			return;
		}
		synchronized (commands) {
			for (Object mote : motes) {
				Object nodeid = ((Map) mote).get("nodeid");
				if (address == BROADCAST || nodeid.equals(String.valueOf(address))) {
					((List) commands.computeIfAbsent(nodeid, id -> new ArrayList())).add(new String(message.dataGet()));
				}
			}
		}
	}

	/** the texts of the commands the mote with this nodeid received, oldest first */
	public static List commands(String nodeid) {
		synchronized (commands) {
			return new ArrayList((List) commands.getOrDefault(nodeid, new ArrayList()));
		}
	}

	private static void deliver(Message message) {
		for (Object moteIF : moteIFs) {
			((MoteIF) moteIF).receive(GROUP_ID, message);
		}
	}

	private static Thread start(Runnable motes) {
		Thread thread = new Thread(motes, "simulated motes");
		thread.setDaemon(true);
		thread.start();
		return thread;
	}

	private static boolean pause(long millis) {
		try {
			Thread.sleep(millis);
			return true;
		} catch (InterruptedException e) {
			return false;
		}
	}
}
