/*
 * Exposes a membership category's name, period, payment method and age-based rates to templates.
 * The four-argument constructor fills everything and turns the direct-debit flag into a fixed
 * payment-method label. The one-argument constructor sets only the entity, leaving period, payment
 * method and rates null.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.domain.membershipcategory.MembershipCategoryEntity;

import java.util.List;

/**
 * A model containing data about a single Membership Category.
 */
public class MembershipCategoryModel implements TemplateDataModel {

    private final MembershipCategoryEntity membershipCategory;

    private MembershipPeriodModel period;
    private String paymentMethod;
    private List<MembershipCategoryRateModel> rates;


    public MembershipCategoryModel(MembershipCategoryEntity membershipCategory, MembershipPeriodModel period, Boolean isDirectDebit,
                                   List<MembershipCategoryRateModel> rates) {
        this.membershipCategory = membershipCategory;
        this.period = period;
        // Boolean.TRUE.equals treats null like false: true gives "DirectDebit", while false or
        // null gives "Manual transaction".
        this.paymentMethod = Boolean.TRUE.equals(isDirectDebit) ? "DirectDebit" : "Manual transaction";
        this.rates = rates;
    }

    /**
     * Only the entity is set; getPeriod, getPaymentMethod and getRates return null for objects
     * built this way.
     */
    public MembershipCategoryModel(MembershipCategoryEntity membershipCategory) {
        this.membershipCategory = membershipCategory;
    }

    @DocTemplateDataModel(description = "Navn på medlemskabskategorien", example = "Standard Medlem")
    public String getName() {
        // Returns an empty string rather than null when no entity was supplied, so templates can
        // print the name without a null guard.
        return null != this.membershipCategory ? this.membershipCategory.getName() : "";
    }

    @DocTemplateDataModel(description = "Medlemskabskategori periode", example = "Period")
    public MembershipPeriodModel getPeriod() {
        return this.period;
    }

    @DocTemplateDataModel(description = "Betalingsmetode", example = "Direct debit")
    public String getPaymentMethod() {
        return paymentMethod;
    }

    @DocTemplateDataModel(description = "Medlemskabskategori kontingent", example = "Rates", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<MembershipCategoryRateModel> getRates() {
        // Returns the list passed to the constructor, not a copy, or null when the one-argument
        // constructor was used.
        return this.rates;
    }

}
