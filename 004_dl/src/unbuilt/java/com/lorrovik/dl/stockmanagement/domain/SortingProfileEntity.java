/*
 * Maps a named sorting profile that belongs to one agency and lists the branches it applies to as
 * BranchId values in the SortingProfileBranch table. Named queries load an agency's profiles or
 * their ids, and a native query removes one branch from every profile. The nested Builder gathers
 * fields and branches and copies them into a new entity in build(). getBranchIds creates the list
 * on first use, and build relies on it never being null.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.JoinColumn;
import javax.persistence.NamedNativeQueries;
import javax.persistence.NamedNativeQuery;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity
@Table(name = "SortingProfile")
@NamedQueries({
        // Returns the agency's profiles that are not deleted.
        @NamedQuery(name = SortingProfileEntity.QUERY_FETCH_BY_AGENCYID,
                query = "SELECT sp FROM SortingProfileEntity sp "
                        + "WHERE sp.agencyId = :agencyId AND sp.deleted = false"),
        @NamedQuery(name = SortingProfileEntity.FETCH_IDS_BY_AGENCYID,
                query = "SELECT sp.id FROM SortingProfileEntity sp "
                        + "WHERE sp.agencyId = :agencyId")
})
@NamedNativeQueries({
        // Bulk-deletes the rows for one branch ISIL across all profiles, outside the persistence
        // context, so profiles that are already loaded still show the branch. The parameter is
        // PARAM_BRANCHID.
        @NamedNativeQuery(name = SortingProfileEntity.DELETE_SORTING_PROFILE_BRANCHES,
                query = "DELETE FROM SortingProfileBranch "
                        + "WHERE BranchISIL = :branchId ")
})
@EntityListeners(AgencyIdVerifier.class)
public class SortingProfileEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // Query names are bare strings and must be unique within the persistence unit, since they
    // carry no entity prefix.
    public static final String QUERY_FETCH_BY_AGENCYID = "QUERY_FETCH_BY_AGENCYID";
    public static final String FETCH_IDS_BY_AGENCYID = "FETCH_IDS_BY_AGENCYID";
    public static final String DELETE_SORTING_PROFILE_BRANCHES = "DELETE_SORTING_PROFILE_BRANCHES";

    public static final String PARAM_AGENCYID = "agencyId";
    public static final String PARAM_BRANCHID = "branchId";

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

    // Stored as one row per branch in SortingProfileBranch, keyed by sortingProfileId, with the
    // value in branchISIL; the List keeps duplicates.
    @ElementCollection
    @CollectionTable(name = "SortingProfileBranch", joinColumns = @JoinColumn(name = "sortingProfileId"))
    @Column(name = "branchISIL")
    private List<BranchId> branchIds;

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    @Override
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

    // Creates an empty list on first call and returns the live list, so callers may add to it
    // directly. build() depends on this.
    public List<BranchId> getBranchIds() {
        if (branchIds == null) {
            branchIds = new ArrayList<>();
        }
        return branchIds;
    }

    public void setBranchIds(List<BranchId> branchIds) {
        this.branchIds = branchIds;
    }

    // Collects profile values in any order. Branches keep the order they were added in, and
    // duplicates are kept.
    public static class Builder {

        private AgencyId agencyId;
        private String name;
        private String description;
        private List<BranchId> branchIds = new ArrayList<>();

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
         * Copies the builder's branch list into the new entity with addAll, so later addBranch
         * calls do not change a profile already built. build() does not check the NotNull or
         * NotBlank rules, so a null name gets through here.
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
