/*
 * Chooses the SensorProxy implementation for a request. Observation requests are routed by their
 * first feature of interest, and description requests always go to the database proxy. Each proxy
 * is created through a new ObjectFactory instance.
 */
package org.selmeren.core.scs;

import org.selmeren.core.ObjectFactory;
import org.selmeren.core.ServiceLocator;
import org.selmeren.model.scs.DescribeType;
import org.selmeren.model.scs.GetObservationType;

public class SensorProxyLocator implements ServiceLocator {
    private static long PERIOD = 43200000;//1000*60*60*12 12 hour;
    public Object lookup(Object key) {
        
        // Any other key type raises RuntimeException; a null key fails with NullPointerException
        // when its class name is read.
        if (key instanceof GetObservationType) {
            return select((GetObservationType) key);
        } else if(key instanceof DescribeType){
            return select((DescribeType) key);
        }else{
            throw new RuntimeException(key.getClass().getName()  
                       + " is not supported currently!");
        }
    }

    private SensorProxy select(GetObservationType key) {
       
	System.err.println("In select GetObservationType");
	// Default proxy when no feature of interest is requested
        String proxy = "org.selmeren.core.sensor.Proxy";
        
	if(key.getFeaturesOfInterest().size()!=0)
	{
	
		// Only the first feature is used, so features ["db","x"] select
		// org.selmeren.core.db.Proxy.
		String features =  (String)key.getFeaturesOfInterest().toArray()[0];
		proxy = "org.selmeren.core." + features + ".Proxy";
	}

        return (SensorProxy) ObjectFactory.newInstance().createObject(proxy);
    }

    private SensorProxy select(DescribeType type) {
        return (SensorProxy) ObjectFactory.newInstance().createObject("org.selmeren.core.db.Proxy");
    }
}
