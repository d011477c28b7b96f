package com.lorrovik.dl.client.administrationclient.rfid.deichman;

import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;

public class DeichmanRequestGenerator {

    private DeichmanRequestGenerator() {
    }

    public static String status(String hostname, int port) {
        return createHttpRequest(hostname, port, "/.status");
    }

    public static String createRequest(String hostname, int port, RFIDScanAction scanAction) {
        switch (scanAction) {
            case ACTIVATE:
                return alarmOn(hostname, port);
            case DEACTIVATE:
                return alarmOff(hostname, port);
            case NOTHING:
                return null;
            case RETRY:
                return scan(hostname, port);
            default:
                throw new IllegalStateException("Unknown action: " + scanAction);
        }
    }

    public static String event(String hostname, int port) {
        return createHttpRequest(hostname, port, "/events/");
    }

    public static String write(String hostname, int port, String materialNumber) {
        // The material number is appended as is, with no URL encoding.
        return createHttpRequest(hostname, port, "/write?barcode=" + materialNumber);
    }

    private static String createHttpRequest(String hostname, int port, String path) {
        // Every caller's path starts with '/', which this concatenation depends on.
        return "http://" + hostname + ":" + port + path;
    }

    public static String scan(String hostname, int port) {
        return createHttpRequest(hostname, port, "/scan");
    }

    public static String startScan(String hostname, int port) {
        return createHttpRequest(hostname, port, "/start");
    }

    public static String alarmOn(String hostname, int port) {
        return createHttpRequest(hostname, port, "/alarmOn");
    }

    public static String alarmOff(String hostname, int port) {
        return createHttpRequest(hostname, port, "/alarmOff");
    }

    public static String stopScan(String hostname, int port) {
        return createHttpRequest(hostname, port, "/stop");
    }
}
