/*
 * Fixed set of scanner identifiers, resolved from their exact constant names.
 */
package com.lorrovik.dl.client.administrationclient.rfid;

public enum RFIDScannerId {
    NONE, BIBLIOTHECA, LYNGSOE, TAGVISION, SUPA, DEICHMAN, NEXBIB;

    /**
     * Matching is case-sensitive; an unknown or null name throws IllegalArgumentException.
     */
    public static RFIDScannerId getById(String name ) {
        for (RFIDScannerId scannerId : values()) {
            if ( scannerId.name().equals( name ) ) {
                return scannerId;
            }

        }
        throw new IllegalArgumentException("No scanner by name: "+ name );
    }
}
