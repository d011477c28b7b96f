/*
 * Checks scanner replies by prefix and turns read sentences into results. A rejected sentence
 * causes an IllegalArgumentException whose message quotes the sentence received.
 */
package com.lorrovik.dl.client.administrationclient.rfid.lyngsoe;

import com.lorrovik.dl.client.administrationclient.rfid.RFIDReadResult;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanStatus;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDWriteStatus;

final class LyngsoeSentenceParser {

    private LyngsoeSentenceParser() {}

    public static void parseOK(String sentence) {
        if (!sentence.startsWith(LyngsoeConstants.RESPONSE_OK)) {
            throw new IllegalArgumentException("Expected '" + LyngsoeConstants.RESPONSE_OK + "' but was '" + sentence + "'");
        }
    }

    public static void parseBeginResult(String sentence) {
        if (!sentence.startsWith(LyngsoeConstants.RESPONSE_BEG)) {
            throw new IllegalArgumentException("Expected '" + LyngsoeConstants.RESPONSE_BEG + "' but was '" + sentence + "'");
        }
    }

    /**
     * Drops the three-character read prefix and splits the rest on '|'. For example, "RDT123|0"
     * gives ["123", "0"] and a result for material "123" with status OK. A status that is not a
     * number is swallowed by the catch and ends in the generic error below. A sentence with fewer
     * than two segments fails the same way. A numeric but unknown status escapes as its own
     * IllegalArgumentException.
     */
    public static RFIDReadResult parseReadResult(String sentence) {
        if (sentence.startsWith(LyngsoeConstants.RESPONSE_READ)) {
            String[] segments = sentence.substring(3).split("\\|");
            if (segments.length > 1) {
                try {
                    int errorCode = Integer.parseInt(segments[1]);
                    return new RFIDReadResult(segments[0], parseScanStatus(errorCode));
                } catch (NumberFormatException ignore) {}
            }
        }
        throw new IllegalArgumentException("Expected '" + LyngsoeConstants.RESPONSE_READ + "|<materialNumber>|<status>' but was '" + sentence + "'");
    }

    /**
     * Only replies starting with "OK" count as a successful write; every other reply throws rather
     * than returning a failure status.
     */
    public static RFIDWriteStatus parseWriteResult(String sentence) {
        if (sentence.startsWith(LyngsoeConstants.RESPONSE_OK)) {
            return RFIDWriteStatus.OK;
        }
        throw new IllegalArgumentException("Expected '" + LyngsoeConstants.RESPONSE_OK + "' but was '" + sentence + "'");
    }

    /**
     * Only codes 0, 1, 2 and 5 have a status; 3, 4 and any other value throw.
     */
    private static RFIDScanStatus parseScanStatus(int errorCode) {
        switch (errorCode) {
            case 0:
                return RFIDScanStatus.OK;
            case 1:
                return RFIDScanStatus.SET_NOT_COMPLETE;
            case 2:
                return RFIDScanStatus.OK_BUT_CHECK;
            case 5:
                return RFIDScanStatus.OTHER_LIBRARY;
            default:
                throw new IllegalArgumentException("Unknown scanner status: " + errorCode);
        }
    }
}
