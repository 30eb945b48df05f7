/*
 * Holds one QueryConstraint, which a GetObservationType request takes through setQuery; null until
 * set.
 */
package org.selmeren.model.wrs;

public class Query {
    private QueryConstraint queryConstraint;

    public QueryConstraint getQueryConstraint() {
        return queryConstraint;
    }

    public void setQueryConstraint(QueryConstraint queryConstraint) {
        this.queryConstraint = queryConstraint;
    }
}
