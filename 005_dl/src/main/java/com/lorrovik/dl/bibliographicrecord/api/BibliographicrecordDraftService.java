/*
 * Declares per-agency operations on bibliographic record drafts: listing items, fetching by id,
 * creating, updating, deleting and listing the draft ids of an agency.
 */
package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordDraftEntity;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordDraftListItem;

import java.util.List;

public interface BibliographicrecordDraftService {
    List<BibliographicRecordDraftListItem> getBibliographicRecordDraftListItems(AgencyId agencyId);

    BibliographicRecordDraftEntity getBibliographicRecordDraft(AgencyId agencyId, Long id);

    /**
     * Creation takes a name and raw XML text and returns the new draft entity.
     */
    BibliographicRecordDraftEntity createBibliographicRecordDraft(AgencyId agencyId, String name, String xml);

    /**
     * Update takes only the draft entity, with no separate agency argument, unlike every other
     * method here.
     */
    BibliographicRecordDraftEntity updateBibliographicRecordDraft(BibliographicRecordDraftEntity draft);

    void deleteBibliographicRecordDraft(AgencyId agencyId, Long id);

    List<Long> fetchBibliographicRecordDraftIdsForAgency(AgencyId agencyId);
}
