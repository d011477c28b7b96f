package com.lorrovik.dl.client.administrationclient.rfid.nexbib;

import com.lorrovik.dl.client.administrationclient.rfid.RFIDException;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDReadResult;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanStatus;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanner;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDWriteStatus;
import com.lorrovik.dl.client.administrationclient.rfid.nexbib.request.MessageType;
import com.lorrovik.dl.client.administrationclient.rfid.nexbib.request.NexbibRequest;
import com.lorrovik.dl.client.administrationclient.rfid.nexbib.response.NexbibScanResponse;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import jakarta.enterprise.inject.Typed;
import jakarta.websocket.DeploymentException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Typed(NexbibScanner.class)
public class NexbibScanner extends RFIDScanner {
    private static final Logger LOG = LoggerFactory.getLogger(NexbibScanner.class);
    public static final int THREAD_SLEEP_MILLIS = 20;
    public static final int WAIT_TIMEOUT_MILLIS = 1000;
    /**
     * 1000 / 20 gives 50 polls, so a sleepUntil wait lasts at most about one second.
     */
    public static final int MAX_WAIT_LOOPS = WAIT_TIMEOUT_MILLIS / THREAD_SLEEP_MILLIS;
    /**
     * This constant is always false, so sleepUntil(() -> WAIT_FOR_TIMEOUT) is a fixed wait of the
     * full timeout.
     */
    public static final Boolean WAIT_FOR_TIMEOUT = false;
    private final String hostname;
    private final int port;

    public NexbibScanner(String hostname, int port) {
        super(hostname, port);
        this.hostname = hostname;
        this.port = port;
    }

    /**
     * Checks the condition before each sleep, so an already true condition returns without
     * sleeping. The post-increment allows counter values 0 to 49, which gives 50 sleeps of 20 ms.
     * An interrupt ends the wait early with only a log entry, and callers then see whatever state
     * their fields hold.
     */
    private void sleepUntil(Supplier<Boolean> expression) {
        int sleepCounter = 0;
        try {
            // Wait for timeout or until expression return true
            while(!expression.get() && sleepCounter++ < MAX_WAIT_LOOPS) {
                Thread.sleep(THREAD_SLEEP_MILLIS);
            }
        } catch (InterruptedException e) {
            LOG.warn("Thread sleep was interrupted in scanner. ", e);
        }
    }


    @Override
    public String getName() {
        return "Nexbib Staff v1.1.0 integration";
    }

    @Override
    public String formatSentence(String sentence) {
        return sentence;
    }

    @Override
    public CheckConnectionThread createCheckConnectionThread(CompletableFuture<Boolean> future) {
        return new CheckConnectionThreadImpl(future);
    }

    @Override
    public ScanMaterialThread createScanMaterialThread(ScannerResultListener resultListener,
                                                       Consumer<RFIDException> errorConsumer) {
        return new ScanMaterialThreadImpl(resultListener, errorConsumer);
    }

    @Override
    public ProgramTagThread createProgramTagThread(String materialNumber,
                                                   int numberOfItemsInSet,
                                                   RFIDScanAction rfidAction,
                                                   CompletableFuture<Void> future) {
        return new ProgramTagThreadImpl(materialNumber, numberOfItemsInSet, rfidAction, future);
    }

    /**
     * Confirms the reader answers the connect handshake; doRun throws if the socket cannot open or
     * no CONNECT reply arrives in time.
     */
    private class CheckConnectionThreadImpl extends CheckConnectionThread {
        WebsocketClientEndpoint clientEndPoint;
        private boolean connectSuccess;

        public CheckConnectionThreadImpl(CompletableFuture<Boolean> future) {
            super(future);
        }

        @Override
        protected void doRun() throws URISyntaxException, DeploymentException, IOException {
            websocketConnect();
            testConnection();
        }

        private void websocketConnect() throws URISyntaxException, DeploymentException, IOException {
            clientEndPoint = new WebsocketClientEndpoint(new URI(getWebsocketEndpoint()));
        }

