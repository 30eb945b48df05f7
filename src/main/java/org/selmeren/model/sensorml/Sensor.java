/*
 * Model of one sensor description: an id, a list of JDOM namespaces, and optional Description,
 * Identification, Classification, Inputs, Outputs and Method parts. Every part except the
 * namespace list is null until set, so code reading a Sensor must allow for missing parts.
 * RDBSDataFormatter.composeSensor returns this type.
 */
package org.selmeren.model.sensorml;

import java.util.ArrayList;
import java.util.Collection;

import org.jdom.Namespace;

public class Sensor {
    private String sensorId;
    /**
     * Starts empty; setNamespace appends rather than replaces, so calling it twice with the same
     * namespace keeps both entries.
     */
    private Collection namespaces = new ArrayList();
    private Description description;
    private Identification identification;
    private Classification classification;
    private Inputs inputs;
    private Outputs outputs;
    private Method method;

    public String getSensorId() {
        return sensorId;
    }

    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }

    /**
     * Adds one namespace on each call.
     */
    public void setNamespace(Namespace namespace) {
        namespaces.add(namespace);
    }

    /**
     * Returns the list itself, so changes made through it affect this Sensor.
     */
    public Collection getNamespaces() {
        return namespaces;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Identification getIdentification() {
        return identification;
    }

    public void setIdentification(Identification identification) {
        this.identification = identification;
    }

    public Classification getClassification() {
        return classification;
    }

    public void setClassification(Classification classification) {
        this.classification = classification;
    }

    public Inputs getInputs() {
        return inputs;
    }

    public void setInputs(Inputs inputs) {
        this.inputs = inputs;
    }

    public Outputs getOutputs() {
        return outputs;
    }

    public void setOutputs(Outputs outputs) {
        this.outputs = outputs;
    }

    public Method getMethod() {
        return method;
    }

    public void setMethod(Method method) {
        this.method = method;
    }
}
