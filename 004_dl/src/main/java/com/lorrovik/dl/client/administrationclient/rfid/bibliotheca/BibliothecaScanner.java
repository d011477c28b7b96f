/*
 * Speaks the Bibliotheca protocol over the socket handled by the RFIDScanner base class, filling
 * in the protocol-specific steps of its connection-check, tag-programming and material-scanning
 * threads. Commands come from BibliothecaSentenceGenerator and replies are checked by
 * BibliothecaSentenceParser, with sendCommand pairing each command with a callback that parses its
 * reply. The connection check, write preparation and scan preparation each read one sentence and
 * check it as the initial response, and both read preparations send RESEND and check its reply.
 */
package com.lorrovik.dl.client.administrationclient.rfid.bibliotheca;

import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaConstants.COMMAND_START;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaConstants.PARAM_DEACTIVATED;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaConstants.PARAM_SEPARATOR;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaSentenceGenerator.createProgram;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaSentenceGenerator.createResend;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaSentenceGenerator.createSecurityState;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaSentenceGenerator.createSetCheckoutState;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaSentenceParser.parseInitialResponse;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaSentenceParser.parseResendResponse;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaSentenceParser.parseSetCheckoutStateResponse;
import static com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaSentenceParser.parseTagResponse;

import com.lorrovik.dl.client.administrationclient.rfid.RFIDException;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDReadResult;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanner;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDWriteStatus;

import java.io.IOException;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BibliothecaScanner extends RFIDScanner {

    private static final Logger LOG = LoggerFactory.getLogger(BibliothecaScanner.class);

    public BibliothecaScanner(String hostname, int port) {
        super(hostname, port);
    }

    @Override
    public String getName() {
        return "Bibliotheca RFIDIF v1.3.10";
    }

    @Override
    public String formatSentence(String sentence) {
        if (sentence != null) {
            return sentence
                    .replace(COMMAND_START, "<CHR1>")
                    .replace(PARAM_SEPARATOR, "<CHR2>");
        }
        return sentence;
    }

    @Override
    public CheckConnectionThread createCheckConnectionThread(CompletableFuture<Boolean> future) {
        return new CheckConnectionThreadImpl(future);
    }

    @Override
    public ScanMaterialThread createScanMaterialThread(ScannerResultListener resultListener, Consumer<RFIDException> errorConsumer) {
        return new ScanMaterialThreadImpl(resultListener, errorConsumer);
    }

    @Override
    public ProgramTagThread createProgramTagThread(String materialNumber, int numberOfItemsInSet,
            RFIDScanAction rfidAction, CompletableFuture<Void> future) {
        return new ProgramTagThreadImpl(materialNumber, numberOfItemsInSet, rfidAction, future);
    }

    private class CheckConnectionThreadImpl extends CheckConnectionThread {

        public CheckConnectionThreadImpl(CompletableFuture<Boolean> future) {
            super(future);
        }

        @Override
        protected void testConnection() throws IOException, InterruptedException {
            parseInitialResponse(socketRead());
        }
    }

    private class ProgramTagThreadImpl extends ProgramTagThread {

        public ProgramTagThreadImpl(String materialNumber, int numberOfItemsInSet, RFIDScanAction rfidAction,
                CompletableFuture<Void> future) {
            super(materialNumber, numberOfItemsInSet, rfidAction, future);
        }

        @Override
        protected void prepareWrite() throws IOException, InterruptedException {
            parseInitialResponse(socketRead());
        }

        @Override
        protected RFIDWriteStatus programTag() throws IOException, InterruptedException {
            // Sent through sendCommand, which reads on after the IllegalStateException of a tag
            // report that arrives before the PROGRAM reply.
            final AtomicReference<RFIDWriteStatus> status = new AtomicReference<>();
            // The AtomicReference only carries the parsed status out of the callback, because a
            // lambda cannot assign a local; it stays null, and null is returned, unless
            // sendCommand ran the callback.
            sendCommand(createProgram(getMaterialNumber(), getNumberOfItemsInSet()),
                    response -> status.set(BibliothecaSentenceParser.parseProgramResponse(
                            response, getMaterialNumber(), getNumberOfItemsInSet())));
            return status.get();
        }

        @Override
        protected boolean shouldSetSecurity() {
            // True only for DEACTIVATE, so ACTIVATE and every other action leave the checkout
            // state untouched in this thread.
            return getRfidAction() == RFIDScanAction.DEACTIVATE;
        }

        @Override
        protected void setSecurityState() throws IOException, InterruptedException {
            // Sends the checkout-state command with false for the programmed material number, and
            // the reply must report PARAM_DEACTIVATED for that same number.
            sendCommand(createSetCheckoutState(getMaterialNumber(), false),
                    response -> BibliothecaSentenceParser.parseSetCheckoutStateResponse(response, getMaterialNumber(),
                            PARAM_DEACTIVATED));
        }

        @Override
        protected void endRead() throws IOException, InterruptedException {
            // Do nothing
        }

        @Override
        protected void endWrite() throws IOException, InterruptedException {
            // Do nothing
        }

        @Override
        protected void prepareRead() throws IOException, InterruptedException {
            sendCommand(createResend(), response -> parseResendResponse(response));
        }

        @Override
        protected RFIDReadResult parseReadData(String data) {
            // Expects exactly one tag: more than one result throws the set-security error, and an
            // empty collection makes iterator().next() throw NoSuchElementException.
            Collection<RFIDReadResult> rfidReadResults = parseTagResponse(data);
            if (rfidReadResults.size() > 1) {
                throw RFIDException.newSetSecurityErrorException();
            }
            return rfidReadResults.iterator().next();
        }

    }

    private class ScanMaterialThreadImpl extends ScanMaterialThread {

        public ScanMaterialThreadImpl(ScannerResultListener resultListener, Consumer<RFIDException> errorConsumer) {
            super(resultListener, errorConsumer);
        }

        @Override
        protected void prepareRead() throws IOException, InterruptedException {
            // Reads and checks the initial response first, then sends RESEND and checks its reply.
            parseInitialResponse(socketRead());
            sendCommand(createResend(), response -> parseResendResponse(response));
        }

        @Override
        protected Collection<RFIDReadResult> parseReadData(String data) {
            return parseTagResponse(data);
        }

        @Override
        protected void sendReadResponse(RFIDScanAction rfidScanAction, RFIDReadResult rfidReadResult) throws IOException, InterruptedException {
            // Only ACTIVATE and DEACTIVATE write a checkout state; other actions send nothing.
            // Example: DEACTIVATE gives activate=false, so the command carries false and the reply
            // must match createSecurityState(false) for the same material number.
            if (rfidScanAction == RFIDScanAction.ACTIVATE || rfidScanAction == RFIDScanAction.DEACTIVATE) {
                boolean activate = rfidScanAction == RFIDScanAction.ACTIVATE;
                sendCommand(createSetCheckoutState(rfidReadResult.getMaterialNumber(), activate),
                        response -> parseSetCheckoutStateResponse(response, rfidReadResult.getMaterialNumber(),
                                createSecurityState(activate)));
            }
        }

        @Override
        protected void end() throws IOException, InterruptedException {
            // Do nothing
        }
    }
}
