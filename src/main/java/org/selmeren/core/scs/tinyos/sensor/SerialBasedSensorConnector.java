package org.selmeren.core.scs.tinyos.sensor;

import java.io.IOException;
import java.util.Collection;

import net.tinyos.message.BaseTOSMsg;
import net.tinyos.message.Message;

import org.selmeren.core.scs.CommandMessage;
import org.selmeren.core.scs.CommandMessageException;
import org.selmeren.core.scs.DataHandler;
import org.selmeren.core.scs.SensorConnector;
import org.selmeren.core.scs.tinyos.SerialBasedConnector;

/**
 * <p>SerialBasedSensorConnector is responsible to communication 
 * with TinyOS motes through serial.</p>
 */
public class SerialBasedSensorConnector
			extends SerialBasedConnector
			implements SensorConnector
{

	/**
	 * The TinyOS broadcast address, so a command reaches every mote rather than one node.
	 */
	public static final int BCAST_ADDRESS = 0xFFFF;

	/**
	 * the message used for receiving data from the motes
	 */
	private Message message;

	public SerialBasedSensorConnector() {
	}

	public SerialBasedSensorConnector(DataHandler handler) {
		super(handler);
	}

	public SerialBasedSensorConnector(Message message, DataHandler handler) {
		super(handler);
		// Set after super() returns, so it replaces the message postInit() chose.
		this.message = message;
	}

	/**
	 * 
	 * Gets the receiving message.
	 * 
	 * @return the message which used receiving from MoteIF.
	 */
	public Message getMessage() {
		return this.message;
	}

	public void setMessage(Message message){
		this.message = message;
	}

	/**
	 * Nothing to open here, because the mote was created during construction.
	 */
	public void connect() {
		// simply initialized in init()
	}

	public Collection dataGet(int groupId) {
		System.err.println("DataGet Serial based connector");
		// Each call gets a fresh listener, using the handler from getHandler(), and blocks until
		// data arrives; an interrupt ends the wait and gives null.
		SerialMessageListener listener =
			new SerialMessageListener(getMoteIF(groupId), getMessage(), getHandler());
		return getResult(listener);
	}

	public void send(Object command, int groupId)
		throws CommandMessageException {

		try {
			System.err.println("In SerialBasedSensorConnector send()");
			// SimpleCommandMessage is used unless the message.command property names another
			// class.
			CommandMessage commandMsg = new SimpleCommandMessage();

			String messageClass = getFactory().getProperty("message.command");

			if(messageClass != null && !"".equals(messageClass)) {
				commandMsg = (CommandMessage)getFactory()
				.createObject("message.command");
			}

			// send command to the base station
			getMoteIF(groupId).send(BCAST_ADDRESS, commandMsg.getMessage(command));
		}
		catch(IOException ex) {
			// Only IOException is converted. Class cast failures from the factory propagate
			// unchecked.
			throw new CommandMessageException(ex.getMessage(), ex);
		}
	}

	public void close() {
	}

	@Override
	protected DataHandler provideDataHandler() {
		return new SimpleSerialDataHandler();
	}

	@Override
	protected void postInit() throws Exception {
		String messageClass =  
			getFactory().getProperty("message.data");
		
		if(messageClass != null && !"".equals(messageClass)) {
			setMessage((Message)getFactory().createObject("message.data"));
		} else {
			// Without a message.data property, incoming data is read as plain BaseTOSMsg.
			setMessage(new BaseTOSMsg());
		}
		
	}

	public static void main(String[] args) throws Exception {
		SensorConnector connector = new SerialBasedSensorConnector();
		connector.connect();
		connector.dataGet(125);
		connector.close();
	}

}
