package com.lorrovik.dl.client.administrationclient.rfid.bibliotheca;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lorrovik.dl.client.administrationclient.rfid.RFIDException;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDReadResult;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanStatus;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDWriteStatus;

import java.util.List;

import org.junit.jupiter.api.Test;

class BibliothecaSentenceParserTest {

    private static final String S = "\u0001";
    private static final String P = "\u0002";

    /** A reply as read from the socket: the line ends are already removed. */
    private static String read(String sentence) {
        return sentence.replace("\r", "");
    }

    @Test
    void commandsAreFramedAndTheirRepliesAccepted() {
        assertEquals(S + "PROGRAM" + P + "A12" + P + "2\r", BibliothecaSentenceGenerator.createProgram("A12", 2));
        assertEquals(S + "SETCHECKOUTSTATE" + P + "A12" + P + "Activated\r",
                BibliothecaSentenceGenerator.createSetCheckoutState("A12", true));

        assertEquals(RFIDWriteStatus.OK, BibliothecaSentenceParser.parseProgramResponse(
                read(BibliothecaSentenceGenerator.createProgram("A12", 2)), "A12", 2));
        assertDoesNotThrow(() -> BibliothecaSentenceParser.parseSetCheckoutStateResponse(
                read(BibliothecaSentenceGenerator.createSetCheckoutState("A12", false)), "A12",
                BibliothecaSentenceGenerator.createSecurityState(false)));
        assertDoesNotThrow(() -> BibliothecaSentenceParser.parseResendResponse(read(BibliothecaSentenceGenerator.createResend())));
    }

    @Test
    void tagReportsGiveFirstTimeItemsOnly() {
        String data = S + "Tag" + P + "Firsttime new complete" + P + "Item" + P + "A1"
                + S + "Tag" + P + "Firsttime new partial" + P + "Item" + P + "A2"
                + S + "Tag" + P + "Firsttime complete" + P + "Patron" + P + "L9"
                + S + "Tag" + P + "Removed" + P + "Item" + P + "A3";

        List<RFIDReadResult> results = List.copyOf(BibliothecaSentenceParser.parseTagResponse(data));

        assertEquals(2, results.size());
        assertEquals("A1", results.get(0).getMaterialNumber());
        assertEquals(RFIDScanStatus.OK, results.get(0).getStatus());
        assertEquals("A2", results.get(1).getMaterialNumber());
        assertEquals(RFIDScanStatus.SET_NOT_COMPLETE, results.get(1).getStatus());
    }

    @Test
    void errorsAndUnexpectedRepliesAreTold() {
        assertEquals(RFIDWriteStatus.UNEXPECTED_TAG_COUNT, BibliothecaSentenceParser.parseProgramResponse(
                S + "ERROR" + P + "No tags on reader", "A12", 1));
        assertEquals(RFIDWriteStatus.FAIL, BibliothecaSentenceParser.parseProgramResponse(
                S + "ERROR" + P + "Write failed", "A12", 1));
        assertEquals(RFIDWriteStatus.FAIL, BibliothecaSentenceParser.parseProgramResponse(
                S + "PROGRAM" + P + "A12" + P + "3", "A12", 1));

        // A tag report arriving before the awaited reply makes the scanner read again.
        String tag = S + "Tag" + P + "Firsttime complete" + P + "Item" + P + "A1";
        assertThrows(IllegalStateException.class, () -> BibliothecaSentenceParser.parseResendResponse(tag));
        assertThrows(IllegalStateException.class,
                () -> BibliothecaSentenceParser.parseSetCheckoutStateResponse(tag, "A1", "Activated"));
        assertThrows(RFIDException.class, () -> BibliothecaSentenceParser.parseSetCheckoutStateResponse(
                S + "SETCHECKOUTSTATE" + P + "A1" + P + "Deactivated", "A1", "Activated"));
        assertThrows(IllegalArgumentException.class, () -> BibliothecaSentenceParser.parseInitialResponse("garbage"));
        assertDoesNotThrow(() -> BibliothecaSentenceParser.parseInitialResponse(S + "RFID10" + P + "1.3.10"));
    }
}
