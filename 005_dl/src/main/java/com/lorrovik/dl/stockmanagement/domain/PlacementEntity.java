/*
 * Maps the Placement table: each row joins an agency, a required branch and up to four optional
 * descriptors (department, section, location, sublocation), and the unique constraint covers all
 * six columns. The class also holds the named JPQL and native queries that callers use by their
 * name constants to look up placements and descriptors, compute per-agency checksums, find
 * placements nothing still references, pair matching placements across two branches, and repoint
 * or clear foreign keys in Material, OrderLine, Purchase and PurchaseTemplate. A load callback
 * records the branch as loaded, so later code can compare it with a newly set one. Long and short
 * display strings are built lazily from the branch and descriptor names and cached in transient
 * fields.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.cachereloader.checksums.AgencyChecksum;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.util.ToStringBuilder;

import jakarta.persistence.Column;
import jakarta.persistence.ColumnResult;
import jakarta.persistence.ConstructorResult;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedNativeQueries;
import jakarta.persistence.NamedNativeQuery;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.PostLoad;
import jakarta.persistence.SqlResultSetMapping;
import jakarta.persistence.SqlResultSetMappings;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.persistence.UniqueConstraint;
import jakarta.validation.constraints.NotNull;

import java.util.Objects;

/**
 * Represents a Placement of products and/or is used in ThemePlacements and SubscriptionPlacements
 * The combination of its attributes must be unique ({@link UniqueConstraint}).
 */
