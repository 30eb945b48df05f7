// Stand-in for the TinyOS Java SDK, not the real SDK:
// only the simulated mote network, "tossim-serial", is reached; other sources are refused.
package net.tinyos.packet;

import net.tinyos.util.PrintStreamMessenger;

public class BuildSource {
	public static PhoenixSource makePhoenix(String name, PrintStreamMessenger messenger) {
		if (!"tossim-serial".equals(name)) {
			throw new IllegalArgumentException("Only the simulated source tossim-serial is available, not " + name);
		}
		return new PhoenixSource();
	}
}
