/*
 * Ordered list of Outputs, starting empty; getOutputs returns the list itself, and duplicates and
 * null are kept.
 */
package org.selmeren.model.sensorml;

import java.util.ArrayList;
import java.util.Collection;

public class OutputList {
    private Collection outputs = new ArrayList();

    /**
     * Adds one output on each call.
     */
    public void setOutput(Output output) {
        outputs.add(output);
    }

    public Collection getOutputs() {
        return outputs;
    }
}
