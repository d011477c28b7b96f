package com.lorrovik.dl.materialselection.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.materialselection.domain.MaterialReservationsSelectionListTemplate;

import java.util.List;

/**
 * Management of material reservations selection list templates, with usage counts per location
 * level.
 */
public interface MaterialReservationsSelectionListTemplateService {

    /**
     * Fetch ids for all reservationslist templates for agency.
     */
    List<Long> fetchTemplateIdsForAgency(AgencyId agencyId);

    /**
     * Fetch active materialselectionlist templates for agency.
     *
     * @return List of active material selection reservation list templates.
     */
    List<MaterialReservationsSelectionListTemplate> fetchActiveTemplates(AgencyId agencyId);

    /**
     * Fetch all materialselectionlist templates for agency.
     */
    List<MaterialReservationsSelectionListTemplate> fetchTemplates(AgencyId agencyId);

    /**
     * delete materialselectionlist templates for agency.
     *
     * @param agencyId
     * @param ids
     */
    void deleteTemplates(AgencyId agencyId, List<Long> ids);

    /**
     * Fetches a single template by its id.
     */
    MaterialReservationsSelectionListTemplate fetchById(Long id);

    /**
     * Create materialselectionlist template.
     */
    MaterialReservationsSelectionListTemplate create(MaterialReservationsSelectionListTemplate template);

    /**
     * Update materialselectionlist template.
     */
    MaterialReservationsSelectionListTemplate update(MaterialReservationsSelectionListTemplate materialReservationsSelectionListTemplate);

    /**
     * Move templates from a branch to a replacement branch.
     *
     * @param branchId - the branch whose templates will be moved
     * @param replacementBranchId - replacement branch id
     */
    void moveToReplacementBranch(Long branchId, Long replacementBranchId);

    /**
     * Count usage of the given location level in materialreservationslisttemplates
     */
    long countBySubLocation(Long subLocationId);

    /**
     * Counts templates that use the given location; this and the counts below match
     * countBySubLocation for their own level.
     */
    long countByLocation(Long locationId);

    long countByDepartment(Long departmentId);

    long countBySection(Long sectionId);

    long countByMaterialGroup(Long materialGroupId);
}
