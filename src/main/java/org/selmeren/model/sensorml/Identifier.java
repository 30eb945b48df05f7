/*
 * Pairs an identifier name with its Term of qualifier and contents; both stay null until set.
 */
package org.selmeren.model.sensorml;

public class Identifier {
    private String name;
    private Term term;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Term getTerm() {
        return term;
    }

    public void setTerm(Term term) {
        this.term = term;
    }
}
