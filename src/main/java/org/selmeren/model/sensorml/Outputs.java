/*
 * Holds one OutputList, null until set; a Sensor keeps one for its outputs.
 */
package org.selmeren.model.sensorml;

public class Outputs {
    private OutputList outputList;

    public OutputList getOutputList() {
        return outputList;
    }

    public void setOutputList(OutputList outputList) {
        this.outputList = outputList;
    }
}
