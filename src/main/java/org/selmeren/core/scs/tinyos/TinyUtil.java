package org.selmeren.core.scs.tinyos;

import java.util.HashMap;
import java.util.StringTokenizer;

import net.tinyos.message.MoteIF;
import net.tinyos.packet.BuildSource;
import net.tinyos.packet.PhoenixSource;
import net.tinyos.tinydb.Catalog;
import net.tinyos.tinydb.QueryResult;
import net.tinyos.util.PrintStreamMessenger;

/**
 * <p>TinyUtil is an utility class for TinyOS.</p>
 */
public final class TinyUtil {

	/**
	 * Gives null when the select list contains "*". Gives an empty array when the query does not
	 * start with upper-case "SELECT", where 6 is that word's length. Throws if "FROM" is absent.
	 * Example: "SELECT locX, locY FROM s" gives ["locX", "locY"].
	 */
	public static Object[] parseColumnNamesFrom(String queryString) {
		//SELECT locX,locY,magX,magY FROM sensors EPOCH DURATION 1024
		String fields = "";
		if (queryString.startsWith("SELECT")) {
			// extract column names
			fields = queryString.substring(6, queryString.indexOf("FROM"));
			if(fields.indexOf("*") >= 0)
				return null;
			StringTokenizer st = new StringTokenizer(fields, ",");
			Object[] results = new Object[st.countTokens()];
			for(int j = 0; j < results.length; j++)
				results[j] = st.nextToken().trim();
			return results;
		} else {
			return new Object[0];
		}
	}

	/**
	 * Columns whose value is null or an empty string are left out, so the map may hold fewer keys
	 * than columnNames.
	 */
	public static HashMap parseQueryResult(Object[] columnNames,
										   QueryResult result) {
		HashMap mapped = new HashMap();
		for(int j = 0; j < columnNames.length; j++) {
			Object value = result.getFieldObj(columnNames[j].toString());
			if(value != null && !"".equals(value)){
				mapped.put(columnNames[j], value);
			}
		}
		return mapped;
	}

	public static HashMap parseQueryResult(String queryString,
										   QueryResult result) {
		// get column names, once '*' is replaced by the catalog's attributes
		Object[] columnNames = parseColumnNamesFrom(parseSensorSQL(queryString));
		return parseQueryResult(columnNames, result);
	}

	/**
	 * Replaces '*' in the query with the attribute names
	 * of the current TinyDB catalog.
	 */
	public static String parseSensorSQL(String queryString) {
		// try to replace * with column names
		int index = queryString.indexOf("*");
		// Only the first '*' is replaced. With catalog attributes nodeid and light, "SELECT * FROM
		// sensors" becomes "SELECT nodeid,light FROM sensors". With no current catalog it throws.
		if(index >= 0) {
			String prefix = queryString.substring(0, index);
			String suffix = queryString.substring(index + 1, queryString.length());
			StringBuffer attrs = new StringBuffer();
			Catalog catalog = Catalog.currentCatalog();
			if(catalog != null) {
				int numOfAttrs = catalog.numAttrs();
				for(int i = 0; i < numOfAttrs; i++) {
					attrs.append(catalog.getAttr(i).getName());
					if(i < numOfAttrs-1)
						attrs.append(",");
				}
			} else
				throw new RuntimeException("Can't find attributes for tinydb query");
			return prefix + attrs.toString() + suffix;
		} else
			return queryString;
	}


	/**
	 * Create a MoteIF from 'simulator'.
	 */
	public static MoteIF getMoteIF(int groupId) throws Exception {
		return getMoteIF("tossim-serial", groupId);
	}

	/**
	* Create a MoteIF from a communication string.
	*/
	public static MoteIF getMoteIF(String commString, int groupId)
		throws Exception {
		        System.err.println("In getMoteIF commString "+commString+ "groupId "+groupId);
			PhoenixSource ps = 
				BuildSource.makePhoenix(commString, PrintStreamMessenger.err);
			// Asks the packet source to restart after errors instead of staying stopped.
			ps.setResurrection();

			return new MoteIF(ps, groupId);
	}


}
