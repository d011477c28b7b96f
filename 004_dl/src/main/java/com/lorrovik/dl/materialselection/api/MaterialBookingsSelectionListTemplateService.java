package com.lorrovik.dl.materialselection.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.materialselection.domain.MaterialBookingsSelectionListTemplate;

import java.util.List;

/**
 * Management of material bookings selection list templates, scoped by agency or by template id.
 */
public interface MaterialBookingsSelectionListTemplateService {

    /**
     * Fetch all material bookings selection list templates for agency.
     */
    List<MaterialBookingsSelectionListTemplate> fetchTemplates(AgencyId agencyId);

    /**
     * Fetch active material bookings selection list templates for agency.
     *
     * @return List of active material selection list bookings templates.
     */
    List<MaterialBookingsSelectionListTemplate> fetchActiveTemplates(AgencyId agencyId);

    /**
     * Fetch material bookings selection list template with id.
     */
    MaterialBookingsSelectionListTemplate fetchTemplate(long id);

    /**
     * Delete material bookings selection list templates for agency.
     *
     * @param agencyId
     * @param ids
     */
    void deleteTemplates(AgencyId agencyId, List<Long> ids);

    /**
     * Create material bookings selection list template.
     */
    MaterialBookingsSelectionListTemplate createTemplate(MaterialBookingsSelectionListTemplate template);

    /**
     * Update material bookings selection list template.
     */
    MaterialBookingsSelectionListTemplate updateTemplate(MaterialBookingsSelectionListTemplate materialReservationsSelectionListTemplate);

    /**
     * Find all templates where the ISIL number equals branchId, and update the ISIL to ""
     *
     * @param branchId
     */
    void removeTemplateBranchISIL(BranchId branchId);

    /**
     * Fetch ids for all material bookings selection list templates for agency.
     */
    List<Long> fetchTemplateIdsForAgency(AgencyId agencyId);

}
