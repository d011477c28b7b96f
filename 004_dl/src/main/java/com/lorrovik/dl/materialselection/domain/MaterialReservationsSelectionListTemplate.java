/*
 * Maps a per-agency selection list template to its table and declares the JPQL queries that read,
 * count and bulk-update these rows. Each row holds a required name that is unique within its
 * agency, an enabled flag, a priority, a required reservations-per-material value, optional
 * placement and material-group ids, and optional default supplier agreement and account ids.
 * Callers pick a query through the nested NamedQuery enum. Its constants hand back the same Names
 * strings that the annotations on the class are registered under, so a query's name is written
 * only once. hasMaterialCriteria and placementCriteriaIsEmpty work out from the nullable id fields
 * whether a template narrows materials at all.
 */
package com.lorrovik.dl.materialselection.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * The fetch queries all filter on agencyId. The count and bulk-update queries filter on a single
 * placement or material-group id instead. Each COUNT query returns a Long of 0 or more, so callers
 * can see how many templates still point at a department, section, location, sublocation or
 * material group.
 */
@NamedQueries({
        // FETCH_ENABLED_BY_AGENCY and FETCH_TEMPLATES_BY_AGENCY both sort by priority ascending,
        // so priority 1 comes before priority 2. The enabled query also drops disabled rows.
        // FETCH_HIGHEST_PRIORITY_FOR_AGENCY uses the SQL max aggregate, so it yields null, not 0,
        // for an agency with no templates.
        @NamedQuery(name = MaterialReservationsSelectionListTemplate.NamedQuery.Names.FETCH_IDS_BY_AGENCY, query =
                "SELECT m.id FROM MaterialReservationsSelectionListTemplate m " +
                        "WHERE m.agencyId = :agencyId"),
        @NamedQuery(name = MaterialReservationsSelectionListTemplate.NamedQuery.Names.FETCH_ENABLED_BY_AGENCY, query =
                "SELECT m FROM MaterialReservationsSelectionListTemplate m " +
                        "WHERE m.agencyId = :agencyId " +
                        "AND m.enabled = true " +
                        "ORDER BY m.priority ASC"),
        @NamedQuery(name = MaterialReservationsSelectionListTemplate.NamedQuery.Names.FETCH_TEMPLATES_BY_AGENCY, query =
                "SELECT m FROM MaterialReservationsSelectionListTemplate m " +
                        "WHERE m.agencyId = :agencyId " +
                        "ORDER BY m.priority"),
        @NamedQuery(name = MaterialReservationsSelectionListTemplate.NamedQuery.Names.FETCH_HIGHEST_PRIORITY_FOR_AGENCY, query =
                "SELECT max(m.priority) FROM MaterialReservationsSelectionListTemplate m " +
                        "WHERE m.agencyId = :agencyId"),
        @NamedQuery(name = MaterialReservationsSelectionListTemplate.NamedQuery.Names.FETCH_BY_NAME, query =
                "SELECT m FROM MaterialReservationsSelectionListTemplate m " +
                        "WHERE m.agencyId = :agencyId " +
                        "AND m.name = :name"),
        @NamedQuery(name = MaterialReservationsSelectionListTemplate.NamedQuery.Names.MOVE_TO_BRANCH, query =
                "UPDATE MaterialReservationsSelectionListTemplate m " +
                        "SET m.branchId = :newBranchId " +
                        "WHERE m.branchId = :branchId "),
        @NamedQuery(name = MaterialReservationsSelectionListTemplate.NamedQuery.Names.COUNT_BY_DEPARTMENT, query =
                "select COUNT(m) from MaterialReservationsSelectionListTemplate m " +
                        "where m.departmentId = :departmentId"),
        @NamedQuery(name = MaterialReservationsSelectionListTemplate.NamedQuery.Names.COUNT_BY_SECTION, query =
                "select COUNT(m) from MaterialReservationsSelectionListTemplate m " +
                        "where m.sectionId = :sectionId"),
        @NamedQuery(name = MaterialReservationsSelectionListTemplate.NamedQuery.Names.COUNT_BY_LOCATION, query =
                "select COUNT(m) from MaterialReservationsSelectionListTemplate m " +
                        "where m.locationId = :locationId"),
        @NamedQuery(name = MaterialReservationsSelectionListTemplate.NamedQuery.Names.COUNT_BY_SUBLOCATION, query =
                "select COUNT(m) from MaterialReservationsSelectionListTemplate m " +
                        "where m.sublocationId = :sublocationId"),
        @NamedQuery(name = MaterialReservationsSelectionListTemplate.NamedQuery.Names.COUNT_BY_MATERIAL_GROUP, query =
                "SELECT COUNT(m) FROM MaterialReservationsSelectionListTemplate m " +
                        "WHERE m.materialGroupId = :materialGroupId")
})
@Entity
@Table(uniqueConstraints = {
        @UniqueConstraint(name = MaterialReservationsSelectionListTemplate.UNIQUE_CONSTRAINT_NAME, columnNames = {"AgencyISIL", "name"})
})
@EntityListeners(AgencyIdVerifier.class)
public class MaterialReservationsSelectionListTemplate extends AbstractGenIdtEntity implements IsAgencyResource {

