package org.selmeren.core.scs.tinyos.sensor;

import net.tinyos.message.Message;

import org.selmeren.core.scs.DataHandler;
import org.selmeren.core.scs.DataHolder;

/**
 * <p>SimpleSerialDataHandler makes a row of a data message, whose payload is
 * the mote's reading as text: name=value pairs joined by commas.</p>
 */
public class SimpleSerialDataHandler implements DataHandler {

	public DataHolder handle(Object data) {
		DataHolder row = new DataHolder();
		String[] pairs = new String(((Message) data).dataGet()).split(",");
		for (int i = 0; i < pairs.length; i++) {
			int index = pairs[i].indexOf('=');
			if (index > 0) {
				row.put(pairs[i].substring(0, index).trim(), pairs[i].substring(index + 1).trim());
			}
		}
		return row;
	}
}
