/*
 * Pins the SQL text that SensorSQLGenerator builds from a GetObservationType: ids as nodeid terms,
 * a filter or one of three query texts as the base, then features and a time period.
 */
package org.selmeren.core.scs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.Test;
import org.selmeren.model.gml.temporal.TimeInstant;
import org.selmeren.model.gml.temporal.TimePeriod;
import org.selmeren.model.scs.GetObservationType;
import org.selmeren.model.scs.ObservationTime;
import org.selmeren.model.wrs.Filter;
import org.selmeren.model.wrs.Operator;
import org.selmeren.model.wrs.Query;
import org.selmeren.model.wrs.QueryConstraint;

public class SensorSQLGeneratorTest {
    private SensorSQLGenerator generator = new SensorSQLGenerator();

    private GetObservationType request(QueryConstraint constraint) {
        GetObservationType request = new GetObservationType();
        Query query = new Query();
        query.setQueryConstraint(constraint);
        request.setQuery(query);
        return request;
    }

    @Test
    public void sensorAndPlatformIdsBecomeNodeTerms() {
        GetObservationType request = new GetObservationType();
        request.addSensorId("2");
        request.addSensorId("5");
        request.addPlatformId("3");
        // Sensor ids come before platform ids, each as nodeid=<id>, joined by OR.
        assertEquals("SELECT * FROM SENSORS WHERE nodeid=2 OR nodeid=5 OR nodeid=3",
                generator.generate(request));
        // Ids are parsed as numbers, so a non-numeric id like this one throws
        // NumberFormatException and never reaches the SQL.
        request.addSensorId("2 OR 1=1");
        try {
            generator.generate(request);
            fail();
        } catch (NumberFormatException e) {
        }
    }

    @Test
    public void filterOperatorGivesTheWhereClause() {
        QueryConstraint constraint = new QueryConstraint();
        Filter filter = new Filter();
        filter.setOperator(new Operator("temp", ">", "20"));
        constraint.setFilter(filter);
        constraint.setSqlMM("SELECT light FROM SENSORS");
        GetObservationType request = request(constraint);
        request.addSensorId("1");
        request.addSensorId("3");
        // With a filter, the Operator text "temp > 20" comes first, and the node terms follow in
        // parentheses after a lower-case "and"; sqlMM is ignored and the base stays SELECT * FROM
        // SENSORS.
        assertEquals("SELECT * FROM SENSORS WHERE temp > 20 and (nodeid=1 OR nodeid=3)", generator.generate(request));
    }

    @Test
    public void withoutFilterSqlMMThenCqlTextThenSfSqlIsTheQuery() {
        QueryConstraint constraint = new QueryConstraint();
        constraint.setSqlMM("SELECT light FROM SENSORS");
        constraint.setCqlText("SELECT temp FROM SENSORS");
        constraint.setSfSql("SELECT nodeid FROM SENSORS");
        assertEquals("SELECT light FROM SENSORS", generator.generate(request(constraint)));
        constraint.setSqlMM(null);
        assertEquals("SELECT temp FROM SENSORS", generator.generate(request(constraint)));
        constraint.setCqlText(null);
        GetObservationType request = request(constraint);
        request.addSensorId("4");
        assertEquals("SELECT nodeid FROM SENSORS WHERE nodeid=4", generator.generate(request));
    }

    @Test
    public void featuresAndTimePeriodAreAppended() {
        GetObservationType request = new GetObservationType();
        request.addSensorId("1");
        request.addFeatureOfInterest("db");
        ObservationTime time = new ObservationTime();
        time.setTPeriod(new TimePeriod(new TimeInstant(new Date(1000)), new TimeInstant(new Date(61000))));
        request.addTime(time);
        // Features and time follow the node terms with upper-case AND; the period from 1000 to
        // 61000 ms gives duration = 60000, end minus begin.
        assertEquals("SELECT * FROM SENSORS WHERE nodeid=1 AND FeaturesOfInterest = db AND duration = 60000",
                generator.generate(request));
        GetObservationType timeOnly = new GetObservationType();
        timeOnly.addTime(time);
        // With no node terms, the time term alone follows WHERE.
        assertEquals("SELECT * FROM SENSORS WHERE duration = 60000", generator.generate(timeOnly));
    }
}
