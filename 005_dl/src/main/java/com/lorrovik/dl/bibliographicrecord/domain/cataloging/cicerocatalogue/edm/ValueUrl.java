package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm;

/**
 * Reference to one value of a value set, by its URL.
 */
public class ValueUrl {
    private String url;

    public ValueUrl() {
    }

    public ValueUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
