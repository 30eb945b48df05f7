/*
 * Tests the relational paths against the database that ObjectFactory's jdbc properties name. A
 * one-time setup rebuilds schema scs_test from scs-schema.sql, fills sensor s1, platform p1 and
 * three SENSORS rows, and sets jdbc.url to select that schema. The tests then describe s1 and p1,
 * and fetch counts for sensors 2 and 5 with feature rdb. They also call DescriptionFormatter
 * directly on a JDBCConnector and check that a persistent proxy writes the observation into a
 * folder.
 */
package org.selmeren.core.scs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.selmeren.core.ObjectFactory;
import org.selmeren.core.SensorException;
import org.selmeren.core.scs.parser.DescriptionFormatter;
import org.selmeren.model.gml.vo.Count;
import org.selmeren.model.gml.vo.ValueObject;
import org.selmeren.model.scs.DescribeType;
import org.selmeren.model.scs.GetObservationType;
import org.selmeren.model.sensorml.Identifier;
import org.selmeren.model.sensorml.Input;
import org.selmeren.model.sensorml.Output;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.Observation;

public class RelationalDatabaseTest {
    private static Connection db;

    @BeforeClass
    public static void loadSchema() throws Exception {
        ObjectFactory factory = ObjectFactory.newInstance();
        String url = factory.getProperty("jdbc.url");
        db = DriverManager.getConnection(url, factory.getProperty("jdbc.user"), factory.getProperty("jdbc.password"));
        // Dropping scs_test with CASCADE and recreating it gives each run an empty schema, and
        // search_path sends the script and the inserts below into it on this connection.
        db.createStatement().execute("DROP SCHEMA IF EXISTS scs_test CASCADE; CREATE SCHEMA scs_test; SET search_path TO scs_test");
        InputStream schema = RelationalDatabaseTest.class.getResourceAsStream("/scs-schema.sql");
        db.createStatement().execute(new String(schema.readAllBytes()));
        // From here on, the jdbc.url system property carries currentSchema, so connections built
        // from it open in scs_test.
        System.setProperty("jdbc.url", url + "?currentSchema=scs_test");
        // Rows for s1: two namespaces, two identifiers, one classifier, two inputs, two outputs
        // and a method, whose counts and values describeSensorReadsTheRepository checks.
        insert("Sensor", "s1");
        insert("namespace", "s1", "ex", "http://example.org/ex");
        insert("namespace", "s1", "om", "http://www.opengis.net/om");
        insert("SensorDescription", "s1", "light and temperature board");
        insert("identification", "s1", "shortName", "urn:ogc:def:identifier:shortName", "MTS310");
        insert("identification", "s1", "serial", "urn:ogc:def:identifier:serialNumber", "42");
        insert("classification", "s1", "sensorType", "urn:ogc:def:classifier:sensorType", "thermometer");
        // A Quantity input in Cel without bounds, then a Text input that is expected to carry
        // neither Quantity nor Count.
        insert("inputList", "s1", "temperature", "Quantity", "urn:ogc:def:phenomenon:temperature", "Cel", null, null);
        insert("inputList", "s1", "label", "Text", "urn:ogc:def:phenomenon:label", "none", "0", "1");
        // A Count output bounded 0 to 1023, then a Distance output expected to carry neither
        // Quantity nor Count.
        insert("outputList", "s1", "readings", "Count", "urn:ogc:def:phenomenon:count", null, "0", "1023");
        insert("outputList", "s1", "distance", "Distance", "urn:ogc:def:phenomenon:distance", "m", "0", "9");
        insert("method", "s1", "thermistor");
        insert("StationaryPlatform", "p1");
        insert("PlatformDescription", "p1", "roof of building 3");
        // Rows differ only in node id and last column; the GetObservation tests read that last
        // column back as Counts.
        PreparedStatement sensors = db.prepareStatement("INSERT INTO SENSORS VALUES (?, 1, 300, 21.5, 2.9, ?)");
        // Node id and last value per row: requesting sensors 2 and 5 should yield 7 and 9, while
        // node 4 with 100 stays out.
        int[][] rows = {{2, 7}, {4, 100}, {5, 9}};
        for (int i = 0; i < rows.length; i++) {
            sensors.setInt(1, rows[i][0]);
            sensors.setInt(2, rows[i][1]);
            sensors.execute();
        }
    }

    /**
     * The table name is joined into the SQL text, and every value is bound with setString, one ?
     * per value, in the table's column order.
     */
    private static void insert(String table, String... values) throws Exception {
        // For three values this builds "?, ?, ?"; the loop starts at 1 because the first mark is
        // already there.
        StringBuffer marks = new StringBuffer("?");
        for (int i = 1; i < values.length; i++) {
            marks.append(", ?");
        }
        PreparedStatement insert = db.prepareStatement("INSERT INTO " + table + " VALUES (" + marks + ")");
        for (int i = 0; i < values.length; i++) {
            insert.setString(i + 1, values[i]);
        }
        insert.execute();
    }