        /**
         * The null check covers a failure inside websocketConnect, when no endpoint was assigned.
         */
        @Override
        protected void socketDisconnect() {
            super.socketDisconnect();
            if(clientEndPoint != null)
                clientEndPoint.disconnect();
        }

        @Override
        public void wakeup() {
            socketDisconnect();
        }

        /**
         * The handler is installed before the request is sent, so a fast reply cannot be missed.
         * If no CONNECT reply arrives within about one second, the method throws
         * IllegalArgumentException.
         */
        @Override
        protected void testConnection() {
            clientEndPoint.addMessageHandler((data) -> {
                NexbibScanResponse response = NexbibResponseParser.mapToScanResponse(data);
                if(response.getMessageType() == MessageType.CONNECT)
                    setConnectSuccess(true);
            });

            clientEndPoint.sendMessage(NexbibRequestGenerator.createConnect());
            sleepUntil(() -> connectSuccess);
            if(!connectSuccess)
                throw new IllegalArgumentException("Unable to connect to scanner");
        }

        private void setConnectSuccess(boolean success) {
            connectSuccess = success;
        }
    }

    /**
     * Keeps a socket open and reports each newly seen material to the result listener, which
     * chooses the alarm action sent back. scannedMaterials holds the tag UIDs already handled on
     * this socket, so repeat reads of the same tags are reported only once.
     */
    private class ScanMaterialThreadImpl extends ScanMaterialThread {
        WebsocketClientEndpoint clientEndPoint;
        Set<String> scannedMaterials = new HashSet<>();

        public ScanMaterialThreadImpl(ScannerResultListener resultListener, Consumer<RFIDException> errorConsumer) {
            super(resultListener, errorConsumer);
        }

        /**
         * Runs until the socket closes, for example when wakeup disconnects it. Each catch block
         * returns after reporting an unspecified RFIDException, but finally still closes the
         * socket and marks the thread as not running.
         */
        @Override
        public void run() {

            try {
                websocketConnect();
                prepareRead();
                while(clientEndPoint.isOpen()) {
                    try {
                        Thread.sleep(THREAD_SLEEP_MILLIS);
                    } catch (InterruptedException e) {
                        websocketDisconnect();
                        Thread.currentThread().interrupt();
                    }
                }
            } catch (IllegalArgumentException e) {
                LOG.warn("RFID unexpected response", e);
                callErrorConsumer(RFIDException.newUnspecifiedErrorException(e));
                return;
            } catch (IOException e) {
                LOG.warn("RFID IO error", e);
                callErrorConsumer(RFIDException.newUnspecifiedErrorException(e));
                return;
            } catch(Exception e) {
                LOG.error("Unexpected RFID error", e);
                callErrorConsumer(RFIDException.newUnspecifiedErrorException(e));
                return;
            } finally {
                websocketDisconnect();
                setNotRunning();
            }
        }

        @Override
        public void wakeup() {
            websocketDisconnect();
        }

        @Override
        protected void prepareRead() throws IOException {
            // Set RFID reader into active state
            clientEndPoint.sendMessage(NexbibRequestGenerator.createActivate());
        }

        @Override
        protected Collection<RFIDReadResult> parseReadData(String data) {
            return NexbibResponseParser.parseScanResponse(data);
        }

        /**
         * NOTHING and RETRY yield a null request, so nothing is sent for them.
         */
        @Override
        protected void sendReadResponse(RFIDScanAction rfidScanAction, RFIDReadResult rfidReadResult) throws IOException {
            NexbibRequest request = NexbibRequestGenerator.createReadResponse(rfidScanAction, rfidReadResult.getMaterialNumber());
            if(request != null)
                clientEndPoint.sendMessage(request);
        }

        @Override
        protected void end() throws IOException, InterruptedException {
            // Not used, message is sent directly in handleEvent
        }

        /**
         * The handler is attached right after connecting, so every later reader message goes to
         * handleEvent.
         */
        private void websocketConnect() throws URISyntaxException, DeploymentException, IOException {
            clientEndPoint = new WebsocketClientEndpoint(new URI(getWebsocketEndpoint()));
            // set Message handler
            clientEndPoint.addMessageHandler(this::handleEvent);
        }

