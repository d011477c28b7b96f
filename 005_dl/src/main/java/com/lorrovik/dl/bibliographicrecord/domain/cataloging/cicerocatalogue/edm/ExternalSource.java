package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm;

/**
 * Where a draft manifestation came from (an import source) and its id there.
 */
public class ExternalSource {
    private String source;
    private String externalId;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }
}
