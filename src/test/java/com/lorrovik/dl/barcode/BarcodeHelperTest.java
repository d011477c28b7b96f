/*
 * Checks how scanned text in the form "!B", type letter, two-digit length, payload, "!C" is split
 * into its payload, and that any other text comes back unchanged and marked as not a barcode.
 */
package com.lorrovik.dl.barcode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BarcodeHelperTest {

    @Test
    void extractsThePayloadOfAWellFormedScan() {
        // Length "03" matches the three characters of "XYZ".
        BarcodeInfo info = BarcodeHelper.extractBarcodeInfo("!BA03XYZ!C", false);
        assertTrue(info.isBarcode());
        assertEquals("XYZ", info.getExtractedNumber());

        // type D is an interleaved 2 of 5 code; it gets the LL- prefix when asked for
        assertEquals("LL-2550000051", BarcodeHelper.extractBarcodeInfo("!BD102550000051!C", true).getExtractedNumber());
        // Lower-case markers are accepted; with false no prefix is added.
        assertEquals("2550000051", BarcodeHelper.extractBarcodeInfo("!bd102550000051!c", false).getExtractedNumber());
    }

    @Test
    void anythingElseIsPlainInput() {
        // Cases: no payload, length 04 for three characters, non-numeric length, wrong start, no
        // markers.
        for (String text : new String[]{null, "!BA!C", "!BA04XYZ!C", "!BAxxXYZ!C", "XBA03XYZ!C", "12345678"}) {
            BarcodeInfo info = BarcodeHelper.extractBarcodeInfo(text, true);
            assertFalse(info.isBarcode(), String.valueOf(text));
            assertEquals(text, info.getExtractedNumber());
        }
        // Only the start and end markers are checked here, not the length or type.
        assertTrue(BarcodeHelper.hasBarcodeStartAndEnd("!Banything!C"));
        assertFalse(BarcodeHelper.hasBarcodeStartAndEnd("!Banything"));
    }
}
