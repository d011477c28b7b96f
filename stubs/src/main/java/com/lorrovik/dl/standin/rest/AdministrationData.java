// Stand-in for the library system's server (not part of the code): the rules of the administration endpoints that look across collections.
package com.lorrovik.dl.standin.rest;

import com.fasterxml.jackson.databind.JsonNode;
import com.lorrovik.dl.standin.Store;
import com.lorrovik.dl.stockmanagement.domain.DeleteResponseEnum;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialGroupDeleteDTO;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialGroupDeleteResponseDTO;

import java.util.Locale;
import java.util.function.Predicate;

/**
 * Material groups are referred to by materials ("materials": defaultMaterialGroupId), themes, sorting
 * rules and reservation selection-list templates (materialGroupId); placement descriptors by the
 * placements ("placements": department, section, location, sublocation).
 */
final class AdministrationData {
    static final String MATERIAL_GROUPS = "materialGroups";
    static final String PLACEMENT_DESCRIPTORS = "placementDescriptors";
    static final String RESERVATION_TEMPLATES = "materialReservationsSelectionListTemplates";

    private AdministrationData() {
    }

    /** A group still referred to is not deleted: the answer counts the references instead. */
    static MaterialGroupDeleteResponseDTO deleteMaterialGroup(Store store, String agency, MaterialGroupDeleteDTO delete) {
        Long id = delete.getmaterialGroupId().getId();
        if (store.find(agency, MATERIAL_GROUPS, "id", id, JsonNode.class).isEmpty()) {
            throw StandInResource.notFound("Material group " + id);
        }
        long materials = count(store, agency, DeskData.MATERIALS, m -> is(m.path("defaultMaterialGroupId"), id));
        long themes = count(store, agency, "themes", t -> is(t.path("materialGroupId"), id));
        long sortingRules = count(store, agency, "sortingRules", r -> is(r.path("materialGroupId"), id));
        long templates = count(store, agency, RESERVATION_TEMPLATES, t -> is(t.path("materialGroupId"), id));
        MaterialGroupDeleteResponseDTO response = new MaterialGroupDeleteResponseDTO(id, materials, themes, 0, 0, 0,
            (int) sortingRules, 0, templates, 0, false, false);
        if (response.isMaterialGroupUsed()) {
            return response;
        }
        store.delete(agency, MATERIAL_GROUPS, "id", id);
        return new MaterialGroupDeleteResponseDTO(id, true);
    }

    /** A descriptor that a placement uses is kept unless the delete is forced. */
    static DeleteResponseEnum deletePlacementDescriptor(Store store, String agency, PlacementDescriptorEntity descriptor,
                                                        boolean force) {
        Long id = descriptor.getId();
        if (id == null || store.find(agency, PLACEMENT_DESCRIPTORS, "id", id, JsonNode.class).isEmpty()) {
            return DeleteResponseEnum.ITEM_DOES_NOT_EXIST;
        }
        String field = descriptor.getType().name().substring(0, 1).toLowerCase(Locale.ROOT) + descriptor.getType().name().substring(1);
        if (!force && count(store, agency, "placements", p -> is(p.path(field).path("id"), id)) > 0) {
            return DeleteResponseEnum.ITEM_CANNOT_BE_DELETED;
        }
        store.delete(agency, PLACEMENT_DESCRIPTORS, "id", id);
        return DeleteResponseEnum.ITEM_DELETED;
    }

    static long count(Store store, String agency, String collection, Predicate<JsonNode> filter) {
        return store.list(agency, collection, JsonNode.class, filter).size();
    }

    static boolean is(JsonNode value, Object id) {
        return !value.isMissingNode() && !value.isNull() && value.asText().equals(String.valueOf(id));
    }
}
