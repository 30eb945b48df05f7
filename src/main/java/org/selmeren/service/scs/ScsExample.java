/*
 * Runs one request given on the command line: the first argument picks the operation and the rest
 * are ids. For getObservation, the same GetObservationType feeds SensorSQLGenerator, which makes
 * the query text, and SensorProxyLocator, which picks the proxy. The proxy's answer goes through
 * ObservationXMLBuilder and is printed as indented XML. The describe commands put the ids into a
 * DescribeType that both picks the proxy and serves as the request, and they print one line per
 * id.
 */
package org.selmeren.service.scs;

import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.selmeren.core.scs.SensorProxy;
import org.selmeren.core.scs.SensorProxyLocator;
import org.selmeren.core.scs.SensorSQLGenerator;
import org.selmeren.model.scs.DescribeType;
import org.selmeren.model.scs.GetObservationType;
import org.selmeren.model.sensorml.Description;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.service.scs.encode.ObservationXMLBuilder;

/**
 * The calling service's part: turns a GetObservation, DescribeSensor or DescribePlatform request
 * given on the command line into calls of the core and prints what comes back.
 */
public class ScsExample {
    private static final String USAGE = "usage: ScsExample getObservation <feature> <sensorId>...\n"
            + "       ScsExample describeSensor <sensorId>...\n"
            + "       ScsExample describePlatform <platformId>...";

    public static void main(String[] args) throws Exception {
        // Fewer than two arguments leave the command blank and end in the usage text, so every
        // operation gets at least one argument after its name; "getObservation db" alone asks for
        // that feature with no sensor ids.
        String command = args.length > 1 ? args[0] : "";
        SensorProxyLocator locator = new SensorProxyLocator();
        if ("getObservation".equals(command)) {
            GetObservationType request = new GetObservationType();
            request.addFeatureOfInterest(args[1]);
            for (int i = 2; i < args.length; i++) {
                request.addSensorId(args[i]);
            }
            String query = (String) new SensorSQLGenerator().generate(request);
            SensorProxy proxy = (SensorProxy) locator.lookup(request);
            new XMLOutputter(Format.getPrettyFormat()).output(
                    new ObservationXMLBuilder().build(proxy.getObservation(query)), System.out);
        } else if ("describeSensor".equals(command) || "describePlatform".equals(command)) {
            DescribeType type = new DescribeType();
            for (int i = 1; i < args.length; i++) {
                type.addTypeName(args[i]);
            }
            SensorProxy proxy = (SensorProxy) locator.lookup(type);
            if ("describeSensor".equals(command)) {
                Sensor[] sensors = proxy.describeSensor(type);
                for (int i = 0; i < sensors.length; i++) {
                    // Answers pair with arguments by position, sensors[i] with args[i + 1],
                    // because type names were added from args[1] on; a null entry prints "not
                    // found".
                    System.out.println(args[i + 1] + ": " + (sensors[i] == null ? "not found"
                            : sensors[i].getSensorId() + " - " + content(sensors[i].getDescription())));
                }
            } else {
                StationaryPlatform[] platforms = proxy.describePlatform(type);
                for (int i = 0; i < platforms.length; i++) {
                    System.out.println(args[i + 1] + ": " + (platforms[i] == null ? "not found"
                            : platforms[i].getPlatformId() + " - " + content(platforms[i].getDescription())));
                }
            }
        } else {
            System.err.println(USAGE);
            System.exit(1);
        }
    }

    private static String content(Description description) {
        // A sensor or platform without a description prints empty text after the dash.
        return description == null ? "" : description.getDiscussion().getContent();
    }
}
