package com.lorrovik.dl.creditnote.api;

import java.util.List;

/**
 * Works with ids only, so callers can collect line ids without loading line entities.
 */
public interface CreditNoteLineService {
    /**
     * Fetch ids of lines belonging to the credit notes with the given ids
     *
     * @param creditNoteIds ids of credit notes to fetch lines for
     * @return ids of the lines of the given credit notes
     */
    List<Long> fetchCreditNoteLineIdsForCreditNoteIds(final List<Long> creditNoteIds);
}
