// Stand-in for the TinyOS Java SDK, not the real SDK:
// the plain message that data and commands travel in.
package net.tinyos.message;

public class BaseTOSMsg extends Message {
}
