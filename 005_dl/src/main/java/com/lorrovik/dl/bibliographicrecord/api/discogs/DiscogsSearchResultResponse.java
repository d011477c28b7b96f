/*
 * Jackson-bound wrapper around a results list of DiscogsSearchResult; unknown JSON properties are
 * skipped instead of failing deserialization.
 */
package com.lorrovik.dl.bibliographicrecord.api.discogs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscogsSearchResultResponse {
    private List<DiscogsSearchResult> results;

    public List<DiscogsSearchResult> getResults() {
        return results;
    }

    public void setResults(List<DiscogsSearchResult> results) {
        this.results = results;
    }
}
