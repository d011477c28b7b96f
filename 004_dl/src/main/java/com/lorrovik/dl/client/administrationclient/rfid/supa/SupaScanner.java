/*
 * Adapts the generic RFIDScanner to the Supa text protocol by overriding hooks of three worker
 * thread types: connection check, tag programming and material scanning. Each hook builds a
 * command string with SupaConstants or SupaSentenceGenerator and passes sendCommand a handler from
 * SupaSentenceParser that throws IllegalArgumentException when the reply differs from the expected
 * text. Every session opens with a START command ("START|WRITE" or "START|ITEM") and closes with
 * "END", whose reply must be "END|OK". The order in which the hooks run is set by the base
 * classes.
 */
package com.lorrovik.dl.client.administrationclient.rfid.supa;

import com.lorrovik.dl.client.administrationclient.rfid.RFIDException;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDReadResult;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanStatus;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanner;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDWriteStatus;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SupaScanner extends RFIDScanner {
    private static final Logger LOG = LoggerFactory.getLogger(SupaScanner.class);

    public SupaScanner(String hostname, int port) {
        super(hostname, port);
    }

    @Override
    public String getName() {
        return "P.V. Supa GoodStuff v1.21";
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
    public ProgramTagThread createProgramTagThread(String materialNumber, int numberOfItemsInSet, RFIDScanAction rfidAction, CompletableFuture<Void> future) {
        return new ProgramTagThreadImpl(materialNumber, numberOfItemsInSet, rfidAction, future);
    }

    /**
     * Sentences pass through unchanged; the protocol needs no extra framing or formatting at this
     * level.
     */
    @Override
    public String formatSentence(String sentence) {
        return sentence;
    }

    /**
     * Checks the link by opening a write session and closing it at once; a wrong reply to either
     * command raises an exception from the parser.
     */
    private class CheckConnectionThreadImpl extends CheckConnectionThread {
        public CheckConnectionThreadImpl(CompletableFuture<Boolean> future) {
            super(future);
        }

        @Override
        protected void testConnection() throws IOException, InterruptedException {
            sendCommand(SupaConstants.COMMAND_START_WRITE, SupaSentenceParser::parseStartResponse);
            sendCommand(SupaConstants.COMMAND_END, SupaSentenceParser::parseEndResponse);
        }
    }

    /**
     * Programs tags for one material number using a write session, and uses a read session for the
     * read-side hooks.
     */
    private class ProgramTagThreadImpl extends ProgramTagThread {
        public ProgramTagThreadImpl(String materialNumber, int numberOfItemsInSet, RFIDScanAction rfidAction, CompletableFuture<Void> future) {
            super(materialNumber, numberOfItemsInSet, rfidAction, future);
        }

        @Override
        protected void prepareWrite() throws IOException, InterruptedException {
            sendCommand(SupaConstants.COMMAND_START_WRITE, SupaSentenceParser::parseStartResponse);
        }

        /**
         * Sends for example "WRITE|123|2" for material 123 in a set of 2. A NOK reply carrying
         * error code 010 or 011 comes back as UNEXPECTED_TAG_COUNT instead of an exception.
         */
        @Override
        protected RFIDWriteStatus programTag() throws IOException, InterruptedException {
            return sendWriteCommand(
                    SupaSentenceGenerator.createWriteCommand(getMaterialNumber(), getNumberOfItemsInSet()),
                    response -> SupaSentenceParser.parseWriteCommandResponse(response, getNumberOfItemsInSet())
            );
        }

        /**
         * Sends "<material>|<command>" and requires "<material>|OK" back, for example
         * "123|DEACTIVATE" answered by "123|OK".
         */
        @Override
        protected void setSecurityState() throws IOException, InterruptedException {
            sendCommand(SupaSentenceGenerator.createSecurityCommand(getMaterialNumber(), getRfidAction()),
                    response -> SupaSentenceParser.parseSecurityResponse(response, getMaterialNumber()));
        }

        /**
         * Only DEACTIVATE needs a separate security command after writing; every other action
         * skips setSecurityState.
         */
        @Override
        protected boolean shouldSetSecurity() {
            return getRfidAction() == RFIDScanAction.DEACTIVATE;
        }

        @Override
        protected void endWrite() throws IOException, InterruptedException {
            sendCommand(SupaConstants.COMMAND_END, SupaSentenceParser::parseEndResponse);
        }

        @Override
        protected void prepareRead() throws IOException, InterruptedException {
            sendCommand(SupaConstants.COMMAND_START_ITEM, SupaSentenceParser::parseStartResponse);
        }

        /**
         * Reads a line such as "123|2/3" into the item id and a status of OK or SET_NOT_COMPLETE.
         */
        @Override
        protected RFIDReadResult parseReadData(String data) {
            return SupaSentenceParser.parseItemResponse(data);
        }

        @Override
        protected void endRead() throws IOException, InterruptedException {
            sendCommand(SupaConstants.COMMAND_END, SupaSentenceParser::parseEndResponse);
        }
    }

    /**
     * Scans material in an item read session, answering each reported item with a WAIT or a
     * security command.
     */
    private class ScanMaterialThreadImpl extends ScanMaterialThread {
        public ScanMaterialThreadImpl(ScannerResultListener resultListener, Consumer<RFIDException> errorConsumer) {
            super(resultListener, errorConsumer);
        }

        @Override
        protected void prepareRead() throws IOException, InterruptedException {
            sendCommand(SupaConstants.COMMAND_START_ITEM, SupaSentenceParser::parseStartResponse);
        }

        /**
         * The protocol reports one item per line, so each line becomes a single-element list.
         */
        @Override
        protected List<RFIDReadResult> parseReadData(String data) {
            return Collections.singletonList(SupaSentenceParser.parseItemResponse(data));
        }

        /**
         * For an incomplete set it first sends "<id>|WAIT" and expects "<id>|OK", then stops if
         * the action is NOTHING. Otherwise it sends the security command: for item 123 with
         * ACTIVATE that is "123|ACTIVATE", checked against "123|OK". For NOTHING on a complete set
         * the bare id "123" is sent, and for RETRY "123|REREAD"; in both cases null is passed as
         * the handler instead of the OK check.
         */
        @Override
        protected void sendReadResponse(RFIDScanAction rfidScanAction, RFIDReadResult rfidReadResult) throws IOException, InterruptedException {
            if (rfidReadResult.getStatus() == RFIDScanStatus.SET_NOT_COMPLETE) {
                sendCommand(SupaSentenceGenerator.createWaitCommand(rfidReadResult.getMaterialNumber()),
                        response -> SupaSentenceParser.parseSecurityResponse(response, rfidReadResult.getMaterialNumber()));

                if (rfidScanAction == RFIDScanAction.NOTHING) {
                    return;
                }
            }

            Consumer<String> responseHandler = null;
            if (rfidScanAction == RFIDScanAction.ACTIVATE || rfidScanAction == RFIDScanAction.DEACTIVATE) {
                responseHandler = response -> SupaSentenceParser.parseSecurityResponse(response, rfidReadResult.getMaterialNumber());
            }

            sendCommand(SupaSentenceGenerator.createSecurityCommand(rfidReadResult.getMaterialNumber(), rfidScanAction), responseHandler);
        }

        @Override
        protected void end() throws IOException, InterruptedException {
            sendCommand(SupaConstants.COMMAND_END, SupaSentenceParser::parseEndResponse);
        }
    }
}
