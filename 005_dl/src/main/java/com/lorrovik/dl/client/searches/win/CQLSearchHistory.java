package com.lorrovik.dl.client.searches.win;

import com.lorrovik.dl.api.POJO;

/**
 * One recent search query, numbered by {@link CQLSearchHistoryList} (1 = newest). Used for displaying the history
 * and for decoding the history keyword h[0-9]+ in a query.
 */
public class CQLSearchHistory extends POJO {

    private static final String KEYWORD = "h";

    private final String value;
    /**
     * Set by CQLSearchHistoryList; while null, both the display name and the key contain the text
     * null.
     */
    private Integer number;

    /**
     * Constructor
     *
     * @param value the query
     */
    public CQLSearchHistory(String value) {
        this.value = value;
    }

    /**
     * @return the query
     */
    public String getValue() {
        return value;
    }

    /**
     * Set the query number (sequence)
     *
     * @param number
     */
    public void setNumber(Integer number) {
        this.number = number;
    }

    /**
     * @return number + query, e.g. "h3 title=foo"
     */
    public String getDisplayName() {
        return KEYWORD + number + " " + value;
    }

    /**
     * @return key being used to decode the query number, e.g. "h3"
     */
    public String getKeyForDecodeTypeHN() {
        // The same text that starts getDisplayName, so the number shown is the one that decodes,
        // e.g. h3.
        return KEYWORD + number;
    }
}
