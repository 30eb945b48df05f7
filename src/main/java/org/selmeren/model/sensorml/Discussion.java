/*
 * Holds free text content, null until set, for a Description.
 */
package org.selmeren.model.sensorml;

public class Discussion {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
