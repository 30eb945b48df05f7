/*
 * Ordered, initially empty list of Observations; getMembers returns the list itself, not a copy.
 */
package org.selmeren.model.swe.observation;

import java.util.ArrayList;
import java.util.Collection;

public class ObservationMembers {
    private Collection members = new ArrayList();

    public void addMember(Observation member) {
        members.add(member);
    }

    public Collection getMembers() {
        return members;
    }
}
