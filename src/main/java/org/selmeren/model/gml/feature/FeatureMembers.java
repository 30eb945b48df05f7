/*
 * Accumulates features of any type in insertion order; duplicates and null are kept.
 */
package org.selmeren.model.gml.feature;

import java.util.ArrayList;
import java.util.Collection;

public class FeatureMembers {
    private Collection features = new ArrayList();

    public void addFeature(Object feature) {
        features.add(feature);
    }
}
