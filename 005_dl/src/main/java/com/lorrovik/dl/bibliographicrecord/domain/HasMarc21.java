package com.lorrovik.dl.bibliographicrecord.domain;

/**
 * Search results that carry the found record as MARC21 (slim XML).
 */
public interface HasMarc21 {

    /**
     * The whole record as one unparsed XML string.
     */
    String getMarc21();
}
