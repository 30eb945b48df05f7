/*
 * Model of one stationary platform: an id, a list of JDOM namespaces and an optional Description,
 * empty or null until set; RDBSDataFormatter.composePlatform returns one.
 */
package org.selmeren.model.sensorml;

import java.util.ArrayList;
import java.util.Collection;

import org.jdom.Namespace;

public class StationaryPlatform {
    private String platformId;
    private Collection namespaces = new ArrayList();
    private Description description;

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getPlatformId() {
        return platformId;
    }

    /**
     * Adds one namespace on each call.
     */
    public void setNamespace(Namespace namespace) {
        // Appends, so repeated calls keep duplicates.
        namespaces.add(namespace);
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }
}
