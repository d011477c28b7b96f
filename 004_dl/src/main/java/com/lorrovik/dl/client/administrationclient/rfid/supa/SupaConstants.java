/*
 * Text fragments of the Supa line protocol, shared by the generator, the parser and the scanner
 * within this package. Commands and expected replies are built by joining words with the "|"
 * separator, so "START|ITEM" starts a read session and "START|OK" is its acknowledgement.
 */
package com.lorrovik.dl.client.administrationclient.rfid.supa;

public class SupaConstants {
    /**
     * The parser splits on this value as a regular expression and escapes it with a backslash,
     * because "|" is regex alternation.
     */
    static final String COMMAND_SEPERATOR = "|";
    static final String COMMAND_START_ITEM = "START" + COMMAND_SEPERATOR + "ITEM";
    static final String COMMAND_START_WRITE = "START" + COMMAND_SEPERATOR + "WRITE";
    static final String RESPONSE_START_OK = "START" + COMMAND_SEPERATOR + "OK";

    static final String COMMAND_WRITE = "WRITE";
    static final String RESPONSE_WRITE_OK = COMMAND_WRITE + COMMAND_SEPERATOR + "OK";

    static final String COMMAND_END = "END";
    static final String RESPONSE_END_OK = COMMAND_END + COMMAND_SEPERATOR + "OK";

    static final String COMMAND_ITEM_WAIT = "WAIT";
    static final String COMMAND_ITEM_ACTIVATE = "ACTIVATE";
    static final String COMMAND_ITEM_DEACTIVATE = "DEACTIVATE";
    static final String COMMAND_ITEM_NOACTION = "NOACTION";
    static final String COMMAND_ITEM_REREAD = "REREAD";


    static final String RESPONSE_OK = "OK";
    static final String RESPONSE_ERROR = "NOK";

    /**
     * Write error codes that the parser matches as prefixes of the error text and maps to an
     * unexpected tag count rather than an exception.
     */
    static final String INVALID_SET_SIZE_ERROR_CODE = "010";
    static final String NO_TAGS_DETECTED_ERROR_CODE = "011";

    private SupaConstants() {

    }
}
