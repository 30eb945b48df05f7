/*
 * Turns an observation into a JDOM document, with elements in the om namespace and ids, times and
 * values in gml. encode writes the element, its gml id and a time instant. It then either recurses
 * into each member of a collection or writes a single observation's result through encodeValue.
 * encodeValue and encodeComposite call each other, so nested composite values come out as nested
 * CompositeValue elements.
 */
package org.selmeren.service.scs.encode;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.selmeren.model.gml.vo.Category;
import org.selmeren.model.gml.vo.CompositeValue;
import org.selmeren.model.gml.vo.Count;
import org.selmeren.model.gml.vo.Quantity;
import org.selmeren.model.gml.vo.ValueObject;
import org.selmeren.model.swe.observation.Observation;
import org.selmeren.model.swe.observation.ObservationCollection;
import org.selmeren.model.swe.observation.ObservationMembers;
import org.selmeren.model.swe.observation.ResultOf;
import org.selmeren.model.swe.observation.SWEObservation;

/**
 * Encodes an Observation or an ObservationCollection as O&amp;M XML: ids, time stamps and result
 * values.
 */
public class ObservationXMLBuilder {
    private static final Namespace OM = Namespace.getNamespace("om", "http://www.opengis.net/om");
    private static final Namespace GML = Namespace.getNamespace("gml", "http://www.opengis.net/gml");

    public Document build(SWEObservation observation) {
        Element root = encode(observation);
        // Declaring gml on the root puts the prefix in scope for the whole tree, so the outputter
        // need not repeat it on nested elements.
        root.addNamespaceDeclaration(GML);
        return new Document(root);
    }

    private Element encode(SWEObservation observation) {
        boolean isCollection = observation instanceof ObservationCollection;
        Element element = new Element(isCollection ? "ObservationCollection" : "Observation", OM);
        element.setAttribute("id", observation.getId(), GML);
        // The chain has no null checks, so an observation without a time stamp, primitive or
        // position makes encoding throw NullPointerException.
        String time = observation.getTimeStamp().getTimePrimitive().getTimePosition().toInstant().toString();
        element.addContent(new Element("time", OM).addContent(new Element("TimeInstant", GML)
                .addContent(new Element("timePosition", GML).setText(time))));
        // Each member is cast to Observation and encoded by this same method, so it carries its
        // own id, time and resultOf inside om:member.
        if (isCollection) {
            ObservationMembers members = ((ObservationCollection) observation).getObservationMembers();
            for (Object member : members.getMembers()) {
                element.addContent(new Element("member", OM).addContent(encode((Observation) member)));
            }
        } else {
            ResultOf result = ((Observation) observation).getResultOf();
            element.addContent(new Element("resultOf", OM).addContent(encodeValue(result.getValueObject())));
        }
        return element;
    }

    private Element encodeValue(ValueObject valueObject) {
        // A composite value wins over any plain value held in the same ValueObject.
        if (valueObject.getCompositeValue() != null) {
            return encodeComposite(valueObject.getCompositeValue());
        }
        Object value = valueObject.getValue();
        if (value instanceof Count) {
            return new Element("Count", GML).setText(String.valueOf(((Count) value).getValue()));
        }
        if (value instanceof Quantity) {
            Quantity quantity = (Quantity) value;
            Element element = new Element("Quantity", GML).setText(String.valueOf(quantity.getValue()));
            // uom is set only when present, so a Quantity without a unit becomes a bare
            // gml:Quantity holding just its value text.
            return quantity.getUom() == null ? element : element.setAttribute("uom", quantity.getUom());
        }
        if (value instanceof Category) {
            return new Element("Category", GML).setText(((Category) value).getValue());
        }
        // a ValueObject marked with setNull, or one that holds nothing
        return new Element("Null", GML);
    }

    private Element encodeComposite(CompositeValue composite) {
        Element components = new Element("valueComponents", GML);
        for (Object valueObject : composite.getValueComponents().getValueObjects()) {
            components.addContent(encodeValue((ValueObject) valueObject));
        }
        return new Element("CompositeValue", GML).addContent(components);
    }
}
