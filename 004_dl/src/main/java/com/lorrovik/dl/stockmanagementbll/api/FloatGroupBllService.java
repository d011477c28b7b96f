/*
 * Declares the float group operations a service must offer: listing an agency's groups, fetching
 * one by id, creating, updating, deleting and previewing a deletion.
 */
package com.lorrovik.dl.stockmanagementbll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;
import com.lorrovik.dl.stockmanagementbll.domain.FloatGroupDeletePreviewDTO;

import java.util.List;

/**
 * Service class for handling Float group entities
 *
 */
public interface FloatGroupBllService {

    List<FloatGroupEntity> fetchFloatGroups(AgencyId agencyId);

    FloatGroupEntity fetchFloatGroup(Long id);

    FloatGroupEntity fetchFloatGroupDetatched(Long id);

    FloatGroupEntity createFloatGroup(FloatGroupEntity floatLoan);

    FloatGroupEntity updateFloatGroup(FloatGroupEntity updatedFloatGroup);

    /**
     * Deletion identifies the group by agency and id, while the preview takes the whole entity.
     */
    void deleteFloatGroup(AgencyId libraryId, Long floatGroupId);

    FloatGroupDeletePreviewDTO previewDeleteFloatGroup(AgencyId agencyId, FloatGroupEntity floatGroup);
}
