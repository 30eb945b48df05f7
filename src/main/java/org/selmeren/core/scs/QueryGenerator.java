/*
 * Contract for turning an observation request into a query object that a proxy can run.
 */
package org.selmeren.core.scs;

import org.selmeren.model.scs.GetObservationType;

public interface QueryGenerator {
   Object generate(GetObservationType requestData);
}
