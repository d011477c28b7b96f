/*
 * Maps a fee type name to an integer VAT value, read from JSON through the annotated constructor.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FeeVatConfiguration {

    @NotNull
    private String feeType;
    @NotNull
    private Integer vat;


    /**
     * There is no no-arg constructor, so Jackson must use this one. With no equals override,
     * instances compare by identity.
     */
    @JsonCreator
    public FeeVatConfiguration(@JsonProperty("feeType") String feeType,
                               @JsonProperty("vat") Integer vat) {
        this.feeType = feeType;
        this.vat = vat;
    }

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public Integer getVat() {
        return vat;
    }

    public void setVat(Integer vat) {
        this.vat = vat;
    }

}
