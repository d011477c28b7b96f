/*
 * Holds whether invoice approval is on and a price tolerance percent, both given defaults when the
 * object is constructed.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InvoiceApprovalConfiguration implements Serializable {

    /**
     * Gives a new instance, or one read from JSON without this key, a tolerance of 40.
     */
    private static final int DEFAULT_PRICE_TOLERANCE_PERCENT = 40;

    @NotNull
    private Boolean enabled = true;
    /**
     * The 0 to 100 bounds are checked only by a validator; the setter accepts any Integer,
     * including null.
     */
    @NotNull
    @Min(value = 0)
    @Max(value = 100)
    private Integer priceTolerancePercent = DEFAULT_PRICE_TOLERANCE_PERCENT;

    public Boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Integer getPriceTolerancePercent() {
        return priceTolerancePercent;
    }

    public void setPriceTolerancePercent(Integer priceTolerancePercent) {
        this.priceTolerancePercent = priceTolerancePercent;
    }

}
