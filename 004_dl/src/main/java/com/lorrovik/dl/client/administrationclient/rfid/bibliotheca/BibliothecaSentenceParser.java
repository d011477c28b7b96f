package com.lorrovik.dl.client.administrationclient.rfid.bibliotheca;

import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaConstants.COMMAND_ERROR;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaConstants.COMMAND_INITIAL_RESPONSE;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaConstants.COMMAND_PROGRAM;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaConstants.COMMAND_RESEND;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaConstants.COMMAND_SETCHECKOUTSTATE;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaConstants.COMMAND_START;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaConstants.COMMAND_TAG;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaConstants.ERROR_WRITE_MISMATCH;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaConstants.ERROR_WRITE_NO_TAGS_ON_SCANNER;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaConstants.PARAM_SEPARATOR;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaConstants.REPORT_REASON_FIRSTTIME_COMPLETE;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaConstants.REPORT_REASON_FIRSTTIME_NEW_COMPLETE;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaConstants.REPORT_REASON_FIRSTTIME_NEW_PARTIAL;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaConstants.TAG_TYPE_ITEM;

import com.lorrovik.dl.client.administrationclient.rfid.RFIDException;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDReadResult;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanStatus;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDWriteStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.regex.Pattern;

/**
 * Parses what a Bibliotheca RFID reader sends. A read may hold several sentences, since the line
 * ends are removed on reading; each sentence starts with the start character and its parameters
 * are led by the separator. A tag report is {@code <CHR1>Tag<CHR2>reason<CHR2>type<CHR2>material}.
 * <p>
 * A reply that holds only sentences of another kind (such as tag reports arriving before the
 * awaited reply) throws {@link IllegalStateException}, so the caller reads on; an ERROR from the
 * reader throws {@link RFIDException}.
 */
final class BibliothecaSentenceParser {

    private BibliothecaSentenceParser() {
        // Private constructor, only static usage
    }

    /**
     * The greeting the reader sends when connected.
     */
    static void parseInitialResponse(String data) {
        // The greeting may come with other sentences in the same read; only its presence counts.
        // Unlike the other replies, a missing greeting throws IllegalArgumentException.
        if (find(data, COMMAND_INITIAL_RESPONSE).isEmpty()) {
            throw new IllegalArgumentException("Expected '" + COMMAND_INITIAL_RESPONSE + "' but was '" + data + "'");
        }
    }

    static void parseResendResponse(String data) {
        // Any RESEND sentence in the read counts, whatever its parameters.
        if (find(data, COMMAND_RESEND).isPresent()) {
            return;
        }
        // An ERROR sentence becomes an RFIDException. Anything else throws IllegalStateException
        // so the caller reads on.
        throw unexpected(data, COMMAND_RESEND);
    }

    /**
     * A PROGRAM reply naming the material and set size means written; an error about the number of
     * tags gives UNEXPECTED_TAG_COUNT, any other error FAIL.
     */
    static RFIDWriteStatus parseProgramResponse(String data, String materialNumber, int numberOfItemsInSet) {
        // PROGRAM is looked for before ERROR, so a read holding both counts as the reply.
        Optional<List<String>> program = find(data, COMMAND_PROGRAM);
        if (program.isPresent()) {
            List<String> params = program.get();
            // Part 0 is the command itself, so the material is at 1 and the set size at 2. The
            // size is compared as text, so a reply of "02" does not match 2.
            boolean matches = params.size() >= 3 && params.get(1).equals(materialNumber)
                    && params.get(2).equals(String.valueOf(numberOfItemsInSet));
            return matches ? RFIDWriteStatus.OK : RFIDWriteStatus.FAIL;
        }
        Optional<List<String>> error = find(data, COMMAND_ERROR);
        if (error.isPresent()) {
            // An ERROR without parameters gives an empty message. That matches neither tag-count
            // error and so gives FAIL.
            String message = error.get().size() > 1 ? error.get().get(1) : "";
            if (ERROR_WRITE_MISMATCH.equals(message) || ERROR_WRITE_NO_TAGS_ON_SCANNER.equals(message)) {
                return RFIDWriteStatus.UNEXPECTED_TAG_COUNT;
            }
            return RFIDWriteStatus.FAIL;
        }
        // Neither reply is in the read yet.
        throw new IllegalStateException("Expected '" + COMMAND_PROGRAM + "' but was '" + data + "'");
    }

