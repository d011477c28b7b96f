package com.lorrovik.dl.client.administrationclient.rfid.tagvision;

/**
 * Class which contains all the constants needed to communicate with the TagVision RFID reader.
 * See documentation of that particular RFID reader.
 */
public class TagVisionConstants {
    static final String SEPARATOR = "|";
    /**
     * Every command sentence is terminated by this carriage return, appended in
     * TagVisionSentenceGenerator.createCommand.
     */
    static final String CR = "\r";

    static final String COMMAND_VERION = "VER1.00";
    static final String COMMAND_BEG = "BEG";
    static final String COMMAND_ACTIVATE = "OK1";
    static final String COMMAND_DEACTIVATE = "OK0";
    /**
     * The trailing space keeps this three characters long like the other read responses; trimming
     * it changes what is sent.
     */
    static final String COMMAND_NOTHING = "OK ";
    static final String COMMAND_RETRY = "OKR";
    static final String COMMAND_READ_END = "END";
    static final String COMMAND_WRITE = "WRT";
    static final String COMMAND_TAGCOUNT = "TGC";

    static final String RESPONSE_OK = "OK";
    static final String RESPONSE_NOT_OK = "NOK";
    static final String RESPONSE_READ = "RDT";

    /**
     * Error numbers that follow "NOK|" in a write response; see
     * TagVisionSentenceParser.parseWriteResult.
     */
    static final int RESPONSE_TOO_FEW_TAGS_FOUND = 1;
    static final int RESPONSE_TOO_MANY_TAGS_FOUND = 2;
    static final int RESPONSE_WRITING_ERROR_ON_SOME_TAGS = 3;
}
