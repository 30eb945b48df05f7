// Stand-in for the TinyOS Java SDK, not the real SDK: a message, its payload as bytes.
package net.tinyos.message;

public class Message {
	private byte[] data = new byte[0];

	public byte[] dataGet() {
		return data;
	}

	public void dataSet(byte[] data) {
		this.data = data;
	}
}
