/*
 * Carries an agency id with a list of material count infos and an optional record id. Identity
 * rests on the agency id alone: equals and hashCode ignore the list and the record id. As a
 * result, two instances for the same agency collapse to one entry in a hash set even when their
 * counts differ.
 */
package com.lorrovik.dl.bookingbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.stockmanagement.domain.MaterialCountInfo;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

public class BookingMaterialInfoDTO extends POJO {

    @NotNull
    @Valid
    private final AgencyId agencyId;

    private List<MaterialCountInfo> materialCountInfoList;

    private Long recordId;

    /**
     * Convenience constructor for an agency with no counts; the list is Collections.emptyList(),
     * which is immutable, and the record id is null.
     */
    public BookingMaterialInfoDTO(AgencyId agencyId) {
        this(agencyId, Collections.emptyList(), null);
    }

    @JsonCreator
    public BookingMaterialInfoDTO(@JsonProperty("agencyId") AgencyId agencyId,
                       @JsonProperty("materialCountInfoList") List<MaterialCountInfo> materialCountInfoList,
                       @JsonProperty("recordId") Long recordId) {
        super();
        this.agencyId = agencyId;
        this.materialCountInfoList = materialCountInfoList;
        this.recordId = recordId;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public List<MaterialCountInfo> getMaterialCountInfoList() {
        return materialCountInfoList;
    }

    public Long getRecordId() {
        return recordId;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(agencyId);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison means a subclass instance never equals a BookingMaterialInfoDTO,
        // which keeps equals symmetric.
        if (getClass() != obj.getClass()) {
            return false;
        }
        BookingMaterialInfoDTO that = (BookingMaterialInfoDTO) obj;
        return Objects.equals(agencyId, that.agencyId);
    }
}
