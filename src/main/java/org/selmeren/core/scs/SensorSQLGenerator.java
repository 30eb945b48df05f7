/*
 * Builds a query string from a GetObservationType request, starting from SELECT * FROM SENSORS. A
 * filter operator becomes a WHERE clause; otherwise a constraint's own query text replaces the
 * default query. Sensor and platform ids are then added as nodeid conditions, each feature of
 * interest is appended as " AND FeaturesOfInterest = name", and a nonzero time span becomes a
 * duration condition. The features clause is the marker that the observation proxies later find
 * and cut off.
 */
package org.selmeren.core.scs;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.selmeren.model.gml.geometry.Envelope;
import org.selmeren.model.gml.temporal.TimePeriod;
import org.selmeren.model.scs.GetObservationType;
import org.selmeren.model.scs.ObservationTime;
import org.selmeren.model.wrs.Filter;
import org.selmeren.model.wrs.Operator;
import org.selmeren.model.wrs.Query;
import org.selmeren.model.wrs.QueryConstraint;

public class SensorSQLGenerator implements QueryGenerator {
    private static final Log log = LogFactory.getLog(SensorSQLGenerator.class);
    public static final String DEFAULT_SSQL = "SELECT * FROM SENSORS";
    
    public Object generate(GetObservationType requestData) {
	
        String result = DEFAULT_SSQL;
        Query query = requestData.getQuery();
        // Precedence is filter, then sqlMM, cqlText and finally sfSql. The last three replace the
        // default text entirely instead of being appended to it.
        if (query != null && query.getQueryConstraint() != null) {
            QueryConstraint rules = query.getQueryConstraint();
            Filter filter = rules.getFilter();
            if (filter != null) {
                Operator operator = filter.getOperator();
                // TODO it seems that we are short of knowledge to get all the supported 
                //operators in the filter. We will involve this later. for now let's concentrate
                // on this one.
                String whereClause = operator.convert();
                // The operator converts itself into the condition text placed after WHERE.
                result += " WHERE " + whereClause;
            } else if (rules.getSqlMM() != null) {
                result = rules.getSqlMM();
            } else if (rules.getCqlText() != null) {
                result = rules.getCqlText();
            } else {
                result = rules.getSfSql();
            }
        }
    
        String selectNodes = selectNodes(requestData);
	long time = selectTimePeriod(requestData);
    
        // The check looks for any "WHERE" substring, case-sensitively. For example, sensors 2 and
        // 5 with platform 3 and no filter give "SELECT * FROM SENSORS WHERE nodeid=2 OR nodeid=5
        // OR nodeid=3".
        if(selectNodes != null && !"".equals(selectNodes)) {
            if (result.indexOf("WHERE") >= 0) {
                result += " and (" + selectNodes + ")";
            } else {
                result += " WHERE " + selectNodes;
            }
        }
        
	Object[] features = requestData.getFeaturesOfInterest().toArray();
	if (features.length > 0) {
            for(int i = 0; i<features.length; i++){
            System.err.println("FeaturesOfInterest: " + features[i]);
            // Appended with AND even when no WHERE exists. For example, feature "db" adds " AND
            // FeaturesOfInterest = db", the exact form the proxies strip using the marker
            // position.
            result += " AND FeaturesOfInterest = " + features[i];}
       }
	
	// A value of 0 means no period was given or the last period has zero length.
	if (time != 0) 
        {
       		 result += (result.indexOf("WHERE") >= 0 ? " AND" : " WHERE") + " duration = " + time;
      }
		 System.err.println("result " + result);
	    if (log.isDebugEnabled()) {
            log.debug("[" + getClass().getName() + "] Generate SSQL:"
                    + result);
	  }
        return result;
    }
    
    /**
     * Joins the sensor ids, then the platform ids, with " OR ". Each id is parsed as an int, so
     * "05" becomes nodeid=5 and a non-numeric id raises NumberFormatException. Two empty lists
     * give "".
     */
    private String selectNodes(GetObservationType data) {
        StringBuffer sb = new StringBuffer();
        Object[] ids = data.getSensorIds().toArray();
        for (int i = 0; i < ids.length; i++) {
            sb.append("nodeid=" + Integer.parseInt(ids[i].toString()));
            if (i < ids.length - 1) {
                sb.append(" OR ");
            }
        }
        ids = data.getPlatformIds().toArray();
        // The separator is added only when both lists contribute conditions.
        if (ids.length > 0 && sb.length() > 0) {
            sb.append(" OR ");
        }
        for (int i = 0; i < ids.length; i++) {
            sb.append("nodeid=" + Integer.parseInt(ids[i].toString()));
            if (i < ids.length - 1) {
                sb.append(" OR ");
            }
        }
        return sb.toString();
    }
    
    // computes the duration filter from the requested time periods
    private long selectTimePeriod(GetObservationType data) {
        Object[] times = data.getTimes().toArray();
	long beginTime, endTime;
	beginTime = 0;
	endTime = 0;
       for (int i = 0; i < times.length; i++) { 

      		 System.out.println("time[" + i + "] = " + times[i]); 
		ObservationTime obtime =(ObservationTime) times[i];
		TimePeriod period = obtime.getTPeriod();
		
		beginTime = period.getBegin().getTimeInstant().getTimePosition().getTime();
		endTime = period.getEnd().getTimeInstant().getTimePosition().getTime();
		 
                    }
        return endTime - beginTime;
    }

     
    /**
     * Demo: builds a request with sensors 2 and 5, platform 3 and an empty envelope, then prints
     * the generated query.
     */
    public static void main(String args[]) {
        SensorSQLGenerator gen = new SensorSQLGenerator();
        GetObservationType requestData = new GetObservationType();
        requestData.addSensorId("2");
        requestData.addSensorId("5");
        requestData.addPlatformId("3");
        requestData.setBoundingBox(new Envelope());
        System.out.println(gen.generate(requestData));
    }
}
