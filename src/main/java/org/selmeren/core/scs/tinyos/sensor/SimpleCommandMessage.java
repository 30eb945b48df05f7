package org.selmeren.core.scs.tinyos.sensor;

import net.tinyos.message.BaseTOSMsg;
import net.tinyos.message.Message;

import org.selmeren.core.scs.CommandMessage;

/**
 * <p>SimpleCommandMessage carries the text of a command to the motes.</p>
 */
public class SimpleCommandMessage extends BaseTOSMsg implements CommandMessage {

	public Message getMessage(Object command) {
		SimpleCommandMessage message = new SimpleCommandMessage();
		message.dataSet(command.toString().getBytes());
		return message;
	}
}
