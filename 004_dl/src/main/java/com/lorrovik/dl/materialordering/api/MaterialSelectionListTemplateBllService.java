/*
 * Declares the business-layer operations for three kinds of material selection list template:
 * CQL-generated lists, booking lists and reservation lists. Listing and deleting take an AgencyId,
 * while fetching one template takes only its id. Create and update return a template of the same
 * type as their argument.
 */
package com.lorrovik.dl.materialordering.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.materialordering.domain.MaterialSelectionListTemplateDTO;
import com.lorrovik.dl.materialselection.domain.MaterialBookingsSelectionListTemplate;
import com.lorrovik.dl.materialselection.domain.MaterialReservationsSelectionListTemplate;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListTemplate;

import java.util.List;

public interface MaterialSelectionListTemplateBllService {
    List<MaterialSelectionListTemplateDTO> fetchCQLTemplates(AgencyId agencyId);
    List<MaterialSelectionListTemplateDTO> fetchReservationTemplates(AgencyId agencyId);
    List<MaterialSelectionListTemplateDTO> fetchBookingTemplates(AgencyId agencyId);
    MaterialSelectionListTemplate fetchMaterialSelectionListTemplate(long id);
    MaterialBookingsSelectionListTemplate fetchMaterialBookingsSelectionListTemplate(long id);
    MaterialSelectionListTemplate createMaterialSelectionListTemplate(MaterialSelectionListTemplate template);
    MaterialBookingsSelectionListTemplate createMaterialBookingsSelectionListTemplate(MaterialBookingsSelectionListTemplate template);
    MaterialSelectionListTemplate updateMaterialSelectionListTemplate(MaterialSelectionListTemplate template);
    MaterialBookingsSelectionListTemplate updateMaterialBookingsSelectionListTemplate(MaterialBookingsSelectionListTemplate template);
    /**
     * The three delete methods share one shape: an agency plus the ids of the templates to remove,
     * with no return value.
     */
    void deleteReservationTemplates(AgencyId agencyId, List<Long> templateIds);
    void deleteBookingTemplates(AgencyId agencyId, List<Long> templateIds);
    void deleteCQLTemplates(AgencyId agencyId, List<Long> templateIds);
    /**
     * Unlike the other two fetch-by-id methods, this one takes a boxed Long, so a null id can
     * reach it.
     */
    MaterialReservationsSelectionListTemplate fetchMaterialReservationsSelectionListTemplate(Long id);
    MaterialReservationsSelectionListTemplate createMaterialReservationsSelectionListTemplate(MaterialReservationsSelectionListTemplate template);
    MaterialReservationsSelectionListTemplate updateMaterialReservationsSelectionListTemplate(MaterialReservationsSelectionListTemplate template);
    /**
     * Only reservation templates have a priority operation. It takes a whole list of summary DTOs
     * rather than single ids.
     */
    void updateMaterialReservationsSelectionListTemplatePriorities(AgencyId agencyId, List<MaterialSelectionListTemplateDTO> templateDTOS);
}
