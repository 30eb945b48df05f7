/*
 * An observation that groups member Observations and a collection of related features, inheriting
 * id and TimeStamp; both fields stay null until set, unlike the list inside ObservationMembers.
 */
package org.selmeren.model.swe.observation;

import java.util.Collection;

public class ObservationCollection extends SWEObservation {
    private ObservationMembers observationMembers;
    private Collection relatedFeatures;

    public ObservationMembers getObservationMembers() {
        return observationMembers;
    }

    public void setObservationMembers(ObservationMembers observationMembers) {
        this.observationMembers = observationMembers;
    }

    public Collection getRelatedFeatures() {
        return relatedFeatures;
    }

    public void setRelatedFeatures(Collection relatedFeatures) {
        this.relatedFeatures = relatedFeatures;
    }
}
