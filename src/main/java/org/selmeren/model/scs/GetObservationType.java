/*
 * Holds an optional Query, lists of feature-of-interest names, sensor ids, platform ids and
 * ObservationTime ranges, and a bounding box. Each list only grows through its add method, and the
 * getters return the lists themselves.
 */
package org.selmeren.model.scs;

import java.util.ArrayList;
import java.util.Collection;

import org.selmeren.model.gml.geometry.Envelope;
import org.selmeren.model.wrs.Query;

public class GetObservationType {
    private Query query;
    /**
     * Lists start empty rather than null, so callers can iterate them without checks; an empty
     * list means nothing was added.
     */
    private Collection featuresOfInterest = new ArrayList();
    private Collection sensorIds = new ArrayList();
    private Collection platformIds = new ArrayList();
    private Collection times = new ArrayList();
    private Envelope boundingBox;

    public Query getQuery() {
        return query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public Collection getFeaturesOfInterest() {
        return featuresOfInterest;
    }

    public void addFeatureOfInterest(String feature) {
        featuresOfInterest.add(feature);
    }

    public Collection getSensorIds() {
        return sensorIds;
    }

    public void addSensorId(String id) {
        sensorIds.add(id);
    }

    public Collection getPlatformIds() {
        return platformIds;
    }

    public void addPlatformId(String id) {
        platformIds.add(id);
    }

    public Collection getTimes() {
        return times;
    }

    public void addTime(ObservationTime time) {
        times.add(time);
    }

    public void setBoundingBox(Envelope boundingBox) {
        this.boundingBox = boundingBox;
    }
}
