/*
 * Lists thirteen authority kinds in alphabetical order. Ordinals follow this order, so inserting a
 * constant shifts the ordinals of every constant after it.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.authorityrecord;

@SuppressWarnings("unused")
public enum AuthorityType {
    AGENT,
    COLLECTION_EXPRESSION,
    COLLECTION_WORK,
    CONCEPT,
    EVENT,
    EXPRESSION,
    GENRE_AND_FORM,
    MANIFESTATION,
    MANIFESTATION_PART,
    PLACE,
    SUBJECT,
    TIME_SPAN,
    WORK
}
