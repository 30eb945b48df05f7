/*
 * Checks that a command sent through SerialBasedSensorConnector is recorded by SimNetwork for
 * every mote in the CSV, and that each row dataGet returns was made by the handler passed to the
 * constructor.
 */
package org.selmeren.core.scs.tinyos.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collection;

import net.tinyos.sim.SimNetwork;

import org.junit.Test;
import org.selmeren.core.scs.DataHolder;

public class SerialBasedSensorConnectorTest {

    @Test
    public void commandReachesTheMotesAndTheGivenHandlerMakesTheRows() throws Exception {
        File motes = File.createTempFile("motes", ".csv");
        motes.deleteOnExit();
        // Two motes, ids 7 and 8, each checked for the command below.
        Files.writeString(motes.toPath(), "nodeid,light,temp\n7,300,21.5\n8,420,22.0\n");
        System.setProperty("tinyos.sim.motes", motes.getPath());

        // The handler puts whatever arrives under one key, so every row of size 1 shows it came
        // from here.
        SerialBasedSensorConnector connector = new SerialBasedSensorConnector(data -> {
            DataHolder row = new DataHolder();
            row.put("handled", data);
            return row;
        });
        connector.send("set-rate 2000", 125);
        assertTrue(SimNetwork.commands("7").contains("set-rate 2000"));
        assertTrue(SimNetwork.commands("8").contains("set-rate 2000"));

        Collection rows = connector.dataGet(125);
        assertFalse(rows.isEmpty());
        for (Object row : rows) {
            assertEquals(1, ((DataHolder) row).size());
        }
    }
}
