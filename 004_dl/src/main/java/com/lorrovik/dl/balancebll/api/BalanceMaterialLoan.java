/*
 * Describes one material line of a balance: the material's identifiers, title, author and
 * periodical name, its stock state, and the loan and loan status it came from. Instances come from
 * the nested Builder, whose build passes every collected value to the private constructor, or from
 * the public no-argument constructor. The class exposes only getters, so a built line has no
 * setter to change its values through. BalanceCompensation reads the state and loan status of
 * these lines to choose its cancel message.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.materialloan.domain.MaterialLoanStatus;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

/**
 * Holds the material and material loan information used for the material line of a balance.
 */
public final class BalanceMaterialLoan extends POJO {

    private Long materialId;
    private String materialItemNumber;
    private Integer licenseNumber;
    private Title materialTitle;
    private String periodicalName;
    private Author materialAuthor;
    private MaterialState materialState;
    private Long materialLoanId;
    private MaterialLoanStatus materialLoanStatus;

    /**
     * Leaves every field null, including title and author, which the builder path replaces with
     * their null objects.
     */
    public BalanceMaterialLoan() {
    }

    /**
     * The parameter order differs from the field order, and both Long ids sit side by side, so
     * build must pass values in exactly this order; swapping materialId and materialLoanId would
     * still compile.
     */
    private BalanceMaterialLoan(Long materialId, Long materialLoanId, String materialItemNumber,
                                Integer licenseNumber,
                                Title materialTitle, String periodicalName,
                                MaterialState materialState, Author materialAuthor, MaterialLoanStatus materialLoanStatus) {
        this.materialId = materialId;
        this.materialItemNumber = materialItemNumber;
        this.licenseNumber = licenseNumber;
        // A null title becomes Title.NULL_TITLE, and a null author below becomes
        // Author.NULL_AUTHOR, so readers of a built line need not null-check either.
        this.materialTitle = materialTitle != null ? materialTitle : Title.NULL_TITLE;
        this.periodicalName = periodicalName;
        this.materialState = materialState;
        this.materialAuthor = materialAuthor != null ? materialAuthor : Author.NULL_AUTHOR;
        this.materialLoanId = materialLoanId;
        this.materialLoanStatus = materialLoanStatus;
    }

    public Long getMaterialId() {
        return materialId;
    }

    public String getMaterialItemNumber() {
        return materialItemNumber;
    }

    public Integer getLicenseNumber() {
        return licenseNumber;
    }

    public Long getMaterialLoanId() {
        return materialLoanId;
    }

    public Title getMaterialTitle() {
        return materialTitle;
    }

    public String getPeriodicalName() {
        return periodicalName;
    }

    public Author getMaterialAuthor() {
        return materialAuthor;
    }

    public MaterialState getMaterialState() {
        return materialState;
    }

    public MaterialLoanStatus getMaterialLoanStatus() {
        return materialLoanStatus;
    }

    /**
     * Collects values through chained calls that each return this same builder; any value left
     * unset reaches the constructor as null.
     */
    public static class Builder {

        private Long materialId;
        private String materialItemNumber;
        private Integer licenseNumber;
        private Title materialTitle;
        private Author materialAuthor;
        private String periodicalName;
        private MaterialState materialState;
        private Long materialLoanId;
        private MaterialLoanStatus materialLoanStatus;


        public Builder materialId(final Long id) {
            this.materialId = id;
            return this;
        }

        public Builder materialLoanId(final Long id) {
            this.materialLoanId = id;
            return this;
        }

        public Builder materialItemNumber(final String itemNumber) {
            this.materialItemNumber = itemNumber;
            return this;
        }

        public Builder licenseNumber(final Integer licenseNumber) {
            this.licenseNumber = licenseNumber;
            return this;
        }

        public Builder materialTitle(final Title title) {
            this.materialTitle = title;
            return this;
        }

        public Builder materialAuthor(final Author author) {
            this.materialAuthor = author;
            return this;
        }

        public Builder periodicalName(final String periodicalName) {
            this.periodicalName = periodicalName;
            return this;
        }

        public Builder materialState(final MaterialState materialState) {
            this.materialState = materialState;
            return this;
        }

        public Builder materialLoanStatus(final MaterialLoanStatus materialLoanStatus) {
            this.materialLoanStatus = materialLoanStatus;
            return this;
        }

        /**
         * May be called repeatedly, and each call yields a new instance from the builder's current
         * values.
         */
        public BalanceMaterialLoan build() {
            return new BalanceMaterialLoan(materialId, materialLoanId, materialItemNumber, licenseNumber,
                materialTitle,
                periodicalName, materialState, materialAuthor, materialLoanStatus);
        }
    }
}
