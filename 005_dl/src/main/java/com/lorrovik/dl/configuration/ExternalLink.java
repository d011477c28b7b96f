package com.lorrovik.dl.configuration;

/**
 * A link the agency configures for display with bibliographic records: the text shown and the
 * URL it opens.
 */
public class ExternalLink {
    /**
     * Neither field is validated here; both can be null.
     */
    private String label;
    private String url;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
