/*
 * JPA entity for an agency-scoped placement: a required branch plus optional department, section,
 * location and sublocation ids, stored as plain ids rather than associations. The named queries
 * fetch placements by agency, by a list of ids, only the ids for an agency, or the single
 * placement matching every level. AgencyIdVerifier is registered as an entity listener on it.
 * isSamePlacement compares two instances level by level and ignores the inherited id.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

@Entity
@Table(name = "FloatGroupPlacement")
@NamedQueries({
	// In the full-placement query, each optional level uses the form "(param IS NULL AND column IS
	// NULL) OR column = param". A plain "=" never matches SQL NULL, so without the IS NULL branch
	// a placement with no department could never be found. Example: departmentId null and
	// sectionId 5 match only rows with DepartmentId NULL and SectionId 5.
	@NamedQuery(name = FloatGroupPlacementEntity.FETCH_FOR_AGENCY, query = "SELECT p FROM FloatGroupPlacementEntity p WHERE p.agencyId = :agencyId"),
	@NamedQuery(name = FloatGroupPlacementEntity.FETCH_BY_IDS, query = "SELECT p FROM FloatGroupPlacementEntity p WHERE p.id IN :ids"),
	@NamedQuery(name = FloatGroupPlacementEntity.FETCH_IDS_FOR_AGENCY, query = "SELECT p.id FROM FloatGroupPlacementEntity p WHERE p.agencyId = :agencyId"),
	@NamedQuery(name = FloatGroupPlacementEntity.FETCH_FLOAT_GROUP_PLACEMENT, query = "SELECT p FROM FloatGroupPlacementEntity p"
		+ " WHERE p.agencyId = :agencyId"
		+ " AND p.branch.branchId = :branch"
		+ " AND ((:departmentId IS NULL AND p.departmentId IS NULL) OR p.departmentId = :departmentId)"
		+ " AND ((:sectionId IS NULL AND p.sectionId IS NULL) OR p.sectionId = :sectionId)"
		+ " AND ((:locationId IS NULL AND p.locationId IS NULL) OR p.locationId = :locationId)"
		+ " AND ((:sublocationId IS NULL AND p.sublocationId IS NULL) OR p.sublocationId = :sublocationId)"
	)
})
@EntityListeners(AgencyIdVerifier.class)
public class FloatGroupPlacementEntity extends AbstractGenIdtEntity implements IsAgencyResource {
	public static final String FETCH_FOR_AGENCY = "FloatGroupPlacementEntity.FETCH_FOR_AGENCY";
	public static final String FETCH_BY_IDS = "FloatGroupPlacementEntity.FETCH_BY_IDS";
	public static final String FETCH_IDS_FOR_AGENCY = "FloatGroupPlacementEntity.fetchIdsByAgency";
	public static final String FETCH_FLOAT_GROUP_PLACEMENT = "FloatGroupPlacementEntity.fetchFloatGroupPlacement";
	// PARAM_AGENCY_ID and PARAM_IDS match the :agencyId and :ids placeholders used in the queries
	// above.
	public static final String PARAM_AGENCY_ID = "agencyId";
	public static final String PARAM_BRANCH_ID = "branchId";
	public static final String PARAM_IDS = "ids";

	// Required, and also returned through IsAgencyResource.getAgencyId.
	@NotNull
	@Column(name = "AgencyISIL")
	private AgencyId agencyId;

	// The branch is fetched eagerly, so it is loaded together with the placement.
	@NotNull
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "BranchId")
	private BranchEntity branch;

	// Department, section, location and sublocation ids may be null. A null means the level is
	// unset, and the full-placement query then matches only rows where that column is also null.
	@Column(name = "DepartmentId")
	private Long departmentId;

	@Column(name = "SectionId")
	private Long sectionId;

	@Column(name = "LocationId")
	private Long locationId;

	@Column(name = "SublocationId")
	private Long sublocationId;

	// No-argument constructor for JPA; it leaves branch null, which matters for toString.
	public FloatGroupPlacementEntity() {}

	public FloatGroupPlacementEntity(final AgencyId agencyId, final BranchEntity branch, final Long departmentId,
		final Long sectionId, final Long locationId, final Long sublocationId) {
		this.agencyId = agencyId;
		this.branch = branch;
		this.departmentId = departmentId;
		this.sectionId = sectionId;
		this.locationId = locationId;
		this.sublocationId = sublocationId;
	}

	@Override
	public AgencyId getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(final AgencyId agencyId) {
		this.agencyId = agencyId;
	}

	public BranchEntity getBranch() {
		return branch;
	}

	public void setBranch(final BranchEntity branch) {
		this.branch = branch;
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

	// Compares the agency, the branch and the four level ids with Objects.equals, so two nulls
	// count as equal. Example: both sides with department null and section 3 give true at those
	// levels. The generated id is not compared, so two distinct rows with the same placement
	// return true; a null argument returns false.
	public boolean isSamePlacement(final FloatGroupPlacementEntity other) {
		if (other == null) return false;
		if (!Objects.equals(agencyId, other.agencyId)) return false;
		if (!Objects.equals(branch, other.branch)) return false;
		if (!Objects.equals(departmentId, other.departmentId)) return false;
		if (!Objects.equals(sectionId, other.sectionId)) return false;
		if (!Objects.equals(locationId, other.locationId)) return false;
		return Objects.equals(sublocationId, other.sublocationId);
	}

	@Override
	public String toString() {
		// Reads branch.getBranchId(), so it throws NullPointerException while branch is null, for
		// example on an instance made with the no-argument constructor.
		return "FloatGroupPlacement{" +
			"agency=" + agencyId +
			", branch=" + branch.getBranchId() +
			", dept=" + departmentId +
			", section=" + sectionId +
			", location=" + locationId +
			", sublocation=" + sublocationId +
			'}';
	}
}
