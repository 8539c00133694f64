// Stand-in for the host protocol's Identifier: holds the identifier's text.
package net.syralia.protocol.common;

public class Identifier {
	private String text;

	public Identifier(String text) {
		this.text = text;
	}

	public String toString() {
		return text;
	}
}
