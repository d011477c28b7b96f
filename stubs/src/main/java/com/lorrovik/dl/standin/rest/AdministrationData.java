// Stand-in for the library system's server (not part of the code): the rules of the administration endpoints that look across collections.
package com.lorrovik.dl.standin.rest;

import com.fasterxml.jackson.databind.JsonNode;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.standin.Store;
import com.lorrovik.dl.stockmanagement.api.StockManagementException;
import com.lorrovik.dl.stockmanagement.domain.DeleteResponseEnum;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.stockmanagementbll.domain.DiscardReasonCriteriaElement;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialGroupDeleteDTO;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialGroupDeleteResponseDTO;
import com.lorrovik.dl.stockmanagementbll.domain.PlacementDescriptorDeleteInfoDTO;

import java.util.List;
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
    static final String NUMBER_SEQUENCES = "numberSequences";
    static final String NAMING_TEMPLATES = "namingTemplates";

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

    /** Within a type, a short name is given to one descriptor only. */
    static void refuseDuplicateShortName(Store store, String agency, PlacementDescriptorEntity descriptor) {
        if (count(store, agency, PLACEMENT_DESCRIPTORS, d -> d.path("type").asText().equals(descriptor.getType().name())
                && d.path("shortName").asText().equals(descriptor.getShortName())) > 0) {
            throw new StockManagementException("Short name " + descriptor.getShortName() + " is taken", ErrorType.DUPLICATE_ENTITIES);
        }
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

    /**
     * What refers to a descriptor: sorting rules and reservation templates by "departmentId" etc., discard rules,
     * themes, subscriptions and materials through a placement holding it under "department" etc., the stored
     * placements (shelves) and placement rules. The first kinds block even a forced delete; materials do not.
     */
    static PlacementDescriptorDeleteInfoDTO placementDescriptorDeleteInfo(Store store, String agency, PlacementDescriptorEntity descriptor) {
        Long id = descriptor.getId();
        if (id == null || store.find(agency, PLACEMENT_DESCRIPTORS, "id", id, JsonNode.class).isEmpty()) {
            return new PlacementDescriptorDeleteInfoDTO(id, DeleteResponseEnum.ITEM_DOES_NOT_EXIST);
        }
        String field = descriptor.getType().name().substring(0, 1).toLowerCase(Locale.ROOT) + descriptor.getType().name().substring(1);
        Predicate<JsonNode> byId = n -> is(n.path(field + "Id"), id);
        Predicate<JsonNode> byPlacement = n -> holds(n, field, id);
        boolean sortingRules = count(store, agency, "sortingRules", byId) > 0;
        boolean shelves = count(store, agency, "placements", byPlacement) > 0;
        boolean placementRules = count(store, agency, "placementRules", byPlacement.or(byId)) > 0;
        boolean discardRules = count(store, agency, "markDiscardRules", byPlacement) > 0;
        boolean templates = count(store, agency, RESERVATION_TEMPLATES, byId) > 0;
        boolean themes = count(store, agency, "themes", byPlacement) > 0;
        boolean subscriptions = count(store, agency, "subscriptions", byPlacement) > 0;
        boolean materials = count(store, agency, DeskData.MATERIALS, byPlacement) > 0;
        boolean hard = sortingRules || shelves || placementRules || discardRules || templates || themes || subscriptions;
        DeleteResponseEnum status = hard ? DeleteResponseEnum.ITEM_HAS_HARD_BLOCKERS
            : materials ? DeleteResponseEnum.ITEM_CANNOT_BE_DELETED : DeleteResponseEnum.ITEM_DELETED;
        return new PlacementDescriptorDeleteInfoDTO(id, status, !hard, sortingRules, shelves, placementRules, discardRules,
            templates, themes, subscriptions, materials, false, false, false);
    }

    /** Whether the node, or any node inside it, holds a descriptor with this id under the field. */
    private static boolean holds(JsonNode node, String field, Long id) {
        if (node.isObject() && is(node.path(field).path("id"), id)) {
            return true;
        }
        for (JsonNode child : node) {
            if (child.isContainerNode() && holds(child, field, id)) {
                return true;
            }
        }
        return false;
    }

    /** The criteria ("discardReasonCriteria": key and texts by language) in the language asked for, else in German. */
    static List<DiscardReasonCriteriaElement> discardReasonCriteria(Store store, String agency, String language) {
        return store.list(agency, "discardReasonCriteria", JsonNode.class).stream()
            .map(c -> new DiscardReasonCriteriaElement(c.path("key").asText(),
                c.path("texts").path(c.path("texts").has(String.valueOf(language)) ? language : "de").asText()))
            .toList();
    }

    /** A number sequence that a naming template counts with is kept. */
    static DeleteResponseEnum deleteNumberSequence(Store store, String agency, Long id) {
        return deleteUnlessUsed(store, agency, NUMBER_SEQUENCES, id,
            count(store, agency, NAMING_TEMPLATES, t -> is(t.path("numberSequence").path("id"), id)));
    }

    /** A naming template that a periodical's subscription data names its editions with is kept. */
    static DeleteResponseEnum deleteNamingTemplate(Store store, String agency, Long id) {
        return deleteUnlessUsed(store, agency, NAMING_TEMPLATES, id,
            count(store, agency, "subscriptionBasicData", s -> is(s.path("namingTemplateId"), id)));
    }

    private static DeleteResponseEnum deleteUnlessUsed(Store store, String agency, String collection, Long id, long users) {
        if (id == null || store.find(agency, collection, "id", id, JsonNode.class).isEmpty()) {
            return DeleteResponseEnum.ITEM_DOES_NOT_EXIST;
        }
        if (users > 0) {
            return DeleteResponseEnum.ITEM_CANNOT_BE_DELETED;
        }
        store.delete(agency, collection, "id", id);
        return DeleteResponseEnum.ITEM_DELETED;
    }

    static long count(Store store, String agency, String collection, Predicate<JsonNode> filter) {
        return store.list(agency, collection, JsonNode.class, filter).size();
    }

    static boolean is(JsonNode value, Object id) {
        return !value.isMissingNode() && !value.isNull() && value.asText().equals(String.valueOf(id));
    }
}
