// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.datatypes;

/** A label with the reference (a search term or URL) it links to. */
public class LabeledReference {

    private String label;
    private String reference;

    private LabeledReference() {
    }

    public LabeledReference(String label, String reference) {
        this.label = label;
        this.reference = reference;
    }

    public String getLabel() {
        return label;
    }

    public String getReference() {
        return reference;
    }
}
