/*
 * Wraps the list of agencies offered for search, deserialized from a "searchableAgencies" JSON
 * array. The constructor copies the given list and the getter returns a read-only view of it. The
 * setter stores the list it receives as is.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchableAgencies implements Serializable {

    private List<SearchableAgency> searchableAgencies;

    @JsonCreator
    public SearchableAgencies(@JsonProperty("searchableAgencies") final List<SearchableAgency> searchableAgencies) {
        // Copying throws NullPointerException when the JSON key is missing or null.
        this.searchableAgencies = new ArrayList<>(searchableAgencies);
    }

    public List<SearchableAgency> getSearchableAgencies() {
        // The view reflects later changes to the stored list but throws
        // UnsupportedOperationException on any attempt to modify it.
        return Collections.unmodifiableList(searchableAgencies);
    }

    public void setSearchableAgencies(final List<SearchableAgency> searchableAgencies) {
        this.searchableAgencies = searchableAgencies;
    }
}
