/*
 * Holds one Discussion, null until set; Sensor and StationaryPlatform each keep one.
 */
package org.selmeren.model.sensorml;

public class Description {
    private Discussion discussion;

    public Discussion getDiscussion() {
        return discussion;
    }

    public void setDiscussion(Discussion discussion) {
        this.discussion = discussion;
    }
}