@NamedNativeQueries({ //
  // Native queries use SQL Server syntax such as CHECKSUM_AGG and N'' literals, and most of them
  // are tied to a result mapping declared in SqlResultSetMappings through the name constants
  // below.
  @NamedNativeQuery( //
    name = PlacementEntity.FETCH_CHECKSUMS, //
    query = "SELECT p.AgencyISIL, CAST(COALESCE(CHECKSUM_AGG(CHECKSUM(Id)),0) AS NVARCHAR) + N',' + CAST(COUNT(Id) AS NVARCHAR) AS Checksum "//
    + "FROM Placement p "//
    + "GROUP BY p.AgencyISIL", //
    resultClass = AgencyChecksum.class, //
    resultSetMapping = PlacementEntity.CHECKSUM_MAPPING_NAME//
  ), //
  @NamedNativeQuery( //
    name = PlacementEntity.NULL_PLACEMENTS_IN_PURCHASES, //
    query = "UPDATE Purchase set PlacementId = null WHERE PlacementId IN (:ids) " //
  ), //
  @NamedNativeQuery( //
    name = PlacementEntity.NULL_PLACEMENTS_IN_ORDER_LINES, //
    query = "UPDATE OrderLine set PlacementId = null WHERE PlacementId IN (:ids) " //
  ), //
  @NamedNativeQuery( //
    name = PlacementEntity.FETCH_UNUSED_PLACEMENTS, //
    query = "SELECT p.id " //
      + "FROM Placement p " //
      + "WHERE p.id IN (:ids) " //
      + "AND NOT exists (SELECT 1 FROM ThemePlacements tp WHERE tp.placementId = p.id) " //
      + "AND NOT exists (SELECT 1 FROM Material m WHERE m.DefaultPlacementId = p.id OR m.ActivePlacementId = p.id) " //
      + "AND NOT exists (SELECT 1 FROM SubscriptionPlacements sp WHERE sp.PlacementId = p.id) " //
      + "AND NOT exists (SELECT 1 FROM OrderLine o WHERE o.PlacementId = p.id AND o.Status not in (:orderLineEndedStatus)) " //
      // placement is unused only if no purchase of a material selection list that is not closed refers to it
      + "AND NOT exists (SELECT 1 FROM Purchase purchase INNER JOIN MaterialSelectionListItem msli on msli.id = purchase.MaterialSelectionListItemId INNER JOIN MaterialSelectionList msl on msl.id = msli.MaterialSelectionListId " //
      + "WHERE purchase.PlacementId = p.id AND msl.state <> 'CLOSED')", //
    resultClass = Long.class, //
    resultSetMapping = PlacementEntity.LONG_ID_MAPPING //
  ), //
  @NamedNativeQuery( //
    name = PlacementEntity.FETCH_SIMILAR_PLACEMENTS_DIFFERENT_BRANCH, //
    query = "SELECT oldP.Id AS oldPlacement, newP.Id AS newPlacement " + //
      "FROM Placement oldP " + //
      "LEFT JOIN Placement newP ON ( " + //
      "    ((oldP.DepartmentId = newP.DepartmentId) " + //
      "      OR ( " + //
      "        oldP.DepartmentId IS NULL " + //
      "        AND newP.DepartmentId IS NULL)" + //
      "    ) " + //
      "    AND ((oldP.SectionId = newP.SectionId) " + //
      "      OR ( " + //
      "        oldP.SectionId IS NULL " + //
      "        AND newP.SectionId IS NULL)" + //
      "    )" + //
      "    AND ((oldP.LocationId = newP.LocationId) " + //
      "      OR ( " + //
      "        oldP.LocationId IS NULL " + //
      "        AND newP.LocationId IS NULL)" + //
      "    )" + //
      "    AND ((oldP.SublocationId = newP.SublocationId) " + //
      "      OR ( " + //
      "        oldP.SublocationId IS NULL " + //
      "        AND newP.SublocationId IS NULL)" + //
      "    )" + //
      "   ) " + //
      " WHERE oldP.BranchId = :branchId AND newP.BranchId = :otherBranchId " + //
      "  AND oldP.Deleted = 0 " + //
      "  AND newP.Deleted = 0 ", //
    resultSetMapping = PlacementEntity.PLACEMENT_PAIR
  ), //
  @NamedNativeQuery( //
    name = PlacementEntity.UPDATE_MATERIAL_ACTIVE_PLACEMENT_REFS, //
    query = "UPDATE Material SET ActivePlacementId = :newId WHERE ActivePlacementId = :oldId" //
  ), //
  @NamedNativeQuery( //
    name = PlacementEntity.UPDATE_MATERIAL_DEFAULT_PLACEMENT_REFS, //
    query = "UPDATE Material SET DefaultPlacementId = :newId WHERE DefaultPlacementId = :oldId" //
  ), //
  @NamedNativeQuery( //
    name = PlacementEntity.UPDATE_ORDER_LINES_PLACEMENT_REF, //
    query = "UPDATE OrderLine SET PlacementId = :newId WHERE PlacementId = :oldId" //
  ), //
  @NamedNativeQuery( //
    name = PlacementEntity.UPDATE_PURCHASES_PLACEMENT_REF, //
    query = "UPDATE Purchase SET PlacementId = :newId WHERE PlacementId = :oldId" //
  ), //
  @NamedNativeQuery( //
    name = PlacementEntity.NULL_PURCHASE_TEMPLATE_DEPARTMENT, //
    query = "UPDATE PurchaseTemplate SET DepartmentId = NULL WHERE DepartmentId = :descriptorId" //
  ), //
  @NamedNativeQuery( //
    name = PlacementEntity.NULL_PURCHASE_TEMPLATE_SECTION, //
    query = "UPDATE PurchaseTemplate SET SectionId = NULL WHERE SectionId = :descriptorId" //
  ), //
  @NamedNativeQuery( //
    name = PlacementEntity.NULL_PURCHASE_TEMPLATE_LOCATION, //
    query = "UPDATE PurchaseTemplate SET LocationId = NULL WHERE LocationId = :descriptorId" //
  ), //
  @NamedNativeQuery( //
    name = PlacementEntity.NULL_PURCHASE_TEMPLATE_SUBLOCATION, //
    query = "UPDATE PurchaseTemplate SET SublocationId = NULL WHERE SublocationId = :descriptorId" //
  ), //
  @NamedNativeQuery( //
    name = PlacementEntity.SELECT_MATERIAL_IDS_BY_ACTIVE_PLACEMENT, //
    query = "SELECT m.Id AS id " //
      + "FROM Material m " //
      + "WHERE m.ActivePlacementId IN (:ids) " //
      + "AND m.Deleted = 0", //
    resultClass = Long.class, //
    resultSetMapping = PlacementEntity.LONG_ID_MAPPING
  ) //
})
@SqlResultSetMappings( //
  value = { //
    @SqlResultSetMapping(name = PlacementEntity.CHECKSUM_MAPPING_NAME, classes = @ConstructorResult(targetClass = AgencyChecksum.class, columns = { //
      @ColumnResult(name = "AgencyISIL"), //
      @ColumnResult(name = "Checksum") //
    })), //
    @SqlResultSetMapping(name = PlacementEntity.LONG_ID_MAPPING, classes = @ConstructorResult(targetClass = Long.class, columns = { //
      @ColumnResult(name = "id", type = Long.class)
    })),
    @SqlResultSetMapping(name = PlacementEntity.PLACEMENT_PAIR, classes = @ConstructorResult(targetClass = SimilarPlacementPair.class, columns = { //
      @ColumnResult(name = "oldPlacement", type = Long.class), //
      @ColumnResult(name = "newPlacement", type = Long.class) //
    })) //
  } //
  )
