/*
 * Maps a per-agency template with a bookings-below count to its table, using javax persistence and
 * validation annotations. It also declares JPQL queries to fetch rows by agency or by name, to
 * delete a set of ids within one agency, and to detach templates from a branch in bulk. Query
 * names are public String constants on the class, reused both by the annotations and by the nested
 * NamedQuery enum that callers pass around. Names are unique per agency, enforced by the table's
 * unique constraint.
 */
package com.lorrovik.dl.materialselection.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Unlike the other queries, REMOVE_TEMPLATE_BRANCH_ISIL is a bulk JPQL UPDATE, and bulk updates
 * skip entity listeners and the persistence context. For that reason the query sets the audit
 * trail fields and increments version itself, and it leaves rows already flagged deleted
 * untouched. DELETE_BY_AGENCY_AND_IDS also requires the agency, so ids that belong to another
 * agency are not removed.
 */
@NamedQueries({
        @NamedQuery(name = MaterialBookingsSelectionListTemplate.FETCH_BY_AGENCY, query =
                "SELECT m FROM MaterialBookingsSelectionListTemplate m WHERE m.agencyId = :agencyId"),
        @NamedQuery(name = MaterialBookingsSelectionListTemplate.FETCH_IDS_BY_AGENCY, query =
                "SELECT m.id FROM MaterialBookingsSelectionListTemplate m WHERE m.agencyId = :agencyId"),
        @NamedQuery(name = MaterialBookingsSelectionListTemplate.FETCH_ENABLED_BY_AGENCY, query =
                "SELECT m FROM MaterialBookingsSelectionListTemplate m WHERE m.agencyId = :agencyId AND m.enabled = true"),
        @NamedQuery(name = MaterialBookingsSelectionListTemplate.DELETE_BY_AGENCY_AND_IDS, query =
                "DELETE FROM MaterialBookingsSelectionListTemplate m WHERE m.agencyId = :agencyId AND m.id IN :ids"),
        @NamedQuery(name = MaterialBookingsSelectionListTemplate.FETCH_BY_NAME, query =
                "SELECT m FROM MaterialBookingsSelectionListTemplate m WHERE m.agencyId = :agencyId AND m.name = :name"),
        @NamedQuery(name = MaterialBookingsSelectionListTemplate.REMOVE_TEMPLATE_BRANCH_ISIL, query =
                "UPDATE MaterialBookingsSelectionListTemplate SET branchId = null, " +
                        " auditTrail.modifiedBy = :modifiedBy, " +
                        " auditTrail.modifiedTime = :modifiedTime, " +
                        " version = version + 1 WHERE branchId = :branchId AND deleted = false")
})
@Entity
@Table(uniqueConstraints = {
        @UniqueConstraint(name = MaterialBookingsSelectionListTemplate.UNIQUE_CONSTRAINT_NAME, columnNames = {"AgencyISIL", "name"})
})
@EntityListeners(AgencyIdVerifier.class)
public class MaterialBookingsSelectionListTemplate extends AbstractGenIdtEntity implements IsAgencyResource {

    // Bean Validation enforces this limit through the @Size on name.
    public static final int NAME_MAX_LENGTH = 249;
    public static final String UNIQUE_CONSTRAINT_NAME = "UK_MaterialBookingsSelectionListTemplate_NameAndAgencyISIL";

    // These strings must be compile-time constants, because the @NamedQuery annotations above
    // reference them as well as the NamedQuery enum.
    public static final String FETCH_BY_AGENCY = "MaterialBookingsSelectionListTemplate.fetchTemplatesByAgency";
    public static final String FETCH_IDS_BY_AGENCY = "MaterialBookingsSelectionListTemplate.fetchTemplateIdsByAgency";
    public static final String FETCH_ENABLED_BY_AGENCY = "MaterialBookingsSelectionListTemplate.fetchEnabledTemplatesByAgency";
    public static final String DELETE_BY_AGENCY_AND_IDS = "MaterialBookingsSelectionListTemplate.deleteByAgencyAndIds";
    public static final String FETCH_BY_NAME = "MaterialBookingsSelectionListTemplate.fetchByName";
    public static final String REMOVE_TEMPLATE_BRANCH_ISIL = "MaterialBookingsSelectionListTemplate.removeTemplateBranchIsil";

    @Column(nullable = false)
    @NotBlank
    @Size(max = NAME_MAX_LENGTH)
    private String name;

    @Size(max = 255)
    private String description;

    // As a primitive this defaults to false, so new templates are excluded from
    // FETCH_ENABLED_BY_AGENCY until enabled.
    @Column(nullable = false)
    private boolean enabled;

    // Required by validation. The column itself carries no nullable = false.
    @Column(name = "BookingsBelow")
    @NotNull
    private Integer bookingsBelow;

    @Column(name = "AgencyISIL", nullable = false)
    @NotNull
    private AgencyId agencyId;

    // This branch reference is optional. REMOVE_TEMPLATE_BRANCH_ISIL sets it back to null for
    // every non-deleted template pointing at a given branch.
    @Column(name = "BranchISIL")
    private BranchId branchId;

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

    public Integer getBookingsBelow() {
        return bookingsBelow;
    }

    public void setBookingsBelow(final Integer bookingsBelow) {
        this.bookingsBelow = bookingsBelow;
    }

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    @Override
    public void setAgencyId(final AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public BranchId getBranchId() {
        return branchId;
    }

    public void setBranchId(final BranchId branchId) {
        this.branchId = branchId;
    }

    // Each constant wraps one of the query name constants above, so code that runs queries through
    // the AbstractEntity.NamedQuery interface can use this enum.
    public enum NamedQuery implements AbstractEntity.NamedQuery {
        FETCH_BY_AGENCY(MaterialBookingsSelectionListTemplate.FETCH_BY_AGENCY),
        FETCH_IDS_BY_AGENCY(MaterialBookingsSelectionListTemplate.FETCH_IDS_BY_AGENCY),
        FETCH_ENABLED_BY_AGENCY(MaterialBookingsSelectionListTemplate.FETCH_ENABLED_BY_AGENCY),
        DELETE_BY_AGENCY_AND_IDS(MaterialBookingsSelectionListTemplate.DELETE_BY_AGENCY_AND_IDS),
        FETCH_BY_NAME(MaterialBookingsSelectionListTemplate.FETCH_BY_NAME),
        REMOVE_TEMPLATE_BRANCH_ISIL(MaterialBookingsSelectionListTemplate.REMOVE_TEMPLATE_BRANCH_ISIL);

        private String queryName;

        NamedQuery(final String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }
    }

}
