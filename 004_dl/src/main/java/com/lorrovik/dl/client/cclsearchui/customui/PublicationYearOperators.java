/*
 * Three comparison operators offered for publication-year search, each holding its symbol ("=",
 * "<=", ">=") as a key readable through getKey.
 */
package com.lorrovik.dl.client.cclsearchui.customui;

public enum PublicationYearOperators {

    EQUALS("="),
    SMALLER_THAN_EQUALS("<="),
    BIGGER_THAN_EQUALS(">=");

    private final String key;

    PublicationYearOperators(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
