package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared;

import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.EdmEntityContent;

/**
 * A link from entity content, with an optional note on what it points to.
 */
public class Url extends EdmEntityContent {
    private String url;
    private String note;

    public String getUrl() {
        return url;
    }

    public Url setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getNote() {
        return note;
    }

    public Url setNote(String note) {
        this.note = note;
        return this;
    }
}
