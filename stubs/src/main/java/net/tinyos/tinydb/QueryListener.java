// Stand-in for the TinyOS Java SDK, not the real SDK: told of the queries added and removed.
package net.tinyos.tinydb;

public interface QueryListener {
	void addQuery(TinyDBQuery query);

	void removeQuery(TinyDBQuery query);
}
