// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.datatypes;

import java.util.ArrayList;
import java.util.List;

/** A description with the labeled references it mentions. */
public class DescriptionAndReferences {

    private String description;
    private List<LabeledReference> references = new ArrayList<>();

    DescriptionAndReferences() {
    }

    public DescriptionAndReferences(String description, List<LabeledReference> references) {
        this.description = description;
        this.references = references;
    }

    public String getDescription() {
        return description;
    }

    public List<LabeledReference> getReferences() {
        return references;
    }
}
