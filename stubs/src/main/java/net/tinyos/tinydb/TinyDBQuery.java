// Stand-in for the TinyOS Java SDK, not the real SDK:
// a parsed query, sent to the motes as a message.
package net.tinyos.tinydb;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.tinyos.message.Message;

/**
 * Unlike TinyDB, whose motes evaluate a query, this stub does so in Java: matches tests a reading
 * against the OR of ANDs, where an empty WHERE matches every reading, and select keeps only the
 * chosen fields.
 */
public class TinyDBQuery extends Message {
	private byte id;
	private String sql;
	private List fields = new ArrayList();
	/** OR of ANDs: each entry a List of comparisons {attribute, operator, number} */
	private List where = new ArrayList();
	private int epochDuration = 1024;
	private volatile boolean aborted;

	public TinyDBQuery(byte id) {
		this.id = id;
	}

	public byte getId() {
		return id;
	}

	public String getSQL() {
		return sql;
	}

	public void setSQL(String sql) {
		this.sql = sql;
	}

	public void addField(String name) {
		fields.add(name);
	}

	public void addConjunction(List comparisons) {
		where.add(comparisons);
	}

	public int getEpochDuration() {
		return epochDuration;
	}

	public void setEpochDuration(int epochDuration) {
		this.epochDuration = epochDuration;
	}

	public boolean isAborted() {
		return aborted;
	}

	public void abort() {
		aborted = true;
	}

	public boolean matches(Map reading) {
		for (Object conjunction : where) {
			boolean all = true;
			for (Object comparison : (List) conjunction) {
				all = all && compare(reading, (String[]) comparison);
			}
			if (all) {
				return true;
			}
		}
		return where.isEmpty();
	}

	public Map select(Map reading) {
		Map selected = new LinkedHashMap();
		for (Object name : fields) {
			selected.put(name, reading.get(name));
		}
		return selected;
	}

	private static boolean compare(Map reading, String[] comparison) {
		Object value = reading.get(comparison[0]);
		if (value == null) {
			return false;
		}
		int c = Double.compare(Double.parseDouble(value.toString()), Double.parseDouble(comparison[2]));
		return switch (comparison[1]) {
			case "=" -> c == 0;
			case "<" -> c < 0;
			case "<=" -> c <= 0;
			case ">" -> c > 0;
			case ">=" -> c >= 0;
			default -> c != 0;
		};
	}
}
