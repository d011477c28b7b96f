/*
 * A single yes-or-no check of whether the bibliographic record service is available.
 */
package com.lorrovik.dl.bibliographicrecord.api;

public interface BibliographicRecordServiceAvailabilityCheckerService {

    boolean isBibliographicRecordServiceAvailable();

}