@NamedQueries( //
    value = { //
        @NamedQuery(name = PlacementEntity.FETCH_PLACEMENT, query = "SELECT p FROM Placement p " //
            + "WHERE p.agencyId = :agencyId AND p.branch = :branch " //
            + "AND ((:department IS NULL AND p.department IS NULL) OR p.department = :department) " //
            + "AND ((:section IS NULL AND p.section IS NULL) OR p.section = :section) " //
            + "AND ((:location IS NULL AND p.location IS NULL) OR p.location = :location) " //
            + "AND ((:sublocation IS NULL AND p.sublocation IS NULL) OR p.sublocation = :sublocation)" //
        ), //
        @NamedQuery(name = PlacementEntity.FETCH_PLACEMENTS_BY_IDS, query = "SELECT p FROM Placement p " //
            + "WHERE p.agencyId = :agencyId AND p.id IN :ids" //
        ), //
        @NamedQuery(name = PlacementEntity.FETCH_PLACEMENTS, query = "SELECT p FROM Placement p " //
            + "WHERE p.agencyId = :agencyId" //
        ), //
        @NamedQuery(name = PlacementEntity.FETCH_PLACEMENTS_BY_BRANCH_ID, query = "SELECT p FROM Placement p " //
            + "WHERE p.branch.branchId = :branchId" //
        ), //
        @NamedQuery(name = PlacementEntity.FETCH_PLACEMENT_IDS, query = "SELECT p.id FROM Placement p " //
            + "WHERE p.agencyId = :agencyId" //
        ), //
        @NamedQuery(name = PlacementEntity.FETCH_DISTINCT_DEPARTMENT_BY_BRANCH, query = "SELECT distinct p.department FROM Placement p " //
            + "WHERE p.agencyId=:agencyId AND p.branch.branchId=:branchId" //
        ), //
        @NamedQuery(name = PlacementEntity.FETCH_PLACEMENET_BY_DEPARTMENT, query = "SELECT p.id FROM Placement p " //
            + "WHERE p.department=:department" //
        ), //
        @NamedQuery(name = PlacementEntity.FETCH_PLACEMENT_BY_SECTION, query = "SELECT p.id FROM Placement p " //
            + "WHERE p.section=:section" //
        ), //
        @NamedQuery(name = PlacementEntity.FETCH_PLACEMENET_BY_LOCATION, query = "SELECT p.id FROM Placement p " //
            + "WHERE p.location=:location" //
        ), //
        @NamedQuery(name = PlacementEntity.FETCH_PLACEMENET_BY_SUBLOCATION, query = "SELECT p.id FROM Placement p " //
            + "WHERE p.sublocation=:sublocation"), //
        @NamedQuery(name = PlacementEntity.FETCH_ALL_PLACEMENT_HIERARCHY_IDS_FOR_AGENCY, query = "SELECT d.id " //
            + "FROM DiscardRulePlacementHierarchy d " //
            + "WHERE d.agencyId = :agencyId" //
        ), //
        @NamedQuery(name = PlacementEntity.FETCH_DESCRIPTORS_BY_AGENCY, query = "SELECT p " //
            + "FROM PlacementDescriptor p " //
            + "WHERE p.agencyId = :agencyId" //
        ), //
        @NamedQuery(name = PlacementEntity.FETCH_DESCRIPTOR_IDS_BY_AGENCY, query = "SELECT p.id " //
            + "FROM PlacementDescriptor p " //
            + "WHERE p.agencyId = :agencyId" //
        ), //
        @NamedQuery(name = PlacementEntity.FETCH_DESCRIPTORS_BY_AGENCY_AND_TYPE, query = "SELECT p " //
            + "FROM PlacementDescriptor p " //
            + "WHERE p.agencyId = :agencyId AND p.type = :type" //
        ), //
        @NamedQuery(name = PlacementEntity.FETCH_DESCRIPTORS_BY_AGENCY_AND_TYPE_AND_SHORTNAME, query = "SELECT p " //
            + "FROM PlacementDescriptor p " //
            + "WHERE p.agencyId = :agencyId AND p.type = :type AND p.shortName = :shortName" //
        ), //
        @NamedQuery(name = PlacementEntity.FETCH_DESCRIPTORS_BY_AGENCY_AND_TYPE_AND_SHORTNAMES, query = "SELECT p " //
            + "FROM PlacementDescriptor p " //
            + "WHERE p.agencyId = :agencyId AND p.type = :type AND p.shortName in :shortNames" //
        ), //
        @NamedQuery(name = PlacementEntity.FETCH_DESCRIPTORS_BY_ID, query = "SELECT p " //
            + "FROM PlacementDescriptor p " //
            + "WHERE p.agencyId = :agencyId AND p.id = :descriptorId" //
        ), //
        @NamedQuery(name = PlacementEntity.DELETE_PLACEMENTS, query = "DELETE FROM Placement " //
            + "WHERE id IN (:ids)" //
        ), //
        @NamedQuery(name = PlacementEntity.UPDATE_BRANCH_ID_FOR_PLACEMENTS, query = "UPDATE Placement " //
            + "SET branch.id = :newBranchId, version = version + 1, auditTrail.modifiedTime = :modifiedTime, auditTrail.modifiedBy = :modifiedBy " //
            + "WHERE branch.id = :oldBranchId" //
        ) //
    } //
)
@Entity(name = "Placement")
@Table(name = "Placement", uniqueConstraints = {
  @UniqueConstraint(name = "UK_Placement", columnNames = {
    "AgencyISIL",
    "BranchId",
    "departmentId",
    "SectionId",
    "locationId",
    "sublocationId"
  })
})
@EntityListeners(AgencyIdVerifier.class)
public class PlacementEntity extends AbstractGenIdtEntity implements IsAgencyResource, IsHierarchical {

