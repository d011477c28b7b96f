/*
 * Builds the outgoing sentences as fixed constants, or as a constant plus a value, without keeping
 * state.
 */
package com.lorrovik.dl.client.administrationclient.rfid.lyngsoe;

import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;

final class LyngsoeSentenceGenerator {

    private LyngsoeSentenceGenerator() {}

    public static String createVER() {
        return LyngsoeConstants.COMMAND_VERION;
    }

    public static String createBEG() {
        return LyngsoeConstants.COMMAND_BEG;
    }

    public static String createEND() {
        return LyngsoeConstants.COMMAND_READ_END;
    }

    /**
     * The sentence is the program command followed directly by the item number; for example,
     * "0301" gives "PRG0301".
     */
    public static String createWrite(String itemNumber, int itemsCount) {
        return LyngsoeConstants.COMMAND_PROGRAM + itemNumber;
    }

    /**
     * Maps each scan action to its reply command; an action outside the four handled cases throws
     * IllegalStateException.
     */
    public static String createReadResponse(RFIDScanAction action) {
        switch (action) {
            case DEACTIVATE:
                return LyngsoeConstants.COMMAND_DEACTIVATE;
            case ACTIVATE:
                return LyngsoeConstants.COMMAND_ACTIVATE;
            case NOTHING:
                return LyngsoeConstants.COMMAND_NOTHING;
            case RETRY:
                return LyngsoeConstants.COMMAND_RETRY;
            default:
                throw new IllegalStateException("Unknown action: " + action);
        }
    }
}
