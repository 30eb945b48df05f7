package org.selmeren.core.scs.parser;

import java.util.Collection;

import org.selmeren.core.scs.DataHolder;
import org.selmeren.model.gml.temporal.TimeInstant;
import org.selmeren.model.gml.temporal.TimeStamp;
import org.selmeren.model.gml.vo.CompositeValue;
import org.selmeren.model.gml.vo.ValueArrayProperty;
import org.selmeren.model.gml.vo.ValueObject;
import org.selmeren.model.swe.observation.Observation;
import org.selmeren.model.swe.observation.ObservationCollection;
import org.selmeren.model.swe.observation.ObservationMembers;
import org.selmeren.model.swe.observation.ResultOf;
import org.selmeren.model.swe.observation.SWEObservation;
import org.selmeren.util.IDGenerator;

/**
 * represents the formatter to get the values of an observation out of a data 
 * set and get it as a composite value
 * 
 */
public abstract class AbstractObservationCollectionFormatter extends
		AbstractDataFormatter {


	public AbstractObservationCollectionFormatter() {
		super();
	}

	/**
	 * -parse observations from data classes
	 * -create observation collection
	 * -completes the information out of provide.. methods
	 */
	@Override
	protected SWEObservation provideObservation() {
		System.err.println("provideObservation");
		ObservationCollection result = new ObservationCollection ();
		// get the data set and create the array
		Object[] data = getDataSet().toArray();
		ObservationMembers members = new ObservationMembers ();
		// iterate over the data and parse together observations
		for (int i = 0; i < data.length; i ++){
			members.addMember(parseObservation ((DataHolder)data[i]));
		}
		// embed the composed observationMembers
		result.setObservationMembers(members);
		
		// embed the id
		result.setId(provideId());
		// embed the timeStamp information 
		result.setTimeStamp(provideTimeStamp());
		// check if related feature is desired
		Collection relatedFeatures = provideRelatedFeature ();
		// embed related features
		if (relatedFeatures != null && !relatedFeatures.isEmpty()){
			result.setRelatedFeatures(relatedFeatures);
			}
	return result;
	}
	
	protected Observation parseObservation (DataHolder dataHolder){
		// create a new ValueArrayProperty (valueComponents)
		ValueArrayProperty valueComponents = new ValueArrayProperty ();
		// get the values out of the data holder
		Object[] values = dataHolder.getValues ();
		// get the keys out of the data holder 
		Object[] keys = dataHolder.getKeys ();
		// Keys and values are paired by index. Extra keys are ignored, and fewer keys than values
		// throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < values.length; i++){
		// write back the parsed values in the value components
		valueComponents.addValueObject(parseValue(keys[i], values[i]));
		}
		// create a composite value
		CompositeValue compositeValue = new CompositeValue ();
		compositeValue.setValueComponents(valueComponents);
		// write back the composite value in the valueObject
		ValueObject valueObject = new ValueObject (compositeValue);
		// create a resultOf and
		// write back the created valueObject in the resultOf
		ResultOf resultOf = new ResultOf ();
		resultOf.setValueObject(valueObject);
		// create a new observation 
		Observation observation = new Observation (provideTimeStamp (), resultOf);
		// embed an id for the observation 
		observation.setId(Integer.toString(IDGenerator.nextId()));
		return observation;
	}
	
	
	
	/**
	 * Wraps a TimeInstant built with no arguments. Subclasses may override this to supply a
	 * different time primitive.
	 */
	protected TimeStamp provideTimeStamp(){
		TimeStamp timeStamp = new TimeStamp ();
		timeStamp.setTimePrimitive(new TimeInstant ());
		return timeStamp;
	}

	protected abstract Collection provideRelatedFeature ();
	
	protected abstract String provideId ();
	
	/**
	 * parses a single key/value pair into a value object
	 */
	protected abstract ValueObject parseValue(Object key, Object value);
}
