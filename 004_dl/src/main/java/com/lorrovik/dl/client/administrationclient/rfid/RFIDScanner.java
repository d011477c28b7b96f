/*
 * Runs network-attached RFID readers over a shared non-blocking TCP connection, with subclasses
 * supplying the device-specific commands and parsing. Only one worker thread runs at a time: a
 * connection check, a continuous material scan or a tag-programming job. Each public entry point
 * builds a worker through an abstract factory method, claims the single slot in currentThread by
 * compare-and-set and starts it. Every worker's run ends in socketDisconnect, which closes the
 * channel and frees the slot. Commands are CR-terminated ISO-8859-1 text, and replies are gathered
 * until a CR arrives, a select times out or stop() wakes the selector.
 */
package com.lorrovik.dl.client.administrationclient.rfid;

import com.lorrovik.dl.ui.utils.FxUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Function;

import jakarta.websocket.DeploymentException;
import jakarta.ws.rs.client.Client;
import jakarta.ws.rs.client.ClientBuilder;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class RFIDScanner {

    static final Logger LOG        = LoggerFactory.getLogger(RFIDScanner.class);

    private static final String CR  = "\r";
    private static final String LF  = "\n";
    /**
     * Sizes both readBuf and the socket receive buffer, so one channel.read takes at most this
     * many bytes; socketRead keeps looping until a CR is seen.
     */
    private static final int READ_BUFFER_SIZE       = 8192;
    /**
     * Caps a whole command: the encoded sentence plus its CR must fit in writeBuf, or
     * ByteBuffer.put throws BufferOverflowException.
     */
    private static final int WRITE_BUFFER_SIZE      = 1024;
    /**
     * Used as the select timeout for connecting, writing and throwing reads; a select that returns
     * zero after this wait is handled the same as a wakeup.
     */
    private static final long WAIT_FOR_RESPONSE_TIMEOUT = 10_000; /* 10 seconds */
    /**
     * Gap used by socketReadCheckForMore: a reply chunk arriving within this many milliseconds of
     * the previous one is appended to the same scan read.
     */
    private static final long WAIT_FOR_MORE_TIMEOUT = 50; /* 50 milliseconds */

    private volatile String           hostname;
    private volatile int              port;

    /**
     * Shared by whichever worker holds currentThread; socketCreate opens them and socketDisconnect
     * closes and nulls them, so each worker run starts on a fresh connection.
     */
    private volatile SocketChannel    channel;
    private volatile Selector         selector;
    private volatile ByteBuffer       readBuf       = ByteBuffer.allocateDirect(READ_BUFFER_SIZE);
    private volatile ByteBuffer       writeBuf      = ByteBuffer.allocateDirect(WRITE_BUFFER_SIZE);
    /**
     * ISO-8859-1 maps each byte to exactly one char, so decoding a read chunk never splits a
     * character across two reads.
     */
    private volatile Charset          charset       = Charset.forName("ISO-8859-1");
    private volatile CharsetEncoder   encoder       = charset.newEncoder();
    private volatile CharsetDecoder   decoder       = charset.newDecoder();

    /**
     * Holds the single running worker, or null when idle; canRun claims it and setNotRunning
     * clears it, which keeps the shared channel fields to one user at a time.
     */
    protected volatile AtomicReference<BaseThread> currentThread;
    /**
     * Active-state listeners; every access synchronizes on the list itself.
     */
    private final List<Consumer<Boolean>> activeConsumers;

    /**
     * Called on the scan worker thread for each parsed read result; the returned action is passed
     * to sendReadResponse for that same tag.
     */
    public interface ScannerResultListener {
        RFIDScanAction onMaterialScanned(String materialNumber, RFIDScanStatus status);
    }

    public abstract String getName();

    /**
     * The public entry points call these factories before claiming the slot, so a worker object is
     * built even when the scanner turns out to be busy.
     */
    public abstract CheckConnectionThread createCheckConnectionThread(CompletableFuture<Boolean> future);

    public abstract ScanMaterialThread createScanMaterialThread(ScannerResultListener scannerResultListener, Consumer<RFIDException> errorConsumer);

    public abstract ProgramTagThread createProgramTagThread(String materialNumber, int numberOfItemsInSet, RFIDScanAction rfidAction, CompletableFuture<Void> future);

    public RFIDScanner(String hostname, int port) {
        this.hostname = hostname;
        this.port = port;
        this.currentThread = new AtomicReference<>(null);
        this.activeConsumers = new ArrayList<>();
    }

    /**
     * Returns at once; the future completes true after the worker connects and testConnection
     * returns, fails with the worker's exception, or fails immediately with a busy error when
     * another worker holds the slot.
     */
    public CompletableFuture<Boolean> checkConnection() {
        CompletableFuture<Boolean> future = new CompletableFuture<>();
        final CheckConnectionThread checkConnectionThread = createCheckConnectionThread(future);
        if (canRun(checkConnectionThread)) {
            checkConnectionThread.start();
        } else {
            future.completeExceptionally(RFIDException.newUnspecifiedErrorException("Scanner is busy. Cannot check connection right now"));
        }
        return future;
    }

    /**
     * Starts a scan that runs until stop() or an error; the busy error is passed to errorConsumer
     * directly on the caller's thread, while worker errors are posted through
     * FxUtils.runInFxThread.
     */
    public void startMaterialScan(ScannerResultListener scannerResultListener, final Consumer<RFIDException> errorConsumer) {
        final ScanMaterialThread scanMaterialThread = createScanMaterialThread(scannerResultListener, errorConsumer);
        if (canRun(scanMaterialThread)) {
            scanMaterialThread.start();
        } else {
            errorConsumer.accept( RFIDException.newUnspecifiedErrorException("Cannot run scanMaterialThread.") );
        }
    }

    /**
     * The raw future completes with a plain Object on success and with an RFIDException on
     * failure; a busy scanner fails it before any thread starts.
     */
    public CompletableFuture write(String materialNumber, int numberOfItemsInSet, RFIDScanAction rfidAction) {
        CompletableFuture future = new CompletableFuture();
        final ProgramTagThread programTagThread = createProgramTagThread(materialNumber, numberOfItemsInSet, rfidAction, future);
        if (canRun(programTagThread)) {
            programTagThread.start();
        } else {
            future.completeExceptionally( RFIDException.newUnspecifiedErrorException("Scanner is busy. Cannot write and activate alarm") );
        }
        return future;
    }

    /**
     * The new listener is also told the current state right away, outside the lock.
     */
    public void addScannerActiveListener(Consumer<Boolean> consumer) {
        synchronized (activeConsumers) {
            activeConsumers.add( consumer );
        }
        callActiveConsumer(consumer);
    }

    public void removeScannerActiveListener(Consumer<Boolean> consumer) {
        synchronized (activeConsumers) {
            activeConsumers.remove(consumer);
        }
    }

    public void removeActiveListeners() {
        synchronized (activeConsumers) {
            activeConsumers.clear();
        }
    }

    /**
     * True from the moment canRun claims the slot until socketDisconnect runs at the end of the
     * worker.
     */
    public boolean isActive() {
        return currentThread.get() != null;
    }

    /**
     * stop() returns an already completed future, so the one-second get does not wait; the result
     * is false when no worker was running or the join in stop was interrupted.
     */
    public boolean stopAndWait() {
        try {
            stop().get(1, TimeUnit.SECONDS);
            return true;
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            return false;
        }
    }

    /**
     * Only the caller whose compare-and-set wins gets true, and listeners are notified only on
     * that transition, so a rejected worker changes nothing.
     */
    protected boolean canRun(BaseThread baseThread) {
        final boolean wasSet = currentThread.compareAndSet(null, baseThread);
        if (wasSet) {
            fireActiveChanged();
        }
        return wasSet;
    }

    /**
     * Called from socketDisconnect in every worker's finally block, so the slot is freed however
     * the run ends.
     */
    protected void setNotRunning() {
        currentThread.set(null);
        fireActiveChanged();
    }

    /**
     * Posts one callback per listener while holding the lock; the callbacks themselves run later
     * through FxUtils.runInFxThread.
     */
    protected void fireActiveChanged() {
        synchronized ( activeConsumers) {
            for (Consumer<Boolean> consumer : activeConsumers) {
                callActiveConsumer(consumer);
            }
        }
    }

    /**
     * isActive() is evaluated when the posted runnable executes, not when it is queued, so two
     * quick changes can deliver the same later value twice.
     */
    private void callActiveConsumer(Consumer<Boolean> consumer) {
        FxUtils.runInFxThread(()->consumer.accept(isActive()));
    }

    /**
     * Sets the worker's wakeup flag and wakes its selector so a pending select returns zero, then
     * waits up to 500 ms for the thread. The future completes true once join returns, whether or
     * not the thread has ended; it fails with IllegalStateException when idle and
     * InterruptedException when the calling thread is interrupted.
     */
    public CompletableFuture<Boolean> stop() {
        CompletableFuture<Boolean> future = new CompletableFuture();
        final BaseThread baseThread = currentThread.get();
        if (baseThread != null) {
            try {
                baseThread.wakeup();
                baseThread.join(500);
                future.complete(true);
            } catch (InterruptedException e) {
                future.completeExceptionally(new InterruptedException(getName()+" scanner did not stop within allotted time"));
            }
        } else {
            future.completeExceptionally(new IllegalStateException(getName()+" scanner is not active"));
        }
        return future;
    }

    /**
     * Used here only to render sentences in debug log lines.
     */
    public abstract String formatSentence(String sentence);

    /**
     * Base of every worker; its socket helpers all act on the outer instance's shared channel,
     * selector and buffers.
     */
    public class BaseThread extends Thread {
        /**
         * Set by wakeup() and checked by ScanMaterialThread.readData before each read, so a stop
         * requested between reads ends the scan loop without blocking.
         */
        protected volatile boolean wakeupRequested;

        protected BaseThread() {
            super();
            // Daemon, so a worker blocked in select does not keep the JVM alive.
            setDaemon(true);
        }

        /**
         * Opens a new selector and non-blocking channel only when no open channel exists; the
         * selector is opened together with the channel so keyFor(selector) finds the key after
         * socketConnect registers it.
         */
        protected void socketCreate() throws IOException {
            if ( channel == null || !channel.isOpen() ) {
                selector = Selector.open();
                channel = SocketChannel.open();
                channel.configureBlocking(false);
                channel.socket().setSendBufferSize( WRITE_BUFFER_SIZE );
                channel.socket().setReceiveBufferSize( READ_BUFFER_SIZE );
                channel.socket().setKeepAlive(true);
                channel.socket().setReuseAddress(true);
                channel.socket().setSoLinger(false, 0);
                channel.socket().setSoTimeout(0);
                channel.socket().setTcpNoDelay( true );
            }
        }

        /**
         * Precondition: socketCreate has run. A non-blocking connect may return before the
         * handshake ends, so finishConnect is polled with OP_CONNECT selects; a select returning
         * zero (10 s timeout or wakeup) ends the wait with InterruptedException, after interest is
         * switched to OP_READ.
         */
        protected void socketConnect() throws IOException, InterruptedException {
            if (channel != null && ! channel.isConnected() ) {

                InetAddress address = InetAddress.getByName(hostname);
                channel.connect(new InetSocketAddress(address, port));
                channel.register(selector, SelectionKey.OP_CONNECT);

                boolean wasAwakened = false;
                // If finishConnect is already true the loop is skipped; select returning 1 means
                // the single registered key is ready, and the selected set is cleared so the next
                // select can report it again.
                while (!wasAwakened && !channel.finishConnect() ) {
                    final int selected = selector.select(WAIT_FOR_RESPONSE_TIMEOUT);
                    if (selected == 1) {
                        selector.selectedKeys().clear();
                    } else if (selected == 0) {
                        wasAwakened = true;
                    }
                }
                channel.keyFor(selector).interestOps(SelectionKey.OP_READ);
                if (wasAwakened) {
                    throw new InterruptedException("Connect operation was interrupted");
                }
            }
        }

        /**
         * Nulling the fields makes the next socketCreate build a fresh channel and selector; close
         * errors are swallowed and the slot is freed regardless.
         */
        protected void socketDisconnect() {
            try {
                if (channel != null) {
                    channel.close();
                    channel = null;
                }
                if (selector != null) {
                    selector.close();
                    selector = null;
                }
            } catch (IOException e) {
                // ignore - just trying to clean up
            }

            setNotRunning();
        }

        /**
         * A null handler sends without reading, so any reply stays in the socket until the next
         * read.
         */
        protected void sendCommand(String sentence, Consumer<String> responseHandler) throws IOException, InterruptedException {
            socketWrite( sentence );
            if ( responseHandler != null ) {
                handleResponse(responseHandler);
            }
        }

        /**
         * Sends a command over HTTP instead of the socket: a fresh JAX-RS client is built per call
         * and closed afterwards, and the response closes when the handler returns, so the handler
         * must read the entity inside accept.
         */
        protected void sendHttpCommand(String request, Consumer<Response> responseHandler) {
            final Client client = ClientBuilder.newClient();
            try (Response response = client.target(request).request(MediaType.APPLICATION_JSON_TYPE).get()) {
                if (responseHandler != null) {
                    responseHandler.accept(response);
                }
            } finally {
                client.close();
            }
        }

        /**
         * Reads one reply with the 10-second limit; if the handler throws IllegalStateException,
         * the error is logged and the next reply is read for the same handler, repeating until one
         * is accepted or a read fails.
         */
        private void handleResponse(Consumer<String> responseHandler) throws IOException, InterruptedException {
            try {
                responseHandler.accept( socketRead(true) );
            } catch (IllegalStateException e) {
                LOG.error("", e);
                handleResponse(responseHandler);
            }
        }

        /**
         * Writes the command and maps the next reply to a status; no reply within 10 seconds
         * raises InterruptedException instead of a status.
         */
        protected RFIDWriteStatus sendWriteCommand(String sentence, Function<String, RFIDWriteStatus> responseHandler) throws IOException, InterruptedException {
            socketWrite( sentence );
            return responseHandler.apply(socketRead(true));
        }

        protected RFIDWriteStatus sendHttpWriteCommand(String request, Function<Response, RFIDWriteStatus> responseHandler) {
            final Client client = ClientBuilder.newClient();
            try (Response response = client.target(request).request(MediaType.APPLICATION_JSON_TYPE).get()) {
                    return responseHandler.apply( response );
            } finally {
                client.close();
            }
        }

        /**
         * Subclass entry point: waits up to 10 seconds and throws on timeout or wakeup.
         */
        protected String socketRead() throws IOException, InterruptedException {
            return socketRead(true);
        }

        /**
         * Appends CR as terminator, then writes under OP_WRITE until writeBuf is drained, since a
         * non-blocking write may take only part of it. A select returning zero stops the loop and
         * raises InterruptedException after interest returns to OP_READ. Characters outside
         * ISO-8859-1 make encode throw CharacterCodingException, an IOException.
         */
        private void socketWrite(String sentence) throws IOException, InterruptedException {
            LOG.debug("socketWrite '{}'", formatSentence(sentence));

            writeBuf.clear();
            writeBuf.put( encoder.encode( CharBuffer.wrap(sentence + CR ) ) );
            writeBuf.flip();

            channel.keyFor(selector).interestOps(SelectionKey.OP_WRITE);
            boolean wasAwakened = false;
            while (!wasAwakened && writeBuf.remaining() > 0) {
                final int selected = selector.select(WAIT_FOR_RESPONSE_TIMEOUT);

                if (selected == 1) {
                    channel.write(writeBuf);
                } else if (selected == 0) {
                    wasAwakened = true;
                }

                selector.selectedKeys().clear();
            }
            channel.keyFor(selector).interestOps(SelectionKey.OP_READ);

            if (wasAwakened) {
                throw new InterruptedException("Write operation was interrupted");
            }
        }

        /**
         * With true the read waits up to 10 seconds and throws on timeout; with false the timeout
         * is 0, which Selector.select treats as no limit, so only data, a wakeup or an error ends
         * it and whatever was gathered, possibly empty, is returned.
         */
        String socketRead(boolean throwAtAwakeOrTimeout) throws IOException, InterruptedException {
            return socketRead( throwAtAwakeOrTimeout, throwAtAwakeOrTimeout ? WAIT_FOR_RESPONSE_TIMEOUT : 0 );
        }

        /**
         * Non-throwing read with a 50 ms limit, used to catch chunks that trail the first.
         */
        String socketReadCheckForMore() throws IOException, InterruptedException {
            return socketRead( false, WAIT_FOR_MORE_TIMEOUT );
        }

        /**
         * Accumulates decoded chunks until one contains a CR or a select returns zero. Bytes after
         * the CR in the same chunk are kept and every CR and LF is removed, so A, CR, LF, B, CR
         * arriving together returns AB. A read of -1 means the peer closed and raises IOException;
         * a zero-byte read just selects again.
         */
        private String socketRead(boolean throwAtAwakeOrTimeout, long timeout) throws IOException, InterruptedException {
            StringBuilder data = new StringBuilder();

            readBuf.clear();
            channel.keyFor(selector).interestOps(SelectionKey.OP_READ);

            boolean sentenceReceived = false;
            boolean wasAwakenedOrTimeout = false;
            while (!wasAwakenedOrTimeout && !sentenceReceived) {
                int selected = selector.select(timeout);

                if (selected == 1) {
                    int read = channel.read(readBuf);
                    if (read > 0) {
                        readBuf.flip();

                        data.append( decoder.decode(readBuf) );

                        // Only the presence of a CR is checked, so a reply split across chunks
                        // keeps reading until its CR arrives.
                        if (data.indexOf(CR) != -1) {
                            sentenceReceived = true;
                        }
                        // decode consumed the buffer; clearing lets the next read start at
                        // position 0.
                        readBuf.clear();

                    } else if (read == -1) {
                        throw new IOException("Failed to read from socket");
                    }
                } else if (selected == 0) {
                    wasAwakenedOrTimeout = true;
                }

                selector.selectedKeys().clear();
            }

            // When throwing is disabled, partial data without a CR is returned as it is.
            if (wasAwakenedOrTimeout && throwAtAwakeOrTimeout) {
                throw new InterruptedException("Read operation was interrupted");
            }
            if (LOG.isDebugEnabled()) {
                LOG.debug("socketRead '{}'", formatSentence( data.toString().replace(CR, "").replace(LF, "") ) );
            }
            return data.toString()
                    .replace(CR, "")
                    .replace(LF, "");
        }

        /**
         * Called from the thread running stop(); selector.wakeup makes the worker's current or
         * next select return zero, which every socket loop here handles like a timeout.
         */
        public void wakeup() {
            wakeupRequested = true;
            if (selector != null) {
                selector.wakeup();
            }
        }
    }


    /**
     * Opens the connection, runs the device-specific probe and completes the future with true if
     * no exception escaped.
     */
    public abstract class CheckConnectionThread extends BaseThread {
        private CompletableFuture<Boolean> future;

        public CheckConnectionThread(CompletableFuture<Boolean> future) {
            super();
            this.future = future;
        }

        protected abstract void testConnection() throws IOException, InterruptedException;

        /**
         * Declares URI and deployment errors so an overriding subclass may probe by other means
         * than the plain socket.
         */
        protected void doRun() throws IOException, InterruptedException, URISyntaxException, DeploymentException {
            socketCreate();
            socketConnect();
            testConnection();
        }

        @Override
        public void run() {
            try {
                doRun();
                completeFuture();
            } catch (IOException | InterruptedException | IllegalArgumentException | DeploymentException | URISyntaxException e) {
                LOG.warn("RFID error", e);
                future.completeExceptionally( e );
            } catch ( RuntimeException e ) {
                LOG.error("Unexpected RFID error", e);
                future.completeExceptionally( e );
            } finally {
                socketDisconnect();
            }
        }

        /**
         * A CompletableFuture takes only its first completion, so if a subclass completes it
         * early, the later call from run has no effect.
         */
        public void completeFuture() {
            future.complete(true);
        }

        public void completeFutureExceptionally(Exception e) {
            future.completeExceptionally( e );
        }
    }

    /**
     * Reads bursts of tag data, parses each into results, asks resultListener for an action per
     * tag and sends that action back, until a read comes back blank.
     */
    public abstract class ScanMaterialThread extends BaseThread {
        protected final ScannerResultListener resultListener;
        private final Consumer<RFIDException> errorConsumer;

        protected ScanMaterialThread(ScannerResultListener resultListener, Consumer<RFIDException> errorConsumer) {
            super();
            this.resultListener = resultListener;
            this.errorConsumer = errorConsumer;
        }

        protected abstract void prepareRead() throws IOException, InterruptedException;

        protected abstract Collection<RFIDReadResult> parseReadData(String unparsed);

        protected abstract void sendReadResponse(RFIDScanAction rfidScanAction, RFIDReadResult readResult) throws IOException, InterruptedException;

        protected abstract void end() throws IOException, InterruptedException;

        @Override
        public void run() {
            try {
                socketCreate();
                socketConnect();

                prepareRead();

                RFIDException rfidException = null;
                String data;
                // The loop ends when readData returns blank, either after stop() set
                // wakeupRequested or when a wakeup ends an unlimited read with nothing gathered;
                // end() then runs on the still open connection.
                do {
                    data = readData();
                    // onMaterialScanned runs on this worker thread, not through FxUtils, whereas
                    // errors are posted through callErrorConsumer.
                    if ( StringUtils.isNotBlank( data ) ) {

                        // Parse the read string
                        Collection<RFIDReadResult> rfidReadResults = parseReadData(data);

                        // Send the materials based on the read result.
                        for (RFIDReadResult rfidReadResult : rfidReadResults) {
                            // Let the result listener decide the action for the scanned material
                            final RFIDScanAction rfidScanAction = resultListener.onMaterialScanned( rfidReadResult.getMaterialNumber(), rfidReadResult.getStatus());

                            // Send the response to the scanner
                            try {
                                sendReadResponse(rfidScanAction, rfidReadResult);
                            } catch (IOException | InterruptedException | IllegalArgumentException e) {
                                LOG.error("RFID error when activating or deactivating tag", e);
                                callErrorConsumer(RFIDException.newSetSecurityErrorException(rfidScanAction));
                                // A failed response aborts the whole scan: the error is posted,
                                // end() is skipped and only the finally block's disconnect runs.
                                return;
                            }
                        }
                    }
                } while ( StringUtils.isNotBlank( data ) );
                end();

            } catch (IllegalArgumentException e) {
                LOG.warn("RFID unexpected response", e);
                callErrorConsumer(RFIDException.newUnspecifiedErrorException(e));
            } catch (InterruptedException e) {
                LOG.warn("RFID timeout or interrupted", e);
                callErrorConsumer(RFIDException.newUnspecifiedErrorException(e));
            } catch (IOException e) {
                LOG.warn("RFID IO error", e);
                callErrorConsumer(RFIDException.newUnspecifiedErrorException(e));
            } catch ( RuntimeException e ) {
                LOG.error("Unexpected RFID error", e);
                callErrorConsumer(RFIDException.newUnspecifiedErrorException(e));
            } finally {
                socketDisconnect();
            }
        }

        /**
         * Reads data and, as long as more data arrives shortly after, concatenates it before returning it.
         */
        private String readData() throws IOException, InterruptedException {
            // A pending stop returns blank before blocking, which ends the scan loop.
            if (wakeupRequested) {
                return "";
            }
            // Waits without limit for the first chunk ending in CR, then appends follow-up reads
            // of up to 50 ms each until one is blank; bursts 30 ms apart are joined, while a 50 ms
            // silence closes the batch.
            final String firstRead = socketRead(false);
            StringBuilder datas = new StringBuilder( firstRead );
            if ( StringUtils.isNotBlank( datas ) ) {
                String secondRead;
                do {
                    secondRead = socketReadCheckForMore();
                    if (StringUtils.isNotBlank( secondRead )) {
                        datas.append(secondRead);
                    }
                } while (StringUtils.isNotBlank(secondRead));
            }
            return datas.toString();
        }

        /**
         * Error callbacks go through FxUtils.runInFxThread, unlike the resultListener calls.
         */
        protected void callErrorConsumer(RFIDException e) {
            FxUtils.runInFxThread(()->errorConsumer.accept(e));
        }
    }

    /**
     * Writes a material number to a tag and, for ACTIVATE or DEACTIVATE, then reads the tag back
     * and sets its security state; the outcome is reported only through the raw future.
     */
    public abstract class ProgramTagThread extends BaseThread {
        private final String materialNumber;
        private final int numberOfItemsInSet;
        private final RFIDScanAction rfidAction;
        private final CompletableFuture future;

        public ProgramTagThread(String materialNumber, int numberOfItemsInSet, RFIDScanAction rfidAction, CompletableFuture future) {
            super();
            this.materialNumber = materialNumber;
            this.numberOfItemsInSet = numberOfItemsInSet;
            this.rfidAction = rfidAction;
            this.future = future;
        }

        public String getMaterialNumber() {
            return materialNumber;
        }

        public int getNumberOfItemsInSet() {
            return numberOfItemsInSet;
        }

        public RFIDScanAction getRfidAction() {
            return rfidAction;
        }

        protected abstract void prepareWrite() throws IOException, InterruptedException;

        protected abstract RFIDWriteStatus programTag() throws IOException, InterruptedException;

        protected abstract void endWrite() throws IOException, InterruptedException;

        protected abstract void prepareRead() throws IOException, InterruptedException;

        protected abstract RFIDReadResult parseReadData(String unparsed);

        protected abstract void setSecurityState() throws IOException, InterruptedException, RFIDException;

        protected abstract void endRead() throws IOException, InterruptedException;

        /**
         * Returns programTag's status; run then calls endWrite before acting on it.
         */
        public RFIDWriteStatus doRun() throws IOException, InterruptedException, URISyntaxException, DeploymentException {
            socketCreate();
            socketConnect();

            prepareWrite();

            final RFIDWriteStatus rfidWriteStatus = programTag();
            return rfidWriteStatus;
        }

        @Override
        public void run() {
            try {
                final RFIDWriteStatus rfidWriteStatus = doRun();

                endWrite();

                // Security is set only after an OK write and only for ACTIVATE or DEACTIVATE. An
                // unexpected tag count fails the future with a tag-mismatch error, and other
                // non-OK statuses fall through to completeFuture.
                if (rfidWriteStatus == RFIDWriteStatus.OK && shouldSetSecurity() ) {
                    handleSecurity();
                } else if (rfidWriteStatus == RFIDWriteStatus.UNEXPECTED_TAG_COUNT) {
                    completeFutureExceptionally( RFIDException.newTagMismatchErrorException() );
                }

                // A future already failed by the tag-mismatch branch or by handleSecurity keeps
                // that failure, because a CompletableFuture accepts only its first completion.
                completeFuture();

            } catch (IllegalArgumentException e) {
                LOG.warn("RFID unexpected response", e);
                completeFutureExceptionally( RFIDException.newUnspecifiedErrorException(e) );
            } catch (InterruptedException e) {
                LOG.warn("RFID timeout or interrupted", e);
                completeFutureExceptionally( RFIDException.newUnspecifiedErrorException(e) );
            } catch (IOException e) {
                LOG.warn("RFID IO error", e);
                completeFutureExceptionally( RFIDException.newUnspecifiedErrorException(e) );
            } catch ( RuntimeException e ) {
                LOG.error("Unexpected RFID error", e);
                completeFutureExceptionally( RFIDException.newUnspecifiedErrorException(e) );
            } catch (DeploymentException e) {
                LOG.error( "Unexpected RFID error", e );
                completeFutureExceptionally( RFIDException.newUnspecifiedErrorException(e) );
            } catch (URISyntaxException e) {
                LOG.error( "Unexpected RFID error", e );
                completeFutureExceptionally( RFIDException.newUnspecifiedErrorException(e) );
            } finally {
                socketDisconnect();
            }
        }

        public void completeFuture() {
            // Completes with a fresh Object, as the raw future carries no meaningful value.
            future.complete( new Object() );
        }

        public void completeFutureExceptionally(Exception e) {
            future.completeExceptionally( e );
        }

        protected boolean shouldSetSecurity() {
            return rfidAction == RFIDScanAction.ACTIVATE || rfidAction == RFIDScanAction.DEACTIVATE;
        }

        /**
         * Reads one reply within 10 seconds and calls setSecurityState only when its status is OK
         * and its material number equals the written one, ignoring case. A blank reply, a mismatch
         * or an I/O, interruption or argument error ends in a set-security error; endRead is
         * skipped when the error came from the read itself.
         */
        protected void handleSecurity() throws IOException, InterruptedException {
            try {
                prepareRead();
                String data = socketRead(true);
                if (StringUtils.isNotBlank(data)) {
                    final RFIDReadResult rfidReadResult = parseReadData(data);
                    if ( rfidReadResult.getStatus() == RFIDScanStatus.OK && rfidReadResult.getMaterialNumber().equalsIgnoreCase(materialNumber) ) {
                        setSecurityState();
                        endRead();
                        return;
                    }
                }
                endRead();
            } catch (IOException | InterruptedException | IllegalArgumentException e) {
                LOG.error("RFID error when activating or deactivating tag", e);
            }
            future.completeExceptionally( RFIDException.newSetSecurityErrorException(getRfidAction() ) );
        }
    }
}
