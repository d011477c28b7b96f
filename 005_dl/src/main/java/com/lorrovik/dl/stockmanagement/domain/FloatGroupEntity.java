/*
 * Models an agency-owned float group: a required name, an optional short name and description, and
 * a many-to-many list of placements linked through FloatGroupToFloatGroupPlacement. The JPQL
 * queries look groups up by agency, by a list of ids, by agency plus short name, or return only
 * the ids for an agency. The native deletes detach a branch, identified by its BranchISIL, from
 * float groups. getPlacementForBranch picks the group's placement for one branch.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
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
@Table(name = "FloatGroup")
@NamedQueries({
	// The parameter placeholders in these queries use the names held by the PARAM_ constants
	// below.
	@NamedQuery(name = FloatGroupEntity.FETCH_FLOATGROUPS_FOR_AGENCY, 
				query = "select f from FloatGroupEntity f where f.agencyId = :agencyId"),
	@NamedQuery(name = FloatGroupEntity.FETCH_FLOATGROUPS_FOR_IDS,
				query = "SELECT f FROM FloatGroupEntity f WHERE f.id in :floatGroupIds"),
	@NamedQuery(name = FloatGroupEntity.FETCH_FLOATGROUP_BY_AGENCY_AND_SHORTNAME,
				query = "SELECT f FROM FloatGroupEntity f WHERE f.agencyId = :agencyId AND f.shortName = :shortName"),
	@NamedQuery(name = FloatGroupEntity.FETCH_FLOATGROUP_IDS_FOR_AGENCY, 
			    query = "SELECT f.id FROM FloatGroupEntity f WHERE f.agencyId = :agencyId")
})   
@NamedNativeQueries({
	// All three deletes bind :branchId to a BranchISIL value, not to Branch.Id. Run
	// DELETE_FGP_JOIN_TABLE_BY_BRANCH before DELETE_FGP_BY_BRANCH, because its subquery finds the
	// placements through FloatGroupPlacement; once those rows are gone it matches nothing and the
	// join rows stay behind.
	@NamedNativeQuery(
			name = FloatGroupEntity.DELETE_CONNECTIONS_TO_BRANCH,
			query = "DELETE FROM FloatGroupToBranchISIL WHERE BranchISIL = :branchId"),
	@NamedNativeQuery(
			name = FloatGroupEntity.DELETE_FGP_JOIN_TABLE_BY_BRANCH,
			query = "DELETE FROM FloatGroupToFloatGroupPlacement " +
					"WHERE FloatGroupPlacementId IN (" +
							"SELECT fp.Id " +
							"FROM FloatGroupPlacement fp " +
							"INNER JOIN Branch b ON fp.BranchId = b.Id " +
							"WHERE b.BranchISIL = :branchId)"),
	@NamedNativeQuery(
			name = FloatGroupEntity.DELETE_FGP_BY_BRANCH,
			query = "DELETE FROM FloatGroupPlacement WHERE BranchId IN (SELECT Id FROM Branch WHERE BranchISIL = :branchId)")
})
@EntityListeners(AgencyIdVerifier.class)
public class FloatGroupEntity extends AbstractGenIdtEntity implements IsAgencyResource {
	
	// These bare strings become the query names, which JPA scopes to the whole persistence unit,
	// so they must not collide with names declared by other entities.
	public static final String FETCH_FLOATGROUPS_FOR_AGENCY = "FETCH_FLOATGROUPS_FOR_AGENCY"; 
	public static final String FETCH_FLOATGROUPS_FOR_IDS = "FETCH_FLOATGROUPS_FOR_IDS";
	public static final String FETCH_FLOATGROUP_BY_AGENCY_AND_SHORTNAME = "FETCH_FLOATGROUP_BY_AGENCY_AND_SHORTNAME";
	public static final String FETCH_FLOATGROUP_IDS_FOR_AGENCY = "FETCH_FLOATGROUP_IDS_FOR_AGENCY";
	public static final String DELETE_CONNECTIONS_TO_BRANCH = "DELETE_CONNECTIONS_TO_BRANCH";
	public static final String DELETE_FGP_JOIN_TABLE_BY_BRANCH = "DELETE_FGP_JOIN_TABLE_BY_BRANCH";
	public static final String DELETE_FGP_BY_BRANCH = "DELETE_FGP_BY_BRANCH";
	
	
	public static final Long NO_FLOAT_GROUP_ID = -1L;
	
	// These values match the :agencyId, :shortName, :floatGroupIds and :branchId placeholders in
	// the queries above.
	public static final String PARAM_AGENCY_ID = "agencyId";
	public static final String PARAM_SHORTNAME = "shortName";
	public static final String PARAM_FLOATGROUP_IDS = "floatGroupIds";
	public static final String PARAM_BRANCH_ID = "branchId";
	

	@NotNull
	@Column(name = "AgencyISIL")
	private AgencyId agencyId;
	@NotBlank
	@Column(name = "Name")
	@Size(max=255)
	private String name;
	
	// Has no @Column, so it uses the default column name. FETCH_FLOATGROUP_BY_AGENCY_AND_SHORTNAME
	// matches on it together with the agency.
	@Size(max=20)
	private String shortName;
	
	@Column(name="Description")
	@Size(max=255)
	private String description;

	// This entity owns the join table: FloatGroupId points to the group and FloatGroupPlacementId
	// to the placement. The list starts out empty, so getPlacements returns null only after
	// setPlacements(null).
	@ManyToMany
	@JoinTable(
		joinColumns = @JoinColumn(name = "FloatGroupId"),
		inverseJoinColumns = @JoinColumn(name = "FloatGroupPlacementId"),
		name = "FloatGroupToFloatGroupPlacement"
	)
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

	public void setPlacements(List<FloatGroupPlacementEntity> placements) {
		this.placements = placements;
	}
	
	public String getShortName() {
		return shortName;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	
	// Returns the bare name, which is null on a group whose name is not yet set.
	@Override
	public String toString() {
	    return name;
	}

	// Scans the placements in list order and returns the first one whose branch's BranchId equals
	// the argument, or null when none matches. Every placement must have a branch, since
	// getBranch() is dereferenced for each one.
	public FloatGroupPlacementEntity getPlacementForBranch(BranchId branchId) {
		return getPlacements().stream()
			.filter(p -> p.getBranch().getBranchId().equals(branchId))
			.findFirst().orElse(null);
	}

}
