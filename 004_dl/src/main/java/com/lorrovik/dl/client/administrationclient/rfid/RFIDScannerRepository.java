/*
 * Contract for a source of the currently configured scanner, which may be empty, with listeners
 * receiving the scanner as an Optional.
 */
package com.lorrovik.dl.client.administrationclient.rfid;

import java.util.Optional;
import java.util.function.Consumer;

public interface RFIDScannerRepository {

    Optional<RFIDScanner> getCurrentScanner();

    void configurationChanged();

    void addScannerChangedListener(Consumer<Optional<RFIDScanner>> consumer);

    void removeScannerChangedListener(Consumer<Optional<RFIDScanner>> consumer);
}
