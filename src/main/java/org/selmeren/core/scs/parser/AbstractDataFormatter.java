package org.selmeren.core.scs.parser;

import java.util.Collection;

import org.selmeren.model.swe.observation.SWEObservation;

/**
 * Keeps the data set given to compose for the implementing class, which builds the observation
 * in provideObservation.
 */
public abstract class AbstractDataFormatter implements DataFormatter {
	private Collection dataSet = null;

	public SWEObservation compose(Collection dataSet) {
		this.dataSet = dataSet;
		return provideObservation();
	}

	protected Collection getDataSet() {
		return dataSet;
	}

	protected abstract SWEObservation provideObservation();
}
