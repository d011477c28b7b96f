/*
 * Declares getters only for the values of a material bulk update: a list of material ids, a
 * BranchId, eight boxed Long ids, a Boolean flag and a LocalDate.
 */
package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.BranchId;

import java.time.LocalDate;
import java.util.List;

/**
 * Its getters line up in order and by type with the parameters of
 * BulkMaterialsUpdateService.sendMaterialBulkUpdateCommand that follow the agency.
 */
public interface MaterialBulkUpdate {
    List<Long> getMaterialIds();

    BranchId getBranchId();

    Long getDepartmentId();

    Long getSectionId();

    Long getLocationId();

    Long getSublocationId();

    Long getMaterialGroupId();

    Long getFloatGroupId();

    Long getMaterialTagId();

    Long getThemeId();

    /**
     * Boxed Boolean, so null is possible alongside true and false.
     */
    Boolean getMarkedForDiscarding();

    LocalDate getEndDate();

}
