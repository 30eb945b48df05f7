// Stand-in for the TinyOS Java SDK, not the real SDK: where a packet source reports to.
package net.tinyos.util;

public class PrintStreamMessenger {
	public static PrintStreamMessenger err = new PrintStreamMessenger();
}
