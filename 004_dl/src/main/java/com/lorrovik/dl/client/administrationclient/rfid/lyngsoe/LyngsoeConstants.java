/*
 * Fixed strings for the line protocol: commands sent to the scanner and reply prefixes it is
 * expected to return, shared by the sentence generator and parser.
 */
package com.lorrovik.dl.client.administrationclient.rfid.lyngsoe;

public class LyngsoeConstants {
    //Server commands
    static final String COMMAND_VERION = "VER2.00";
    static final String COMMAND_BEG = "BEGW";
    static final String COMMAND_ACTIVATE = "OK1";
    static final String COMMAND_DEACTIVATE ="OK0";
    static final String COMMAND_NOTHING = "OK ";
    static final String COMMAND_RETRY = "OKR";
    static final String COMMAND_READ_END = "END";
    static final String COMMAND_PROGRAM = "PRG";
    //Client command response
    static final String RESPONSE_OK = "OK";
    static final String RESPONSE_NOT_OK = "NOK";
    static final String RESPONSE_BEG = "OKW";
    static final String RESPONSE_READ = "RDT";

    private LyngsoeConstants() {}
}
