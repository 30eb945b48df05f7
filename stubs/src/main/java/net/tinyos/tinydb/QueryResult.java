// Stand-in for the TinyOS Java SDK, not the real SDK: one mote's answer to a query in one epoch.
package net.tinyos.tinydb;

import java.util.Map;

import net.tinyos.message.Message;

public class QueryResult extends Message {
	private TinyDBQuery query;
	private int epochNo;
	private Map fields;

	public QueryResult(TinyDBQuery query, int epochNo, Map fields) {
		this.query = query;
		this.epochNo = epochNo;
		this.fields = fields;
	}

	public TinyDBQuery getQuery() {
		return query;
	}

	public int getEpochNo() {
		return epochNo;
	}

	public Object getFieldObj(String name) {
		return fields.get(name);
	}
}
