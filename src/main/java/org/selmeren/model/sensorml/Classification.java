/*
 * Holds one ClassifierList, null until set, grouping the classifiers of a Sensor.
 */
package org.selmeren.model.sensorml;

public class Classification {
    private ClassifierList classifierList;

    public ClassifierList getClassifierList() {
        return classifierList;
    }

    public void setClassifierList(ClassifierList classifierList) {
        this.classifierList = classifierList;
    }
}
