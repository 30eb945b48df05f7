/*
 * Holds a station's id, names and location, set through setters; addName appends to a list that
 * keeps insertion order and duplicates.
 */
package org.selmeren.model.swe.observation;

import java.util.ArrayList;
import java.util.Collection;

import org.selmeren.model.gml.base.Name;
import org.selmeren.model.gml.feature.Location;

public class Station {
    private String id;
    private Collection names = new ArrayList();
    private Location location;

    public void setId(String id) {
        this.id = id;
    }

    public void addName(Name name) {
        names.add(name);
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
