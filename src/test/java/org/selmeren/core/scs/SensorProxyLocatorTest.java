/*
 * Checks which proxy SensorProxyLocator returns. For a GetObservationType the feature decides:
 * none or sensor gives RealTimeSensorProxy, db gives DBProxy and rdb gives RelationalDBProxy,
 * while an empty DescribeType gets DBProxy.
 */
package org.selmeren.core.scs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.selmeren.model.scs.DescribeType;
import org.selmeren.model.scs.GetObservationType;

public class SensorProxyLocatorTest {
    private SensorProxyLocator locator = new SensorProxyLocator();

    /**
     * A null feature adds none at all, which must also pick the real-time proxy.
     */
    private Object lookup(String feature) {
        GetObservationType request = new GetObservationType();
        if (feature != null) {
            request.addFeatureOfInterest(feature);
        }
        return locator.lookup(request);
    }

    @Test
    public void featureChoosesTheProxy() {
        assertEquals(RealTimeSensorProxy.class, lookup(null).getClass());
        assertEquals(RealTimeSensorProxy.class, lookup("sensor").getClass());
        assertEquals(DBProxy.class, lookup("db").getClass());
        assertEquals(RelationalDBProxy.class, lookup("rdb").getClass());
        assertEquals(DBProxy.class, locator.lookup(new DescribeType()).getClass());
    }

    @Test
    public void otherKeysAreRefused() {
        try {
            locator.lookup("GetCapabilities");
            fail();
        } catch (RuntimeException e) {
            // A String key is refused with a RuntimeException whose message starts with the key's
            // class name and a space.
            assertTrue(e.getMessage().startsWith("java.lang.String "));
        }
    }
}
