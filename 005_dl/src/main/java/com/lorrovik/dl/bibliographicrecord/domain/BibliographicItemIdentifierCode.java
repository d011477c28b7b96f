/*
 * Identifier kinds usable for lookups, each tied to the CQLIndex whose template parameter
 * getCQLIndexTemplate returns.
 */
package com.lorrovik.dl.bibliographicrecord.domain;

import com.systematic.ll.cicero.bibliographicrecord.adapter.cql.CQLIndex;

public enum BibliographicItemIdentifierCode {
    FAUST(CQLIndex.ID),
    ISBN(CQLIndex.TERM_ISBN),
    ISSN(CQLIndex.TERM_ISSN),
    ISMN(CQLIndex.TERM_ISMN),
    EAN(CQLIndex.TERM_EAN),
    ISRC(CQLIndex.TERM_ISRC),
    ISRN(CQLIndex.TERM_ISRN);

    private final CQLIndex mappedIndex;

    /**
     * Exact, case-sensitive name match that returns false instead of throwing like valueOf: "ISBN"
     * gives true, while "isbn" or null gives false.
     */
    public static boolean contains(final String test) {
        for (BibliographicItemIdentifierCode c : BibliographicItemIdentifierCode.values()) {
            if (c.name().equals(test))
                return true;
        }

        return false;
    }

    BibliographicItemIdentifierCode(CQLIndex mappedIndex) {
        this.mappedIndex = mappedIndex;
    }

    public String getCQLIndexTemplate() {
        return mappedIndex.getTemplateParameter();
    }
}
