/*
 * Holds one InputList, null until set; a Sensor keeps one for its inputs.
 */
package org.selmeren.model.sensorml;

public class Inputs {
    private InputList inputList;

    public InputList getInputList() {
        return inputList;
    }

    public void setInputList(InputList inputList) {
        this.inputList = inputList;
    }
}
