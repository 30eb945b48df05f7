/*
 * Implements the three public sensor-proxy operations as template methods and leaves the actual
 * fetching to four abstract hooks in subclasses. getObservation gets its result from
 * processObservation. When the subclass's enablePersistence returns true, it also encodes the
 * result as XML and sends it to a remote repository service, whose address comes from the srs.url
 * property, before returning it. describePlatform and describeSensor do one hook lookup per type
 * name in the request and keep the results in request order.
 */
package org.selmeren.core.scs;

import localhost.globus.SensorRepositoryService_instance.SensorRepositoryServicePortType;
import localhost.globus.SensorRepositoryService_instance.service.SensorRepositoryServiceAddressingLocator;

import org.apache.axis.message.addressing.Address;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.jdom.output.DOMOutputter;
import org.selmeren.core.ObjectFactory;
import org.selmeren.core.SensorException;
import org.selmeren.model.scs.DescribeType;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.SWEObservation;
import org.selmeren.service.scs.encode.ObservationXMLBuilder;
import org.w3c.dom.Element;

public abstract class AbstractSensorProxy implements SensorProxy {
    /**
     * Shared factory, used here only to read the repository address property.
     */
    private static ObjectFactory factory = ObjectFactory.newInstance();

    /*
     * (non-Javadoc)
     * 
     * @see org.selmeren.core.scs.SensorProxy#getObservation(java.lang.String)
     */
    public SWEObservation getObservation(String query) throws SensorException {
        // The observation is fetched before anything is saved, and exceptions raised while saving
        // are caught below, so the caller still receives this result.
        SWEObservation result = processObservation(query);

	System.out.println("Enable Persistance = " + enablePersistence());
	if (enablePersistence())
	{
	    try {
		ObservationXMLBuilder xmlBuilder = new ObservationXMLBuilder();
		DOMOutputter outputter = new DOMOutputter();
		// Builds a JDOM document from the observation, converts it to a W3C DOM document and takes
		// its root element, which is what saveObservation receives.
		Element e = outputter.output(xmlBuilder.build(result)).getDocumentElement();

		SensorRepositoryServiceAddressingLocator SRSlocator 
		    = new SensorRepositoryServiceAddressingLocator();

		// The endpoint address is read from the srs.url property on every persisted observation.
		EndpointReferenceType endpoint = new EndpointReferenceType();
		try {
		    String SRSUrl = factory.getProperty("srs.url");
		    endpoint.setAddress(new Address(SRSUrl));
		    SensorRepositoryServicePortType srs = SRSlocator.getSensorRepositoryServicePortTypePort(endpoint);
		    
		    System.err.println("before Save Observation");
		    srs.saveObservation(e);
		    System.err.println("Completed saveobservation ");
		}catch (Exception ex) { 
		    System.err.println(" SensorRepositoryService Connection error " + ex.getMessage());
		}

	    }catch (Exception ex) {  }

	}

        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.selmeren.core.scs.SensorProxy#describePlatform(org.selmeren.model.scs.DescribeType)
     */
    public StationaryPlatform[] describePlatform(DescribeType type)
            throws SensorException {
        // Slot i of the result holds the platform for the i-th type name, so names ["p1","p2"]
        // give a two-element array. A SensorException from any lookup propagates, and results
        // already fetched are discarded.
        Object[] typeNames = type.getTypeNames().toArray();
        StationaryPlatform[] platformValues = new StationaryPlatform[typeNames.length];
        for (int i = 0; i < typeNames.length; i++) 
	{
            StationaryPlatform returnValue = processPlatformDescription(typeNames[i].toString());
            platformValues[i] = returnValue;
        }
        return platformValues;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.selmeren.core.scs.SensorProxy#describeSensor(org.selmeren.model.scs.DescribeType)
     */
    public Sensor[] describeSensor(DescribeType type) throws SensorException {
        // Same pattern as describePlatform: one processSensorDescription call per type name, in
        // order.
        Object[] typeNames = type.getTypeNames().toArray();
        Sensor[] sensorValues = new Sensor[typeNames.length];
        for (int i = 0; i < typeNames.length; i++) {
            Sensor returnValue = processSensorDescription(typeNames[i].toString());
            sensorValues[i] = returnValue;
        }
        return sensorValues;
    }

    /**
     * Subclass hook that produces the observation for a query string; getObservation calls it
     * before any persistence step.
     */
    protected abstract SWEObservation processObservation(String query)
            throws SensorException;

    protected abstract Sensor processSensorDescription(String sensorId)
            throws SensorException;

    protected abstract StationaryPlatform processPlatformDescription(
            String platformId) throws SensorException;

    /**
     * Checked by getObservation after each fetch to decide whether the observation is sent to the
     * repository.
     */
    protected abstract boolean enablePersistence();
}