    /**
     * The reader repeats the material and the state it set; another state or material means the
     * security was not set.
     */
    static void parseSetCheckoutStateResponse(String data, String materialNumber, String expectedState) {
        Optional<List<String>> reply = find(data, COMMAND_SETCHECKOUTSTATE);
        if (reply.isEmpty()) {
            // Any ERROR here is a security error, whatever its message.
            if (find(data, COMMAND_ERROR).isPresent()) {
                throw RFIDException.newSetSecurityErrorException();
            }
            throw new IllegalStateException("Expected '" + COMMAND_SETCHECKOUTSTATE + "' but was '" + data + "'");
        }
        List<String> params = reply.get();
        // A reply with fewer than three parts (command, material, state) is treated like a
        // mismatch.
        if (params.size() < 3 || !params.get(1).equals(materialNumber) || !params.get(2).equals(expectedState)) {
            throw RFIDException.newSetSecurityErrorException();
        }
    }

    /**
     * The items reported for the first time; a complete set is OK, a partial one SET_NOT_COMPLETE.
     * Reports of other reasons and of tags that are not items are left out.
     */
    static Collection<RFIDReadResult> parseTagResponse(String data) {
        Collection<RFIDReadResult> results = new ArrayList<>();
        // Sentences of other commands in the same read are skipped, so replies mixed with tag
        // reports still yield their items.
        for (List<String> sentence : sentences(data)) {
            // get(0) always exists, because a sentence is never an empty list. The size check must
            // stay before get(2) and get(3).
            if (!sentence.get(0).equals(COMMAND_TAG) || sentence.size() < 4 || !TAG_TYPE_ITEM.equals(sentence.get(2))) {
                continue;
            }
            String reason = sentence.get(1);
            // A report with any other reason adds nothing.
            if (REPORT_REASON_FIRSTTIME_NEW_COMPLETE.equals(reason) || REPORT_REASON_FIRSTTIME_COMPLETE.equals(reason)) {
                results.add(new RFIDReadResult(sentence.get(3), RFIDScanStatus.OK));
            } else if (REPORT_REASON_FIRSTTIME_NEW_PARTIAL.equals(reason)) {
                results.add(new RFIDReadResult(sentence.get(3), RFIDScanStatus.SET_NOT_COMPLETE));
            }
        }
        // Empty when the read holds no first-time item reports, null data included.
        return results;
    }

    private static RuntimeException unexpected(String data, String expected) {
        Optional<List<String>> error = find(data, COMMAND_ERROR);
        if (error.isPresent()) {
            // The message is the command and all its parameters, joined by spaces.
            return RFIDException.newUnspecifiedErrorException(String.join(" ", error.get()));
        }
        return new IllegalStateException("Expected '" + expected + "' but was '" + data + "'");
    }

    private static Optional<List<String>> find(String data, String command) {
        // Only the first sentence of the command counts; later ones in the same read are ignored.
        return sentences(data).stream().filter(sentence -> sentence.get(0).equals(command)).findFirst();
    }

    /**
     * Each sentence as its command followed by its parameters.
     */
    private static List<List<String>> sentences(String data) {
        // Null data gives no sentences, so every parse of null behaves as if nothing of the
        // awaited kind arrived.
        List<List<String>> sentences = new ArrayList<>();
        if (data == null) {
            return sentences;
        }
        // Pattern.quote makes the characters match literally. A read starting with the start
        // character gives an empty first piece, dropped below. Text before the first start
        // character is kept as a sentence of its own.
        for (String sentence : data.split(Pattern.quote(COMMAND_START))) {
            if (!sentence.isEmpty()) {
                // The limit -1 keeps trailing empty parameters. "Tag<CHR2>r<CHR2>t<CHR2>" gives
                // four parts, not three, so the size checks still see an empty material.
                sentences.add(Arrays.asList(sentence.split(Pattern.quote(PARAM_SEPARATOR), -1)));
            }
        }
        return sentences;
    }
}
