/*
 * Connector that runs a query string, returning results as a collection.
 */
package org.selmeren.core.scs;

import java.util.Collection;

public interface DBConnector extends Connector {
    Collection query(String query) throws QueryException;
}
