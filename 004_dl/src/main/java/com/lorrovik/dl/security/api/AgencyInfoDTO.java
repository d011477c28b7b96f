/*
 * Carries an agency's identifier, name and cvr string as a mutable bean with value-based equality
 * over all three fields.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.AgencyId;

import java.util.Objects;

public class AgencyInfoDTO extends POJO {

    private AgencyId agencyId;
    private String name;
    private String cvr;

    /**
     * The no-arg constructor leaves every field null, so frameworks can build the object and fill
     * it through the setters.
     */
    public AgencyInfoDTO() {
    }

    public AgencyInfoDTO(AgencyId agencyId, String name, String cvr) {
        this.agencyId = agencyId;
        this.name = name;
        this.cvr = cvr;
    }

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

    public String getCvr() {
        return cvr;
    }

    public void setCvr(String cvr) {
        this.cvr = cvr;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact runtime classes means a subclass instance never equals an AgencyInfoDTO,
        // even when all fields match.
        if (o == null || getClass() != o.getClass()) return false;
        AgencyInfoDTO that = (AgencyInfoDTO) o;
        return Objects.equals(getAgencyId(), that.getAgencyId()) &&
                Objects.equals(getName(), that.getName()) &&
                Objects.equals(getCvr(), that.getCvr());
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects hash alike;
        // Objects.hash accepts null fields.
        return Objects.hash(getAgencyId(), getName(), getCvr());
    }
}
