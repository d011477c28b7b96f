/*
 * Describes one fine item for SIP2 templates as an immutable object. It can only be created
 * through the nested Builder because the constructor is private. The builder collects values
 * through chained with-methods, and build() copies them into final fields. Dates are returned as
 * yyyyMMdd strings, or as an empty string when absent. Amounts, VAT details and the bibliographic
 * record are returned as stored and may be null.
 */
package com.lorrovik.dl.template.model;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Links this model to the configuration key of the template that decides which fine information is
 * offered via SIP2.
 */
@DocTemplate(
        chapter = DocTemplate.Chapter.OTHER,
        title = "Mellemværende-info tilgængelig via SIP2",
        description = "Informationer om en låners mellemværende",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(
                        key = "sip2.template.fine.items",
                        description = "Skabelon der definerer, hvilke informationer relateret til mellemværende, der skal være tilgængelige via SIP2."
                )
        }
)
public class SIP2FineItemModel implements TemplateDataModel {
    // Produces an eight-digit date with no separators; for example 2023-10-01 becomes "20231001".
    private static final String DATE_FORMAT_YYYYMMDD = "yyyyMMdd";

    private final String itemIdentifier;
    // A primitive long, so it reads 0 when the builder never sets it, while the other fields read
    // null.
    private final long fineIdentifier;
    private final LocalDate fineItemDate;
    private final LocalDate dueDate;
    // Boxed Doubles, so an unset amount stays null instead of defaulting to 0.0.
    private final Double remainingAmount;
    private final Double originalAmount;
    private final SIP2BibliographicRecordModel bibliographicRecordData;
    private final String fineItemType;
    private final VatInformationModel remainingAmountVatInfo;
    private final VatInformationModel originalAmountVatInfo;
    private final String membershipCategoryName;

    @DocTemplateDataModel(description = "Unik identifikator for materialet som relaterer til mellemværendet", example = "123456789")
    public String getItemIdentifier() {
        return itemIdentifier;
    }

    @DocTemplateDataModel(description = "Unik identifikator for mellemværendet", example = "1234567890123456789")
    public long getFineIdentifier() {
        return fineIdentifier;
    }

    @DocTemplateDataModel(description = "Dato for hvornår mellemværendet blev oprettet", example = "20231001")
    public String getFineItemDate() {
        // Returns an empty string instead of null, so a missing date still produces a string for
        // the SIP2 output.
        if (null == fineItemDate) {
            return "";
        }
        // Builds a new formatter on each call from the shared pattern constant; getDueDate formats
        // the same way.
        return fineItemDate.format(DateTimeFormatter.ofPattern(DATE_FORMAT_YYYYMMDD));
    }

    @DocTemplateDataModel(description = "Mellemværendets betalingsfrist", example = "20231030")
    public String getDueDate() {
        if (null == dueDate) {
            return "";
        }
        return dueDate.format(DateTimeFormatter.ofPattern(DATE_FORMAT_YYYYMMDD));
    }

    @DocTemplateDataModel(description = "Resterende beløb for mellemværendet", example = "10.00")
    public Double getRemainingAmount() {
        return remainingAmount;
    }

    @DocTemplateDataModel(description = "Det oprindelige beløb for mellemværendet", example = "10.00")
    public Double getOriginalAmount() {
        return originalAmount;
    }

    @DocTemplateDataModel(description = "Den bibliografiske post for materialet")
    public SIP2BibliographicRecordModel getBibliographicRecordData() {
        return bibliographicRecordData;
    }

    // The allowed types are listed only in the description; the field is a free String and neither
    // this getter nor the builder checks its value.
    @DocTemplateDataModel(description = "Mellemværendets type. Tilladte værdier er: \n" +
            "CURRENT_MEMBERSHIP,\n" +
            "NEXT_MEMBERSHIP,\n" +
            "COMPENSATION\n" +
            ",OVERDUE_LOAN_FEE\n" +
            "BALANCE_REMINDER_FEE\n" +
            "RESERVATION_FEE\n" +
            "SERVICE_FEE\n" +
            "OVERDUE_LOAN_REMINDER_FEE", example = "OVERDUE_LOAN_FEE")
    public String getFineItemType() {
        return fineItemType;
    }

