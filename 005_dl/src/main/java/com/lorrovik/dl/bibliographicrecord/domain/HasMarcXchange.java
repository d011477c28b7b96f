package com.lorrovik.dl.bibliographicrecord.domain;

/**
 * Records that carry the whole MarcXchange document.
 */
public interface HasMarcXchange {

    /**
     * The whole document as one unparsed XML string.
     */
    String getMarcXchange();

    void setMarcXchange(String marcXchange);
}
