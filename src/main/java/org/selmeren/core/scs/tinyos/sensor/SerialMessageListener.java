/*
 * Registers with a MoteIF for one message type and hands each received message to BaseListener as
 * a row; getResult later deregisters it.
 */
package org.selmeren.core.scs.tinyos.sensor;

import net.tinyos.message.Message;
import net.tinyos.message.MessageListener;
import net.tinyos.message.MoteIF;

import org.selmeren.core.scs.DataHandler;
import org.selmeren.core.scs.tinyos.BaseListener;

/**
 * <p>SerialMessageListener makes a row of each message received from the motes.</p>
 */
public class SerialMessageListener extends BaseListener implements MessageListener {

	private MoteIF moteIF;

	private Message message;

	public SerialMessageListener(MoteIF moteIF, Message message, DataHandler handler) {
		super(handler);
		this.moteIF = moteIF;
		this.message = message;
		// Listening starts as soon as the object is built; the message kept in the field is passed
		// again on deregistration to remove the same registration.
		moteIF.registerListener(message, this);
	}

	public void messageReceived(Message received) {
		addRow(received);
	}

	protected void stopListening() {
		moteIF.deregisterListener(message, this);
	}
}
