/*
 * Maps a sorting profile to the SortingProfile table: an agency, a name, an optional description
 * and a list of branch ids kept in the SortingProfileBranch collection table. The named queries
 * fetch profiles or their ids per agency and clear a branch's rows from the collection table. The
 * nested Builder gathers the values and passes them through the setters and the branch list that
 * getBranchIds creates on demand. The class registers AgencyIdVerifier as an entity listener and
 * implements IsAgencyResource.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.CollectionTable;
import jakarta.persistence.Column;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.NamedNativeQueries;
import jakarta.persistence.NamedNativeQuery;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.util.ArrayList;
import java.util.List;

@Entity
@Table(name = "SortingProfile")
@NamedQueries({
        // @Entity gives no name here, so JPQL refers to the class name SortingProfileEntity. The
        // fetch query leaves out soft-deleted profiles, while the ids query keeps them.
        @NamedQuery(name = SortingProfileEntity.QUERY_FETCH_BY_AGENCYID,
                query = "SELECT sp FROM SortingProfileEntity sp WHERE sp.agencyId = :agencyId AND sp.deleted = false"),
        @NamedQuery(name = SortingProfileEntity.FETCH_IDS_BY_AGENCYID,
                query = "SELECT sp.id FROM SortingProfileEntity sp WHERE sp.agencyId = :agencyId")
})
@NamedNativeQueries({
        // Deletes the branch's rows from every profile at once, binding "branchId"
        // (PARAM_BRANCHID). Profiles already loaded keep the old ids in their branchIds list.
        @NamedNativeQuery(name = SortingProfileEntity.DELETE_SORTING_PROFILE_BRANCHES, query = "DELETE FROM SortingProfileBranch " +
                "WHERE BranchISIL = :branchId ")
})
@EntityListeners(AgencyIdVerifier.class)
public class SortingProfileEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // These query names have no entity prefix. Named queries share one namespace per persistence
    // unit, so the names must stay unique there.
    public static final String QUERY_FETCH_BY_AGENCYID = "QUERY_FETCH_BY_AGENCYID";
    public static final String FETCH_IDS_BY_AGENCYID = "FETCH_IDS_BY_AGENCYID";
    public static final String DELETE_SORTING_PROFILE_BRANCHES = "DELETE_SORTING_PROFILE_BRANCHES";
    public static final String PARAM_AGENCYID = "agencyId";
    public static final String PARAM_BRANCHID = "branchId";

    // Validation requires the agency, but the column mapping does not declare it non-nullable.
    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;
    @NotBlank
    @Size(max = 20)
    @Column(nullable = false)
    private String name;
    @Size(max = 250)
    @Column
    private String description;
    // Stored as a List, so adding the same BranchId twice gives two rows in SortingProfileBranch.
    @ElementCollection
    @CollectionTable(name = "SortingProfileBranch", joinColumns = @JoinColumn(name = "sortingProfileId"))
    @Column(name = "branchISIL")
    private List<BranchId> branchIds;

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    // Creates and keeps an empty list on first access, so callers and Builder.build can add to it
    // without checking for null.
    public List<BranchId> getBranchIds() {
        if (branchIds == null) {
            branchIds = new ArrayList<>();
        }
        return branchIds;
    }

    // Replaces the list reference, and null is accepted here.
    public void setBranchIds(List<BranchId> branchIds) {
        this.branchIds = branchIds;
    }

    // Builder does no validation of its own. The NotNull, NotBlank and Size constraints are
    // checked only when the built entity is validated.
    public static class Builder {
        private AgencyId agencyId;
        private String name;
        private String description;
        /**
         * The builder's own list starts empty. build() copies its elements into the entity with
         * addAll, so later addBranch calls do not change an entity that is already built.
         */
        private List<BranchId> branchIds = new ArrayList<>();

        public Builder() {
        }

        public Builder agency(AgencyId agencyId) {
            this.agencyId = agencyId;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder addBranch(BranchId branchId) {
            branchIds.add(branchId);
            return this;
        }

        /**
         * Always returns a new entity, so calling build twice gives two separate profiles with the
         * same values.
         */
        public SortingProfileEntity build() {
            SortingProfileEntity sortingProfile = new SortingProfileEntity();
            sortingProfile.setAgencyId(agencyId);
            sortingProfile.setName(name);
            sortingProfile.setDescription(description);
            sortingProfile.getBranchIds().addAll(branchIds);
            return sortingProfile;
        }
    }
}
