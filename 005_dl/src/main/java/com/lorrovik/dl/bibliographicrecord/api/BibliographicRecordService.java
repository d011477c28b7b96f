/*
 * Declares bibliographic record lookups for an agency. They are generic over the
 * BibliographicInformationPOJO subtype the caller passes as a Class, so one call shape serves
 * several views of a record. Records are requested by numeric id or by RecordId, one at a time or
 * in bulk.
 */
package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface BibliographicRecordService {

    <T extends BibliographicInformationPOJO> T getBibliographicRecord(AgencyId libraryId, Class<T> type, Long recordId);

    <T extends BibliographicInformationPOJO> List<T> getBibliographicRecords(AgencyId agencyId, Class<T> type, Collection<Long> recordIds);

    <T extends BibliographicInformationPOJO> T getBibliographicRecord(AgencyId agencyId, Class<T> type, RecordId recordId);

    <T extends BibliographicInformationPOJO> List<T> getBibliographicRecordsBasedOnRecordIds(AgencyId agencyId, Class<T> type, List<RecordId> recordIds);

    <T extends BibliographicInformationPOJO> List<T> getBibliographicRecordsBasedOnRecordIdsForStandardPrices(AgencyId agencyId, Class<T> type, List<RecordId> recordIds);

    /**
     * The only non-generic lookup returns a String rather than a mapped object, keyed by the
     * records' agency and a RecordId.
     */
    String getBibliographicRecord(AgencyId recordsAgencyId, RecordId recordId);

    <T extends BibliographicInformationPOJO> Map<RecordId, T> convertExternalRecordIdsToInternalThatExist(List<T> records);

    /**
     * Takes the fausts to look for and returns a list of strings for records that exist in that
     * agency.
     */
    List<String> getFaustsOfExistingBibliographicRecords(AgencyId agencyId, List<String> faustsToFind);
}
