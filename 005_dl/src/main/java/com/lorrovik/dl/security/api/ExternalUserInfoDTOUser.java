package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;

import java.util.ArrayList;
import java.util.List;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * A user of an external system that signs in to the agency with a name and password. oldName
 * carries the name before an edit, so a renamed user can still be found.
 */
public class ExternalUserInfoDTOUser extends UserPasswordDTO {

    private Long id;
    private Long version;

    /**
     * Blank names fail validation even when long enough: three spaces are rejected.
     */
    @NotBlank
    @Size(min = 3, max = 255)
    private String name;

    private String oldName;

    /**
     * No constraint here, so a user may carry a null agency.
     */
    private AgencyId agencyId;

    /**
     * The default is an empty list, which passes validation; only a null set through the setter
     * fails.
     */
    @NotNull
    private List<String> roles = new ArrayList<>();

    /**
     * Same as roles: an empty list passes, a null list fails validation.
     */
    @NotNull
    private List<BranchId> loanerDataAccessBranchIds = new ArrayList<>();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public List<BranchId> getLoanerDataAccessBranchIds() {
        return loanerDataAccessBranchIds;
    }

    public void setLoanerDataAccessBranchIds(List<BranchId> loanerDataAccessBranchIds) {
        this.loanerDataAccessBranchIds = loanerDataAccessBranchIds;
    }

    /**
     * A user is new until the server has given it an id.
     */
    @Override
    public boolean isNew() {
        return id == null;
    }
}
