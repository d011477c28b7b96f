// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.datatypes;

public interface HasCoverImageData {

    String getCoverImageId();

    void setCoverImageId(String coverImageId);

    String getCoverImageUrl();

    void setCoverImageUrl(String coverImageUrl);
}
