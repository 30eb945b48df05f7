/*
 * Holds the role string of a link, set after construction.
 */
package org.selmeren.model.gml.base;

public class SimpleLink {
    private String role;

    public void setRole(String role) {
        this.role = role;
    }
}
