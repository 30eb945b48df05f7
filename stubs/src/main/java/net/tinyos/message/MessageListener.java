// Stand-in for the TinyOS Java SDK, not the real SDK: told of each message a MoteIF receives.
package net.tinyos.message;

public interface MessageListener {
	void messageReceived(Message message);
}
