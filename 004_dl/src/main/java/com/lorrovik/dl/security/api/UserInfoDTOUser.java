/*
 * Carries an editable user record, with password fields inherited from UserPasswordDTO and Bean
 * Validation limits on names and lists. Identity sits in an optional VersionedIdDTO: while it is
 * null the user counts as new and getId returns null, otherwise getId reads the id from it.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.VersionedIdDTO;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

public class UserInfoDTOUser extends UserPasswordDTO {

	@NotBlank
	@Size(min = 1, max = 255)
	private String realName;

	/**
	 * The name must be 3 to 255 characters and not blank, so "ab" fails while "abc" passes.
	 */
	@NotBlank
	@Size(min = 3, max = 255)
	private String name;

	/**
	 * Unlike the annotated fields, sortingProfileId, agencyId, creationDate and branchId carry no
	 * constraint and may stay null.
	 */
	private Long sortingProfileId;

	private AgencyId agencyId;
	/**
	 * These lists start empty and must not be null; the getters hand out the held list itself, so
	 * changes a caller makes to it show up in this object.
	 */
	@NotNull
	private List<String> groups = new ArrayList<>();
	@NotNull
	private List<String> roles = new ArrayList<>();

	@NotNull
	private List<BranchId> loanerDataAccessBranchIds = new ArrayList<>();

	private LocalDate creationDate;

	private BranchId branchId;

	public UserInfoDTOUser() {
	}

	public UserInfoDTOUser(String name) {
		this.name = name;
	}

	/**
	 * Sets only the identity, leaving the names null and making isNew return false.
	 */
	public UserInfoDTOUser(VersionedIdDTO versionedIdRealmEmployeeEntity) {
		this.versionedIdRealmEmployeeEntity = versionedIdRealmEmployeeEntity;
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

	public Long getId() {
		return versionedIdRealmEmployeeEntity != null ? versionedIdRealmEmployeeEntity.getId() : null;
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

	public LocalDate getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(LocalDate creationDate) {
		this.creationDate = creationDate;
	}

	public void setVersionedIdRealmEmployeeEntity(VersionedIdDTO versionedIdRealmEmployeeEntity) {
		this.versionedIdRealmEmployeeEntity = versionedIdRealmEmployeeEntity;
	}

	public VersionedIdDTO getVersionedIdRealmEmployeeEntity() {
		return versionedIdRealmEmployeeEntity;
	}

	@Override
	public boolean isNew() {
		return versionedIdRealmEmployeeEntity == null;
	}

	/**
	 * Declared below the methods; selfServiceUser defaults to false and
	 * versionedIdRealmEmployeeEntity to null.
	 */
	private boolean selfServiceUser;

	private VersionedIdDTO versionedIdRealmEmployeeEntity;

	public boolean getSelfServiceUser() {
		return selfServiceUser;
	}

	public void setSelfServiceUser(boolean selfServiceUser) {
		this.selfServiceUser = selfServiceUser;
	}

	public void setSortingProfileId(Long sortingProfileId) {
		this.sortingProfileId = sortingProfileId;
	}

	public Long getSortingProfileId() {
		return sortingProfileId;
	}

	public List<BranchId> getLoanerDataAccessBranchIds() {
		return loanerDataAccessBranchIds;
	}

	public void setLoanerDataAccessBranchIds(List<BranchId> loanerDataAccessBranchIds) {
		this.loanerDataAccessBranchIds = loanerDataAccessBranchIds;
	}

	public BranchId getBranchId() {
		return branchId;
	}

	public void setBranchId(BranchId branchId) {
		this.branchId = branchId;
	}
}