        private void websocketDisconnect() {
            if(clientEndPoint != null)
                clientEndPoint.disconnect();
        }

        /**
         * Runs on the socket's thread for each message. Invalid scans are dropped, and so are
         * messages whose UIDs have all been handled before.
         */
        private void handleEvent(String data) {
            // Called for every message from the reader, possibly several times for the same material;
            // tags that have already been handled are skipped.
            NexbibScanResponse result = NexbibResponseParser.mapToScanResponse(data);
            if (!result.isValidMaterialScan()) {
                return;
            }

            List<String> unreadTags = result.getUids().stream()
                    .filter(uid -> !scannedMaterials.contains(uid))
                    .collect(Collectors.toList());

            if (unreadTags.isEmpty()) {
                return;
            }

            // Remove sleep only when all tags are present at the same time
            if (resultContainsPartialyReadTags(unreadTags, result)) {
                sleepUntil(() -> WAIT_FOR_TIMEOUT);
            }

            // All UIDs of the response are recorded, including those already seen, so later reads
            // of this set are skipped.
            scannedMaterials.addAll(result.getUids());

            RFIDReadResult rfidReadResult = new RFIDReadResult(
                    result.getObjectId(),
                    result.getState().equals("Complete") ? RFIDScanStatus.OK : RFIDScanStatus.SET_NOT_COMPLETE
            );
            RFIDScanAction rfidScanAction = resultListener.onMaterialScanned(
                    rfidReadResult.getMaterialNumber(),
                    rfidReadResult.getStatus()
            );
            // Skips the request when the tag's alarm already matches the chosen action, for
            // example ACTIVATE with the alarm already on.
            if ((rfidScanAction == RFIDScanAction.ACTIVATE && result.isAlarmActivated()) || (rfidScanAction == RFIDScanAction.DEACTIVATE && !result.isAlarmActivated())) {
                // no need to update alarm status
                return;
            }

            try {
                sendReadResponse(rfidScanAction, rfidReadResult);
            } catch (IOException | IllegalArgumentException e) {
                LOG.error("RFID error when activating or deactivating tag", e);
                callErrorConsumer(
                        RFIDException.newSetSecurityErrorException(rfidScanAction)
                );
            }
        }

        /**
         * Check if the scanned result tag has any subsequent scans that had not been scanned completely
         * @param unreadTags - tags of the current scan we have not read before
         * @param result - current scan
         * @return - true if not totally new scan
         */
        private boolean resultContainsPartialyReadTags(List<String> unreadTags, NexbibScanResponse result) {
            // Example: 1 unread UID out of 3 in the response gives true; 3 out of 3 gives false.
            return unreadTags.size() != result.getUids().size();
        }
    }

    /**
     * Writes a material number to the tags currently in the reader field, or changes their alarm.
     * Message handlers replace one another on the shared endpoint, so each step installs its own
     * handler before it sends.
     */
    private class ProgramTagThreadImpl extends ProgramTagThread {
        WebsocketClientEndpoint clientEndPoint;
        private List<String> uids;
        private RFIDWriteStatus writeStatus;

        public ProgramTagThreadImpl(String materialNumber, int numberOfItemsInSet, RFIDScanAction rfidAction, CompletableFuture<Void> future) {
            super(materialNumber, numberOfItemsInSet, rfidAction, future);
        }

        /**
         * Resets writeStatus and uids so a rerun of the thread starts from an empty state.
         */
        @Override
        public RFIDWriteStatus doRun() throws URISyntaxException, DeploymentException, IOException {
            writeStatus = null;
            uids = new ArrayList<>();

            websocketConnect();
            prepareWrite();
            return programTag();
        }

        @Override
        protected void socketDisconnect() {
            super.socketDisconnect();
            if(clientEndPoint != null)
                clientEndPoint.disconnect();
        }

