/*
 * Stand-in for the Sensor Repository Service's client port (another server, not to be had here):
 * only the member that the project calls.
 */
package localhost.globus.SensorRepositoryService_instance;

import org.w3c.dom.Element;

public interface SensorRepositoryServicePortType {
    void saveObservation(Element observation) throws Exception;
}
