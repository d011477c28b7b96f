/*
 * Adapts RFIDScanner to a scanner driven by short text sentences. Each hook sends a command from
 * LyngsoeSentenceGenerator through the base class sendCommand and checks the reply with a
 * LyngsoeSentenceParser method. Connection checks and writes start with the version command. A
 * scan sends version and then begin, turns each read sentence into one result, answers with the
 * action sentence and finishes with the end command. Programming sends the material number in a
 * single program command.
 */
package com.lorrovik.dl.client.administrationclient.rfid.lyngsoe;

import com.lorrovik.dl.client.administrationclient.rfid.RFIDException;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDReadResult;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanner;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDWriteStatus;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import jakarta.enterprise.inject.Typed;

@Typed(LyngsoeScanner.class)
public final class LyngsoeScanner extends RFIDScanner {

    public LyngsoeScanner(String hostname, int port) {
        super(hostname, port);
    }

    @Override
    public String formatSentence(String sentence) {
        // Sentences are passed on unchanged.
        return sentence;
    }

    @Override
    public String getName() {
        return "Lyngsoe Systems StaffMate v1.1.4.1 integration";
    }

    @Override
    public CheckConnectionThread createCheckConnectionThread(CompletableFuture<Boolean> connectionTestFuture) {
        return new CheckConnectionThreadImpl(connectionTestFuture);
    }

    @Override
    public ScanMaterialThread createScanMaterialThread(ScannerResultListener resultListener, Consumer<RFIDException> exceptionMessageConsumer) {
        return new ScanMaterialThreadImpl(resultListener, exceptionMessageConsumer);
    }

    @Override
    public ProgramTagThread createProgramTagThread(String materialNumber, int numberOfItemsInSet, RFIDScanAction rfidAction, CompletableFuture<Void> future) {
        return new ProgramTagThreadImpl(materialNumber, numberOfItemsInSet, rfidAction, future);
    }

    private class CheckConnectionThreadImpl extends CheckConnectionThread {

        public CheckConnectionThreadImpl(CompletableFuture<Boolean> connectionTestFuture) {
            super(connectionTestFuture);
        }

        @Override
        protected void testConnection() throws IOException, InterruptedException {
            // The connection test passes when the reply to the version command starts with "OK"
            // and fails with IllegalArgumentException otherwise.
            sendCommand(LyngsoeSentenceGenerator.createVER(), LyngsoeSentenceParser::parseOK);
        }
    }

    private class ScanMaterialThreadImpl extends ScanMaterialThread {

        public ScanMaterialThreadImpl(ScannerResultListener resultListener, Consumer<RFIDException> errorConsumer) {
            super(resultListener, errorConsumer);
        }

        @Override
        protected void prepareRead() throws IOException, InterruptedException {
            // The version command must be acknowledged before begin, and the begin reply must
            // start with "OKW" or an IllegalArgumentException ends the preparation.
            sendCommand(LyngsoeSentenceGenerator.createVER(), response -> LyngsoeSentenceParser.parseOK(response));
            sendCommand(LyngsoeSentenceGenerator.createBEG(), response -> LyngsoeSentenceParser.parseBeginResult(response));
        }

        @Override
        protected List<RFIDReadResult> parseReadData(String data) {
            // Each read sentence describes one tag, so the result is wrapped in a one-element
            // list.
            return Collections.singletonList(LyngsoeSentenceParser.parseReadResult(data));
        }

        @Override
        protected void sendReadResponse(RFIDScanAction rfidScanAction, RFIDReadResult rfidReadResult) throws IOException, InterruptedException {
            // The action sentence is sent with no reply parser, so nothing checks the scanner's
            // answer to it.
            sendCommand(LyngsoeSentenceGenerator.createReadResponse(rfidScanAction), null);
        }

        @Override
        protected void end() throws IOException, InterruptedException {
            sendCommand(LyngsoeSentenceGenerator.createEND(), response -> LyngsoeSentenceParser.parseOK(response));
        }
    }

    private class ProgramTagThreadImpl extends ProgramTagThread {

        public ProgramTagThreadImpl(String materialNumber, int numberOfItemsInSet, RFIDScanAction rfidAction, CompletableFuture<Void> future) {
            super(materialNumber, numberOfItemsInSet, rfidAction, future);
        }

        @Override
        protected void prepareWrite() throws IOException, InterruptedException {
            sendCommand(LyngsoeSentenceGenerator.createVER(), LyngsoeSentenceParser::parseOK);
        }

        @Override
        protected RFIDWriteStatus programTag() throws IOException, InterruptedException {
            // The reply is mapped to RFIDWriteStatus.OK when it starts with "OK"; any other reply
            // throws instead of returning a failure status.
            return sendWriteCommand(LyngsoeSentenceGenerator.createWrite(getMaterialNumber(), getNumberOfItemsInSet()), LyngsoeSentenceParser::parseWriteResult);
        }

        @Override
        protected void setSecurityState() throws IOException, InterruptedException {
            // The security state is set with the same action sentences used to answer a scanned
            // tag.
            sendCommand(LyngsoeSentenceGenerator.createReadResponse(getRfidAction()), null);
        }

        @Override
        protected void endRead() throws IOException, InterruptedException {
            sendCommand(LyngsoeSentenceGenerator.createEND(), response -> LyngsoeSentenceParser.parseOK(response));
        }

        @Override
        protected void endWrite() throws IOException, InterruptedException {}

        @Override
        protected void prepareRead() throws IOException, InterruptedException {
            // A read during programming opens with begin only, without the version command that
            // the scan thread sends first.
            sendCommand(LyngsoeSentenceGenerator.createBEG(), response -> LyngsoeSentenceParser.parseBeginResult(response));
        }

        @Override
        protected RFIDReadResult parseReadData(String data) {
            // A single sentence maps directly to one result here, without the list wrapping the
            // scan thread uses.
            return LyngsoeSentenceParser.parseReadResult(data);
        }
    }
}
