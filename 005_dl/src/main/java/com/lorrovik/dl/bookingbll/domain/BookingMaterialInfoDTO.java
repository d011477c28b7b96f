/*
 * Answers the material info lookups, carrying the agency, a list of material counts and a record
 * id. Equality and hashing look only at the agency.
 */
package com.lorrovik.dl.bookingbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.stockmanagement.domain.MaterialCountInfo;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class BookingMaterialInfoDTO extends POJO {

  @NotNull
  @Valid
  private final AgencyId agencyId;
  private List<MaterialCountInfo> materialCountInfoList;
  private Long recordId;

  /**
   * Convenience form for when only the agency is known: it uses an immutable empty list and a null
   * record id.
   */
  public BookingMaterialInfoDTO(final AgencyId agencyId) {
    this(agencyId, Collections.emptyList(), null);
  }

  @JsonCreator
  public BookingMaterialInfoDTO(
      @JsonProperty("agencyId") final AgencyId agencyId,
      @JsonProperty("materialCountInfoList") final List<MaterialCountInfo> materialCountInfoList,
      @JsonProperty("recordId") final Long recordId) {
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

  /**
   * Hashes only agencyId, matching equals, so equal objects always share a hash code.
   */
  @Override
  public int hashCode() {
    return Objects.hashCode(agencyId);
  }

  /**
   * Compares agencyId alone. Two DTOs for the same agency but with different count lists or record
   * ids are equal, so a HashSet would keep only one of them.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    BookingMaterialInfoDTO that = (BookingMaterialInfoDTO) obj;
    return Objects.equals(agencyId, that.agencyId);
  }
}
