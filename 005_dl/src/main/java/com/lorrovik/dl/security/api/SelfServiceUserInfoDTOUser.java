/*
 * Mutable data holder for a self-service user, combining login settings, reservation and
 * interlibrary loan options, branch scoping, groups and roles with a numeric id and a version. The
 * id and version can be read separately or as a VersionedIdDTO that is built fresh on each read,
 * and a user counts as new while its id is zero or negative. The reservation option can be set
 * directly as an enum or through a boolean view that maps onto it.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AuditTrail;
import com.lorrovik.dl.domain.SelfServiceFulfillReservationOption;
import com.lorrovik.dl.domain.VersionedId;
import com.lorrovik.dl.domain.VersionedIdDTO;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class SelfServiceUserInfoDTOUser extends UserPasswordDTO implements VersionedId {
	/**
	 * Primitive id, so an id that was never set is 0, and isNew treats that as new.
	 */
	private long id;

	@NotNull
	@Size(min = 1, max = 255)
	private String realName;

	@NotBlank
	@Size(min = 3, max = 255)
	private String name;

	private AuditTrail auditTrail;
	/**
	 * Starts at 0 so that getVersion and getVersionedId work on a freshly built user.
	 */
	private Long version = 0L;
	private boolean allowCheckinOfMaterialWithPaidCompensation;
	/**
	 * Defaults to true for a freshly built user.
	 */
	private boolean loginRequiresPincode = true;

	@NotNull
	private Long sortingProfileId;

	private SelfServiceFulfillReservationOption fulfillReservationOption;
	private boolean processInterlibraryLoan;

	private BranchId installedOnBranchISIL;

	private AgencyId agencyId;

	/**
	 * The list setters store the given reference, so passing null replaces the empty default and
	 * would fail NotNull validation.
	 */
	@NotNull
	private List<String> groups = new ArrayList<>();

	@NotNull
	private List<String> roles = new ArrayList<>();

	@NotNull
	private List<BranchId> loanerDataAccessBranchIds = new ArrayList<>();

	private LocalDate creationDate;

	public SelfServiceUserInfoDTOUser() {
	}

	/**
	 * Sets only the name; every other field keeps its default, including id 0, so the user is new.
	 */
	public SelfServiceUserInfoDTOUser(String name) {
		this.name = name;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public AuditTrail getAuditTrail() {
		return auditTrail;
	}

	public void setAuditTrail(AuditTrail auditTrail) {
		this.auditTrail = auditTrail;
	}

	public AgencyId getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(AgencyId agencyId) {
		this.agencyId = agencyId;
	}

	public List<String> getGroups() {
		return groups;
	}

	public void setGroups(List<String> groups) {
		this.groups = groups;
	}

	public List<String> getRoles() {
		return roles;
	}

	public void setRoles(List<String> roles) {
		this.roles = roles;
	}

	/**
	 * Boolean view of the option: true stores IN_TRANSIT, except that READY_FOR_PICKUP, which also
	 * reads as true, is kept; false stores NO.
	 */
	public void setFulfillReservationOptionInTransit(boolean inTransit) {
		// Example: with the option at READY_FOR_PICKUP, passing true keeps READY_FOR_PICKUP; with
		// the option null or NO, passing true stores IN_TRANSIT.
		if (inTransit) {
			if (this.fulfillReservationOption != SelfServiceFulfillReservationOption.READY_FOR_PICKUP) {
				this.fulfillReservationOption = SelfServiceFulfillReservationOption.IN_TRANSIT;
			}
		} else {
			this.fulfillReservationOption = SelfServiceFulfillReservationOption.NO;
		}
	}

	/**
	 * Also true for READY_FOR_PICKUP.
	 */
	public boolean getFulfillReservationOptionInTransit() {
		return this.fulfillReservationOption == SelfServiceFulfillReservationOption.IN_TRANSIT ||
				this.fulfillReservationOption == SelfServiceFulfillReservationOption.READY_FOR_PICKUP;
	}

	public void setFulfillReservationOption(SelfServiceFulfillReservationOption fulfillReservationOption) {
		this.fulfillReservationOption = fulfillReservationOption;
	}

	public SelfServiceFulfillReservationOption getFulfillReservationOption() {
		return fulfillReservationOption;
	}

	public boolean isProcessInterlibraryLoan() {
		return processInterlibraryLoan;
	}

	public void setProcessInterlibraryLoan(boolean processInterlibraryLoan) {
		this.processInterlibraryLoan = processInterlibraryLoan;
	}

	public LocalDate getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(LocalDate creationDate) {
		this.creationDate = creationDate;
	}

	public boolean isAllowCheckinOfMaterialWithPaidCompensation() {
		return allowCheckinOfMaterialWithPaidCompensation;
	}

	public void setAllowCheckinOfMaterialWithPaidCompensation(boolean allowCheckinOfMaterialWithPaidCompensation) {
		this.allowCheckinOfMaterialWithPaidCompensation = allowCheckinOfMaterialWithPaidCompensation;
	}

	public boolean isLoginRequiresPincode() {
		return loginRequiresPincode;
	}

	public void setLoginRequiresPincode(boolean loginRequiresPincode) {
		this.loginRequiresPincode = loginRequiresPincode;
	}

	/**
	 * An id of 0, which is the default, or any negative id counts as new; setId or setVersionedId
	 * with a positive id makes the user existing.
	 */
	@Override
	public boolean isNew() {
		return id <= 0;
	}

	public Long getSortingProfileId() {
		return sortingProfileId;
	}

	public void setSortingProfileId(Long sortingProfileId) {
		this.sortingProfileId = sortingProfileId;
	}

	public BranchId getInstalledOnBranchISIL() {
		return installedOnBranchISIL;
	}

	public void setInstalledOnBranchISIL(BranchId installedOnBranchISIL) {
		this.installedOnBranchISIL = installedOnBranchISIL;
	}

	public List<BranchId> getLoanerDataAccessBranchIds() {
		return loanerDataAccessBranchIds;
	}

	public void setLoanerDataAccessBranchIds(List<BranchId> loanerDataAccessBranchIds) {
		this.loanerDataAccessBranchIds = loanerDataAccessBranchIds;
	}

	/**
	 * Builds a new DTO on every call, so changing the returned object does not change this user.
	 */
	public VersionedIdDTO getVersionedId() {
		return new VersionedIdDTO(this.id, this.version);
	}

	/**
	 * Copies the version first and then the id from the given DTO; a null DTO throws before either
	 * field changes.
	 */
	public void setVersionedId(VersionedIdDTO versionedId) {
		this.version = versionedId.getVersion();
		this.id = versionedId.getId();
	}

	@Override
	public Long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Unboxes the version; a new user starts at version 0, so only a versioned id without a version
	 * makes this throw.
	 */
	public long getVersion() {
		return version;
	}
}
