// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.datatypes;

import java.util.ArrayList;
import java.util.List;

/** Identifiers of a record in an outside source. */
public class ExternalId {

    private String source;
    private List<String> ids = new ArrayList<>();

    private ExternalId() {
    }

    public String getSource() {
        return source;
    }

    public List<String> getIds() {
        return ids;
    }
}
