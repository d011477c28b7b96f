/*
 * Maps one row of the Placement table: a required agency and branch plus optional department,
 * section, location and sublocation descriptors, which the table constraint keeps unique together.
 * The class also carries the named JPQL and native SQL queries that callers use to find
 * placements, find unused ones, clear or repoint references to them from materials, order lines
 * and purchases, and move placements between branches. The String constants are the names under
 * which those queries are registered. The entity renders itself as a slash-separated path for
 * display and sorting, caching the result, and it remembers the branch it was loaded with so that
 * a later change can be detected.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.cachereloader.checksums.AgencyChecksum;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.util.ToStringBuilder;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.ColumnResult;
import javax.persistence.ConstructorResult;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedNativeQueries;
import javax.persistence.NamedNativeQuery;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.PostLoad;
import javax.persistence.SqlResultSetMapping;
import javax.persistence.SqlResultSetMappings;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.NotNull;

/**
 * This class represents a placement of some item.
 */
@NamedNativeQueries({@NamedNativeQuery(name = PlacementEntity.FETCH_CHECKSUMS,
                query = "SELECT p.AgencyISIL, "
                        + "CAST(COALESCE(CHECKSUM_AGG(CHECKSUM(Id)),0) AS NVARCHAR) + N',' + CAST(COUNT(Id) AS NVARCHAR) AS Checksum "
                        + "FROM Placement p "
                        + "GROUP BY p.AgencyISIL",
                resultClass = AgencyChecksum.class,
                resultSetMapping = PlacementEntity.CHECKSUM_MAPPING_NAME),
        @NamedNativeQuery(name = PlacementEntity.NULL_PLACEMENTS_IN_PURCHASES,
                query = "UPDATE Purchase set PlacementId = null WHERE PlacementId IN (:ids) "),
        @NamedNativeQuery(name = PlacementEntity.NULL_PLACEMENTS_IN_ORDER_LINES,
                query = "UPDATE OrderLine set PlacementId = null WHERE PlacementId IN (:ids) "),
        @NamedNativeQuery(name = PlacementEntity.FETCH_UNUSED_PLACEMENTS,
                query = "SELECT p.id FROM Placement p WHERE p.id IN (:ids)"
                        + " AND NOT exists (SELECT 1 FROM ThemePlacements tp WHERE tp.placementId = p.id)"
                        + " AND NOT exists (SELECT 1 FROM Material m WHERE m.DefaultPlacementId = p.id OR m.ActivePlacementId = p.id)"
                        + " AND NOT exists (SELECT 1 FROM SubscriptionPlacements sp WHERE sp.PlacementId = p.id)"
                        + " AND NOT exists (SELECT 1 FROM OrderLine o WHERE o.PlacementId = p.id AND o.Status not in (:orderLineEndedStatus))"
                        + " AND NOT exists (SELECT 1 FROM Purchase purchase"
                        + " INNER JOIN MaterialSelectionListItem msli on msli.id = purchase.MaterialSelectionListItemId"
                        + " INNER JOIN MaterialSelectionList msl on msl.id = msli.MaterialSelectionListId"
                        + " WHERE purchase.PlacementId = p.id AND msl.state <> 'CLOSED')",
                resultClass = Long.class,
                resultSetMapping = PlacementEntity.LONG_ID_MAPPING),
        @NamedNativeQuery(name = PlacementEntity.FETCH_SIMILAR_PLACEMENTS_DIFFERENT_BRANCH,
                query = "SELECT oldP.Id AS oldPlacement, "
                        + "newP.Id AS newPlacement "
                        + "FROM Placement oldP "
                        + "LEFT JOIN Placement newP ON ( "
                        + "    ((oldP.DepartmentId = newP.DepartmentId) "
                        + "      OR (oldP.DepartmentId IS NULL "
                        + "        AND newP.DepartmentId IS NULL)) "
                        + "    AND ((oldP.SectionId = newP.SectionId) "
                        + "      OR (oldP.SectionId IS NULL "
                        + "        AND newP.SectionId IS NULL)) "
                        + "    AND ((oldP.LocationId = newP.LocationId) "
                        + "      OR (oldP.LocationId IS NULL "
                        + "        AND newP.LocationId IS NULL)) "
                        + "    AND ((oldP.SublocationId = newP.SublocationId) "
                        + "      OR (oldP.SublocationId IS NULL "
                        + "        AND newP.SublocationId IS NULL)) "
                        + "   ) "
                        + "WHERE oldP.BranchId = :branchId "
                        + "AND newP.BranchId = :otherBranchId "
                        + "  AND oldP.Deleted = 0 "
                        + "  AND newP.Deleted = 0 ",
                resultSetMapping = PlacementEntity.PLACEMENT_PAIR),
        @NamedNativeQuery(name = PlacementEntity.UPDATE_MATERIAL_ACTIVE_PLACEMENT_REFS,
                query = "UPDATE Material SET ActivePlacementId = :newId WHERE ActivePlacementId = :oldId"),
        @NamedNativeQuery(name = PlacementEntity.UPDATE_MATERIAL_DEFAULT_PLACEMENT_REFS,
                query = "UPDATE Material SET DefaultPlacementId = :newId WHERE DefaultPlacementId = :oldId"),
        @NamedNativeQuery(name = PlacementEntity.UPDATE_ORDER_LINES_PLACEMENT_REF,
                query = "UPDATE OrderLine SET PlacementId = :newId WHERE PlacementId = :oldId"),
        @NamedNativeQuery(name = PlacementEntity.UPDATE_PURCHASES_PLACEMENT_REF,
                query = "UPDATE Purchase SET PlacementId = :newId WHERE PlacementId = :oldId"),
        @NamedNativeQuery(name = PlacementEntity.NULL_PURCHASE_TEMPLATE_DEPARTMENT,
                query = "UPDATE PurchaseTemplate SET DepartmentId = NULL WHERE DepartmentId = :descriptorId"),
        @NamedNativeQuery(name = PlacementEntity.NULL_PURCHASE_TEMPLATE_SECTION,
                query = "UPDATE PurchaseTemplate SET SectionId = NULL WHERE SectionId = :descriptorId"),
        @NamedNativeQuery(name = PlacementEntity.NULL_PURCHASE_TEMPLATE_LOCATION,
                query = "UPDATE PurchaseTemplate SET LocationId = NULL WHERE LocationId = :descriptorId"),
        @NamedNativeQuery(name = PlacementEntity.NULL_PURCHASE_TEMPLATE_SUBLOCATION,
                query = "UPDATE PurchaseTemplate SET SublocationId = NULL WHERE SublocationId = :descriptorId"),
        @NamedNativeQuery(name = PlacementEntity.SELECT_MATERIAL_IDS_BY_ACTIVE_PLACEMENT,
                query = "SELECT m.Id AS id"
                        + " FROM Material m"
                        + " WHERE m.ActivePlacementId IN (:ids)"
                        + " AND m.Deleted = 0",
                resultClass = Long.class,
                resultSetMapping = PlacementEntity.LONG_ID_MAPPING),
})
@SqlResultSetMappings({
        // The checksum query returns one row per agency, whose Checksum column is CHECKSUM_AGG
        // over the row ids (COALESCEd to 0), a comma, then the row count. This mapping passes the
        // AgencyISIL and Checksum columns, in that order, to the AgencyChecksum constructor.
        // LONG_ID_MAPPING turns a column labelled id into a Long, which the unused-placement and
        // material-id queries rely on. PLACEMENT_PAIR builds a SimilarPlacementPair from the
        // oldPlacement and newPlacement columns.
        @SqlResultSetMapping(name = PlacementEntity.CHECKSUM_MAPPING_NAME, classes = @ConstructorResult(targetClass = AgencyChecksum.class, columns = {
                @ColumnResult(name = "AgencyISIL"),
                @ColumnResult(name = "Checksum")
        })),
        @SqlResultSetMapping(name = PlacementEntity.LONG_ID_MAPPING, classes = @ConstructorResult(targetClass = Long.class, columns = {
                @ColumnResult(name = "id", type = Long.class)
        })),
        @SqlResultSetMapping(name = PlacementEntity.PLACEMENT_PAIR, classes = @ConstructorResult(targetClass = SimilarPlacementPair.class, columns = {
                @ColumnResult(name = "oldPlacement", type = Long.class),
                @ColumnResult(name = "newPlacement", type = Long.class)
        })),
})
@NamedQueries({
        // FETCH_PLACEMENT matches on agency, branch and all four descriptors, and it matches a
        // null parameter only against a null column. With department null and section S, it
        // requires p.department IS NULL and p.section = S, so a placement without a department is
        // found only when no department is passed. The other queries select placements or their
        // ids by agency, ids, branch id or a single descriptor, read descriptors by agency, type
        // and short name, and bulk-delete or re-branch placements.
        @NamedQuery(name = PlacementEntity.FETCH_PLACEMENT, query = "SELECT p FROM Placement p "
                + "WHERE p.agencyId = :agencyId "
                + "AND p.branch = :branch "
                + "AND ((:department IS NULL AND p.department IS NULL) OR p.department = :department) "
                + "AND ((:section IS NULL AND p.section IS NULL) OR p.section = :section) "
                + "AND ((:location IS NULL AND p.location IS NULL) OR p.location = :location) "
                + "AND ((:sublocation IS NULL AND p.sublocation IS NULL) OR p.sublocation = :sublocation)"),
        @NamedQuery(name = PlacementEntity.FETCH_PLACEMENTS_BY_IDS,
                query = "SELECT p FROM Placement p WHERE p.agencyId = :agencyId AND p.id IN :ids"),
        @NamedQuery(name = PlacementEntity.FETCH_PLACEMENTS, query = "SELECT p FROM Placement p WHERE p.agencyId = :agencyId"),
        @NamedQuery(name = PlacementEntity.FETCH_PLACEMENTS_BY_BRANCH_ID,
                query = "SELECT p FROM Placement p WHERE p.branch.branchId = :branchId"),
        @NamedQuery(name = PlacementEntity.FETCH_PLACEMENT_IDS, query = "SELECT p.id FROM Placement p WHERE p.agencyId = :agencyId"),
        @NamedQuery(name = PlacementEntity.FETCH_DISTINCT_DEPARTMENT_BY_BRANCH, query = "SELECT distinct p.department FROM Placement p WHERE p.agencyId=:agencyId AND p.branch.branchId=:branchId"),
        @NamedQuery(name = PlacementEntity.FETCH_PLACEMENET_BY_DEPARTMENT, query = "SELECT p.id FROM Placement p WHERE p.department=:department"),
        @NamedQuery(name = PlacementEntity.FETCH_PLACEMENT_BY_SECTION, query = "SELECT p.id FROM Placement p WHERE p.section=:section"),
        @NamedQuery(name = PlacementEntity.FETCH_PLACEMENET_BY_LOCATION, query = "SELECT p.id FROM Placement p WHERE p.location=:location"),
        @NamedQuery(name = PlacementEntity.FETCH_PLACEMENET_BY_SUBLOCATION, query = "SELECT p.id FROM Placement p WHERE p.sublocation=:sublocation"),
        @NamedQuery(name = PlacementEntity.FETCH_ALL_PLACEMENT_HIERARCHY_IDS_FOR_AGENCY, query = "SELECT d.id FROM DiscardRulePlacementHierarchy d WHERE d.agencyId = :agencyId"),
        @NamedQuery(name = PlacementEntity.FETCH_DESCRIPTORS_BY_AGENCY, query = "SELECT p FROM PlacementDescriptor p WHERE p.agencyId = :agencyId"),
        @NamedQuery(name = PlacementEntity.FETCH_DESCRIPTOR_IDS_BY_AGENCY, query = "SELECT p.id FROM PlacementDescriptor p WHERE p.agencyId = :agencyId"),
        @NamedQuery(name = PlacementEntity.FETCH_DESCRIPTORS_BY_AGENCY_AND_TYPE,
                query = "SELECT p FROM PlacementDescriptor p WHERE p.agencyId = :agencyId AND p.type = :type"),
        @NamedQuery(name = PlacementEntity.FETCH_DESCRIPTORS_BY_AGENCY_AND_TYPE_AND_SHORTNAME, query = "SELECT p FROM PlacementDescriptor p "
                + "WHERE p.agencyId = :agencyId AND p.type = :type AND p.shortName = :shortName"),
        @NamedQuery(name = PlacementEntity.FETCH_DESCRIPTORS_BY_AGENCY_AND_TYPE_AND_SHORTNAMES,
                query = "SELECT p FROM PlacementDescriptor p WHERE p.agencyId = :agencyId AND p.type = :type AND p.shortName in :shortNames"),
        @NamedQuery(name = PlacementEntity.FETCH_DESCRIPTORS_BY_ID,
                query = "SELECT p FROM PlacementDescriptor p WHERE p.agencyId = :agencyId AND p.id = :descriptorId"),
        @NamedQuery(name = PlacementEntity.DELETE_PLACEMENTS, query = "DELETE FROM Placement WHERE id IN (:ids)"),
        @NamedQuery(name = PlacementEntity.UPDATE_BRANCH_ID_FOR_PLACEMENTS,
                query = "UPDATE Placement SET branch.id = :newBranchId, version = version + 1, auditTrail.modifiedTime = :modifiedTime, "
                        + "auditTrail.modifiedBy = :modifiedBy WHERE branch.id = :oldBranchId")})
