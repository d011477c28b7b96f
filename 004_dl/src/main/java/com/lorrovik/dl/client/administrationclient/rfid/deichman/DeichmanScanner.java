/*
 * Adapts the shared RFIDScanner lifecycle to a scanner reached over HTTP. Each inner thread class
 * fills the base class hooks with requests built by DeichmanRequestGenerator and checks the
 * answers with DeichmanResponseParser. Scanning sends a start-scan request, then listens on a
 * server-sent event stream: each "addTag" event is parsed, handed to the result listener, and the
 * action it returns is sent back as another request. Programming a tag first scans to count the
 * tags present and writes only when that count matches the expected set size. The eventSource
 * field is shared between the scan thread, which opens and polls it, and wakeup(), which closes it
 * to end the wait.
 */
package com.lorrovik.dl.client.administrationclient.rfid.deichman;

import com.lorrovik.dl.client.administrationclient.rfid.ExtendedRFIDReadResult;
import com.lorrovik.dl.client.administrationclient.rfid.MaterialSetList;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDException;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDReadResult;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanner;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDWriteStatus;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import jakarta.enterprise.inject.Typed;
import jakarta.ws.rs.client.Client;
import jakarta.ws.rs.client.ClientBuilder;
import jakarta.ws.rs.client.WebTarget;
import jakarta.ws.rs.sse.InboundSseEvent;
import jakarta.ws.rs.sse.SseEventSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Typed(DeichmanScanner.class)
public class DeichmanScanner extends RFIDScanner {

    final static Logger LOG = LoggerFactory.getLogger(DeichmanScanner.class);
    /**
     * Pause between checks of eventSource.isOpen() in the scan loop, so a closed stream is noticed
     * within about 20 ms.
     */
    public static final int THREAD_SLEEP_MILLIS = 20;
    private String hostname;
    private int port;
    /**
     * Volatile because run() assigns it on the scan thread while wakeup() reads it from another
     * thread to close the stream.
     */
    private volatile SseEventSource eventSource;

    /**
     * Kept here as well as passed to super because the inner classes build every request URL from
     * hostname and port.
     */
    public DeichmanScanner(String hostname, int port) {
        super(hostname, port);
        this.hostname = hostname;
        this.port = port;
    }

    @Override
    public String getName() {
        return "Deichman FEIG scanner integration";
    }

    @Override
    public CheckConnectionThread createCheckConnectionThread(CompletableFuture<Boolean> connectionTestFuture) {
        return new CheckConnectionThreadImpl(connectionTestFuture);
    }

    @Override
    public ScanMaterialThreadImpl createScanMaterialThread(ScannerResultListener resultListener, Consumer<RFIDException> errorConsumer) {
        return new ScanMaterialThreadImpl(resultListener, errorConsumer);
    }

    @Override
    public ProgramTagThread createProgramTagThread(String materialNumber, int numberOfItemsInSet, RFIDScanAction rfidAction, CompletableFuture<Void> future) {
        return new ProgramTagThread(materialNumber, numberOfItemsInSet, rfidAction, future);
    }

    @Override
    public String formatSentence(String sentence) {
        return null;
    }

    private class ProgramTagThread extends RFIDScanner.ProgramTagThread {

        /**
         * Holds the tag count from the scan in prepareWrite, and programTag compares against it,
         * so prepareWrite must run first, as doRun does.
         */
        private Integer numberOfTags;

        public ProgramTagThread(String materialNumber, int numberOfItemsInSet, RFIDScanAction rfidAction, CompletableFuture future) {
            super(materialNumber, numberOfItemsInSet, rfidAction, future);
        }

        @Override
        protected void prepareWrite() {
            // The scan response yields one read result per tag on the reader, and only the number
            // of results is kept.
            sendHttpCommand(DeichmanRequestGenerator.scan(hostname, port), response ->
                    numberOfTags = DeichmanResponseParser.parseScanResponse(response.readEntity(String.class)).size()
            );
        }

