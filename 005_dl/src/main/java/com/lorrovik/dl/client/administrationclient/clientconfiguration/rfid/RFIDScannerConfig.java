/*
 * Holds the scanner id, host and port text that the presenter passes to the test task; the port
 * stays a String and the task parses it.
 */
package com.lorrovik.dl.client.administrationclient.clientconfiguration.rfid;

import com.lorrovik.dl.client.administrationclient.rfid.RFIDScannerId;

public class RFIDScannerConfig {
    private RFIDScannerId scannerId;
    private String hostName;
    private String port;

    public RFIDScannerConfig(RFIDScannerId scannerId, String hostName, String port) {
        this.scannerId = scannerId;
        this.hostName = hostName;
        this.port = port;
    }

    public RFIDScannerId getScannerId() {
        return scannerId;
    }

    public String getHostName() {
        return hostName;
    }

    public String getPort() {
        return port;
    }
}
