/*
 * Carries the economy settings as an immutable value: Jackson builds it only through the annotated
 * constructor, and there are no setters, so the four fields are fixed after binding. Unknown JSON
 * properties are ignored.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.constraints.NotNull;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings("unused")
public class EconomyConfiguration implements Serializable {
    @NotNull
    private final boolean enabled;
    private final String organizationCVR;
    private final String organization;
    private final AccountingMode accountingMode;

    /**
     * Each argument is matched by its JSON property name, so field order in the document does not
     * matter; the string and accountingMode arguments receive null when their properties are
     * absent.
     */
    @JsonCreator
    public EconomyConfiguration(@JsonProperty("enabled") boolean enabled,
                                @JsonProperty("organizationCVR") String organizationCVR,
                                @JsonProperty("organization") String organization,
                                @JsonProperty("accountingMode") AccountingMode accountingMode) {
        this.enabled = enabled;
        this.organizationCVR = organizationCVR;
        this.organization = organization;
        this.accountingMode = accountingMode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getOrganizationCVR() {
        return organizationCVR;
    }

    public String getOrganization() {
        return organization;
    }

    public AccountingMode getAccountingMode() {
        return accountingMode;
    }
}