  public static final int PLACEMENT_PARTION_SIZE = 1000;
  // Result mapping used by FETCH_CHECKSUMS: it passes the AgencyISIL and Checksum columns, in that
  // order, to the AgencyChecksum constructor, so the query's column aliases must keep these exact
  // names.
  public static final String CHECKSUM_MAPPING_NAME = "PlacementServiceImpl.AgencyChecksum";
  // Groups placements by agency and builds one string per agency from the aggregated checksum of
  // the ids, a comma and the row count; for an agency whose ids aggregate to 123 over 4 rows the
  // Checksum column is "123,4". Adding, removing or renumbering a placement changes the count, the
  // aggregate or both.
  public static final String FETCH_CHECKSUMS = "PlacementEntity.fetchChecksums";
  // Maps a single column named "id" to Long; FETCH_UNUSED_PLACEMENTS and
  // SELECT_MATERIAL_IDS_BY_ACTIVE_PLACEMENT both use it, so each must return its id column under
  // that name.
  public static final String LONG_ID_MAPPING = "PlacementServiceImpl.LongId";
  // Maps the oldPlacement and newPlacement columns, both as Long, to the SimilarPlacementPair
  // constructor in that order, for FETCH_SIMILAR_PLACEMENTS_DIFFERENT_BRANCH.
  public static final String PLACEMENT_PAIR = "PlacementServiceImpl.PlacementTuple";