        @Override
        protected RFIDWriteStatus programTag() {
            // For example, with a set of 3 items and only 2 tags on the reader, the write is
            // refused with UNEXPECTED_TAG_COUNT and no write request is sent.
            if (!numberOfTags.equals(getNumberOfItemsInSet())) {
                return RFIDWriteStatus.UNEXPECTED_TAG_COUNT;
            }
            String request = DeichmanRequestGenerator.write(hostname, port, getMaterialNumber());
            return sendHttpWriteCommand(request, DeichmanResponseParser::parseWriteResponse);
        }

        @Override
        public RFIDWriteStatus doRun() {
            prepareWrite();
            return programTag();
        }

        @Override
        protected void handleSecurity() {
            // Scans again and applies the security action only if the tags on the reader carry the
            // material number being programmed; parseReadData throws when the tags show zero or
            // several distinct numbers.
            sendHttpCommand(DeichmanRequestGenerator.scan(hostname, port), response -> {
                RFIDReadResult result = parseReadData(response.readEntity(String.class));
                if (getMaterialNumber().equals(result.getMaterialNumber())) {
                    setSecurityState();
                }
            });
        }

        @Override
        protected void endWrite() throws IOException, InterruptedException {}

        @Override
        protected void prepareRead() throws IOException, InterruptedException {}

        @Override
        protected RFIDReadResult parseReadData(String data) {
            List<RFIDReadResult> rfidReadResults = DeichmanResponseParser.parseScanResponse(data);
            List<String> materialNumbers = rfidReadResults.stream().map(RFIDReadResult::getMaterialNumber).distinct().collect(Collectors.toList());
            if (materialNumbers.size() != 1) {
                throw new IllegalArgumentException("Expected exactly one material number, but got: " + materialNumbers);
            }
            return rfidReadResults.get(0);
        }

        @Override
        protected void setSecurityState() {
            // The request is derived from the RFID action stored for this programming run.
            sendHttpCommand(DeichmanRequestGenerator.createRequest(hostname, port, getRfidAction()), DeichmanResponseParser::parseOK);
        }

        @Override
        protected void endRead() throws IOException, InterruptedException {}
    }

    private class ScanMaterialThreadImpl extends ScanMaterialThread {

        /**
         * Keyed by material number and kept for the life of the thread, so parts of one set that
         * arrive in separate events are collected together.
         */
        Map<String, MaterialSetList> materialSetListMap = new HashMap<>();

        public ScanMaterialThreadImpl(ScannerResultListener resultListener, Consumer<RFIDException> errorConsumer) {
            super(resultListener, errorConsumer);
        }

        @Override
        public void run() {
            Client client = null;
            try {
                prepareRead();

                client = ClientBuilder.newClient();
                WebTarget target = client.target(DeichmanRequestGenerator.event(hostname, port));
                // Stored in the shared field before open() so that wakeup() can close the same
                // stream.
                eventSource = SseEventSource.target(target).build();
                eventSource.register(this::handleEvent);
                eventSource.open();

                while (eventSource.isOpen()) {
                    Thread.sleep(THREAD_SLEEP_MILLIS);
                }
                end();
            } catch (InterruptedException e) {
                eventSource.close();
                // Restores the interrupt flag cleared by the caught InterruptedException, so code
                // further up still sees the interruption.
                Thread.currentThread().interrupt();
                callErrorConsumer(RFIDException.newUnspecifiedErrorException(e));
            } catch (IllegalArgumentException e) {
                LOG.warn("RFID unexpected response", e);
                callErrorConsumer(RFIDException.newUnspecifiedErrorException(e));
            } catch (Exception e) {
                LOG.error("Unexpected RFID error", e);
                callErrorConsumer(RFIDException.newUnspecifiedErrorException(e));
            } finally {
                if (client != null) {
                    client.close();
                }
                setNotRunning();
            }
        }

        @Override
        public void wakeup() {
            // Closing the stream makes isOpen() false, so run() leaves its loop and sends stop
            // scan.
            eventSource.close();
        }