        /**
         * Any reply other than ERROR is taken as success. An ERROR reply throws from the handler
         * on the socket's thread, so writeStatus stays null and the wait runs to its timeout.
         */
        @Override
        protected void handleSecurity() throws InterruptedException {
            clientEndPoint.addMessageHandler( (data) -> {
                NexbibScanResponse response = NexbibResponseParser.mapToScanResponse(data);
                if(response.getMessageType() == MessageType.ERROR) {
                    throw new IllegalArgumentException("Unable to change alarm\n\n" + response.getErrorMessage());
                }
                setWriteResponse(RFIDWriteStatus.OK);
            });
            clientEndPoint.sendMessage(NexbibRequestGenerator.createReadResponse(getRfidAction(), getMaterialNumber()));
            sleepUntil(() -> writeStatus != null);
        }

        private void websocketConnect() throws URISyntaxException, DeploymentException, IOException {
            clientEndPoint = new WebsocketClientEndpoint(new URI(getWebsocketEndpoint()));
        }

        private void setWriteResponse(RFIDWriteStatus status) {
            writeStatus = status;
        }

        /**
         * Adds only UIDs not yet collected and keeps the order in which they were first seen; for
         * example [A, B] followed by [B, C] gives [A, B, C].
         */
        private void setUids(List<String> uids) {
            for (String uid : uids) {
                if (!this.uids.contains(uid))
                    this.uids.add(uid);
            }
        }

        @Override
        protected void prepareWrite() {
            // Gathers uids from every READ message during the fixed wait below. If the same tag is
            // read again, it is added only once.
            clientEndPoint.addMessageHandler( (data) -> {
                NexbibScanResponse response = NexbibResponseParser.mapToScanResponse(data);
                if(response.getMessageType() == MessageType.READ) {
                    setUids(response.getUids());
                }
            });
            clientEndPoint.sendMessage(NexbibRequestGenerator.createActivate());
            // Always waits the full second, because UIDs arrive from the reader with no end
            // marker.
            sleepUntil(() -> WAIT_FOR_TIMEOUT);
        }

        @Override
        protected RFIDWriteStatus programTag()  {
            // Program ID's to RFID tags
            clientEndPoint.addMessageHandler( (data) -> {
                NexbibScanResponse response = NexbibResponseParser.mapToScanResponse(data);
                if(response.getMessageType() == MessageType.WRITE) {
                    setWriteResponse(RFIDWriteStatus.OK);
                } else if(response.getMessageType() == MessageType.ERROR) {
                    throw new IllegalArgumentException("An error occoured when writing to RFID tag\n\n" + response.getErrorMessage());
                }
            });

            // Example: a set of 2 items with 3 UIDs collected returns UNEXPECTED_TAG_COUNT, and
            // nothing is written.
            if(getNumberOfItemsInSet() != uids.size())
                return RFIDWriteStatus.UNEXPECTED_TAG_COUNT;

            clientEndPoint.sendMessage(NexbibRequestGenerator.createWrite(getMaterialNumber(), uids));

            // Waits up to about one second for a WRITE reply; an ERROR reply throws on the
            // socket's thread, so here it also ends with writeStatus null and the exception below.
            sleepUntil(() -> writeStatus != null);
            if(writeStatus == null)
                throw new IllegalArgumentException("Unable to write to tag");

            return writeStatus;
        }

        @Override
        protected void endWrite() {
            // Nothing to do
        }

        @Override
        protected void prepareRead() {
            clientEndPoint.sendMessage(NexbibRequestGenerator.createActivate());
        }

        @Override
        protected RFIDReadResult parseReadData(String data) {
            // Only messages of type "Object" are parsed; any other type, or a scan that is not a
            // valid material scan, gives null.
            if(NexbibResponseParser.getMessageType(data).equals("Object")) {
                Optional<RFIDReadResult> result = NexbibResponseParser.parseOptionalScanResponse(data);
                return result.orElse(null);
            } else {
                return null;
            }
        }

        @Override
        protected void setSecurityState() {
            // The null check skips sending for the NOTHING and RETRY actions.
            NexbibRequest request = NexbibRequestGenerator.createReadResponse(getRfidAction(), getMaterialNumber());
            if(request != null)
                clientEndPoint.sendMessage(request);
        }

        @Override
        protected void endRead() {
            // Nothing to do
        }
    }

    private String getWebsocketEndpoint() {
        return "ws://" + hostname + ":" + port + "/";
    }
}
