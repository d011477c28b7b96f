/*
 * Checks the RFID set-up against a reader served by RfidReaderStandIn on a local port. The
 * connection task takes a host and a port as text. The scanner's write returns a future whose
 * outcome depends on whether the set size matches the tags on the reader.
 */
package com.lorrovik.dl.client.administrationclient.clientconfiguration.rfid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScannerId;
import com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaScanner;
import com.lorrovik.dl.standin.rfid.RfidReaderStandIn;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** The RFID set-up's connection test and tag writing against a stand-in reader on a local socket. */
class RFIDTestConnectionTaskTest {

    @Test
    void connectionTestSucceedsAgainstTheReaderAndFailsWithoutOne() throws Exception {
        RFIDTestConnectionTask task = new RFIDTestConnectionTask();
        try (RfidReaderStandIn reader = new RfidReaderStandIn()) {
            // The reader is closed when the try block ends, so only this first call has a reader
            // to reach.
            assertTrue(task.onExecuteWith(new RFIDScannerConfig(RFIDScannerId.BIBLIOTHECA, "localhost", String.valueOf(reader.port()))));
        }
        // The port text "port" is not a number, so the call fails with NumberFormatException
        // instead of returning false.
        assertThrows(NumberFormatException.class,
            () -> task.onExecuteWith(new RFIDScannerConfig(RFIDScannerId.BIBLIOTHECA, "localhost", "port")));
    }

    @Test
    void tagIsWrittenOnlyWhenTheSetSizeMatchesTheTagsOnTheReader() throws Exception {
        try (RfidReaderStandIn reader = new RfidReaderStandIn()) {
            // Places two tags, so the reader holds exactly two.
            reader.placeTags(null, null);
            // A set size of 1 does not match the two tags, so the write's future fails and get
            // wraps that failure in ExecutionException.
            assertThrows(ExecutionException.class, () -> new BibliothecaScanner("localhost", reader.port())
                .write("1234", 1, RFIDScanAction.NOTHING).get(10, TimeUnit.SECONDS));

            // A set size of 2 matches, so both tags are written with the number and marked as
            // deactivated.
            new BibliothecaScanner("localhost", reader.port()).write("1234", 2, RFIDScanAction.DEACTIVATE).get(10, TimeUnit.SECONDS);
            assertEquals(List.of(new RfidReaderStandIn.Tag("1234", "Deactivated"), new RfidReaderStandIn.Tag("1234", "Deactivated")),
                reader.tags());
        }
    }
}
