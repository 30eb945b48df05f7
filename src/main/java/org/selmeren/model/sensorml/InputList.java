/*
 * Ordered list of Inputs, starting empty; getInputs returns the list itself, and duplicates are
 * kept.
 */
package org.selmeren.model.sensorml;

import java.util.ArrayList;
import java.util.Collection;

public class InputList {
    private Collection inputs = new ArrayList();

    /**
     * Adds one input on each call.
     */
    public void setInput(Input input) {
        inputs.add(input);
    }

    public Collection getInputs() {
        return inputs;
    }
}
