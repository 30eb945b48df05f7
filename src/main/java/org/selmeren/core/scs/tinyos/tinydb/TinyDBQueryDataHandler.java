package org.selmeren.core.scs.tinyos.tinydb;

import net.tinyos.tinydb.QueryResult;

import org.selmeren.core.scs.DataHandler;
import org.selmeren.core.scs.DataHolder;
import org.selmeren.core.scs.tinyos.TinyUtil;

/**
 * <p>TinyDBQueryDataHandler makes a row of a TinyDB query result, holding the
 * columns that its query selects.</p>
 */
public class TinyDBQueryDataHandler implements DataHandler {

	public DataHolder handle(Object data) {
		QueryResult result = (QueryResult) data;
		DataHolder row = new DataHolder();
		row.putAll(TinyUtil.parseQueryResult(result.getQuery().getSQL(), result));
		return row;
	}
}
