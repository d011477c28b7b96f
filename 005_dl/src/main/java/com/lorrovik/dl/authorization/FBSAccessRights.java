package com.lorrovik.dl.authorization;

/**
 * Access rights to client programs. F12 is the self-service client; F12_CHECKIN, F12_CHECKOUT and
 * F12_STATUS open its check-in, checkout and loaner status functions. A right is known in the
 * identity server as its prefix followed by its name.
 */
public enum FBSAccessRights {
    F12,
    F12_CHECKIN,
    F12_CHECKOUT,
    F12_STATUS;

    /**
     * The full identity-server name is this prefix plus the constant's name, e.g.
     * "accessRight.F12".
     */
    public static final String PREFIX_IN_KEYCLOAK = "accessRight.";

    public String getPrefixInKeycloak() {
        return PREFIX_IN_KEYCLOAK;
    }

    /** The number of the F-key tab the right belongs to: 12 for F12 and its functions. */
    public int tabNumber() {
        // "F12_CHECKIN" gives "12_CHECKIN", then "12". A constant not shaped as a letter, digits
        // and optional "_..." would throw NumberFormatException.
        return Integer.parseInt(name().substring(1).split("_")[0]);
    }
}
