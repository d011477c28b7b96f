package com.lorrovik.dl.client.administrationclient.rfid.bibliotheca;

final class BibliothecaConstants {

    private BibliothecaConstants() {
    }

    static final String COMMAND_START = "\u0001";
    static final String COMMAND_END = "\r";
    static final String PARAM_SEPARATOR = "\u0002";

    static final String COMMAND_RESEND = "RESEND";
    static final String COMMAND_ERROR = "ERROR";
    static final String COMMAND_PROGRAM = "PROGRAM";
    static final String COMMAND_TAG = "Tag";
    static final String COMMAND_SETCHECKOUTSTATE = "SETCHECKOUTSTATE";
    static final String COMMAND_INITIAL_RESPONSE = "RFID10";

    static final String PARAM_ACTIVATED = "Activated";

    static final String PARAM_DEACTIVATED = "Deactivated";

    static final String ERROR_WRITE_MISMATCH = "Mismatch between requested number of tags and found number of tags";

    static final String ERROR_WRITE_NO_TAGS_ON_SCANNER = "No tags on reader";

    static final String REPORT_REASON_FIRSTTIME_NEW_COMPLETE = "Firsttime new complete";

    static final String REPORT_REASON_FIRSTTIME_COMPLETE = "Firsttime complete";
    static final String REPORT_REASON_FIRSTTIME_NEW_PARTIAL = "Firsttime new partial";

    static final String TAG_TYPE_ITEM = "Item";
}