        /**
         * Events with any other name are only logged. For each parsed tag the listener chooses an
         * action, which is sent back to the scanner. If sending fails, a set-security error is
         * reported and the remaining results of that event are skipped.
         */
        private void handleEvent(InboundSseEvent inboundSseEvent) {
            // Guarded so that readData() is not evaluated for the log arguments when info logging
            // is off.
            if (LOG.isInfoEnabled()) {
                LOG.info("Handling event: {}: data: {}", inboundSseEvent.getName(), inboundSseEvent.readData());
            }
            if ("addTag".equals(inboundSseEvent.getName())) {
                Collection<RFIDReadResult> rfidReadResults = parseReadData(inboundSseEvent.readData());
                for (RFIDReadResult rfidReadResult : rfidReadResults) {
                    RFIDScanAction rfidScanAction = resultListener.onMaterialScanned(rfidReadResult.getMaterialNumber(), rfidReadResult.getStatus());
                    try {
                        sendReadResponse(rfidScanAction, rfidReadResult);
                    } catch (IOException | IllegalArgumentException e) {
                        LOG.error("RFID error when activating or deactivating tag", e);
                        callErrorConsumer(RFIDException.newSetSecurityErrorException(rfidScanAction));
                        break;
                    }
                }
            }
        }

        @Override
        protected void prepareRead() {
            sendHttpCommand(DeichmanRequestGenerator.startScan(hostname, port), DeichmanResponseParser::parseOK);
        }

        @Override
        protected Collection<RFIDReadResult> parseReadData(String data) {
            // The SSE payload yields an extended result carrying the set size, which the set
            // tracking needs; callers get only the plain result in a one-element list.
            ExtendedRFIDReadResult newExtendedRFIDReadResult = DeichmanResponseParser.parseSSEScanResponse(data);
            adjustMaterialSetScanStatus(newExtendedRFIDReadResult);
            return Collections.singletonList(newExtendedRFIDReadResult.getRfidReadResult());
        }

        // Collects the parts of multi-item sets per material number and marks the result complete or incomplete
        private void adjustMaterialSetScanStatus(ExtendedRFIDReadResult newExtendedRFIDReadResult) {
            // Single-item materials need no set tracking and keep their parsed status.
            if (newExtendedRFIDReadResult.getNumberOfItems() == 1) {
                return;
            }
            MaterialSetList materialSetList = materialSetListMap.get(newExtendedRFIDReadResult.getRfidReadResult().getMaterialNumber());
            if (materialSetList == null) {
                materialSetList = new MaterialSetList(newExtendedRFIDReadResult);
                materialSetListMap.put(newExtendedRFIDReadResult.getRfidReadResult().getMaterialNumber(), materialSetList);
            } else {
                materialSetList.addMaterialSet(newExtendedRFIDReadResult);
            }
            // The result's status follows whether the parts collected so far for this material
            // number make up the whole set.
            if (materialSetList.isComplete()) {
                newExtendedRFIDReadResult.setComplete();
            } else {
                newExtendedRFIDReadResult.setInComplete();
            }
        }

        @Override
        protected void sendReadResponse(RFIDScanAction rfidScanAction, RFIDReadResult rfidReadResult) throws IOException {
            String request = DeichmanRequestGenerator.createRequest(hostname, port, rfidScanAction);
            // When createRequest gives null for an action, nothing is sent to the scanner.
            if (request != null) {
                sendHttpCommand(request, DeichmanResponseParser::parseOK);
            }
        }

        @Override
        protected void end() {
            sendHttpCommand(DeichmanRequestGenerator.stopScan(hostname, port), DeichmanResponseParser::parseOK);
            // Marks the thread not running; finally in run() does the same on error paths, which
            // never reach end().
            setNotRunning();
        }
    }

    private class CheckConnectionThreadImpl extends CheckConnectionThread {

        public CheckConnectionThreadImpl(CompletableFuture<Boolean> connectionTestFuture) {
            super(connectionTestFuture);
        }

        @Override
        protected void testConnection() {
            // The connection counts as working when the status request is answered with an OK
            // response.
            sendHttpCommand(DeichmanRequestGenerator.status(hostname, port), DeichmanResponseParser::parseOK);
        }

        @Override
        protected void doRun() {
            testConnection();
        }
    }
}