@Entity(name = "Placement")
@Table(name = "Placement", uniqueConstraints = @UniqueConstraint(name = "UK_Placement", columnNames = {"AgencyISIL", "BranchId", "departmentId", "SectionId", "locationId", "sublocationId"}))
@EntityListeners({AgencyIdVerifier.class})
public class PlacementEntity extends AbstractGenIdtEntity implements IsAgencyResource, IsHierarchical {

    public static final int PLACEMENT_PARTION_SIZE = 1000;
    // These are query and result-mapping names; each must match the name used in the annotations
    // above and be unique in the persistence unit, because JPA resolves named queries and mappings
    // by name across the whole unit.
    public static final String CHECKSUM_MAPPING_NAME = "PlacementServiceImpl.AgencyChecksum";
    public static final String FETCH_CHECKSUMS = "PlacementEntity.fetchChecksums";
    public static final String LONG_ID_MAPPING = "PlacementServiceImpl.LongId";
    public static final String PLACEMENT_PAIR = "PlacementServiceImpl.PlacementTuple";
    // This is a boxed Long, so compare it with equals, since == compares Long references.
    public static final Long PLACEMENT_ID_NO_VALUE = -1L;

    public static final String FETCH_PLACEMENT = "PlacementEntity.fetchPlacement";
    public static final String FETCH_PLACEMENTS = "PlacementEntity.fetchPlacements";
    public static final String FETCH_PLACEMENTS_BY_BRANCH_ID = "PlacementEntity.fetchPlacementsByBranchId";
    public static final String FETCH_PLACEMENT_IDS = "PlacementEntity.fetchPlacementIds";
    // These two native updates set PlacementId to null in the Purchase and OrderLine rows that
    // point at any id in :ids, detaching those rows from the placements.
    public static final String NULL_PLACEMENTS_IN_PURCHASES = "PlacementEntity.nullPlacementInPurchases";
    public static final String NULL_PLACEMENTS_IN_ORDER_LINES = "PlacementEntity.nullPlacementInOrderLiner";
    // This is a bulk JPQL delete that runs directly in the database, so it skips entity callbacks
    // and cascades and does not change entities already loaded in the persistence context.
    public static final String DELETE_PLACEMENTS = "PlacementEntity.deleteUnusedPlacements";
    // Returns the subset of :ids that nothing still needs. That means no theme or subscription
    // placement row, no material using it as its default or active placement, no order line whose
    // status is outside :orderLineEndedStatus, and no purchase in a selection list whose state is
    // not CLOSED. A placement referenced only by ended order lines or by purchases in closed lists
    // therefore counts as unused, and those references can be nulled with the two queries above.
    public static final String FETCH_UNUSED_PLACEMENTS = "PlacementEntity.fetchUnusedPlacements";
    public static final String FETCH_PLACEMENTS_BY_IDS = "PlacementEntity.fetchPlacementsByIds";
    // Returns each department referenced by the agency's placements in the given branch, once.
    public static final String FETCH_DISTINCT_DEPARTMENT_BY_BRANCH = "PlacementEntity.fetchDepartmentsByBranch";
    // These four return the ids of placements that use a given descriptor at one level, with no
    // filter on agency.
    public static final String FETCH_PLACEMENET_BY_DEPARTMENT = "PlacementEntity.fetchPlacementsByDepartment";
    public static final String FETCH_PLACEMENT_BY_SECTION = "PlacementEntity.fetchPlacementsBySection";
    public static final String FETCH_PLACEMENET_BY_LOCATION = "PlacementEntity.fetchPlacementsByLocation";
    public static final String FETCH_PLACEMENET_BY_SUBLOCATION = "PlacementEntity.fetchPlacementsBySublocation";
    // Reads ids from the DiscardRulePlacementHierarchy entity, not from Placement, for one agency.
    public static final String FETCH_ALL_PLACEMENT_HIERARCHY_IDS_FOR_AGENCY = "PlacementEntity.fetchAllPlacementHierarchyIdsForAgency";
    // The descriptor queries read PlacementDescriptor rows for one agency, narrowed by :type,
    // short name or id where those parameters are given.
    public static final String FETCH_DESCRIPTORS_BY_AGENCY = "PlacementEntity.fetchDescriptorsByAgency";
    public static final String FETCH_DESCRIPTOR_IDS_BY_AGENCY = "PlacementEntity.fetchDescriptorIdsByAgency";
    public static final String FETCH_DESCRIPTORS_BY_AGENCY_AND_TYPE_AND_SHORTNAME = "PlacementEntity.fetchDescriptorsByAgencyAndTypeAndShortName";
    public static final String FETCH_DESCRIPTORS_BY_AGENCY_AND_TYPE_AND_SHORTNAMES = "PlacementEntity.fetchDescriptorsByAgencyAndTypeAndShortNames";
    public static final String FETCH_DESCRIPTORS_BY_AGENCY_AND_TYPE = "PlacementEntity.fetchDescriptorsByAgencyAndType";

