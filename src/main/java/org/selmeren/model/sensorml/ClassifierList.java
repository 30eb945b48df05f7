/*
 * Ordered list of Classifiers that starts empty; getClassifiers returns the list itself.
 */
package org.selmeren.model.sensorml;

import java.util.ArrayList;
import java.util.Collection;

public class ClassifierList {
    private Collection classifiers = new ArrayList();

    /**
     * Adds one classifier on each call.
     */
    public void setClassifier(Classifier classifier) {
        // Duplicates and null are appended as given.
        classifiers.add(classifier);
    }

    public Collection getClassifiers() {
        return classifiers;
    }
}
