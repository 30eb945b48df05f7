/*
 * Contract that turns a command object into a TinyOS message for sending.
 */
package org.selmeren.core.scs;

import net.tinyos.message.Message;

public interface CommandMessage {
    Message getMessage(Object command);
}