  public static final Long PLACEMENT_ID_NO_VALUE = -1L;

  // Finds the placement with exactly this agency, branch and descriptor combination. Each
  // descriptor test matches a null parameter only against a null column, because a plain equality
  // never matches null; with department null and section S, only rows without a department and
  // with section S qualify.
  public static final String FETCH_PLACEMENT = "PlacementEntity.fetchPlacement";
  public static final String FETCH_PLACEMENTS = "PlacementEntity.fetchPlacements";
  // Filters by branch id alone, with no agency condition, unlike the agency-scoped queries around
  // it.
  public static final String FETCH_PLACEMENTS_BY_BRANCH_ID = "PlacementEntity.fetchPlacementsByBranchId";
  public static final String FETCH_PLACEMENT_IDS = "PlacementEntity.fetchPlacementIds";
  // Native bulk update that detaches the given placement ids from every Purchase row; :ids must
  // not be empty, or the IN list is invalid SQL.
  public static final String NULL_PLACEMENTS_IN_PURCHASES = "PlacementEntity.nullPlacementInPurchases";
  // Same as NULL_PLACEMENTS_IN_PURCHASES, but for OrderLine rows.
  public static final String NULL_PLACEMENTS_IN_ORDER_LINES = "PlacementEntity.nullPlacementInOrderLiner";
  // JPQL bulk delete by id with no agency filter; as a bulk statement it skips entity callbacks
  // and does not update entities already held in the persistence context.
  public static final String DELETE_PLACEMENTS = "PlacementEntity.deleteUnusedPlacements";
  // Narrows :ids to placements no theme, material (default or active), subscription, order line
  // with a status outside :orderLineEndedStatus, or purchase belonging to a material selection
  // list not in state CLOSED still references. A placement used only by an ended order line and by
  // a purchase in a CLOSED list is returned. Purchases with no matching list item or list fall out
  // of the inner joins and so never block.
  public static final String FETCH_UNUSED_PLACEMENTS = "PlacementEntity.fetchUnusedPlacements";
  // Restricts the requested ids to the given agency, so ids of other agencies are silently
  // dropped.
  public static final String FETCH_PLACEMENTS_BY_IDS = "PlacementEntity.fetchPlacementsByIds";
  public static final String FETCH_DISTINCT_DEPARTMENT_BY_BRANCH = "PlacementEntity.fetchDepartmentsByBranch";
  // This query and the three after it return ids of placements that use one given descriptor at
  // their level, across all agencies and branches.
  public static final String FETCH_PLACEMENET_BY_DEPARTMENT = "PlacementEntity.fetchPlacementsByDepartment";
  public static final String FETCH_PLACEMENT_BY_SECTION = "PlacementEntity.fetchPlacementsBySection";
  public static final String FETCH_PLACEMENET_BY_LOCATION = "PlacementEntity.fetchPlacementsByLocation";
  public static final String FETCH_PLACEMENET_BY_SUBLOCATION = "PlacementEntity.fetchPlacementsBySublocation";
  // Reads from DiscardRulePlacementHierarchy, not from Placement, though it is grouped with the
  // placement queries.
  public static final String FETCH_ALL_PLACEMENT_HIERARCHY_IDS_FOR_AGENCY = "PlacementEntity.fetchAllPlacementHierarchyIdsForAgency";
  // This and the following descriptor queries all filter PlacementDescriptor by agency first, then
  // optionally by type, short name or id.
  public static final String FETCH_DESCRIPTORS_BY_AGENCY = "PlacementEntity.fetchDescriptorsByAgency";
  public static final String FETCH_DESCRIPTOR_IDS_BY_AGENCY = "PlacementEntity.fetchDescriptorIdsByAgency";
  public static final String FETCH_DESCRIPTORS_BY_AGENCY_AND_TYPE_AND_SHORTNAME = "PlacementEntity.fetchDescriptorsByAgencyAndTypeAndShortName";
  public static final String FETCH_DESCRIPTORS_BY_AGENCY_AND_TYPE_AND_SHORTNAMES = "PlacementEntity.fetchDescriptorsByAgencyAndTypeAndShortNames";
  public static final String FETCH_DESCRIPTORS_BY_AGENCY_AND_TYPE = "PlacementEntity.fetchDescriptorsByAgencyAndType";
  public static final String FETCH_DESCRIPTORS_BY_ID = "PlacementEntity.fetchDescriptorsById";
  // Pairs each non-deleted placement of :branchId with the non-deleted placements of
  // :otherBranchId that use the same department, section, location and sublocation ids, counting
  // two nulls as equal. For example, old (D1, null, L2, null) matches new (D1, null, L2, null) but
  // not (D1, S1, L2, null). Although written as a LEFT JOIN, the WHERE test on newP.BranchId drops
  // old placements without a match, so only complete pairs come back.
  public static final String FETCH_SIMILAR_PLACEMENTS_DIFFERENT_BRANCH = "PlacementEntity.fetchSimilarPlacementsDifferentBranch";
  // Moves every placement of one branch to another in a single JPQL update. A bulk update neither
  // bumps the version nor runs entity callbacks, so the query increments version and sets the
  // audit modification fields itself; entities already loaded keep their old branch until
  // reloaded.
  public static final String UPDATE_BRANCH_ID_FOR_PLACEMENTS = "PlacementEntity.updateBranchForPlacements";

