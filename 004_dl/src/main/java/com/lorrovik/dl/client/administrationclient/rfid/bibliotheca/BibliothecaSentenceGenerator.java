package com.lorrovik.dl.client.administrationclient.rfid.bibliotheca;

import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaConstants.COMMAND_END;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaConstants.COMMAND_PROGRAM;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaConstants.COMMAND_RESEND;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaConstants.COMMAND_SETCHECKOUTSTATE;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaConstants.COMMAND_START;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaConstants.PARAM_ACTIVATED;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaConstants.PARAM_DEACTIVATED;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaConstants.PARAM_SEPARATOR;

/**
 * Creates the sentences sent to a Bibliotheca RFID reader: the command name and its parameters,
 * each parameter led by the separator, between the start and end characters.
 * Example: PROGRAM for "A12" in a set of 2 is {@code <CHR1>PROGRAM<CHR2>A12<CHR2>2\r}.
 */
final class BibliothecaSentenceGenerator {

    private BibliothecaSentenceGenerator() {
        // Private constructor, only static usage
    }

    /**
     * Asks the reader to report the tags currently on it again.
     */
    static String createResend() {
        // With no parameters the sentence is just start, command and end.
        return createCommand(COMMAND_RESEND);
    }

    static String createProgram(String materialNumber, int numberOfItemsInSet) {
        // The set size goes as decimal text. The parser expects the reply to repeat both values
        // exactly as sent.
        return createCommand(COMMAND_PROGRAM, materialNumber, String.valueOf(numberOfItemsInSet));
    }

    /**
     * Sets the security (checkout) state of the tags of the material; activated means alarm on.
     */
    static String createSetCheckoutState(String materialNumber, boolean activate) {
        // The reply's state is compared as text with what createSecurityState gives, so both sides
        // must use the same constants.
        return createCommand(COMMAND_SETCHECKOUTSTATE, materialNumber, createSecurityState(activate));
    }

    static String createSecurityState(boolean activate) {
        return activate ? PARAM_ACTIVATED : PARAM_DEACTIVATED;
    }

    private static String createCommand(String command, String... params) {
        // Parameters are appended without escaping and the parser splits on the same characters,
        // so no parameter may hold the start, separator or end character.
        StringBuilder sentence = new StringBuilder(COMMAND_START).append(command);
        for (String param : params) {
            sentence.append(PARAM_SEPARATOR).append(param);
        }
        return sentence.append(COMMAND_END).toString();
    }
}
