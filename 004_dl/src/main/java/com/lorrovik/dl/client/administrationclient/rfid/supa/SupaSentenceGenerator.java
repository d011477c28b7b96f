/*
 * Builds outgoing Supa command strings from an item number and a scan action, joining parts with
 * the "|" separator. It also builds the expected security acknowledgement that SupaSentenceParser
 * compares against.
 */
package com.lorrovik.dl.client.administrationclient.rfid.supa;

import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;

import java.security.InvalidParameterException;

public class SupaSentenceGenerator {
    private SupaSentenceGenerator() {
    }

    /**
     * With NOTHING the command is only the item number, for example "123". Any other supported
     * action appends its word, for example "123|REREAD" for RETRY.
     */
    static String createSecurityCommand(String itemNumber, RFIDScanAction rfidScanAction) {
        String securityCommand = convertRFIDScanActionToCommand(rfidScanAction);
        return securityCommand == null
                ? itemNumber
                : itemNumber + SupaConstants.COMMAND_SEPERATOR + convertRFIDScanActionToCommand(rfidScanAction);
    }

    /**
     * The acknowledgement for any item-level command is "<item>|OK", for example "123|OK".
     */
    static String createExpectedSecurityResponse(String itemNumber) {
        return itemNumber + SupaConstants.COMMAND_SEPERATOR + SupaConstants.RESPONSE_OK;
    }

    /**
     * The set size is written as its decimal text, for example "WRITE|123|2".
     */
    static String createWriteCommand(String itemNumber, int numberOfItemsInSet) {
        return SupaConstants.COMMAND_WRITE + SupaConstants.COMMAND_SEPERATOR + itemNumber + SupaConstants.COMMAND_SEPERATOR + numberOfItemsInSet;
    }

    static String createWaitCommand(String itemNumber) {
        return itemNumber + SupaConstants.COMMAND_SEPERATOR + SupaConstants.COMMAND_ITEM_WAIT;
    }

    /**
     * Maps the four handled actions to protocol words, with NOTHING giving null so the caller
     * omits the suffix; any other action throws InvalidParameterException.
     */
    private static String convertRFIDScanActionToCommand(RFIDScanAction rfidScanAction) {
        switch (rfidScanAction) {
            case ACTIVATE:
                return SupaConstants.COMMAND_ITEM_ACTIVATE;
            case DEACTIVATE:
                return SupaConstants.COMMAND_ITEM_DEACTIVATE;
            case RETRY:
                return SupaConstants.COMMAND_ITEM_REREAD;
            case NOTHING:
                return null;
            default:
                throw new InvalidParameterException("Unsupported action: " + rfidScanAction);
        }
    }
}
