/*
 * Holds the invoice approval switch and the price tolerance percentage. A new instance starts
 * enabled with a 40 percent tolerance until setters or JSON binding change it.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InvoiceApprovalConfiguration implements Serializable {

    /**
     * The default applied by the constructor.
     */
    private static final int DEFAULT_PRICE_TOLERANCE_PERCENT = 40;

    @NotNull
    private Boolean enabled;

    /**
     * Validation accepts values 0 to 100 inclusive.
     */
    @NotNull
    @Min(0)
    @Max(100)
    private Integer priceTolerancePercent;

    public InvoiceApprovalConfiguration() {
        // Both fields start non-null, so values the JSON leaves out keep these defaults.
        this.enabled = Boolean.TRUE;
        this.priceTolerancePercent = DEFAULT_PRICE_TOLERANCE_PERCENT;
    }

    /**
     * This returns a boxed Boolean, and it can be null if a null was set.
     */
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
