/*
 * Kinds of global identifier, each paired with a fixed text value returned by getFbiValue.
 */
package com.lorrovik.dl.loanerregistry.domain;

public enum  CulrGlobalUIDType {

    CPR("CPR"),
    CICERO_ID("CICEROUID");

    private final String fbiValue;

    CulrGlobalUIDType(String fbiValue) {
        this.fbiValue = fbiValue;
    }

    public String getFbiValue() {
        return fbiValue;
    }
}
