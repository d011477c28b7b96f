/*
 * Immutable Jackson-deserializable pair of a material id and a requesting agency string, read back
 * through getters.
 */
package com.lorrovik.dl.material;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use= JsonTypeInfo.Id.NAME, include= JsonTypeInfo.As.PROPERTY)
public class PrintRoutePlanOnSupplyingAgencyRequest {
    private final Long materialId;
    private final String requestingAgency;

    @JsonCreator
    public PrintRoutePlanOnSupplyingAgencyRequest(
            @JsonProperty("materialId") Long materialId,
            @JsonProperty("requestingAgency") String requestingAgency) {
        this.materialId = materialId;
        this.requestingAgency = requestingAgency;
    }

    public String getRequestingAgency() {
        return requestingAgency;
    }

    public Long getMaterialId() {
        return materialId;
    }
}
