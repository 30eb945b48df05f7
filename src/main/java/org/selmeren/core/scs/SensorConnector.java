/*
 * Connector that reads data from, and sends commands to, a group id.
 */
package org.selmeren.core.scs;

import java.util.Collection;

public interface SensorConnector extends Connector {
    Collection dataGet(int groupId);

    void send(Object command, int groupId) throws CommandMessageException;
}
