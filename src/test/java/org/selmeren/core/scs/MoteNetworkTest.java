/*
 * Runs GetObservation requests against motes listed in a CSV file, which each test writes and
 * names through the tinyos.sim.motes system property. Requests go through SensorProxyLocator and
 * SensorSQLGenerator as the service uses them. readings reduces each member's composite result to
 * a set of strings, so members compare with the expected rows whatever the order of their
 * components.
 */
package org.selmeren.core.scs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.selmeren.core.SensorException;
import org.selmeren.model.gml.vo.Category;
import org.selmeren.model.gml.vo.Quantity;
import org.selmeren.model.gml.vo.ValueObject;
import org.selmeren.model.scs.GetObservationType;
import org.selmeren.model.swe.observation.Observation;
import org.selmeren.model.swe.observation.ObservationCollection;
import org.selmeren.model.wrs.Filter;
import org.selmeren.model.wrs.Operator;
import org.selmeren.model.wrs.Query;
import org.selmeren.model.wrs.QueryConstraint;

public class MoteNetworkTest {
    private static final Set MOTE_1 = new HashSet(Arrays.asList("1", "300.0", "21.5"));
    private static final Set MOTE_2 = new HashSet(Arrays.asList("2", "420.0", "22.0"));
    private static final Set MOTE_3 = new HashSet(Arrays.asList("3", "515.0", "19.5"));

    @Before
    public void writeMotes() throws Exception {
        File motes = File.createTempFile("motes", ".csv");
        motes.deleteOnExit();
        // Three motes, ids 1 to 3, with temps 21.5, 22.0 and 19.5; the filter test relies on only
        // mote 3 being at or below 20.
        Files.writeString(motes.toPath(), "nodeid,light,temp\n1,300,21.5\n2,420,22.0\n3,515,19.5\n");
        System.setProperty("tinyos.sim.motes", motes.getPath());
    }

    /**
     * The proxy is chosen from the request and runs the SQL generated from that same request; the
     * cast assumes every answer here is an ObservationCollection.
     */
    private ObservationCollection getObservation(GetObservationType request) throws SensorException {
        SensorProxy proxy = (SensorProxy) new SensorProxyLocator().lookup(request);
        return (ObservationCollection) proxy.getObservation((String) new SensorSQLGenerator().generate(request));
    }

    /**
     * Category components give their text, and any other component is read as a Quantity and given
     * as String.valueOf of its value.
     */
    private Set readings(Object member) {
        Set values = new HashSet();
        for (Object component : ((Observation) member).getResultOf().getValueObject()
                .getCompositeValue().getValueComponents().getValueObjects()) {
            Object value = ((ValueObject) component).getValue();
            values.add(value instanceof Category ? ((Category) value).getValue()
                    : String.valueOf(((Quantity) value).getValue()));
        }
        return values;
    }

    @Test(timeout = 20000)
    public void tinyDBGivesAMemberForEachSelectedMote() throws Exception {
        GetObservationType request = new GetObservationType();
        request.addSensorId("1");
        request.addSensorId("3");
        request.addFeatureOfInterest("db");
        ObservationCollection result = getObservation(request);
        Set members = new HashSet();
        for (Object member : result.getObservationMembers().getMembers()) {
            members.add(readings(member));
        }
        assertEquals(new HashSet(Arrays.asList(MOTE_1, MOTE_3)), members);
        // The size is checked too, since two equal members would merge into one element of the set
        // of sets.
        assertEquals(2, result.getObservationMembers().getMembers().size());
        assertEquals(1, result.getRelatedFeatures().size());
    }

    @Test
    public void filterHoldsForEverySelectedMote() throws Exception {
        Filter filter = new Filter();
        filter.setOperator(new Operator("temp", ">", "20"));
        QueryConstraint constraint = new QueryConstraint();
        constraint.setFilter(filter);
        Query query = new Query();
        query.setQueryConstraint(constraint);
        GetObservationType request = new GetObservationType();
        request.setQuery(query);
        request.addSensorId("2");
        request.addSensorId("3");
        request.addFeatureOfInterest("db");
        Collection members = getObservation(request).getObservationMembers().getMembers();
        assertEquals(1, members.size());
        assertEquals(MOTE_2, readings(members.iterator().next()));
    }

    @Test(timeout = 20000)
    public void interruptEndsAQueryThatNoMoteAnswers() throws Exception {
        GetObservationType request = new GetObservationType();
        request.addSensorId("9");
        request.addFeatureOfInterest("db");
        // A one-element array lets the lambda pass the exception out, as captured locals must be
        // effectively final.
        Object[] thrown = new Object[1];
        Thread caller = new Thread(() -> {
            try {
                getObservation(request);
            } catch (Exception e) {
                thrown[0] = e;
            }
        });
        // A daemon thread cannot keep the JVM alive if the call never returns.
        caller.setDaemon(true);
        caller.start();
        Thread.sleep(1500);
        caller.interrupt();
        caller.join(5000);
        assertFalse(caller.isAlive());
        assertTrue(thrown[0] instanceof SensorException);
    }

    @Test
    public void realTimeMembersHoldTheReadings() throws Exception {
        // An empty request goes to the real-time proxy; the number of members is not fixed, but
        // each must match one CSV row.
        Collection members = getObservation(new GetObservationType()).getObservationMembers().getMembers();
        assertFalse(members.isEmpty());
        for (Object member : members) {
            assertTrue(Arrays.asList(MOTE_1, MOTE_2, MOTE_3).contains(readings(member)));
        }
    }

    @Test(timeout = 20000)
    public void attributeOutsideTheCatalogIsRefused() throws Exception {
        GetObservationType request = new GetObservationType();
        request.addFeatureOfInterest("db");
        SensorProxy proxy = (SensorProxy) new SensorProxyLocator().lookup(request);
        try {
            // humidity is not a CSV column, so this SQL must fail with a SensorException caused by
            // a QueryException.
            proxy.getObservation("SELECT nodeid,humidity FROM SENSORS WHERE nodeid=1");
            fail();
        } catch (SensorException e) {
            assertTrue(e.getCause() instanceof QueryException);
        }
    }
}