  // These four native updates rewrite every reference to :oldId into :newId in their table and
  // column, across all agencies.
  public static final String UPDATE_MATERIAL_ACTIVE_PLACEMENT_REFS = "PlacementEntity.updateMaterialActivePlacementRefs";
  public static final String UPDATE_MATERIAL_DEFAULT_PLACEMENT_REFS = "PlacementEntity.updateMaterialDefaultPlacementRefs";
  public static final String UPDATE_ORDER_LINES_PLACEMENT_REF = "PlacementEntity.updateOrderLinesPlacementRef";
  public static final String UPDATE_PURCHASES_PLACEMENT_REF = "PlacementEntity.updatePurchasesPlacementRef";

  // These four native updates clear a descriptor id in its own PurchaseTemplate column; each
  // targets one level only, so the same :descriptorId in another column is left untouched.
  public static final String NULL_PURCHASE_TEMPLATE_DEPARTMENT = "PlacementEntity.nullPurchaseTemplateDepartment";
  public static final String NULL_PURCHASE_TEMPLATE_SECTION = "PlacementEntity.nullPurchaseTemplateSection";
  public static final String NULL_PURCHASE_TEMPLATE_LOCATION = "PlacementEntity.nullPurchaseTemplateLocation";
  public static final String NULL_PURCHASE_TEMPLATE_SUBLOCATION = "PlacementEntity.nullPurchaseTemplateSublocation";

  // Returns ids of non-deleted materials whose active placement is one of :ids, through
  // LONG_ID_MAPPING via the "id" alias.
  public static final String SELECT_MATERIAL_IDS_BY_ACTIVE_PLACEMENT = "PlacementEntity.selectMaterialIdsByActivePlacement";

  // Part of the unique key; AgencyIdVerifier is registered as the entity listener on this class.
  @NotNull
  @Column(name = "AgencyISIL", nullable = false)
  private AgencyId agencyId;

  // Required on both sides: bean validation and a non-optional join, so a placement is never
  // stored without a branch.
  @NotNull
  @ManyToOne(optional = false)
  @JoinColumn(name = "BranchId", nullable = false)
  private BranchEntity branch;

  // The four descriptor links are optional; null means the level is not set, and it prints as an
  // empty segment in the formatted strings.
  @ManyToOne
  @JoinColumn(name = "departmentId")
  private DepartmentDescriptorEntity department;

  @ManyToOne
  @JoinColumn(name = "SectionId")
  private SectionDescriptorEntity section;