    public static final String FETCH_DESCRIPTORS_BY_ID = "PlacementEntity.fetchDescriptorsById";
    // Pairs each non-deleted placement in :branchId with the non-deleted placement in
    // :otherBranchId that has the same department, section, location and sublocation, where null
    // matches null. The conditions on newP in the WHERE clause drop rows left unmatched by the
    // LEFT JOIN, so only placements that have a counterpart come back.
    public static final String FETCH_SIMILAR_PLACEMENTS_DIFFERENT_BRANCH = "PlacementEntity.fetchSimilarPlacementsDifferentBranch";
    // This bulk JPQL update moves every placement from one branch to another. It increments
    // version and sets the audit fields itself, because bulk updates bypass the provider's
    // optimistic-lock version handling and entity callbacks.
    public static final String UPDATE_BRANCH_ID_FOR_PLACEMENTS = "PlacementEntity.updateBranchForPlacements";

    // Each of these replaces one kind of reference to placement :oldId with :newId: Material's
    // active and default columns, OrderLine, and Purchase. They change those tables only, not
    // Placement itself.
    public static final String UPDATE_MATERIAL_ACTIVE_PLACEMENT_REFS = "PlacementEntity.updateMaterialActivePlacementRefs";
    public static final String UPDATE_MATERIAL_DEFAULT_PLACEMENT_REFS = "PlacementEntity.updateMaterialDefaultPlacementRefs";
    public static final String UPDATE_ORDER_LINES_PLACEMENT_REF = "PlacementEntity.updateOrderLinesPlacementRef";
    public static final String UPDATE_PURCHASES_PLACEMENT_REF = "PlacementEntity.updatePurchasesPlacementRef";
    // These clear one descriptor column of PurchaseTemplate wherever it equals :descriptorId, one
    // query per hierarchy level.
    public static final String NULL_PURCHASE_TEMPLATE_DEPARTMENT = "PlacementEntity.nullPurchaseTemplateDepartment";
    public static final String NULL_PURCHASE_TEMPLATE_SECTION = "PlacementEntity.nullPurchaseTemplateSection";
    public static final String NULL_PURCHASE_TEMPLATE_LOCATION = "PlacementEntity.nullPurchaseTemplateLocation";
    public static final String NULL_PURCHASE_TEMPLATE_SUBLOCATION = "PlacementEntity.nullPurchaseTemplateSublocation";
    // Returns the ids of non-deleted materials whose active placement is in :ids, read through
    // LONG_ID_MAPPING via the id alias.
    public static final String SELECT_MATERIAL_IDS_BY_ACTIVE_PLACEMENT = "PlacementEntity.selectMaterialIdsByActivePlacement";

