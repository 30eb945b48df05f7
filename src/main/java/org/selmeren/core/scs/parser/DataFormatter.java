/*
 * Contract that turns a collection of data rows into one SWEObservation.
 */
package org.selmeren.core.scs.parser;

import java.util.Collection;

import org.selmeren.model.swe.observation.SWEObservation;

public interface DataFormatter {
    SWEObservation compose(Collection dataSet);
}
