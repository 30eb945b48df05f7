/*
 * Groups an id with the FeatureMembers it contains; both are set after construction and may stay
 * null.
 */
package org.selmeren.model.gml.feature;

public class FeatureCollection {
    private String id;
    private FeatureMembers featureMembers;

    public void setId(String id) {
        this.id = id;
    }

    public void setFeatureMembers(FeatureMembers featureMembers) {
        this.featureMembers = featureMembers;
    }
}
