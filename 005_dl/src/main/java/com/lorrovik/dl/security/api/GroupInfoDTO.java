/*
 * Carries a group between layers, with Bean Validation rules on its fields; identity comes from
 * the VersionedIdDTO, whose own equals decides whether two groups match.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.VersionedIdDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * A user group of the agency: the roles its members get and the branches whose loaner data they
 * may see. Two groups are equal when they have the same id; a group without id equals only itself.
 */
public class GroupInfoDTO extends POJO {

    /**
     * When null, equals and hashCode defer to POJO instead of comparing ids.
     */
    private VersionedIdDTO id;

    @NotBlank
    @Size(min = 1, max = 255)
    private String name;

    @Size(max = 255)
    private String description;

    private AgencyId agencyId;

    @NotNull
    private List<String> roles = new ArrayList<>();

    @NotNull
    private List<BranchId> loanerDataAccessBranchIds = new ArrayList<>();

    public VersionedIdDTO getId() {
        return id;
    }

    public void setId(VersionedIdDTO id) {
        this.id = id;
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

    @Override
    public boolean equals(Object obj) {
        // Ids are compared only when this group has an id and obj is a GroupInfoDTO; every other
        // case goes to POJO's equals.
        if (id == null || !(obj instanceof GroupInfoDTO)) {
            return super.equals(obj);
        }
        return id.equals(((GroupInfoDTO) obj).id);
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, in line with equals: two groups with equal ids get the same hash
        // whatever their names or roles.
        return id == null ? super.hashCode() : Objects.hash(id);
    }
}
