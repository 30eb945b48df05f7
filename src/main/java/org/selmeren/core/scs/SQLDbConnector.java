/*
 * Connector that can also run an SQL string and return a JDBC ResultSet, failing with
 * QueryException.
 */
package org.selmeren.core.scs;

import java.sql.ResultSet;

public interface SQLDbConnector extends Connector {
    ResultSet query(String sql) throws QueryException;
}