    @DocTemplateDataModel(description = "Momsinformation for det resterende beløb")
    public VatInformationModel getRemainingAmountVatInfo() {
        return remainingAmountVatInfo;
    }

    @DocTemplateDataModel(description = "Momsinformation for det oprindelige beløb")
    public VatInformationModel getOriginalAmountVatInfo() {
        return originalAmountVatInfo;
    }

    @DocTemplateDataModel(description = "Navn på medlemskabskategorien, hvis relevant", example = "Standard Medlem")
    public String getMembershipCategoryName() {
        return membershipCategoryName;
    }

    // Holds mutable state until build() is called. Each build() creates a new model from the
    // current values, so setting a field on the builder afterwards does not change models already
    // built.
    public static class Builder {
        private String itemIdentifier;
        private long fineIdentifier;
        private LocalDate fineItemDate;
        private LocalDate dueDate;
        private Double remainingAmount;
        private Double originalAmount;
        private SIP2BibliographicRecordModel bibliographicRecordData;
        private String fineItemType;
        private VatInformationModel remainingAmountVatInfo;
        private VatInformationModel originalAmountVatInfo;
        private String membershipCategoryName;

        /**
         * Every with-method stores its argument and returns this so calls can be chained; setting
         * the same field twice keeps the last value.
         */
        public Builder withItemIdentifier(String itemIdentifier) {
            this.itemIdentifier = itemIdentifier;
            return this;
        }

        public Builder withFineIdentifier(long fineIdentifier) {
            this.fineIdentifier = fineIdentifier;
            return this;
        }

        public Builder withFineItemDate(LocalDate fineItemDate) {
            this.fineItemDate = fineItemDate;
            return this;
        }

        public Builder withDueDate(LocalDate dueDate) {
            this.dueDate = dueDate;
            return this;
        }

        public Builder withRemainingAmount(Double remainingAmount) {
            this.remainingAmount = remainingAmount;
            return this;
        }

        public Builder withOriginalAmount(Double originalAmount) {
            this.originalAmount = originalAmount;
            return this;
        }

        public Builder withBibliographicRecordData(SIP2BibliographicRecordModel bibliographicRecordData) {
            this.bibliographicRecordData = bibliographicRecordData;
            return this;
        }

        public Builder withFineItemType(String fineItemType) {
            this.fineItemType = fineItemType;
            return this;
        }

        public Builder withRemainingAmountVatInfo(VatInformationModel remainingAmountVatInfo) {
            this.remainingAmountVatInfo = remainingAmountVatInfo;
            return this;
        }

        public Builder withOriginalAmountVatInfo(VatInformationModel originalAmountVatInfo) {
            this.originalAmountVatInfo = originalAmountVatInfo;
            return this;
        }

        public Builder withMembershipCategoryName(String membershipCategoryName) {
            this.membershipCategoryName = membershipCategoryName;
            return this;
        }

        /**
         * Performs no validation; any field left unset becomes null in the model, or 0 for the
         * fine identifier.
         */
        public SIP2FineItemModel build() {
            return new SIP2FineItemModel(this);
        }
    }

    // The only path to an instance. It copies each builder field into the matching final field.
    private SIP2FineItemModel(Builder builder) {
        this.itemIdentifier = builder.itemIdentifier;
        this.fineIdentifier = builder.fineIdentifier;
        this.fineItemDate = builder.fineItemDate;
        this.dueDate = builder.dueDate;
        this.remainingAmount = builder.remainingAmount;
        this.originalAmount = builder.originalAmount;
        this.bibliographicRecordData = builder.bibliographicRecordData;
        this.fineItemType = builder.fineItemType;
        this.remainingAmountVatInfo = builder.remainingAmountVatInfo;
        this.originalAmountVatInfo = builder.originalAmountVatInfo;
        this.membershipCategoryName = builder.membershipCategoryName;
    }
}
