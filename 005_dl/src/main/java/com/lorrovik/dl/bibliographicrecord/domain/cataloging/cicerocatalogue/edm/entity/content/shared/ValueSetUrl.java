package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared;

import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.EdmEntityContent;

/**
 * Reference from entity content to one value of a value set, by the value set id and the value's
 * URL.
 */
public class ValueSetUrl extends EdmEntityContent {
    private String valueSetId;
    private String url;

    public ValueSetUrl() {
    }

    public ValueSetUrl(String valueSetId, String url) {
        this.valueSetId = valueSetId;
        this.url = url;
    }

    public String getValueSetId() {
        return valueSetId;
    }

    public ValueSetUrl setValueSetId(String valueSetId) {
        this.valueSetId = valueSetId;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public ValueSetUrl setUrl(String url) {
        this.url = url;
        return this;
    }
}
