/*
 * Lists the kinds of request, each with the text form used for parsing and a copy flag. The flag
 * is true only for DIGITAL and NON_RETURNABLE.
 */
package com.lorrovik.dl.ill.nncip.request;

import org.apache.commons.lang3.StringUtils;

public enum RequestType {
    PHYSICAL("Physical", false),
    DIGITAL("Digital", true),
    NON_RETURNABLE("Non-returnable", true),
    PHYSICAL_NO_RESERVATION("PhysicalNoReservation", false),
    LII("LII", false),
    LII_NO_RESERVERVATION("LIINoReservation", false),
    DEPOT("Depot", false);

    private final String value;
    private final boolean copy;

    RequestType(String value, boolean copy) {
        this.value = value;
        this.copy = copy;
    }

    public String value() {
        return this.value;
    }

    public boolean isCopy() {
        return copy;
    }

    /**
     * Matches text case-insensitively; for example, "physical" returns PHYSICAL. Null or unmatched
     * text, such as "Paper", throws an IllegalArgumentException carrying that text.
     */
    public static RequestType fromValue(String v) {
        for (RequestType c: RequestType.values()) {
            if (StringUtils.equalsIgnoreCase(c.value(), v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
