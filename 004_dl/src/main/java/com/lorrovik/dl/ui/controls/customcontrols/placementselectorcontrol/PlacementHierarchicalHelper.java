/*
 * Turns a flat list of placements into a set of tree nodes for a hierarchy picker, and supplies
 * lookups and shared "no value" descriptors for the placement combo boxes.
 * convertPlacementsToHierarchicalObjects first puts a dummy root in the set. For each placement it
 * then walks branch, department, section, location and sublocation, calling
 * createPlacementHierarchicalObject for each level. The id of the node that call returns becomes
 * the parent id of the next level. Because a node equal to one already in the set is not added
 * again, placements that share a path reuse the stored nodes. Each no-value descriptor getter
 * builds its descriptor on the first call and returns that same instance afterwards.
 */
package com.lorrovik.dl.ui.controls.customcontrols.placementselectorcontrol;

import static com.lorrovik.dl.translation.client.Translations.translate;

import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.LocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.lorrovik.dl.stockmanagement.domain.SectionDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SublocationDescriptorEntity;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PlacementHierarchicalHelper {

  // Helper names
  protected static final String HIERARCHICAL_NULL_DEPARTMENT_NAME =
      translate("desk.search.material.nodepartment");
  protected static final String HIERARCHICAL_NULL_LOCATION_NAME =
      translate("desk.search.material.nolocation");
  protected static final String HIERARCHICAL_NULL_SUBLOCATION_NAME =
      translate("desk.search.material.nosublocation");
  protected static final String HIERARCHICAL_NULL_SECTION_NAME =
      translate("desk.search.material.nosection");

  // Hierarchical ROOT and BRANCHES
  protected static final String DUMMY_ROOT_NAME = "Dummy Root";
  /**
   * Branch nodes take this as their parent id, and the root uses it as its own hierarchical id
   * with a null parent. The id counter in convertPlacementsToHierarchicalObjects starts at 0, so
   * real nodes never get -1.
   */
  public static final long DUMMY_ROOT_ID = -1L;
  /**
   * In this class it is used only as the branch id of the dummy root node.
   */
  protected static final long DUMMY_BRANCH_ID = -1L;

  /**
   * Each of these is null until its getNo...Descriptor getter first runs, and is never reset
   * afterwards, so every later call returns the same instance.
   */
  private static DepartmentDescriptorEntity noDepartmentDescriptor;
  private static LocationDescriptorEntity noLocationDescriptor;
  private static SublocationDescriptorEntity noSublocationDescriptor;
  private static SectionDescriptorEntity noSectionDescriptor;

  /**
   * Returns the dummy root plus the nodes of every placement, with equal nodes kept once. A level
   * is built only while the placement has a non-null descriptor at that level or deeper. A missing
   * middle level therefore still gets a placeholder node with the translated "no ..." name and
   * NO_PLACEMENT_DESCRIPTOR_ID. Example, as the first placement: branch B, no department, section
   * S, no location or sublocation gives B (id 0, parent -1), then "no department" (id 1, parent
   * 0), then S (id 2, parent 1). The walk then stops.
   */
  public static Collection<PlacementHierarchicalObject> convertPlacementsToHierarchicalObjects(
      List<PlacementEntity> placements) {

    Set<PlacementHierarchicalObject> placementHierarchicalObjects = new HashSet<>();
    // The counter is bumped for every level requested, even when an existing equal node is
    // returned, so the stored ids need not be consecutive.
    long hierarchicalIdCounter = 0L;

    // 1) Insert helper dummy root parent
    insertDummyRoot(placementHierarchicalObjects);

    // Every placement must have a branch, because the branch node dereferences getBranch() without
    // a null check.
    for (PlacementEntity placement : placements) {
      // 2.1) Create level one - branch
      PlacementHierarchicalObject branchHierarchicalObject =
          createBranchHierarchicalObject(placement, placementHierarchicalObjects,
              hierarchicalIdCounter++);

      // Once all are null we continue since no more level to be created
      if (isAllPlacementDescriptorsNull(
          placement.getDepartment(),
          placement.getSection(),
          placement.getLocation(),
          placement.getSublocation())) {
        continue;
      }

      // 2.2) Create level two - department
      PlacementHierarchicalObject departmentHierarchicalObject =
          createDepartmentHierarchicalObject(placement, placementHierarchicalObjects,
              branchHierarchicalObject, hierarchicalIdCounter++);

      // Once all are null we continue since no more level to be created
      if (isAllPlacementDescriptorsNull(placement.getSection(), placement.getLocation(),
          placement.getSublocation())) {
        continue;
      }

      // 2.3) Create level three - section
      PlacementHierarchicalObject sectionHierarchicalObject =
          createSectionHierarchicalObject(placement, placementHierarchicalObjects,
              departmentHierarchicalObject, hierarchicalIdCounter++);

      // Once all are null we continue since no more level to be created
      if (isAllPlacementDescriptorsNull(placement.getLocation(), placement.getSublocation())) {
        continue;
      }

      // 2.4) Create level four - location
      PlacementHierarchicalObject locationHierarchicalObject =
          createLocationHierarchicalObject(placement, placementHierarchicalObjects,
              sectionHierarchicalObject, hierarchicalIdCounter++);

      // Once all are null we continue since no more level to be created
      if (isAllPlacementDescriptorsNull(placement.getSublocation())) {
        continue;
      }

      // 2.5) Create level five - sublocation
      createSublocationHierarchicalObject(placement, placementHierarchicalObjects,
          locationHierarchicalObject, hierarchicalIdCounter++);
    }

    return placementHierarchicalObjects;
  }

  /**
   * Level one node under the dummy root; only the branch id and name are set, and the deeper ids
   * stay null.
   */
  private static PlacementHierarchicalObject createBranchHierarchicalObject(
      PlacementEntity placement,
      Set<PlacementHierarchicalObject> placementHierarchicalObjects,
      long hierarchicalIdCounter) {
    return createPlacementHierarchicalObject(placementHierarchicalObjects,
        placement.getBranch().getId(),
        null,
        null,
        null,
        null,
        placement.getBranch().getName(),
        hierarchicalIdCounter,
        DUMMY_ROOT_ID,
        PlacementHierarchicalObject.HIERARCHICAL_LEVEL.ONE);
  }

  /**
   * A null department becomes NO_PLACEMENT_DESCRIPTOR_ID with the translated no-department label,
   * so the node can still parent deeper levels.
   */
  private static PlacementHierarchicalObject createDepartmentHierarchicalObject(
      PlacementEntity placement,
      Set<PlacementHierarchicalObject> placementHierarchicalObjects,
      PlacementHierarchicalObject branchHierarchicalObject,
      long hierarchicalIdCounter) {
    return createPlacementHierarchicalObject(placementHierarchicalObjects,
        placement.getBranch().getId(),
        extractPlacementDescriptorId(placement.getDepartment()),
        null,
        null,
        null,
        placement.getDepartment() == null
            ? HIERARCHICAL_NULL_DEPARTMENT_NAME : placement.getDepartment().getName(),
        hierarchicalIdCounter,
        branchHierarchicalObject.getId(),
        PlacementHierarchicalObject.HIERARCHICAL_LEVEL.TWO);
  }

  /**
   * Level three node, parented to the node passed in; the caller passes the department node. It
   * carries the branch, department and section ids.
   */
  private static PlacementHierarchicalObject createSectionHierarchicalObject(
      PlacementEntity placement,
      Set<PlacementHierarchicalObject> placementHierarchicalObjects,
      PlacementHierarchicalObject branchHierarchicalObject,
      long hierarchicalIdCounter) {
    return createPlacementHierarchicalObject(placementHierarchicalObjects,
        placement.getBranch().getId(),
        extractPlacementDescriptorId(placement.getDepartment()),
        extractPlacementDescriptorId(placement.getSection()),
        null,
        null,
        placement.getSection() == null
            ? HIERARCHICAL_NULL_SECTION_NAME : placement.getSection().getName(),
        hierarchicalIdCounter,
        branchHierarchicalObject.getId(),
        PlacementHierarchicalObject.HIERARCHICAL_LEVEL.THREE);
  }

  /**
   * Level four node, parented to the node passed in; the caller passes the section node. A null
   * location gets the placeholder id and label.
   */
  private static PlacementHierarchicalObject createLocationHierarchicalObject(
      PlacementEntity placement,
      Set<PlacementHierarchicalObject> placementHierarchicalObjects,
      PlacementHierarchicalObject departmentHierarchicalObject,
      long hierarchicalIdCounter) {
    return createPlacementHierarchicalObject(placementHierarchicalObjects,
        placement.getBranch().getId(),
        extractPlacementDescriptorId(placement.getDepartment()),
        extractPlacementDescriptorId(placement.getSection()),
        extractPlacementDescriptorId(placement.getLocation()),
        null,
        placement.getLocation() == null
            ? HIERARCHICAL_NULL_LOCATION_NAME : placement.getLocation().getName(),
        hierarchicalIdCounter,
        departmentHierarchicalObject.getId(),
        PlacementHierarchicalObject.HIERARCHICAL_LEVEL.FOUR);
  }

  /**
   * Level five node under the location node, carrying all five ids.
   */
  private static PlacementHierarchicalObject createSublocationHierarchicalObject(
      PlacementEntity placement,
      Set<PlacementHierarchicalObject> placementHierarchicalObjects,
      PlacementHierarchicalObject locationHierarchicalObject,
      long hierarchicalIdCounter) {
    return createPlacementHierarchicalObject(placementHierarchicalObjects,
        placement.getBranch().getId(),
        extractPlacementDescriptorId(placement.getDepartment()),
        extractPlacementDescriptorId(placement.getSection()),
        extractPlacementDescriptorId(placement.getLocation()),
        extractPlacementDescriptorId(placement.getSublocation()),
        placement.getSublocation() == null
            ? HIERARCHICAL_NULL_SUBLOCATION_NAME : placement.getSublocation().getName(),
        hierarchicalIdCounter,
        locationHierarchicalObject.getId(),
        PlacementHierarchicalObject.HIERARCHICAL_LEVEL.FIVE);
  }

  /**
   * Builds a candidate node and adds it unless an equal one is already in the set. In that case
   * the stored node is returned, so callers continue with the stored node's hierarchical id rather
   * than the id passed in.
   */
  protected static PlacementHierarchicalObject createPlacementHierarchicalObject(
      Set<PlacementHierarchicalObject> placementHierarchicalObjects,
      Long branchId,
      Long departmentId,
      Long sectionId,
      Long locationId,
      Long sublocationId,
      String name,
      long hierarchicalId,
      Long parentHierarchicalId,
      PlacementHierarchicalObject.HIERARCHICAL_LEVEL hierarchicalLevel) {
    PlacementHierarchicalObject placementHierarchicalObject = new PlacementHierarchicalObject(
        branchId,
        departmentId,
        sectionId,
        locationId,
        sublocationId,
        name,
        hierarchicalId,
        parentHierarchicalId,
        hierarchicalLevel);

    if (!placementHierarchicalObjects.contains(placementHierarchicalObject)) {
      placementHierarchicalObjects.add(placementHierarchicalObject);
      return placementHierarchicalObject;
    } else {
      // get() finds a value here because contains has just reported an equal element in the set.
      return placementHierarchicalObjects.stream()
          .filter(o -> o.equals(placementHierarchicalObject))
          .findFirst().get();
    }
  }

  /**
   * Adds the root with DUMMY_ROOT_ID as its own id and a null parent; every branch node points to
   * it.
   */
  private static void insertDummyRoot(Set<PlacementHierarchicalObject> placementHierarchicalObjects) {
    createPlacementHierarchicalObject(
        placementHierarchicalObjects,
        DUMMY_BRANCH_ID,
        null,
        null,
        null,
        null,
        DUMMY_ROOT_NAME,
        DUMMY_ROOT_ID,
        null,
        PlacementHierarchicalObject.HIERARCHICAL_LEVEL.DUMMY_ROOT);
  }

  /**
   * Method checks if all of {@link PlacementDescriptorEntity} provided
   * are {@code null}.
   *
   * @param placementDescriptors {@link PlacementDescriptorEntity}(s)
   * @return {@code true} if all {@link PlacementDescriptorEntity}(s)
   * are {@code null} or {@code false} otherwise.
   */
  protected static boolean isAllPlacementDescriptorsNull(PlacementDescriptorEntity... placementDescriptors) {
    // Returns false at the first non-null argument; with no arguments the loop does not run and
    // the result is true.
    for (PlacementDescriptorEntity placementDescriptor : placementDescriptors) {
      if (placementDescriptor != null) {
        return false;
      }
    }

    return true;
  }

  /**
   * A missing descriptor maps to NO_PLACEMENT_DESCRIPTOR_ID rather than null, which is how
   * placeholder nodes record an absent level.
   */
  public static Long extractPlacementDescriptorId(PlacementDescriptorEntity placementDescriptor) {
    return placementDescriptor == null
        ? PlacementDescriptorEntity.NO_PLACEMENT_DESCRIPTOR_ID : placementDescriptor.getId();
  }

  /**
   * A null id yields null. Otherwise the result is the first descriptor whose id equals the given
   * one, or null if none does. An id of NO_PLACEMENT_DESCRIPTOR_ID can match a no-value descriptor
   * when one is in the list.
   */
  public static <T extends PlacementDescriptorEntity>
  T extractPlacementDescriptorEntity(Long id, List<T> placementDescriptors) {
    if (id == null) {
      return null;
    }

    return placementDescriptors.stream()
            .filter(placementDescriptor -> placementDescriptor.getId().equals(id))
            .findFirst()
            .orElse(null);
  }

  /**
   * Matches on name at any level, skipping unnamed nodes, and returns null when nothing matches.
   * For the HashSet built by convertPlacementsToHierarchicalObjects the iteration order is
   * undefined, so if several nodes share the name, any one of them may be returned.
   */
  public static PlacementHierarchicalObject getLoginBranchHierarchicalObject(
      Collection<PlacementHierarchicalObject> placementHierarchicalObjects,
      String loginBranchName) {
    return placementHierarchicalObjects.stream()
        .filter(hierarchicalObject -> hierarchicalObject.getName() != null
            && hierarchicalObject.getName().equals(loginBranchName))
        .findFirst()
        .orElse(null);
  }

  // Descriptors standing for "no value", used in the material search.
  // They carry the dummy NO_PLACEMENT_DESCRIPTOR_ID so they can be told
  // apart from real descriptors.
  public static DepartmentDescriptorEntity getNoDepartmentDescriptor() {
    if (noDepartmentDescriptor == null) {
      noDepartmentDescriptor = new DepartmentDescriptorEntity(
          null, null, translate("desk.search.material.nodepartment"));
      noDepartmentDescriptor.forceId(PlacementDescriptorEntity.NO_PLACEMENT_DESCRIPTOR_ID);
    }

    return noDepartmentDescriptor;
  }

  public static LocationDescriptorEntity getNoLocationDescriptor() {
    if (noLocationDescriptor == null) {
      noLocationDescriptor = new LocationDescriptorEntity(
          null, null, translate("desk.search.material.nolocation"));
      noLocationDescriptor.forceId(PlacementDescriptorEntity.NO_PLACEMENT_DESCRIPTOR_ID);
    }

    return noLocationDescriptor;
  }

  public static SublocationDescriptorEntity getNoSublocationDescriptor() {
    if (noSublocationDescriptor == null) {
      noSublocationDescriptor = new SublocationDescriptorEntity(
          null, null, translate("desk.search.material.nosublocation"));
      noSublocationDescriptor.forceId(PlacementDescriptorEntity.NO_PLACEMENT_DESCRIPTOR_ID);
    }

    return noSublocationDescriptor;
  }

  public static SectionDescriptorEntity getNoSectionDescriptor() {
    if (noSectionDescriptor == null) {
      // The label comes from HIERARCHICAL_NULL_SECTION_NAME, which was translated when the class
      // was loaded; the other getters call translate at this point.
      noSectionDescriptor = new SectionDescriptorEntity(
          null, null, HIERARCHICAL_NULL_SECTION_NAME);
      noSectionDescriptor.forceId(PlacementDescriptorEntity.NO_PLACEMENT_DESCRIPTOR_ID);
    }

    return noSectionDescriptor;
  }
}
