/*
 * Data holder for a loan collaboration user, keyed by agency and protocol, that extends the
 * password-carrying user DTO and derives its username from those two values.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.userrealm.LoanCollaborationProtocol;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.enterprise.inject.Vetoed;
import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.time.LocalDate;

/**
 * Vetoed keeps this class out of CDI bean discovery, so instances are created only directly or by
 * Jackson.
 */
@Vetoed
public class LoanCollaborationUserInfoDTOUser extends UserPasswordDTO {
	private VersionedIdDTO versionedId;

	@NotNull
	private LoanCollaborationProtocol protocol;

	@Valid
	private AgencyId agencyId;

	private LocalDate creationDate;

	public LoanCollaborationUserInfoDTOUser() {
	}

	public LoanCollaborationUserInfoDTOUser(LoanCollaborationProtocol protocol,
											AgencyId agencyId) {
		this.protocol = protocol;
		this.agencyId = agencyId;
	}

	/**
	 * Jackson uses this constructor, which also fills the version id and creation date that the
	 * two-argument constructor leaves null.
	 */
	@JsonCreator
	public LoanCollaborationUserInfoDTOUser(
			@JsonProperty("versionedId") VersionedIdDTO versionedId,
			@JsonProperty("protocol") LoanCollaborationProtocol protocol,
			@JsonProperty("agencyId") AgencyId agencyId,
			@JsonProperty("creationDate") LocalDate creationDate) {
		this.versionedId = versionedId;
		this.protocol = protocol;
		this.agencyId = agencyId;
		this.creationDate = creationDate;
	}

	public VersionedIdDTO getVersionedId() {
		return versionedId;
	}

	public void setVersionedId(VersionedIdDTO versionedId) {
		this.versionedId = versionedId;
	}

	public LoanCollaborationProtocol getProtocol() {
		return protocol;
	}

	public AgencyId getAgencyId() {
		return agencyId;
	}

	public LocalDate getCreationDate() {
		return creationDate;
	}

	/**
	 * A missing creation date marks the user as new, so a user built with the two-argument
	 * constructor is always new.
	 */
	@Override
	public boolean isNew() {
		return creationDate == null;
	}

	@Override
	public String toString() {
		return String.format("LoanCollaborationUserInfoDTO[versionedId=%s,agencyId=%s,protocol=%s]", versionedId, agencyId, protocol);
	}

	/**
	 * Joins the agency's full id and the protocol value with an underscore, giving
	 * agencyFullId_protocolValue; both fields must be non-null.
	 */
	public String getUsername() {
		return String.join("_", agencyId.getFullId(), protocol.getValue());
	}
}
