/*
 * Holds a request's query constraint: a Filter and three query texts, each null until set.
 * SensorSQLGenerator uses the filter's Operator first, otherwise the first non-null of sqlMM,
 * cqlText and sfSql.
 */
package org.selmeren.model.wrs;

public class QueryConstraint {
    private Filter filter;
    private String sqlMM;
    private String cqlText;
    private String sfSql;

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public String getSqlMM() {
        return sqlMM;
    }

    public void setSqlMM(String sqlMM) {
        this.sqlMM = sqlMM;
    }

    public String getCqlText() {
        return cqlText;
    }

    public void setCqlText(String cqlText) {
        this.cqlText = cqlText;
    }

    public String getSfSql() {
        return sfSql;
    }

    public void setSfSql(String sfSql) {
        this.sfSql = sfSql;
    }
}
