package com.lorrovik.dl.offline.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * The part of a school branch the client keeps for offline use: id, name and license number. Equal
 * values make equal objects, so an unchanged branch list need not be stored again.
 */
public class OfflineSchoolBranch {

    private final String branchId;
    private final String name;
    private final Integer licenseNumber;

    /**
     * Jackson builds instances through this constructor because the fields are final; any value
     * may be null.
     */
    @JsonCreator
    public OfflineSchoolBranch(@JsonProperty("branchId") String branchId,
                               @JsonProperty("name") String name,
                               @JsonProperty("licenseNumber") Integer licenseNumber) {
        this.branchId = branchId;
        this.name = name;
        this.licenseNumber = licenseNumber;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getName() {
        return name;
    }

    public Integer getLicenseNumber() {
        return licenseNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also accepts subclasses, so a subclass must not add state to equality or
        // equals stops being symmetric.
        if (!(o instanceof OfflineSchoolBranch)) {
            return false;
        }
        OfflineSchoolBranch that = (OfflineSchoolBranch) o;
        return Objects.equals(branchId, that.branchId) && Objects.equals(name, that.name)
            && Objects.equals(licenseNumber, that.licenseNumber);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, null-safe, so equal branches hash alike.
        return Objects.hash(branchId, name, licenseNumber);
    }
}
