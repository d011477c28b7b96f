/*
 * Immutable carrier of the identifiers that tie a material to its item number, license number,
 * record and material group. Jackson builds it through the annotated constructor, and the class
 * extends POJO.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class MaterialIdsDTO extends POJO {

  private final Long materialId;
  private final String itemNumber;
  private final Integer licenseNumber;
  private final Long recordId;
  private final Long materialGroupId;

  /**
   * Jackson matches arguments by property name, so JSON field order does not matter. Java callers
   * must follow the positional order, which puts recordId third and licenseNumber last, unlike the
   * field order.
   */
  @JsonCreator
  public MaterialIdsDTO(@JsonProperty("materialId") Long materialId,
                        @JsonProperty("itemNumber") String itemNumber,
                        @JsonProperty("recordId") Long recordId,
                        @JsonProperty("materialGroupId") Long materialGroupId,
                        @JsonProperty("licenseNumber") Integer licenseNumber) {
    this.materialId = materialId;
    this.itemNumber = itemNumber;
    this.licenseNumber = licenseNumber;
    this.recordId = recordId;
    this.materialGroupId = materialGroupId;
  }

  public Long getMaterialId() {
    return materialId;
  }

  public String getItemNumber() {
    return itemNumber;
  }

  public Integer getLicenseNumber() {
    return licenseNumber;
  }

  public Long getRecordId() {
    return recordId;
  }

  public Long getMaterialGroupId() {
    return materialGroupId;
  }
}
