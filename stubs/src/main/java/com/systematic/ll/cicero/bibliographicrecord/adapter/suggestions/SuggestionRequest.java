// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicrecord.adapter.suggestions;

/** What suggestions are asked for: the agency, the text typed so far and the search profile. */
public class SuggestionRequest {

    private final String agencyId;
    private final String text;
    private final String profile;

    public SuggestionRequest(String agencyId, String text, String profile) {
        this.agencyId = agencyId;
        this.text = text;
        this.profile = profile;
    }
}
