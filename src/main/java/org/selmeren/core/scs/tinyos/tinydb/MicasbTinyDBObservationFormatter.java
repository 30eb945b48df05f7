/*
 * Turns TinyDB micasb readings into observation values and attaches one fixed station as the
 * related feature. The subclass supplies three hooks that the parent formatter calls: an id, a
 * per-field value parser and the related features.
 */
package org.selmeren.core.scs.tinyos.tinydb;

import java.util.ArrayList;
import java.util.Collection;

import org.selmeren.core.scs.parser.AbstractObservationCollectionFormatter;
import org.selmeren.model.gml.base.AssociationAttribute;
import org.selmeren.model.gml.base.Name;
import org.selmeren.model.gml.base.SimpleLink;
import org.selmeren.model.gml.base.StringOrRefType;
import org.selmeren.model.gml.basic.NullType;
import org.selmeren.model.gml.feature.FeatureCollection;
import org.selmeren.model.gml.feature.FeatureMembers;
import org.selmeren.model.gml.feature.Location;
import org.selmeren.model.gml.feature.Locator;
import org.selmeren.model.gml.vo.Category;
import org.selmeren.model.gml.vo.Quantity;
import org.selmeren.model.gml.vo.ValueObject;
import org.selmeren.model.swe.observation.RelatedFeature;
import org.selmeren.model.swe.observation.Station;

public final class MicasbTinyDBObservationFormatter extends AbstractObservationCollectionFormatter {

	protected String provideId() {
		return "tinydb-micasb-observation";
	}
	
	/**
	 * Keys are matched without regard to case. For example, key "TEMP" with value "23.5" gives
	 * Quantity(23.5, "units.xml#temperature"). Any key other than nodeid, temp or light gives a
	 * ValueObject marked with a NullType.
	 */
	protected ValueObject parseValue(Object key, Object value) {
		
		ValueObject result = new ValueObject();
		
		String keyName = key.toString();
		
		if ("nodeid".equalsIgnoreCase(keyName)) {
			Category category = new Category();
			category.setValue(value.toString());
			result.setValue(category);
		}
		else if ("temp".equalsIgnoreCase(keyName)) {
			// Double.parseDouble throws NumberFormatException when the value is not numeric, so a
			// bad temp or light reading ends the parse.
			double temp = Double.parseDouble(value.toString());
			Quantity quantity = new Quantity(temp, "units.xml#temperature");
			result.setValue(quantity);
		} 
		else if ("light".equalsIgnoreCase(keyName)) {
			double light = Double.parseDouble(value.toString());
			Quantity quantity = new Quantity(light, "units.xml#light");
			result.setValue(quantity);
		}
		else {
			result.setNull(new NullType());
		}
		
		return result;
	}
	
	/**
	 * Builds a new one-element list on each call, so callers never share feature objects.
	 */
	protected Collection provideRelatedFeature() {
		
		Collection result = new ArrayList();
		
		RelatedFeature feature = createLocationFeature();
		result.add(feature);
		
		return result;
	}
	
	/**
	 * The station is described entirely by fixed strings: a collection id, a station id, a name
	 * and a located-at text. Its link role is "station".
	 */
	private RelatedFeature createLocationFeature() {
		RelatedFeature feature = new RelatedFeature();

		AssociationAttribute attrs = new AssociationAttribute();
		SimpleLink link = new SimpleLink();
		link.setRole("station");
		attrs.setSimpleLink(link);
		feature.setAttribute(attrs);
		
		FeatureCollection fc = new FeatureCollection();
		fc.setId("MelUniICTStation");
		FeatureMembers fms = new FeatureMembers();
		Station station = new Station();
		station.setId("521-tinydb");
		Location location = new Location();
		StringOrRefType locationStr = new StringOrRefType();
		locationStr.setValue("Melbourne University ICT Room 521");
		Locator locator = new Locator();
		locator.setLocator(locationStr);
		location.setLocator(locator);
		station.addName(new Name("TinyDB Temperature Station"));
		station.setLocation(location);
		fms.addFeature(station);
		fc.setFeatureMembers(fms);
		feature.setFeature(fc);
		
		return feature;
	}
}
