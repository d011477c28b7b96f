/*
 * Persistent float group: a named set of branch placements owned by one agency, held through the
 * FloatGroupToFloatGroupPlacement join table. The class declares JPQL lookups by agency, by id
 * list, and by agency plus short name. It also declares native deletes that strip one branch's
 * float group links and placements by branch ISIL. String constants hold both the query names and
 * the parameter names the queries bind.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.NamedNativeQueries;
import javax.persistence.NamedNativeQuery;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * A float group is a grouping of placements.
 */
@Entity
@Table(name = "FloatGroup")
@NamedQueries({@NamedQuery(name = FloatGroupEntity.FETCH_FLOATGROUPS_FOR_AGENCY,
                           query = "select f from FloatGroupEntity f " + "where f." + FloatGroupEntity.PARAM_AGENCY_ID + " = :" + FloatGroupEntity.PARAM_AGENCY_ID),
               @NamedQuery(name = FloatGroupEntity.FETCH_FLOATGROUPS_FOR_IDS,
                           query = "SELECT f FROM FloatGroupEntity f WHERE f.id in :" + FloatGroupEntity.PARAM_FLOATGROUP_IDS),
               @NamedQuery(name = FloatGroupEntity.FETCH_FLOATGROUP_BY_AGENCY_AND_SHORTNAME,
                           query = "SELECT f FROM FloatGroupEntity f " + "WHERE f.agencyId = :agencyId AND f.shortName = :shortName"),
               @NamedQuery(name = FloatGroupEntity.FETCH_FLOATGROUP_IDS_FOR_AGENCY,
                           query = "SELECT f.id FROM FloatGroupEntity f WHERE f.agencyId = :agencyId")})
@NamedNativeQueries({@NamedNativeQuery(name = FloatGroupEntity.DELETE_CONNECTIONS_TO_BRANCH,
                                       query = "DELETE FROM FloatGroupToBranchISIL WHERE BranchISIL = :branchId"),
                     @NamedNativeQuery(name = FloatGroupEntity.DELETE_FGP_JOIN_TABLE_BY_BRANCH,
                                       query = "DELETE FROM FloatGroupToFloatGroupPlacement "
                                               + "WHERE FloatGroupPlacementId IN (SELECT fp.Id FROM FloatGroupPlacement fp "
                                               + "INNER JOIN Branch b ON fp.BranchId = b.Id WHERE b.BranchISIL = :branchId)"),
                     @NamedNativeQuery(name = FloatGroupEntity.DELETE_FGP_BY_BRANCH,
                                       query = "DELETE FROM FloatGroupPlacement WHERE BranchId IN "
                                               + "(SELECT Id FROM Branch WHERE BranchISIL = :branchId)")})
@EntityListeners(AgencyIdVerifier.class)
public class FloatGroupEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // FETCH_FLOATGROUPS_FOR_AGENCY builds its query from PARAM_AGENCY_ID twice, once as the field
    // path and once as the parameter, giving f.agencyId = :agencyId. Changing that constant
    // therefore also changes the field path.
    public static final String FETCH_FLOATGROUPS_FOR_AGENCY = "FETCH_FLOATGROUPS_FOR_AGENCY";
    public static final String FETCH_FLOATGROUPS_FOR_IDS = "FETCH_FLOATGROUPS_FOR_IDS";
    public static final String FETCH_FLOATGROUP_BY_AGENCY_AND_SHORTNAME = "FETCH_FLOATGROUP_BY_AGENCY_AND_SHORTNAME";
    public static final String FETCH_FLOATGROUP_IDS_FOR_AGENCY = "FETCH_FLOATGROUP_IDS_FOR_AGENCY";
    // All three native deletes take the branch ISIL in the branchId parameter, not the numeric
    // Branch id. Run DELETE_FGP_JOIN_TABLE_BY_BRANCH before DELETE_FGP_BY_BRANCH: it finds
    // placements through the Branch join, and once the placements are gone their join rows can no
    // longer be selected that way.
    public static final String DELETE_CONNECTIONS_TO_BRANCH = "DELETE_CONNECTIONS_TO_BRANCH";
    public static final String DELETE_FGP_JOIN_TABLE_BY_BRANCH = "DELETE_FGP_JOIN_TABLE_BY_BRANCH";
    public static final String DELETE_FGP_BY_BRANCH = "DELETE_FGP_BY_BRANCH";
    public static final Long NO_FLOAT_GROUP_ID = -1L;

    public static final String PARAM_AGENCY_ID = "agencyId";
    public static final String PARAM_SHORTNAME = "shortName";
    // Collection parameter holding the list of ids for the in clause of FETCH_FLOATGROUPS_FOR_IDS.
    public static final String PARAM_FLOATGROUP_IDS = "floatGroupIds";
    public static final String PARAM_BRANCH_ID = "branchId";

    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;

    @NotBlank
    @Column(name = "Name")
    @Size(max = 255)
    private String name;

    // At most 20 characters; matched together with agencyId by
    // FETCH_FLOATGROUP_BY_AGENCY_AND_SHORTNAME.
    @Size(max = 20)
    private String shortName;

    @Column(name = "Description")
    @Size(max = 255)
    private String description;

    // The join table is declared here, so this is the owning side: changing the list changes
    // join-table rows on flush. The list starts empty, so getPlacements returns null only after
    // setPlacements(null).
    @ManyToMany
    @JoinTable(name = "FloatGroupToFloatGroupPlacement", joinColumns = @JoinColumn(name = "FloatGroupId"), inverseJoinColumns = @JoinColumn(name = "FloatGroupPlacementId"))
    private List<FloatGroupPlacementEntity> placements = new ArrayList<>();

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

    public List<FloatGroupPlacementEntity> getPlacements() {
        return placements;
    }

    // Stores the given list itself, so later changes the caller makes to it show up here.
    public void setPlacements(List<FloatGroupPlacementEntity> placements) {
        this.placements = placements;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    // Returns the name alone, which is null until setName is called.
    @Override
    public String toString() {
        return name;
    }

    // Scans in list order and returns the first placement whose branch has the given BranchId, or
    // null if none matches. For example, with placements on branches A and B, asking for B returns
    // B's placement and asking for C returns null.
    public FloatGroupPlacementEntity getPlacementForBranch(BranchId branchId) {
        return getPlacements().stream().filter(p -> p.getBranch().getBranchId().equals(branchId)).findFirst().orElse(null);
    }
}
