/*
 * Pairs an AssociationAttribute, whose SimpleLink carries a role, with a FeatureCollection; both
 * are set after construction and otherwise stay null.
 */
package org.selmeren.model.swe.observation;

import org.selmeren.model.gml.base.AssociationAttribute;
import org.selmeren.model.gml.feature.FeatureCollection;

public class RelatedFeature {
    private AssociationAttribute attribute;
    private FeatureCollection feature;

    public void setAttribute(AssociationAttribute attribute) {
        this.attribute = attribute;
    }

    public void setFeature(FeatureCollection feature) {
        this.feature = feature;
    }
}