    // This field is required and is part of the unique key; AgencyIdVerifier is registered as an
    // entity listener on this class.
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    // The branch is mandatory; it forms the first path segment in formatPlacement and is part of
    // the unique key.
    @NotNull
    @ManyToOne(optional = false)
    @JoinColumn(name = "BranchId", nullable = false)
    private BranchEntity branch;

    // The four descriptors are optional, and null means that level is absent. Both isSamePlacement
    // and FETCH_PLACEMENT treat two nulls as a match.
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

    // Holds the branch as loaded from the database and is not persisted. It is set by setOldValue
    // after a load and stays null for an entity built in memory with a non-copy constructor.
    @Transient
    private BranchEntity oldBranch;

    public PlacementEntity() {

    }

    // Stores the references as given, with no null checks; the @NotNull constraints apply only
    // when Bean Validation runs, by default at persist.
    public PlacementEntity(AgencyId agencyId, BranchEntity branch, DepartmentDescriptorEntity department,
                           SectionDescriptorEntity section, LocationDescriptorEntity location, SublocationDescriptorEntity sublocation) {
        this.agencyId = agencyId;
        this.branch = branch;
        this.department = department;
        this.section = section;
        this.location = location;
        this.sublocation = sublocation;
    }

    // Same as above, but without a section, which stays null.
    public PlacementEntity(AgencyId agencyId, BranchEntity branch, DepartmentDescriptorEntity department,
                           LocationDescriptorEntity location, SublocationDescriptorEntity sublocation) {
        this.agencyId = agencyId;
        this.branch = branch;
        this.department = department;
        this.location = location;
        this.sublocation = sublocation;
    }

