/*
 * Holds a loan collaboration user's versioned id, protocol, agency and creation date, on top of
 * what UserPasswordDTO holds. The object counts as new until it has a creation date, and its
 * username is derived from agency and protocol rather than stored. @Vetoed keeps CDI from treating
 * the class as a bean, @NotNull requires a protocol, and @Valid cascades validation into the
 * agency id.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.userrealm.LoanCollaborationProtocol;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDate;

import javax.enterprise.inject.Vetoed;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * Represents user info of a loan collaboration user, identified by a VersionedId.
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

    /**
     * Leaves versionedId and creationDate null, so an object built here is always new.
     */
    public LoanCollaborationUserInfoDTOUser(LoanCollaborationProtocol protocol, AgencyId agencyId) {
        this.protocol = protocol;
        this.agencyId = agencyId;
    }

    @JsonCreator
    public LoanCollaborationUserInfoDTOUser(@JsonProperty("versionedId") VersionedIdDTO versionedId,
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
     * creationDate has no setter, so only the four-argument constructor can make this return
     * false.
     */
    @Override
    public boolean isNew() {
        return creationDate == null;
    }

    @Override
    public String toString() {
        // The string omits creationDate.
        return String.format("LoanCollaborationUserInfoDTO[versionedId=%s,agencyId=%s,protocol=%s]",
                versionedId, agencyId, protocol);
    }

    /**
     * Example: a full agency id of X and a protocol value of Y give X_Y. Throws
     * NullPointerException when agencyId or protocol is null, as after the no-argument
     * constructor.
     */
    public String getUsername() {
        return String.join("_", agencyId.getFullId(), protocol.getValue());
    }
}
