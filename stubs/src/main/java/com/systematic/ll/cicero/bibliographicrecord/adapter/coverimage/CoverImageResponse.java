// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicrecord.adapter.coverimage;

/** Where the cover image of a record identifier can be fetched. */
public class CoverImageResponse {

    private final String identifier;
    private final String url;

    public CoverImageResponse(String identifier, String url) {
        this.identifier = identifier;
        this.url = url;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getUrl() {
        return url;
    }
}
