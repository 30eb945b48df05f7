// Stand-in for the TinyOS Java SDK, not the real SDK:
// the link to the simulated mote network, net.tinyos.sim.SimNetwork.
package net.tinyos.message;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.tinyos.packet.PhoenixSource;
import net.tinyos.sim.SimNetwork;

public class MoteIF implements Runnable {
	private int groupId;
	/** pairs of the message class listened for and its listener */
	private List listeners = new CopyOnWriteArrayList();

	/** group -1 receives every group, any other only its own */
	public MoteIF(PhoenixSource source, int groupId) {
		this.groupId = groupId;
		SimNetwork.attach(this);
	}

	public void run() {
		// the network's threads deliver the messages, whether or not this runs
	}

	public void send(int address, Message message) throws IOException {
		SimNetwork.send(address, message);
	}

	public void registerListener(Message template, MessageListener listener) {
		listeners.add(new Object[] {template.getClass(), listener});
	}

	public void deregisterListener(Message template, MessageListener listener) {
		listeners.removeIf(entry -> ((Object[]) entry)[1] == listener);
	}

	public void receive(int group, Message message) {
		if (groupId != -1 && groupId != group) {
			return;
		}
		for (Object entry : listeners) {
			Object[] pair = (Object[]) entry;
			if (((Class) pair[0]).isInstance(message)) {
				((MessageListener) pair[1]).messageReceived(message);
			}
		}
	}
}
