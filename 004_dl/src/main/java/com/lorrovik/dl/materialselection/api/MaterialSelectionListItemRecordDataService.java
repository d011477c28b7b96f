package com.lorrovik.dl.materialselection.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListItemRecordData;

import java.util.Collection;
import java.util.List;

/**
 * Record data behind material selection list items. Create and lookup calls are scoped by agency.
 */
public interface MaterialSelectionListItemRecordDataService {

    /**
     * Method to create a record data in the environment that corresponds to the agency.
     * It's important that calling code make sure the agency's environment is set, in order for this
     * operation to succeed.
     * @param agencyId
     * @param materialSelectionListItemRecordData
     * @return
     */
    MaterialSelectionListItemRecordData createMaterialSelectionListItemRecordData(
            AgencyId agencyId,
            MaterialSelectionListItemRecordData materialSelectionListItemRecordData);

    /**
     * Looks up a single entry by its id alone, with no agency argument.
     */
    MaterialSelectionListItemRecordData fetchMaterialSelectionListItemRecordDataById(Long id);

    /**
     * Note: In general, don't iterate these IDs in a loop, fetching each item separately.
     * That is very slow and inefficient.
     * @param agencyId
     * @return a list of the ids in the store
     */
    List<Long> fetchMaterialSelectionListItemRecordDataIdsByAgencyId(AgencyId agencyId);

    /**
     * Finds the entry for one record id within the agency.
     */
    MaterialSelectionListItemRecordData findMaterialSelectionListItemRecordDataByRecordId(AgencyId agencyId,
                                                                                          Long recordId);

    /**
     * Bulk form of the record-id lookup; prefer it over calling the single lookup in a loop.
     */
    List<MaterialSelectionListItemRecordData> findMaterialSelectionListItemRecordDataByRecordIds(
            AgencyId agencyId, Collection<Long> recordIds);

    /**
     * Update the record data
     */
    MaterialSelectionListItemRecordData updateMaterialSelectionListItemRecordData(AgencyId agencyId, MaterialSelectionListItemRecordData updatedData);

    /**
     * Deletes by id alone, with no agency argument.
     */
    void deleteMaterialSelectionListItemRecordData(Long id);
}