    // Bean Validation enforces this through the @Size on name, so a 250-character name fails
    // validation before it reaches the database.
    public static final int NAME_MAX_LENGTH = 249;
    // This constraint covers AgencyISIL plus name, so two agencies may reuse a name but one agency
    // may not. This is also why FETCH_BY_NAME matches at most one row.
    public static final String UNIQUE_CONSTRAINT_NAME = "UK_MaterialReservationsSelectionListTemplate_NameAndAgencyISIL";

    // Two checks apply here. @NotBlank rejects null, empty and whitespace-only names, and the
    // non-null column repeats the null check at the database.
    @Column(nullable = false)
    @NotBlank
    @Size(max = NAME_MAX_LENGTH)
    private String name;

    // No column length is set, so the 255 limit is only enforced by validation.
    @Size(max = 255)
    private String description;

    // As a primitive this defaults to false, so a newly built template is left out of
    // FETCH_ENABLED_BY_AGENCY until setEnabled(true) is called.
    @Column(nullable = false)
    private boolean enabled;

    // A null value is rejected by @NotNull. @Digits allows at most 11 digits before and 53 after
    // the decimal point, so 12.5 passes.
    @Column(name = "ReservationsPerMaterial", nullable = false)
    @NotNull
    @Digits(integer = 11, fraction = 53)
    private Double reservationsPerMaterial;

    // This agency id scopes every fetch query and is half of the unique key with name.
    @Column(name = "AgencyISIL", nullable = false)
    @NotNull
    private AgencyId agencyId;

    // The five placement ids below are all nullable, and null means the template sets no
    // restriction at that level. MOVE_TO_BRANCH rewrites this column in bulk from one branch id to
    // another.
    @Column(name = "BranchId", nullable = true)
    private Long branchId;

    // Each of the next four ids, plus materialGroupId, has a matching COUNT_BY query. All five
    // feed placementCriteriaIsEmpty except materialGroupId.
    @Column(name = "DepartmentId", nullable = true)
    private Long departmentId;

    @Column(name = "SectionId", nullable = true)
    private Long sectionId;

    @Column(name = "LocationId", nullable = true)
    private Long locationId;

    @Column(name = "SublocationId", nullable = true)
    private Long sublocationId;

    @Column(name = "MaterialGroupId", nullable = true)
    private Long materialGroupId;

    // Lower values sort first in both ordered fetch queries. As a primitive this defaults to 0
    // when never set.
    @Column(name = "Priority")
    private int priority;

    @Column(name = "IncludeMaterialsFromHigherPriority")
    private boolean includeMaterialsFromHigherPriority;

    // Both default ids are optional and play no part in any query or criteria check here.
    @Column(name = "DefaultSupplierAgreementId")
    private Long defaultSupplierAgreementId;

    @Column(name = "DefaultAccountId")
    private Long defaultAccountId;

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public Double getReservationsPerMaterial() {
        return reservationsPerMaterial;
    }

