// Stand-in for the library system's server (not part of the code): MaterialSelectionListTemplateResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.materialordering.api.MaterialSelectionListTemplateResource;
import com.lorrovik.dl.materialordering.domain.MaterialSelectionListTemplateDTO;
import com.lorrovik.dl.materialselection.domain.MaterialBookingsSelectionListTemplate;
import com.lorrovik.dl.materialselection.domain.MaterialReservationsSelectionListTemplate;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListTemplate;

import java.util.Comparator;
import java.util.List;

/**
 * Three kinds of selection-list templates, each in its own collection: CQL ("materialSelectionListTemplates"),
 * bookings ("materialBookingsSelectionListTemplates") and reservations (listed by priority).
 */
public class MaterialSelectionListTemplateResourceStandIn extends StandInResource implements MaterialSelectionListTemplateResource {
    static final String CQL = "materialSelectionListTemplates";
    static final String BOOKINGS = "materialBookingsSelectionListTemplates";
    static final String RESERVATIONS = AdministrationData.RESERVATION_TEMPLATES;

    public MaterialSelectionListTemplateResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public List<MaterialSelectionListTemplateDTO> fetchMaterialSelectionListReservationTemplates(AgencyId agencyId) {
        return list(agencyId, RESERVATIONS, MaterialReservationsSelectionListTemplate.class).stream()
            .sorted(Comparator.comparingInt(MaterialReservationsSelectionListTemplate::getPriority))
            .map(MaterialSelectionListTemplateDTO::new).toList();
    }

    @Override
    public List<MaterialSelectionListTemplateDTO> fetchMaterialSelectionListBookingTemplates(AgencyId agencyId) {
        return list(agencyId, BOOKINGS, MaterialBookingsSelectionListTemplate.class).stream().map(MaterialSelectionListTemplateDTO::new).toList();
    }

    @Override
    public List<MaterialSelectionListTemplateDTO> fetchMaterialSelectionListCQLTemplates(AgencyId agencyId) {
        return list(agencyId, CQL, MaterialSelectionListTemplate.class).stream().map(MaterialSelectionListTemplateDTO::new).toList();
    }

    @Override
    public MaterialSelectionListTemplate fetchMaterialSelectionListTemplate(AgencyId agencyId, Long id) {
        return byId(agencyId, CQL, id, MaterialSelectionListTemplate.class);
    }

    @Override
    public MaterialBookingsSelectionListTemplate fetchMaterialBookingsSelectionListTemplate(AgencyId agencyId, Long id) {
        return byId(agencyId, BOOKINGS, id, MaterialBookingsSelectionListTemplate.class);
    }

    @Override
    public void deleteReservationTemplates(AgencyId agencyId, List<Long> templateIds) {
        templateIds.forEach(id -> delete(agencyId, RESERVATIONS, id));
    }

    @Override
    public void deleteBookingTemplates(AgencyId agencyId, List<Long> templateIds) {
        templateIds.forEach(id -> delete(agencyId, BOOKINGS, id));
    }

    @Override
    public void deleteCQLTemplates(AgencyId agencyId, List<Long> templateIds) {
        templateIds.forEach(id -> delete(agencyId, CQL, id));
    }

    @Override
    public MaterialSelectionListTemplate createMaterialSelectionListTemplate(AgencyId agencyId, MaterialSelectionListTemplate template) {
        return save(agencyId, CQL, template);
    }

    @Override
    public MaterialBookingsSelectionListTemplate createMaterialBookingsSelectionListTemplate(AgencyId agencyId, MaterialBookingsSelectionListTemplate template) {
        return save(agencyId, BOOKINGS, template);
    }

    @Override
    public MaterialSelectionListTemplate updateMaterialSelectionListTemplate(AgencyId agencyId, MaterialSelectionListTemplate template) {
        return update(agencyId, CQL, template);
    }

    @Override
    public MaterialBookingsSelectionListTemplate updateMaterialBookingsSelectionListTemplate(AgencyId agencyId, MaterialBookingsSelectionListTemplate template) {
        return update(agencyId, BOOKINGS, template);
    }

    @Override
    public MaterialReservationsSelectionListTemplate fetchMaterialReservationsSelectionListTemplate(AgencyId agencyId, Long id) {
        return byId(agencyId, RESERVATIONS, id, MaterialReservationsSelectionListTemplate.class);
    }

    /** A new reservation template comes last in the priority order. */
    @Override
    public MaterialReservationsSelectionListTemplate createMaterialReservationsSelectionListTemplate(AgencyId agencyId, MaterialReservationsSelectionListTemplate template) {
        template.setPriority(list(agencyId, RESERVATIONS, MaterialReservationsSelectionListTemplate.class).stream()
            .mapToInt(MaterialReservationsSelectionListTemplate::getPriority).max().orElse(0) + 1);
        return save(agencyId, RESERVATIONS, template);
    }

    @Override
    public MaterialReservationsSelectionListTemplate updateMaterialReservationsSelectionListTemplate(AgencyId agencyId, MaterialReservationsSelectionListTemplate template) {
        return update(agencyId, RESERVATIONS, template);
    }

    @Override
    public void updateMaterialReservationsSelectionListTemplatePriorities(AgencyId agencyId, List<MaterialSelectionListTemplateDTO> materialSelectionListTemplateDTOS) {
        for (MaterialSelectionListTemplateDTO dto : materialSelectionListTemplateDTOS) {
            MaterialReservationsSelectionListTemplate template = fetchMaterialReservationsSelectionListTemplate(agencyId, dto.getId());
            template.setPriority(dto.getPriority());
            update(agencyId, RESERVATIONS, template);
        }
    }
}