    /**
     * Checks if the two placements are considered the same. For the moment this means that one relates to the same descriptors as the other even
     * if they are not the same entity.
     *
     * @param other Other
     * @return If this is the same placement
     */
    public boolean isSamePlacement(PlacementEntity other) {
        // Compares the referenced objects with equals, not by id. Two entities with different ids,
        // the same agency and branch, null sections and equal other descriptors return true. A
        // null argument returns false.
        if (other == null) {
            return false;
        }
        if (!Objects.equals(agencyId, other.agencyId)) {
            return false;
        }
        if (!Objects.equals(branch, other.branch)) {
            return false;
        }
        if (!Objects.equals(department, other.department)) {
            return false;
        }
        if (!Objects.equals(section, other.section)) {
            return false;
        }
        if (!Objects.equals(location, other.location)) {
            return false;
        }
        return Objects.equals(sublocation, other.sublocation);
    }

    /**
     * Copy constructor that can be used to clone an entity without having to remember to copy all properties.
     *
     * @param source Source
     */
    public PlacementEntity(PlacementEntity source) {
        // Reuses the six-argument constructor, then copies the id with forceId so that the copy
        // refers to the same row. The formatted-path caches are not copied, so the copy builds
        // them again on first use.
        this(source.getAgencyId(), source.getBranch(), source.getDepartment(), source.getSection(), source.getLocation(), source.getSublocation());
        forceId(source.getId());
        // Because getOldBranch falls back to the branch, the copy gets a non-null old branch
        // whenever the source has a branch, even if the source was never loaded.
        oldBranch = source.getOldBranch();
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    // These overridden getters implement IsHierarchical.
    @Override
    public BranchEntity getBranch() {
        return branch;
    }

    public void setBranch(BranchEntity branchEntity) {
        this.branch = branchEntity;
    }

    @Override
    public DepartmentDescriptorEntity getDepartment() {
        return department;
    }

    public void setDepartment(DepartmentDescriptorEntity department) {
        this.department = department;
    }

    @Override
    public SectionDescriptorEntity getSection() {
        return section;
    }

    public void setSection(SectionDescriptorEntity section) {
        this.section = section;
    }

    @Override
    public LocationDescriptorEntity getLocation() {
        return location;
    }

    public void setLocation(LocationDescriptorEntity location) {
        this.location = location;
    }

    @Override
    public SublocationDescriptorEntity getSublocation() {
        return sublocation;
    }

    public void setSublocation(SublocationDescriptorEntity sublocation) {
        this.sublocation = sublocation;
    }

    // These cache the long and short path strings; because they are transient, every loaded
    // instance starts with them empty.
    @Transient
    private String formattedPlacement;

    @Transient
    private String formattedPlacementShort;

    // Sorting by this key compares the full display path as a string, branch name first, then
    // department and so on. An empty level sorts before names that start with a letter or digit,
    // because '/' comes before those characters.
    @Transient
    public String getSortingKey() {
        return formatPlacement();
    }

    // An absent descriptor contributes an empty segment rather than the word null.
    @Transient
    private String getDescriptorName(PlacementDescriptorEntity descriptor) {
        return descriptor != null ? descriptor.getName() : "";
    }

    @Transient
    private String getShortDescriptorName(PlacementDescriptorEntity descriptor) {
        return descriptor != null ? descriptor.getShortName() : "";
    }

    public String formatPlacement() {

        // The path is built on the first call and reused afterwards. The setters do not clear this
        // cache, so a path read before a change keeps the earlier names.
        if (formattedPlacement == null) {
            formattedPlacement = concatenateDescriptorNames();
        }
        return formattedPlacement;
    }

    public String formatPlacementShort() {

        // Uses the same caching for the short names.
        if (formattedPlacementShort == null) {
            formattedPlacementShort = concatenateShortDescriptorNames();
        }
        return formattedPlacementShort;
    }

    private String concatenateDescriptorNames() {
        // A missing branch also yields an empty first segment.
        return concatenateDescriptorNames(this.branch != null ? this.branch.getName() : "", getDescriptorName(department), getDescriptorName(
                section), getDescriptorName(location),
                getDescriptorName(sublocation));
    }

    private String concatenateShortDescriptorNames() {
        return concatenateDescriptorNames(this.branch != null ? this.branch.getShortName() : "", getShortDescriptorName(department),
                getShortDescriptorName(section),
                getShortDescriptorName(location),
                getShortDescriptorName(sublocation));
    }

    // Always yields five segments and four slashes, with null turned into an empty segment. For
    // example, ("Main", "Adult", null, "Shelf 2", "") gives Main/Adult//Shelf 2/.
    public static String concatenateDescriptorNames(String branchName, String departmentName, String sectionName, String locationName, String subLocationName) {
        return String.format("%s/%s/%s/%s/%s", branchName == null ? "" : branchName,
                departmentName == null ? "" : departmentName,
                sectionName == null ? "" : sectionName,
                locationName == null ? "" : locationName,
                subLocationName == null ? "" : subLocationName);
    }

    @Override
    protected ToStringBuilder toString(ToStringBuilder ts) {
        // Calling toString fills the long-path cache as a side effect.
        return super.toString(ts)
                .append("agencyId", agencyId)
                .append("placement", formatPlacement());
    }

    public BranchEntity getOldBranch() {
        // Falls back to the current branch when nothing was loaded, so for a new entity
        // getOldBranch returns the same branch as getBranch.
        return oldBranch == null ? branch : oldBranch;
    }

    @PostLoad
    void setOldValue() {
        // Runs after the provider loads the row and records the loaded branch. After a later
        // setBranch, callers can compare getOldBranch with getBranch to see whether the branch has
        // changed.
        oldBranch = branch;
    }
}
