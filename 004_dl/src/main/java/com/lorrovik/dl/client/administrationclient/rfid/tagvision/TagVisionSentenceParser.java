/*
 * Turns TagVision reply lines into results. parseOK checks a plain acknowledgement,
 * parseReadResult yields a tag's material number and scan status, parseTagCount compares a
 * reported count with the expected one, and parseWriteResult maps a write reply to a write status.
 * A reply that does not match the expected shape, or that carries an unknown code, throws
 * IllegalArgumentException.
 */
package com.lorrovik.dl.client.administrationclient.rfid.tagvision;

import com.lorrovik.dl.client.administrationclient.rfid.RFIDReadResult;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanStatus;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDWriteStatus;

/**
 * Class for parsing responses from the TagVision RFID scanner.
 * See documentation of that particular RFID reader.
 */
final class TagVisionSentenceParser {
    private TagVisionSentenceParser() {
        // Private constructor, only static usage
    }

    /**
     * Needs an exact match, so a reply such as OK|3 is rejected here.
     */
    public static void parseOK(String sentence) {
        if (!sentence.equals(TagVisionConstants.RESPONSE_OK)) {
            throw new IllegalArgumentException("Expected '" + TagVisionConstants.RESPONSE_OK + "' but was '" + sentence + "'");
        }
    }

    /**
     * The material number follows RDT directly and the status code comes after a pipe, so
     * "RDTABC|0" splits into ABC and 0 and gives status OK. More or fewer than two segments, or a
     * non-numeric code, fall through to the exception below; an unknown numeric code throws from
     * parseScanStatus instead.
     */
    public static RFIDReadResult parseReadResult(String sentence) {
        if (sentence.startsWith(TagVisionConstants.RESPONSE_READ)) {
            String[] segments = sentence.substring(TagVisionConstants.RESPONSE_READ.length()).split("\\|");
            if (segments.length == 2) {
                try {
                    int errorCode = Integer.parseInt(segments[1]);
                    return new RFIDReadResult(segments[0], parseScanStatus(errorCode));
                } catch (NumberFormatException nfe) {
                    // will throw IAE below..
                }
            }

        }

        throw new IllegalArgumentException("Expected '" + TagVisionConstants.RESPONSE_READ + TagVisionConstants.SEPARATOR +
                "<materialNumber>" + TagVisionConstants.SEPARATOR + "<status>' but was '" + sentence + "'");
    }

    /**
     * Expects OK, a pipe and a number: with expTagCount 3, "OK|3" gives OK, "OK|2" gives
     * UNEXPECTED_TAG_COUNT, and a bare OK splits into one segment and throws.
     */
    public static RFIDWriteStatus parseTagCount(String sentence, int expTagCount) {

        if (sentence.startsWith(TagVisionConstants.RESPONSE_OK)) {
            String[] segments = sentence.split("\\|");
            if (segments.length == 2) {
                try {
                    if (Integer.parseInt(segments[1]) == expTagCount) {
                        return RFIDWriteStatus.OK;
                    } else {
                        return RFIDWriteStatus.UNEXPECTED_TAG_COUNT;
                    }
                } catch (NumberFormatException nfe) {
                    // will throw IAE below..
                }
            }
        }

        throw new IllegalArgumentException("Expected '" + TagVisionConstants.RESPONSE_OK +
                TagVisionConstants.SEPARATOR + expTagCount + "' but was '" + sentence + "'");
    }

    /**
     * OK is tested first, and since NOK does not start with OK it reaches the second branch.
     * "NOK|1" leaves "|1", which splits into an empty first segment and 1, giving
     * UNEXPECTED_TAG_COUNT; code 3 and unknown codes throw from inside the switch, which the
     * NumberFormatException handler does not catch.
     */
    public static RFIDWriteStatus parseWriteResult(String sentence) {
        if (sentence.startsWith(TagVisionConstants.RESPONSE_OK)) {
            return RFIDWriteStatus.OK;
        } else if (sentence.startsWith(TagVisionConstants.RESPONSE_NOT_OK)) {
            String[] segments = sentence.substring(TagVisionConstants.RESPONSE_NOT_OK.length()).split("\\|");
            if (segments.length == 2) {
                try {
                    int errorCode = Integer.parseInt(segments[1]);
                    return switch (errorCode) {
                        case TagVisionConstants.RESPONSE_TOO_FEW_TAGS_FOUND,
                                TagVisionConstants.RESPONSE_TOO_MANY_TAGS_FOUND ->
                                RFIDWriteStatus.UNEXPECTED_TAG_COUNT;
                        case TagVisionConstants.RESPONSE_WRITING_ERROR_ON_SOME_TAGS ->
                                throw new IllegalArgumentException("Unexpected writing error on some tag");
                        default -> throw new IllegalArgumentException("Unsupported error code: " + errorCode);
                    };
                } catch (NumberFormatException nfe) {
                    // will throw IAE below..
                }
            }
        }

        throw new IllegalArgumentException("Expected '" + TagVisionConstants.RESPONSE_OK + "' or '" +
                TagVisionConstants.RESPONSE_NOT_OK + TagVisionConstants.SEPARATOR +
                "<error number>' but was '" + sentence + "'");
    }

    /**
     * Codes 0, 1, 2 and 5 map to scan statuses; any other code throws IllegalArgumentException,
     * which parseReadResult does not catch.
     */
    private static RFIDScanStatus parseScanStatus(int errorCode) {
        return switch (errorCode) {
            case 0 -> RFIDScanStatus.OK;
            case 1 -> RFIDScanStatus.SET_NOT_COMPLETE;
            case 2 -> RFIDScanStatus.OK_BUT_CHECK;
            case 5 -> RFIDScanStatus.OTHER_LIBRARY;
            default -> throw new IllegalArgumentException("Unknown scanner status: " + errorCode);
        };
    }
}