  @ManyToOne
  @JoinColumn(name = "locationId")
  private LocationDescriptorEntity location;

  @ManyToOne
  @JoinColumn(name = "sublocationId")
  private SublocationDescriptorEntity sublocation;

  /**
   * Beim Laden der Entität wird hier Information über alte Werte abgelegt
   * mit {@link PlacementEntity#setOldValue()}
   */
  @Transient
  private BranchEntity oldBranch;

  // Filled on the first call to formatPlacement and never cleared, so changing branch or a
  // descriptor afterwards leaves the old text in place.
  @Transient
  private String formattedPlacement;

  // Same caching rule as formattedPlacement, filled by formatPlacementShort from short names.
  @Transient
  private String formattedPlacementShort;

  // constructors

  /** Required by JPA. */
  public PlacementEntity() {
    // nothing to do
  }

  // Stores the given references as they are, without null checks; the id is not set here.
  public PlacementEntity(final AgencyId agencyId, final BranchEntity branch, final DepartmentDescriptorEntity department, final SectionDescriptorEntity section, final LocationDescriptorEntity location,
                         final SublocationDescriptorEntity sublocation) {
    this.agencyId = agencyId;
    this.branch = branch;
    this.department = department;
    this.section = section;
    this.location = location;
    this.sublocation = sublocation;
  }

  // Omits the section, so section stays null and the placement has no section level.
  public PlacementEntity(final AgencyId agencyId, final BranchEntity branch, final DepartmentDescriptorEntity department,
                  final LocationDescriptorEntity location, final SublocationDescriptorEntity sublocation) {
    this.agencyId = agencyId;
    this.branch = branch;
    this.department = department;
    this.location = location;
    this.sublocation = sublocation;
  }

  /**
   * @param placement the placement to compare with
   * @return true if agency, branch, department, section, location and sublocation are the same for both entities.
   */
  public boolean isSamePlacement(final PlacementEntity placement) {
    // A null argument never matches; neither id nor version is compared, so an unsaved instance
    // can match a stored row with the same values.
    if (placement == null) {
      return false;
    }

    // The checks run from agency down to sublocation and stop at the first difference; the branch
    // and descriptor comparisons depend on those entities' own equals.
    if (!Objects.equals(agencyId, placement.agencyId)) {
      return false;
    }

    if (!Objects.equals(branch, placement.branch)) {
      return false;
    }

    if (!Objects.equals(department, placement.department)) {
      return false;
    }

    if (!Objects.equals(section, placement.section)) {
      return false;
    }

    if (!Objects.equals(location, placement.location)) {
      return false;
    }

    return Objects.equals(sublocation, placement.sublocation);
  }

  // extra constructors

  public PlacementEntity(final PlacementEntity other) {
    // Shares the other entity's branch and descriptor objects instead of copying them, then takes
    // over its id via forceId.
    this(other.getAgencyId(), other.getBranch(), other.getDepartment(), other.getSection(), other.getLocation(), other.getSublocation());
    forceId(other.getId());
    // Takes the other's getOldBranch result, which is its current branch when it was never loaded;
    // the copy's old branch then stays fixed even if its branch is changed later.
    oldBranch = other.getOldBranch();
  }

  // getters and setters

  public AgencyId getAgencyId() {
    return agencyId;
  }

  public void setAgencyId(final AgencyId agencyId) {
    this.agencyId = agencyId;
  }

  @Override
  public BranchEntity getBranch() {
    return branch;
  }

  public void setBranch(final BranchEntity branchEntity) {
    // Leaves oldBranch as loaded, so after a call getOldBranch and getBranch can differ, which
    // shows that the placement was moved to another branch.
    branch = branchEntity;
  }

  @Override
  public DepartmentDescriptorEntity getDepartment() {
    return department;
  }

  public void setDepartment(final DepartmentDescriptorEntity departmentEntity) {
    this.department = departmentEntity;
  }

  @Override
  public SectionDescriptorEntity getSection() {
    return section;
  }

  public void setSection(final SectionDescriptorEntity section) {
    this.section = section;
  }

