/*
 * Declares material tag reads by agency, id, set of ids or name, plus two operations that pair one
 * tag id with a list of material ids.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.stockmanagement.domain.MaterialTagEntity;

import java.util.List;
import java.util.Set;

public interface MaterialTagService {
    List<Long> fetchMaterialTagIdsForAgency(AgencyId agencyId);

    List<MaterialTagEntity> fetchMaterialTagsForAgency(AgencyId agencyId);

    MaterialTagEntity fetchById(Long materialTagId);

    List<MaterialTagEntity> fetchMaterialTagsByIds(Set<Long> materialTagIds);

    MaterialTagEntity fetchByNameAndAgency(AgencyId agencyId, String materialTagString);

    /**
     * Takes one tag id and a candidate list of material ids and returns List<Long>.
     */
    List<Long> fetchMaterialIdsWithTag(Long materialTagDbId, List<Long> materialIds);

    /**
     * Takes the same pair of arguments as fetchMaterialIdsWithTag and returns nothing.
     */
    void insertTagForMaterialIds(Long materialTagId, List<Long> materialIds);
}
