/*
 * Builds the command sentences sent to the TagVision reader. Each public method joins a command
 * code from TagVisionConstants with its arguments, and createCommand ends it with a carriage
 * return. The methods are stateless static helpers used by TagVisionScanner.
 */
package com.lorrovik.dl.client.administrationclient.rfid.tagvision;

import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;

/**
 * Class for creating sentences for an TagVision RFID reader.
 * See documentation of that particular RFID reader.
 */
final class TagVisionSentenceGenerator {

    private TagVisionSentenceGenerator() {
        // Private constructor, only static usage
    }

    public static String createVER() {
        return createCommand(TagVisionConstants.COMMAND_VERION);
    }

    public static String createBEG() {
        return createCommand(TagVisionConstants.COMMAND_BEG);
    }

    public static String createEND() {
        return createCommand(TagVisionConstants.COMMAND_READ_END);
    }

    /**
     * The item number follows WRT directly and the count comes after a pipe, so createWrite("M1",
     * 3) gives "WRTM1|3" followed by a carriage return.
     */
    public static String createWrite(String itemNumber, int itemsCount) {
        return createCommand(TagVisionConstants.COMMAND_WRITE +
                itemNumber + TagVisionConstants.SEPARATOR +
                itemsCount);
    }

    /**
     * Maps DEACTIVATE to OK0, ACTIVATE to OK1, NOTHING to "OK " and RETRY to OKR; any other
     * constant throws IllegalStateException.
     */
    public static String createReadResponse(RFIDScanAction action) {
        switch (action) {
            case DEACTIVATE:
                return createCommand(TagVisionConstants.COMMAND_DEACTIVATE);
            case ACTIVATE:
                return createCommand(TagVisionConstants.COMMAND_ACTIVATE);
            case NOTHING:
                return createCommand(TagVisionConstants.COMMAND_NOTHING);
            case RETRY:
                return createCommand(TagVisionConstants.COMMAND_RETRY);
            default:
                throw new IllegalStateException("Unknown action: " + action);
        }
    }

    public static String createTagCount() {
        return createCommand(TagVisionConstants.COMMAND_TAGCOUNT);
    }

    private static String createCommand(String command) {
        return command + TagVisionConstants.CR;
    }
}