    public void setReservationsPerMaterial(final Double reservationsPerMaterial) {
        this.reservationsPerMaterial = reservationsPerMaterial;
    }

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    @Override
    public void setAgencyId(final AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public Long getBranchId() {
        return branchId;
    }

    public void setBranchId(final Long branchId) {
        this.branchId = branchId;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(final Long departmentId) {
        this.departmentId = departmentId;
    }

    public Long getSectionId() {
        return sectionId;
    }

    public void setSectionId(final Long sectionId) {
        this.sectionId = sectionId;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(final Long locationId) {
        this.locationId = locationId;
    }

    public Long getSublocationId() {
        return sublocationId;
    }

    public void setSublocationId(final Long sublocationId) {
        this.sublocationId = sublocationId;
    }

    public Long getMaterialGroupId() {
        return materialGroupId;
    }

    public void setMaterialGroupId(final Long materialGroupId) {
        this.materialGroupId = materialGroupId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(final int priority) {
        this.priority = priority;
    }

    public boolean isIncludeMaterialsFromHigherPriority() {
        return includeMaterialsFromHigherPriority;
    }

    public void setIncludeMaterialsFromHigherPriority(final boolean includeMaterialsFromHigherPriority) {
        this.includeMaterialsFromHigherPriority = includeMaterialsFromHigherPriority;
    }

    // True when either a material group is set or any placement id is set. For example,
    // materialGroupId null and branchId 5 gives true. Everything null gives false.
    public boolean hasMaterialCriteria() {
        return getMaterialGroupId() != null || !placementCriteriaIsEmpty();
    }

    // Returns true only when all five placement ids are null; materialGroupId does not count. For
    // example, only sublocationId set to 7 gives false.
    public boolean placementCriteriaIsEmpty() {
        return !(getBranchId() != null || getDepartmentId() != null || getSectionId() != null
                || getLocationId() != null || getSublocationId() != null);
    }

    public Long getDefaultSupplierAgreementId() {
        return defaultSupplierAgreementId;
    }

    public void setDefaultSupplierAgreementId(final Long defaultSupplierAgreementId) {
        this.defaultSupplierAgreementId = defaultSupplierAgreementId;
    }

    public Long getDefaultAccountId() {
        return defaultAccountId;
    }

    public void setDefaultAccountId(final Long defaultAccountId) {
        this.defaultAccountId = defaultAccountId;
    }

    // Each constant carries the registered name of one query from the annotations above. The
    // FETCH_IDS_BY_AGENCY and FETCH_IDS_BY_AGENCY_QUERY constants both resolve to the same query
    // name.
    public enum NamedQuery implements AbstractEntity.NamedQuery {
        FETCH_IDS_BY_AGENCY(Names.FETCH_IDS_BY_AGENCY),
        FETCH_ENABLED_BY_AGENCY(Names.FETCH_ENABLED_BY_AGENCY),
        FETCH_IDS_BY_AGENCY_QUERY(Names.FETCH_IDS_BY_AGENCY),
        FETCH_TEMPLATES_BY_AGENCY_QUERY(Names.FETCH_TEMPLATES_BY_AGENCY),
        FETCH_BY_NAME(Names.FETCH_BY_NAME),
        FETCH_HIGHEST_PRIORITY_FOR_AGENCY(Names.FETCH_HIGHEST_PRIORITY_FOR_AGENCY),
        COUNT_BY_DEPARTMENT(Names.COUNT_BY_DEPARTMENT),
        COUNT_BY_SECTION(Names.COUNT_BY_SECTION),
        COUNT_BY_LOCATION(Names.COUNT_BY_LOCATION),
        COUNT_BY_SUBLOCATION(Names.COUNT_BY_SUBLOCATION),
        COUNT_BY_MATERIAL_GROUP(Names.COUNT_BY_MATERIAL_GROUP),
        MOVE_TO_BRANCH(Names.MOVE_TO_BRANCH);

        private final String queryName;

        NamedQuery(final String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }

        /**
         * Annotation attributes accept only compile-time constants, not enum values. The names
         * therefore live here as static final Strings, readable both from the annotations and from
         * the enum constructor. The private constructor stops anyone creating an instance.
         */
        static class Names {
            static final String FETCH_IDS_BY_AGENCY = "MaterialReservationsSelectionListTemplate.fetchTemplateIdsByAgency";
            static final String FETCH_ENABLED_BY_AGENCY = "MaterialReservationsSelectionListTemplate.fetchEnabledTemplatesByAgency";
            static final String FETCH_TEMPLATES_BY_AGENCY = "MaterialReservationsSelectionListTemplate.fetchTemplatesByAgency";
            static final String FETCH_HIGHEST_PRIORITY_FOR_AGENCY = "MaterialReservationsSelectionListTemplate.fetchHighestPriorityForAgency";
            static final String FETCH_BY_NAME = "MaterialReservationsSelectionListTemplate.fetchByName";

            static final String COUNT_BY_DEPARTMENT = "MaterialReservationsSelectionListTemplate.countByDepartment";
            static final String COUNT_BY_SECTION = "MaterialReservationsSelectionListTemplate.countBySection";
            static final String COUNT_BY_LOCATION = "MaterialReservationsSelectionListTemplate.countByLocation";
            static final String COUNT_BY_SUBLOCATION = "MaterialReservationsSelectionListTemplate.countBySublocation";
            static final String COUNT_BY_MATERIAL_GROUP = "MaterialReservationsSelectionListTemplate.countByMaterialGroup";
            /**
             * The registered name is only a lookup key. What actually runs is the UPDATE declared
             * under it above.
             */
            static final String MOVE_TO_BRANCH = "MaterialReservationsSelectionListTemplate.deleteAllForBranch";

            private Names() {
            }
        }
    }

}
