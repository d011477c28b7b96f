/*
 * Carries the settings for automatic loaner blocking as a mutable bean that extends POJO. Jackson
 * fills it through the no-arg constructor and the public setters, and it ignores unknown
 * properties. Bean Validation annotations set the allowed ranges: every field must be non-null,
 * blockThreshold must be at least 1, unblockThreshold and blockingNotice must be at least 0, and
 * the subtype list must not be empty. These rules apply only when a validator is run; neither the
 * constructors nor the setters check them.
 */
package com.lorrovik.dl.balancebll.api.configuration;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.balance.domain.BalanceSubtype;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotEmpty;
import jakarta.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BlockLoanerConfiguration extends POJO {


    @NotNull
    private Boolean autoblockLoanerSchedulerEnabled;

    @Min(1)
    @NotNull
    private Integer blockThreshold;

    @Min(0)
    @NotNull
    private Integer unblockThreshold;

    @Min(0)
    @NotNull
    private Integer blockingNotice;

    @NotNull
    @NotEmpty
    private List<BalanceSubtype> balanceSubTypesForCalculatingThreshold = new ArrayList<>();

    /**
     * Stores the list reference as given, so passing null replaces the default empty list with
     * null.
     */
    public BlockLoanerConfiguration(Boolean autoblockLoanerSchedulerEnabled, Integer blockThreshold, Integer unblockThreshold, Integer blockingNotice, List<BalanceSubtype> balanceSubTypesForCalculatingThreshold) {
        this.autoblockLoanerSchedulerEnabled = autoblockLoanerSchedulerEnabled;
        this.blockThreshold = blockThreshold;
        this.unblockThreshold = unblockThreshold;
        this.blockingNotice = blockingNotice;
        this.balanceSubTypesForCalculatingThreshold = balanceSubTypesForCalculatingThreshold;
    }

    /**
     * Used by Jackson, which needs a no-arg constructor when no creator is annotated; fields stay
     * at their defaults until setters run.
     */
    public BlockLoanerConfiguration() {
    }

    public Boolean getAutoblockLoanerSchedulerEnabled() {
        return autoblockLoanerSchedulerEnabled;
    }

    public void setAutoblockLoanerSchedulerEnabled(Boolean autoblockLoanerSchedulerEnabled) {
        this.autoblockLoanerSchedulerEnabled = autoblockLoanerSchedulerEnabled;
    }

    public Integer getBlockThreshold() {
        return blockThreshold;
    }

    public void setBlockThreshold(Integer blockThreshold) {
        this.blockThreshold = blockThreshold;
    }

    public Integer getUnblockThreshold() {
        return unblockThreshold;
    }

    public void setUnblockThreshold(Integer unblockThreshold) {
        this.unblockThreshold = unblockThreshold;
    }

    public Integer getBlockingNotice() {
        return blockingNotice;
    }

    public void setBlockingNotice(Integer blockingNotice) {
        this.blockingNotice = blockingNotice;
    }

    public List<BalanceSubtype> getBalanceSubTypesForCalculatingThreshold() {
        return balanceSubTypesForCalculatingThreshold;
    }

    /**
     * Replaces the list reference instead of copying it, so later changes to the caller's list
     * show through.
     */
    public void setBalanceSubTypesForCalculatingThreshold(List<BalanceSubtype> balanceSubTypesForCalculatingThreshold) {
        this.balanceSubTypesForCalculatingThreshold = balanceSubTypesForCalculatingThreshold;
    }
}
