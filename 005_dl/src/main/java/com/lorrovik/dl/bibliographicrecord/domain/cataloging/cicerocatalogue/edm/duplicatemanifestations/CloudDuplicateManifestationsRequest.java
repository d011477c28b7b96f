/*
 * Carries four string lists of ISBNs, ISSNs, ISMNs and barcodes. They are read from JSON through
 * the annotated constructor or filled through setters.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.duplicatemanifestations;

import com.lorrovik.dl.api.CloudDTO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class CloudDuplicateManifestationsRequest extends CloudDTO {
    private List<String> isbns;
    private List<String> issns;
    private List<String> ismns;
    private List<String> barcodes;

    /**
     * Leaves all four lists null until a setter runs.
     */
    public CloudDuplicateManifestationsRequest() {
    }

    @JsonCreator
    public CloudDuplicateManifestationsRequest(
            @JsonProperty("isbns") List<String> isbns,
            @JsonProperty("issns") List<String> issns,
            @JsonProperty("ismns") List<String> ismns,
            @JsonProperty("barcodes") List<String> barcodes
    ) {
        // Each list is copied into a new ArrayList, so the request does not share the caller's
        // list. A null argument makes the ArrayList constructor throw NullPointerException, so by
        // default JSON that lacks any of the four properties fails here.
        this.isbns = new ArrayList<>(isbns);
        this.issns = new ArrayList<>(issns);
        this.ismns = new ArrayList<>(ismns);
        this.barcodes = new ArrayList<>(barcodes);
    }

    public List<String> getIsbns() {
        return this.isbns;
    }

    public List<String> getIssns() {
        return this.issns;
    }

    public List<String> getIsmns() {
        return this.ismns;
    }

    public List<String> getBarcodes() {
        return this.barcodes;
    }

    /**
     * Setters store the given list without copying, unlike the annotated constructor. Getters
     * return the stored list itself.
     */
    public void setIsbns(List<String> isbns) {
        this.isbns = isbns;
    }

    public void setIssns(List<String> issns) {
        this.issns = issns;
    }

    public void setIsmns(List<String> ismns) {
        this.ismns = ismns;
    }

    public void setBarcodes(List<String> barcodes) {
        this.barcodes = barcodes;
    }
}
