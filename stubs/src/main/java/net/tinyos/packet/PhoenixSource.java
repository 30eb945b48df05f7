// Stand-in for the TinyOS Java SDK, not the real SDK:
// the packet source of the simulated mote network.
package net.tinyos.packet;

public class PhoenixSource {
	public void setResurrection() {
		// the simulated source never fails, so there is nothing to restart
	}
}
