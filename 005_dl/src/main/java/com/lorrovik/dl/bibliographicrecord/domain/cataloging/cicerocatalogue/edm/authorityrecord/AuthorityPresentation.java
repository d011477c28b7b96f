package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.authorityrecord;

/**
 * Marker for the presentation models of the authority types.
 */
public interface AuthorityPresentation {
}
