/*
 * Holds the feature's settings, which are bound from JSON with unknown properties ignored: an
 * enabled flag, an email address and an overdue threshold. Bean validation needs all three to be
 * non-null. The @AssertTrue check adds the content rules, a usable email and a positive threshold,
 * and only when enabled is true.
 */
package com.lorrovik.dl.innkrevingsetaten;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.validation.constraints.AssertTrue;
import jakarta.validation.constraints.NotNull;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InnkrevingsetatenConfiguration extends POJO {

    @NotNull
    private Boolean enabled;
    @NotNull
    private String emailAddress;
    @NotNull
    private Integer overdueThreshold;

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public Integer getOverdueThreshold() {
        return overdueThreshold;
    }

    public void setOverdueThreshold(Integer overdueThreshold) {
        this.overdueThreshold = overdueThreshold;
    }

    /**
     * Only checks that "@" appears somewhere in the address, and a null address yields false
     * rather than throwing.
     */
    public boolean isValidEmailaddress() {
        return Objects.nonNull(emailAddress) && emailAddress.contains("@");
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isValidOverdueThreshold() {
        return Objects.nonNull(overdueThreshold) && overdueThreshold > 0;
    }

    /**
     * With enabled false this passes whatever the email and threshold hold. With enabled true,
     * "a@b" and a threshold of 0 fail because the threshold must be above 0.
     */
    @AssertTrue(message = "{com.lorrovik.dl.validation.balance.innkrevingsetatenConfiguration.invalidconfiguration}")
    public boolean isEnabledValueValid() {
        // The null check runs first and short-circuits, so the unboxing into checkEnabledState's
        // primitive parameter never sees null.
        return Objects.nonNull(this.enabled) && checkEnabledState(enabled);
    }

    private boolean checkEnabledState(boolean enabled) {
        if (!enabled) {
            return true;
        } else {
            return isValidEmailaddress() && isValidOverdueThreshold();
        }
    }

}
