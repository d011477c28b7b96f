/*
 * Adapts the TagVision reader's line protocol to the thread templates of RFIDScanner. Each factory
 * method returns an inner thread whose hooks send sentences built by TagVisionSentenceGenerator
 * and check the reply with a TagVisionSentenceParser method. The inner classes are non-static, so
 * they reach the outer scanner's sendCommand and sendWriteCommand. Sessions here open with VER.
 * Reading needs BEG before data arrives and END to close it, and programming sends TGC before WRT.
 */
package com.lorrovik.dl.client.administrationclient.rfid.tagvision;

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

/**
 * RFID scanner implementation of the TagVision RFID plugin.
 * See documentation of that particular RFID reader.
 */
@Typed(TagVisionScanner.class)
public final class TagVisionScanner extends RFIDScanner {

    /**
     * Host and port are only passed on to RFIDScanner; this class keeps no state of its own.
     */
    public TagVisionScanner(String hostName, int port) {
        super(hostName, port);
    }

    /**
     * Returns the sentence unchanged, since every generator method already ends its sentence with
     * a carriage return.
     */
    @Override
    public String formatSentence(String sentence) {
        return sentence;
    }

    @Override
    public String getName() {
        return "TAGVision Taglib RFID Plugin v4.1.3.6 integration";
    }

    @Override
    public CheckConnectionThread createCheckConnectionThread(CompletableFuture<Boolean> resultFuture) {
        return new CheckConnectionThreadImpl(resultFuture);
    }

    @Override
    public ScanMaterialThread createScanMaterialThread(ScannerResultListener resultListener, Consumer<RFIDException> errorConsumer) {
        return new ScanMaterialThreadImpl(resultListener, errorConsumer);
    }

    @Override
    public ProgramTagThread createProgramTagThread(String materialNumber, int numberOfItemsInSet, RFIDScanAction rfidAction, CompletableFuture<Void> result) {
        return new ProgramTagThreadImpl(materialNumber, numberOfItemsInSet, rfidAction, result);
    }

    private class CheckConnectionThreadImpl extends CheckConnectionThread {

        public CheckConnectionThreadImpl(CompletableFuture<Boolean> future) {
            super(future);
        }

        /**
         * The connection counts as working when the reader answers VER with exactly OK; any other
         * reply makes parseOK throw IllegalArgumentException.
         */
        @Override
        protected void testConnection() throws IOException, InterruptedException {
            sendCommand(TagVisionSentenceGenerator.createVER(), TagVisionSentenceParser::parseOK);
        }
    }

    private class ScanMaterialThreadImpl extends ScanMaterialThread {

        public ScanMaterialThreadImpl(ScannerResultListener scannerResultListener, Consumer<RFIDException> readErrorConsumer) {
            super(scannerResultListener, readErrorConsumer);
        }

        /**
         * VER is sent and acknowledged before BEG, and a reply other than OK to either makes
         * parseOK throw IllegalArgumentException.
         */
        @Override
        protected void prepareRead() throws IOException, InterruptedException {
            // send VER
            sendCommand(TagVisionSentenceGenerator.createVER(), TagVisionSentenceParser::parseOK);

            // send BEG
            sendCommand(TagVisionSentenceGenerator.createBEG(), TagVisionSentenceParser::parseOK);
        }

        /**
         * Each sentence from the reader carries one tag, so the single parsed result is wrapped in
         * a one-element list.
         */
        @Override
        protected List<RFIDReadResult> parseReadData(String data) {
            return Collections.singletonList(TagVisionSentenceParser.parseReadResult(data));
        }

        @Override
        protected void sendReadResponse(RFIDScanAction rfidScanAction, RFIDReadResult rfidReadResult) throws IOException, InterruptedException {
            // The scan action is turned into OK0, OK1, "OK " or OKR, and null is passed as the
            // parser because no reply is read for this sentence.
            sendCommand(TagVisionSentenceGenerator.createReadResponse(rfidScanAction), null);
        }

        @Override
        protected void end() throws IOException, InterruptedException {
            sendCommand(TagVisionSentenceGenerator.createEND(), TagVisionSentenceParser::parseOK);
        }
    }

    private class ProgramTagThreadImpl extends ProgramTagThread {

        public ProgramTagThreadImpl(String materialNumber, int numberOfItemsInSet, RFIDScanAction rfidAction, CompletableFuture<Void> result) {
            super(materialNumber, numberOfItemsInSet, rfidAction, result);
        }

        @Override
        protected void prepareWrite() throws IOException, InterruptedException {
            // send VER
            sendCommand(TagVisionSentenceGenerator.createVER(), TagVisionSentenceParser::parseOK);
        }

        /**
         * Only a DEACTIVATE action returns true; ACTIVATE, NOTHING and RETRY return false.
         */
        @Override
        protected boolean shouldSetSecurity() {
            return getRfidAction() == RFIDScanAction.DEACTIVATE;
        }

        /**
         * TGC asks for the tag count, which is compared with the set size, and WRT is sent only on
         * a match, its reply mapped by parseWriteResult. For a set size of 3, a reply of OK|3
         * leads to WRT, while OK|2 returns UNEXPECTED_TAG_COUNT without writing.
         */
        @Override
        protected RFIDWriteStatus programTag() throws IOException, InterruptedException {
            // send TGC to check that the expected number of tags is present
            RFIDWriteStatus writeStatus = sendWriteCommand(TagVisionSentenceGenerator.createTagCount(),
                    s -> TagVisionSentenceParser.parseTagCount(s, getNumberOfItemsInSet()));

            if (writeStatus == RFIDWriteStatus.OK) {
                // send WRT
                return sendWriteCommand(TagVisionSentenceGenerator.createWrite(getMaterialNumber(), getNumberOfItemsInSet()),
                        TagVisionSentenceParser::parseWriteResult);
            } else {
                return RFIDWriteStatus.UNEXPECTED_TAG_COUNT;
            }
        }

        @Override
        protected void setSecurityState() throws IOException, InterruptedException {
            // send OK0 or OK1... no response to this
            sendCommand(TagVisionSentenceGenerator.createReadResponse(getRfidAction()), null);
        }

        @Override
        protected void endRead() throws IOException, InterruptedException {
            sendCommand(TagVisionSentenceGenerator.createEND(), TagVisionSentenceParser::parseOK);
        }

        @Override
        protected void endWrite() throws IOException, InterruptedException {
            // Not used by TAGVision
        }

        /**
         * Only BEG is sent here, since VER is sent by prepareWrite.
         */
        @Override
        protected void prepareRead() throws IOException, InterruptedException {
            // send BEG
            sendCommand(TagVisionSentenceGenerator.createBEG(), TagVisionSentenceParser::parseOK);
        }

        /**
         * Returns the single parsed result directly instead of the one-element list the scan
         * thread builds.
         */
        @Override
        protected RFIDReadResult parseReadData(String data) {
            return TagVisionSentenceParser.parseReadResult(data);
        }
    }

}
