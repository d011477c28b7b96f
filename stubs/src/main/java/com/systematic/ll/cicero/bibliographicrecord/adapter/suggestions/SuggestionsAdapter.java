// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicrecord.adapter.suggestions;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.Collections;
import java.util.List;

/**
 * Fetches search suggestions for typed text. The outside suggestion services are not part of this
 * stand-in, so there are never any suggestions.
 */
@ApplicationScoped
public class SuggestionsAdapter {

    public List<Suggestion> getSuggestions(SuggestionRequest request) {
        return Collections.emptyList();
    }
}
