/*
 * Checks and decodes Supa replies. Acknowledgements must equal an expected string exactly and
 * raise IllegalArgumentException otherwise. Item lines "<id>|<read>/<set>" become an
 * RFIDReadResult with OK or SET_NOT_COMPLETE. Write replies become OK or UNEXPECTED_TAG_COUNT, and
 * other errors raise an exception.
 */
package com.lorrovik.dl.client.administrationclient.rfid.supa;

import com.lorrovik.dl.client.administrationclient.rfid.RFIDReadResult;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanStatus;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDWriteStatus;

public class SupaSentenceParser {
    private SupaSentenceParser() {
    }

    public static void parseStartResponse(String response) {
        parseResponse(response, SupaConstants.RESPONSE_START_OK);
    }

    public static void parseEndResponse(String response) {
        parseResponse(response, SupaConstants.RESPONSE_END_OK);
    }

    public static void parseSecurityResponse(String response, String itemNumber){
        parseResponse(response, SupaSentenceGenerator.createExpectedSecurityResponse(itemNumber));
    }

    /**
     * The comparison is exact and case-sensitive, with no trimming, so trailing whitespace or a
     * line terminator in the reply fails the check.
     */
    private static void parseResponse(String response, String expectedResponse) {
        if (!response.equals(expectedResponse)) {
            throw new IllegalArgumentException(String.format("Expected %s but was '%s'", expectedResponse, response));
        }
    }

    /**
     * For example "123|3/3" gives OK and "123|2/3" gives SET_NOT_COMPLETE. String.split drops
     * trailing empty parts, so "123|" yields one segment and is rejected.
     */
    public static RFIDReadResult parseItemResponse(String response) {
        String[] segments = response.split("\\" + SupaConstants.COMMAND_SEPERATOR);
        if (segments.length != 2) {
            throw new IllegalArgumentException(String.format("Expected format: '<item id>%s<read count>/<set count>' but was '%s'",
                    SupaConstants.COMMAND_SEPERATOR, response));
        }

        RFIDScanStatus rfidScanStatus = parseScanStatus(segments[1]);

        return new RFIDReadResult(segments[0], rfidScanStatus);
    }

    /**
     * The two counts are compared as text, not as numbers, so the set counts as complete only when
     * both sides are the same string.
     */
    private static RFIDScanStatus parseScanStatus(String setResponse) {
        String[] set = setResponse.split("/");
        if (set.length != 2) {
            throw new IllegalArgumentException(String.format("Expected format: '<read count>/<set count>' but was '%s'", setResponse));
        }

        return set[0].equals(set[1]) ? RFIDScanStatus.OK : RFIDScanStatus.SET_NOT_COMPLETE;
    }

    /**
     * A reply must start with "WRITE" and have exactly three "|"-separated parts.
     * "WRITE|NOK|010..." or "WRITE|NOK|011..." gives UNEXPECTED_TAG_COUNT, any other NOK code
     * throws, and any three-part reply whose second part is not "NOK", such as "WRITE|2|OK", gives
     * OK without its other parts being checked.
     */
    public static RFIDWriteStatus parseWriteCommandResponse(String response, int expectedTagCount) {
        String[] segments = response.split("\\" + SupaConstants.COMMAND_SEPERATOR);
        if (!response.startsWith(SupaConstants.COMMAND_WRITE) || segments.length != 3) {
            throw new IllegalArgumentException(String.format(
                    "Expected format: '%s%s<tag count>%s%s' or '%s%s%s%s<error message>' but was '%s'",
                    SupaConstants.COMMAND_WRITE, SupaConstants.COMMAND_SEPERATOR, SupaConstants.COMMAND_SEPERATOR, SupaConstants.RESPONSE_OK,
                    SupaConstants.COMMAND_WRITE, SupaConstants.COMMAND_SEPERATOR, SupaConstants.RESPONSE_ERROR, SupaConstants.COMMAND_SEPERATOR, response));
        }

        if (segments[1].equals(SupaConstants.RESPONSE_ERROR)){
            String errorMessage = segments[2];
            // Only the prefix of the error text is checked, so the text after the code may vary
            // freely.
            if (errorMessage.startsWith(SupaConstants.INVALID_SET_SIZE_ERROR_CODE) || errorMessage.startsWith(SupaConstants.NO_TAGS_DETECTED_ERROR_CODE)){
                return RFIDWriteStatus.UNEXPECTED_TAG_COUNT;
            }
            throw new IllegalArgumentException(String.format("Unexpected response error '%s'", errorMessage));
        }

        return RFIDWriteStatus.OK;
    }
}
