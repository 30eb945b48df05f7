// Stand-in for the TinyOS Java SDK, not the real SDK: a query that cannot be parsed.
package net.tinyos.tinydb.parser;

public class ParseException extends Exception {
	public ParseException(String message) {
		super(message);
	}
}
