/*
 * Carries the settings of a self-service equipment user: names, password fields from
 * UserPasswordDTO, audit trail, pincode and check-in flags, a required sorting profile,
 * reservation fulfilment, the branch it is installed on, and group, role and branch-access lists.
 * The id and version are kept as plain fields and exposed together through getVersionedId and
 * setVersionedId; an id of zero or less marks the record as new. Reservation fulfilment is one
 * enum field, read and written both directly and through a boolean in-transit view.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AuditTrail;
import com.lorrovik.dl.domain.SelfServiceFulfillReservationOption;
import com.lorrovik.dl.domain.VersionedId;
import com.lorrovik.dl.domain.VersionedIdDTO;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class SelfServiceUserInfoDTOUser extends UserPasswordDTO implements VersionedId {

	/**
	 * A primitive id defaults to 0, which isNew treats as new.
	 */
	private long id;

	/**
	 * realName only has to be non-null and 1 to 255 characters, so a string of three spaces
	 * passes, whereas name must also be non-blank.
	 */
	@NotNull
	@Size(min = 1, max = 255)
	private String realName;

	@NotBlank
	@Size(min = 3, max = 255)
	private String name;

	private AuditTrail auditTrail;
	private Long version = 0L;

	private boolean allowCheckinOfMaterialWithPaidCompensation;
	/**
	 * Pincode login is required unless it is turned off.
	 */
	private boolean loginRequiresPincode = true;

	/**
	 * Required here, whereas UserInfoDTOUser leaves the sorting profile optional.
	 */
	@NotNull
	private Long sortingProfileId;

	/**
	 * Null until set; the boolean view then reads false.
	 */
	private SelfServiceFulfillReservationOption fulfillReservationOption;
	private boolean processInterlibraryLoan;

	private BranchId installedOnBranchISIL;

	/**
	 * Unlike UserInfoDTOUser there is no branchId field; the installation branch lives in
	 * installedOnBranchISIL.
	 */
	private AgencyId agencyId;
	@NotNull
	private List<String> groups = new ArrayList<>();
	@NotNull
	private List<String> roles = new ArrayList<>();

	@NotNull
	private List<BranchId> loanerDataAccessBranchIds = new ArrayList<>();

	private LocalDate creationDate;

	public SelfServiceUserInfoDTOUser() {
	}

	public SelfServiceUserInfoDTOUser(String name) {
		super();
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
	 * This setter can only produce IN_TRANSIT or NO, but keeps READY_FOR_PICKUP, which also reads as
	 * true. Use setFulfillReservationOption to set READY_FOR_PICKUP.
	 */
	public void setFulfillReservationOptionInTransit(boolean inTransit) {
		if (inTransit) {
			// From null, NO or IN_TRANSIT, true gives IN_TRANSIT.
			if (fulfillReservationOption != SelfServiceFulfillReservationOption.READY_FOR_PICKUP) {
				fulfillReservationOption = SelfServiceFulfillReservationOption.IN_TRANSIT;
			}
		} else {
			// False always yields NO, even replacing READY_FOR_PICKUP.
			fulfillReservationOption = SelfServiceFulfillReservationOption.NO;
		}
	}

	/**
	 * READY_FOR_PICKUP also reads as true here.
	 */
	public boolean getFulfillReservationOptionInTransit() {
		return fulfillReservationOption == SelfServiceFulfillReservationOption.IN_TRANSIT || fulfillReservationOption == SelfServiceFulfillReservationOption.READY_FOR_PICKUP;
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
	 * Zero and negative ids both count as new, e.g. -1 after setId(-1).
	 */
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
	 * Builds a fresh DTO from the two fields on each call, so changing the returned value leaves
	 * this object unchanged.
	 */
	public VersionedIdDTO getVersionedId() {
		return new VersionedIdDTO(id, version);
	}

	/**
	 * A null argument throws NullPointerException before any field changes.
	 */
	public void setVersionedId(VersionedIdDTO versionedId) {
		this.version = versionedId.getVersion();
		this.id = versionedId.getId();
	}

	/**
	 * The primitive id is boxed on return, so the result is never null.
	 */
	@Override
	public Long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Unboxing throws a NullPointerException while version is null; a new instance starts at 0, so
	 * only a versioned id without a version leads there.
	 */
	public long getVersion() {
		return version;
	}
}