    /**
     * The second name matches nothing, so describe answers hold a null in slot 1.
     */
    private static DescribeType describe(String id) {
        DescribeType type = new DescribeType();
        type.addTypeName(id);
        type.addTypeName("unknown");
        return type;
    }

    /**
     * Feature rdb picks RelationalDBProxy, as SensorProxyLocatorTest checks.
     */
    private static GetObservationType request() {
        GetObservationType request = new GetObservationType();
        request.addSensorId("2");
        request.addSensorId("5");
        request.addFeatureOfInterest("rdb");
        return request;
    }

    private static String query(GetObservationType request) {
        return (String) new SensorSQLGenerator().generate(request);
    }

    /**
     * Reads every composite component as a Count and keeps component order, so the list compare in
     * the observation test also checks order.
     */
    private static Collection counts(Observation observation) {
        Collection counts = new ArrayList();
        Iterator it = observation.getResultOf().getValueObject().getCompositeValue()
                .getValueComponents().getValueObjects().iterator();
        while (it.hasNext()) {
            counts.add(Integer.valueOf(((Count) ((ValueObject) it.next()).getValue()).getValue()));
        }
        return counts;
    }

    @Test
    public void describeSensorReadsTheRepository() throws Exception {
        Sensor[] sensors = ((SensorProxy) new SensorProxyLocator().lookup(describe("s1"))).describeSensor(describe("s1"));
        Sensor sensor = sensors[0];
        assertEquals("s1", sensor.getSensorId());
        assertEquals(6, sensor.getNamespaces().size());
        assertEquals("light and temperature board", sensor.getDescription().getDiscussion().getContent());
        Object[] identifiers = sensor.getIdentification().getIdentifierList().getIdentifiers().toArray();
        assertEquals(2, identifiers.length);
        assertEquals("MTS310", ((Identifier) identifiers[0]).getTerm().getContents());
        assertEquals(1, sensor.getClassification().getClassifierList().getClassifiers().size());
        Iterator inputs = sensor.getInputs().getInputList().getInputs().iterator();
        assertEquals("Cel", ((Input) inputs.next()).getQuantity().getUom());
        Input text = (Input) inputs.next();
        assertTrue(text.getQuantity() == null && text.getCount() == null);
        Iterator outputs = sensor.getOutputs().getOutputList().getOutputs().iterator();
        assertEquals("1023", ((Output) outputs.next()).getCount().getMax());
        Output distance = (Output) outputs.next();
        assertTrue(distance.getQuantity() == null && distance.getCount() == null);
        assertEquals("thermistor", sensor.getMethod().getName());
        assertNull(sensors[1]);
    }

    @Test
    public void describePlatformReadsTheRepository() throws Exception {
        StationaryPlatform platform = ((SensorProxy) new SensorProxyLocator().lookup(describe("p1")))
                .describePlatform(describe("p1"))[0];
        assertEquals("p1", platform.getPlatformId());
        assertEquals("roof of building 3", platform.getDescription().getDiscussion().getContent());
    }

    @Test
    public void relationalFeatureGivesTheCountsOfTheSelectedRows() throws Exception {
        GetObservationType request = request();
        SensorProxy proxy = (SensorProxy) new SensorProxyLocator().lookup(request);
        Observation observation = (Observation) proxy.getObservation(query(request));
        assertEquals(new ArrayList(java.util.Arrays.asList(new Integer[] {7, 9})), counts(observation));
    }

    @Test
    public void failuresAreThrownNotReturnedAsResults() throws Exception {
        try {
            ((SensorProxy) new SensorProxyLocator().lookup(request()))
                    .getObservation("SELECT nodeid FROM SENSORS AND FeaturesOfInterest = rdb");
            fail();
        } catch (SensorException e) {
        }
        DescriptionFormatter formatter = new DescriptionFormatter();
        JDBCConnector connector = new JDBCConnector();
        connector.connect();
        assertEquals("p1", formatter.composePlatform(connector, "p1").getPlatformId());
        assertEquals("s1", formatter.composeSensor(connector, "s1").getSensorId());
        connector.close();
        try {
            formatter.composePlatform(connector, "p1");
            fail();
        } catch (RuntimeException e) {
        }
        try {
            formatter.composeSensor(connector, "s1");
            fail();
        } catch (RuntimeException e) {
        }
    }

    @Test
    public void persistentProxySavesTheObservation() throws Exception {
        File folder = Files.createTempDirectory("srs").toFile();
        System.setProperty("srs.url", folder.toURI().toString());
        RelationalDBProxy proxy = new RelationalDBProxy() {
            protected boolean enablePersistence() {
                return true;
            }
        };
        Observation observation = (Observation) proxy.getObservation(query(request()));
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        String xml = new String(Files.readAllBytes(saved[0].toPath()));
        assertTrue(xml, xml.contains("\"" + observation.getId() + "\"") && xml.contains(">7<") && xml.contains(">9<"));
    }
}