  @Override
  public LocationDescriptorEntity getLocation() {
    return location;
  }

  public void setLocation(final LocationDescriptorEntity location) {
    this.location = location;
  }

  @Override
  public SublocationDescriptorEntity getSublocation() {
    return sublocation;
  }

  public void setSublocation(final SublocationDescriptorEntity sublocation) {
    this.sublocation = sublocation;
  }

  @Transient
  public String getSortingKey() {
    // Sorting uses the full cached display string, so placements order by branch name first, then
    // by descriptor names, compared as text with the slashes included.
    return formatPlacement();
  }

  @Transient
  private String getDescriptorName(final PlacementDescriptorEntity descriptor) {
    // A missing descriptor gives an empty name, so its level is still shown as an empty segment
    // between slashes.
    return descriptor != null ? descriptor.getName() : "";
  }

  @Transient
  private String getShortDescriptorName(final PlacementDescriptorEntity descriptor) {
    return descriptor != null ? descriptor.getShortName() : "";
  }

  public String formatPlacement() {
    // Builds the string only once per instance; see formattedPlacement for when it can fall behind
    // the fields.
    if (formattedPlacement == null) {
      formattedPlacement = concatenateDescriptorNames();
    }
    return formattedPlacement;
  }

  public String formatPlacementShort() {
    // Cached on first use, like formatPlacement, but built from short names.
    if (formattedPlacementShort == null) {
      formattedPlacementShort = concatenateShortDescriptorNames();
    }
    return formattedPlacementShort;
  }

  private String concatenateDescriptorNames() {
    // Uses long names, and an empty segment when no branch is set.
    return concatenateDescriptorNames(
      branch != null ? branch.getName() : "",
      getDescriptorName(department),
      getDescriptorName(section),
      getDescriptorName(location),
      getDescriptorName(sublocation));
  }

  private String concatenateShortDescriptorNames() {
    // Uses short names in the same five-segment layout as concatenateDescriptorNames.
    return concatenateDescriptorNames(
      branch != null ? branch.getShortName() : "",
      getShortDescriptorName(department),
      getShortDescriptorName(section),
      getShortDescriptorName(location),
      getShortDescriptorName(sublocation));
  }

  public static String concatenateDescriptorNames(final String branchName, final String departmentName, final String sectionName, final String locationName, final String subLocationName) {
    // Always yields five slash-separated segments and turns null into an empty segment; ("Main",
    // null, "Fiction", "", null) becomes "Main//Fiction//". Being static, it lets callers build
    // the same layout from plain names without an entity.
    return String.format("%s/%s/%s/%s/%s", //
      branchName == null ? "" : branchName, //
      departmentName == null ? "" : departmentName, //
      sectionName == null ? "" : sectionName, //
      locationName == null ? "" : locationName, //
      subLocationName == null ? "" : subLocationName //
    );
  }

  @Override
  protected ToStringBuilder toString(final ToStringBuilder ts) {
    // Calling formatPlacement here fills the formattedPlacement cache as a side effect of printing
    // the entity.
    return super.toString(ts)
      .append("agencyId", agencyId)
      .append("placement", formatPlacement());
  }

  /**
   * Liefert die beim Laden geführte Information zur alten Zweigstelle.
   * Wenn diese null, also nicht bekannt ist, wird die aktuelle geliefert.
   * @see PlacementEntity#setOldValue()
   */
  public BranchEntity getOldBranch() {
    // Entities created through the constructors have no recorded old branch unless copied from one
    // that has, so this returns the current branch for them.
    return oldBranch == null ? branch : oldBranch;
  }

  /**
   * <p>Kopiert beim Laden der Entität den aktuellen Zweigstellenbezug
   *    in eigene Variable, damit er später mit einem neu gesetzem Wert
   *    verglichen werden kann.
   * </p>
   *
   * <p>Wird von JPA aufgerufen.</p>
   */
  @PostLoad
  void setOldValue() {
    // JPA runs this after each load and refresh, so a refresh resets the recorded old branch to
    // the value just read from the database.
    this.oldBranch = this.branch;
  }

}
