/*
 * Holds the one RFID scanner the client currently uses, rebuilt from the persisted host name, port
 * and scanner id each time configurationChanged is called. Listeners registered through
 * addScannerChangedListener get the scanner as an Optional, once on registration and again after
 * every rebuild, with Optional.empty() when none is configured. After construction the scanner is
 * built once and a JVM shutdown hook is registered that stops whichever scanner is current at
 * exit.
 */
package com.lorrovik.dl.client.administrationclient.rfid;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.rfid.bibliotheca.BibliothecaScanner;
import com.lorrovik.dl.client.administrationclient.rfid.deichman.DeichmanScanner;
import com.lorrovik.dl.client.administrationclient.rfid.lyngsoe.LyngsoeScanner;
import com.lorrovik.dl.client.administrationclient.rfid.nexbib.NexbibScanner;
import com.lorrovik.dl.client.administrationclient.rfid.supa.SupaScanner;
import com.lorrovik.dl.client.administrationclient.rfid.tagvision.TagVisionScanner;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;
import jakarta.inject.Singleton;

@Singleton
public class RFIDScannerRepositoryImpl implements RFIDScannerRepository {

    @Inject
    private PersistentClientState persistentClientState;

    /**
     * Volatile because the shutdown hook reads it on its own thread, so it sees the latest
     * assignment made by configurationChanged.
     */
    private volatile RFIDScanner currentScanner;

    /**
     * Plain ArrayList that fireScannerChanged iterates directly, so a listener must not add or
     * remove listeners from inside its callback.
     */
    private final List<Consumer<Optional<RFIDScanner>>> scannerChangedConsumers = new ArrayList<>();

    @PostConstruct
    void postContruct() {
        // Runs before any listener can register, so this first build notifies nobody; later
        // listeners get the result when they register.
        configurationChanged();

        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                if (currentScanner != null) {
                    currentScanner.stop();
                }
            }
        });
    }

    @Override
    public Optional<RFIDScanner> getCurrentScanner() {
        return Optional.ofNullable(currentScanner);
    }

    @Override
    public void addScannerChangedListener(Consumer<Optional<RFIDScanner>> consumer) {
        this.scannerChangedConsumers.add(consumer);
        // Delivers the current state at once, so a new listener does not wait for the next
        // configuration change.
        callScannerChangedConsumer(consumer);
    }

    @Override
    public void removeScannerChangedListener(Consumer<Optional<RFIDScanner>> consumer) {
        this.scannerChangedConsumers.remove(consumer);
    }

    @Override
    public void configurationChanged() {
        // The old scanner is stopped and has its listeners removed only if it reports itself
        // active; in every case it is dropped before the new settings are read.
        if (currentScanner != null) {
            if (currentScanner.isActive()) {
                currentScanner.stop();
                currentScanner.removeActiveListeners();
            }
            currentScanner = null;
        }

        String hostname = persistentClientState.getRFIDHostName();
        String port = persistentClientState.getRFIDPortNumber();
        String id = persistentClientState.getRFIDScannerId();

        // If any of the three settings is null the scanner stays null and listeners get an empty
        // Optional. Example: port "4001" parses to 4001, while a non-numeric port makes
        // Integer.parseInt throw NumberFormatException, leaving currentScanner null and skipping
        // fireScannerChanged.
        if (hostname != null && port != null && id != null) {
            RFIDScannerId scannerId = RFIDScannerId.getById(id);
            switch (scannerId) {
                case BIBLIOTHECA:
                    currentScanner = new BibliothecaScanner(hostname, Integer.parseInt(port));
                    break;
                case TAGVISION:
                    currentScanner = new TagVisionScanner(hostname, Integer.parseInt(port));
                    break;
                case LYNGSOE:
                    currentScanner = new LyngsoeScanner(hostname, Integer.parseInt(port));
                    break;
                case SUPA:
                    currentScanner = new SupaScanner(hostname, Integer.parseInt(port));
                    break;
                case DEICHMAN:
                    currentScanner = new DeichmanScanner(hostname, Integer.parseInt(port));
                    break;
                case NEXBIB:
                    currentScanner = new NexbibScanner(hostname, Integer.parseInt(port));
                    break;
                case NONE:
                    currentScanner = null;
                    break;
                default:
                    throw new IllegalArgumentException("Unsupported scanner: '" + id + "'");
            }
        }

        fireScannerChanged();
    }

    private void fireScannerChanged() {
        for (Consumer<Optional<RFIDScanner>> consumer : scannerChangedConsumers) {
            callScannerChangedConsumer(consumer);
        }
    }

    private void callScannerChangedConsumer(Consumer<Optional<RFIDScanner>> consumer) {
        consumer.accept(getCurrentScanner());
    }
}
