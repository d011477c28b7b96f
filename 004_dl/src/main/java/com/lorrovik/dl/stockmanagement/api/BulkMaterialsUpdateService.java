/*
 * Declares two operations: a lookup of cached Long material ids by a String key, and a command
 * that carries an agency, a list of material ids and one optional target value per material
 * attribute for a bulk update.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;

import java.time.LocalDate;
import java.util.List;

public interface BulkMaterialsUpdateService {

    /**
     * Returns List<Long>, the same type as the materialIds parameter of
     * sendMaterialBulkUpdateCommand, so its result can be passed straight in.
     */
    List<Long> getCachedMaterialIds(String key);

    /**
     * Method to trigger a bulk update of materials
     */
    void sendMaterialBulkUpdateCommand(AgencyId agencyId, List<Long> materialIds, BranchId branch, Long department,
                                       Long section, Long location, Long sublocation, Long materialGroup, Long floatGroup,
                                       Long materialTag, Long theme, Boolean discard, LocalDate discardDate);
}
