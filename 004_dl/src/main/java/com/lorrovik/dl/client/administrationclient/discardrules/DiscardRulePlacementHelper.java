/*
 * Matches a discard rule's stored placement entities against placement tree objects and returns
 * the tree objects that correspond to them. For each entity the public method scans the whole
 * object list and keeps every object whose branch, department, section, location and sublocation
 * ids and hierarchical level all agree. An entity's level is the deepest reference it has set.
 * From a cut-off level onward, a missing id becomes -1 rather than null. No state is kept between
 * calls.
 */
package com.lorrovik.dl.client.administrationclient.discardrules;

import com.lorrovik.dl.domain.HasLongId;
import com.lorrovik.dl.stockmanagement.domain.DiscardRulePlacementHierarchyEntity;
import com.lorrovik.dl.ui.controls.customcontrols.placementselectorcontrol.PlacementHierarchicalObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class DiscardRulePlacementHelper {


    /**
     * The result follows set iteration order, then list order; an object matching two entities is
     * added twice, and an empty set or list gives an empty list.
     */
    public List<PlacementHierarchicalObject> extractPlacementHierarchyObjectFromEntity(Set<DiscardRulePlacementHierarchyEntity> placements, List<PlacementHierarchicalObject> placementHierarchicalObjects){
        List<PlacementHierarchicalObject> result = new ArrayList<>();
        placements.forEach(placementEntity ->
                placementHierarchicalObjects.stream().filter(placementHierarchicalObject ->
                        hierarchyPlacementEntityMatchesHierarchicalObject(placementEntity, placementHierarchicalObject)).forEach(result::add));

        return result;
    }

    private boolean hierarchyPlacementEntityMatchesHierarchicalObject(DiscardRulePlacementHierarchyEntity hierarchyPlacementEntity, PlacementHierarchicalObject placementHierarchicalObject){
        // getBranch() is dereferenced without a null check, so every entity must carry a branch;
        // the sublocation id uses the plain null helper because it has no cut-off, and levels are
        // compared as enum constants by identity.
        return (Objects.equals(hierarchyPlacementEntity.getBranch().getId(), Long.valueOf(placementHierarchicalObject.getBranchId())))
                && (Objects.equals(getDepartmentId(hierarchyPlacementEntity), placementHierarchicalObject.getDepartmentId()))
                && (Objects.equals(getSectionId(hierarchyPlacementEntity), placementHierarchicalObject.getSectionId()))
                && (Objects.equals(getLocationId(hierarchyPlacementEntity), placementHierarchicalObject.getLocationId()))
                && (Objects.equals(nullSafeGetId(hierarchyPlacementEntity.getSublocation()), placementHierarchicalObject.getSublocationId()))
                && (getHierarchicalLevel(hierarchyPlacementEntity) == placementHierarchicalObject.getHierarchicalLevel());
    }
    private Long getDepartmentId(DiscardRulePlacementHierarchyEntity hierarchyPlacement) {
        // compareTo follows enum declaration order: levels declared before TWO use the plain
        // helper and get null for a missing department, later ones get -1; the section and
        // location getters repeat this with THREE and FOUR.
        if (getHierarchicalLevel(hierarchyPlacement).compareTo(PlacementHierarchicalObject.HIERARCHICAL_LEVEL.TWO) < 0) {
            return nullSafeGetId(hierarchyPlacement.getDepartment());
        }
        return nullSafeGetIdDummy(hierarchyPlacement.getDepartment());
    }

    private Long getSectionId(DiscardRulePlacementHierarchyEntity hierarchyPlacement) {
        if (getHierarchicalLevel(hierarchyPlacement).compareTo(PlacementHierarchicalObject.HIERARCHICAL_LEVEL.THREE) < 0) {
            return nullSafeGetId(hierarchyPlacement.getSection());
        }
        return nullSafeGetIdDummy(hierarchyPlacement.getSection());
    }

    private Long getLocationId(DiscardRulePlacementHierarchyEntity hierarchyPlacement) {
        if (getHierarchicalLevel(hierarchyPlacement).compareTo(PlacementHierarchicalObject.HIERARCHICAL_LEVEL.FOUR) < 0) {
            return nullSafeGetId(hierarchyPlacement.getLocation());
        }
        return nullSafeGetIdDummy(hierarchyPlacement.getLocation());
    }

    private Long nullSafeGetId(HasLongId hasLongId){
        // Returns null both when the reference is missing and when it has no id yet.
        if(hasLongId == null || hasLongId.getId() == null){
            return null;
        }
        return hasLongId.getId();
    }

    private Long nullSafeGetIdDummy(HasLongId hasLongId){
        // Yields -1L for a missing reference or id, so such a gap only matches an object reporting
        // -1 for that level.
        if(hasLongId == null || hasLongId.getId() == null){
            return -1L;
        }
        return hasLongId.getId();
    }

    private PlacementHierarchicalObject.HIERARCHICAL_LEVEL getHierarchicalLevel(DiscardRulePlacementHierarchyEntity discardRulePlacementHierarchyEntity) {
        // Checks from the deepest reference upward, so the first non-null one fixes the level even
        // when shallower references are null; an entity with none set is DUMMY_ROOT.
        if(discardRulePlacementHierarchyEntity.getSublocation() != null) return PlacementHierarchicalObject.HIERARCHICAL_LEVEL.FIVE;
        if(discardRulePlacementHierarchyEntity.getLocation() != null) return PlacementHierarchicalObject.HIERARCHICAL_LEVEL.FOUR;
        if(discardRulePlacementHierarchyEntity.getSection() != null) return PlacementHierarchicalObject.HIERARCHICAL_LEVEL.THREE;
        if(discardRulePlacementHierarchyEntity.getDepartment() != null) return PlacementHierarchicalObject.HIERARCHICAL_LEVEL.TWO;
        if(discardRulePlacementHierarchyEntity.getBranch() != null) return PlacementHierarchicalObject.HIERARCHICAL_LEVEL.ONE;
        return PlacementHierarchicalObject.HIERARCHICAL_LEVEL.DUMMY_ROOT;
    }
}
