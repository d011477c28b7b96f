package com.lorrovik.dl.materialselection.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListTemplate;

import java.util.List;

/**
 * Material selection list templates per agency; "enabled" and "active" refer to the same filter.
 */
public interface MaterialSelectionListTemplateService {

    /**
     * Fetch all materialselectionlist templates for agency.
     */
    List<MaterialSelectionListTemplate> fetchMaterialSelectionListTemplates(AgencyId agencyId);

    /**
     * Fetch active materialselectionlist templates for agency.
     *
     * @return List of active material selection list templates.
     */
    List<MaterialSelectionListTemplate> fetchEnabledMaterialSelectionListTemplates(AgencyId agencyId);

    /**
     * Fetch materialselectionlist template with id.
     */
    MaterialSelectionListTemplate fetchMaterialSelectionListTemplate(long id);

    /**
     * Delete materialselectionlist templates for agency.
     *
     * @param agencyId
     * @param ids
     */
    void deleteMaterialSelectionListTemplates(AgencyId agencyId, List<Long> ids);

    /**
     * Create materialselectionlist template.
     */
    MaterialSelectionListTemplate createMaterialSelectionListTemplate(MaterialSelectionListTemplate template);

    /**
     * Update materialselectionlist template.
     */
    MaterialSelectionListTemplate updateMaterialSelectionListTemplate(MaterialSelectionListTemplate materialSelectionListTemplate);

    /**
     * Fetch ids for all materialselectionlist templates for agency.
     */
    List<Long> fetchMaterialSelectionListTemplateIdsForAgency(AgencyId agencyId);

}
