/*
 * Stand-in for the Sensor Repository Service's client locator (another server, not to be had here).
 * The port it gives stores each saved observation as an XML file in the folder that the endpoint
 * address, a file: URL, names.
 */
package localhost.globus.SensorRepositoryService_instance.service;

import java.io.File;
import java.net.URL;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import localhost.globus.SensorRepositoryService_instance.SensorRepositoryServicePortType;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.w3c.dom.Element;

public class SensorRepositoryServiceAddressingLocator {
    public SensorRepositoryServicePortType getSensorRepositoryServicePortTypePort(
            EndpointReferenceType endpoint) throws Exception {
        final File folder = new File(new URL(endpoint.getAddress().toString()).getPath());
        return new SensorRepositoryServicePortType() {
            public void saveObservation(Element observation) throws Exception {
                folder.mkdirs();
                File file = File.createTempFile("observation-", ".xml", folder);
                TransformerFactory.newInstance().newTransformer()
                        .transform(new DOMSource(observation), new StreamResult(file));
            }
        };
    }
}
