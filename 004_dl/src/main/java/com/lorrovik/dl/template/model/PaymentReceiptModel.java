/*
 * Holds the values a payment receipt template reads: the login branch name, the paying loaner, the
 * total paid, the individual payments and the underage-loaner details. The constructor sets all
 * five, and the annotated getters only return them. The getter annotations supply the descriptions
 * and examples for the template documentation, and nothing here computes or checks a value.
 */
package com.lorrovik.dl.template.model;

import java.util.Collection;

/**
 * Container for the values returned when printing a receipt from a payment.
 */
@DocTemplate(
        chapter = DocTemplate.Chapter.PRINT_MODELS,
        title = "Betalingskvittering",
        description = "Kvittering når en låner har betalt erstatning og/eller gebyr.",
        configurationKeys = @DocTemplate.ConfigurationKey(
                key = "smartclient.template.print.payment",
                description = "Print af kvittering på en bonprinter efter registrering af tilbagebetalt gebyr/erstatning i administrationsklienten."
        )
)
public class PaymentReceiptModel implements TemplateDataModel
{
    private String loginBranchName;

    private LoanerModel loanerModel;

    /**
     * Total exactly as the caller passes it; nothing here derives it from the payments collection
     * or checks that the two agree.
     */
    private double amountPaid;

    /**
     * The collection is kept and returned by reference, so changes the caller makes to it after
     * construction show up in the receipt.
     */
    private Collection<PaymentModel> payments;

    /**
     * Only this field is final, but no field has a setter, so every value is fixed once the
     * constructor has run.
     */
    private final UnderageLoanerModel underageLoanerModel;

    public PaymentReceiptModel(final String loginBranchName,
                               final LoanerModel loanerModel,
                               final double amountPaid,
                               final Collection<PaymentModel> payments,
                               final UnderageLoanerModel underageLoanerModel)
    {
        this.loginBranchName = loginBranchName;
        this.loanerModel = loanerModel;
        this.amountPaid = amountPaid;
        this.payments = payments;
        this.underageLoanerModel = underageLoanerModel;
    }

    @DocTemplateDataModel(description = "Låneren som har betalt")
    public LoanerModel getLoaner()
    {
        return loanerModel;
    }

    @DocTemplateDataModel(description = "Det samlede beløb der er betalt", example = "200")
    public double getAmountPaid()
    {
        return amountPaid;
    }

    @DocTemplateDataModel(description = "De betalinger der er foretaget", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public Collection<PaymentModel> getPayments()
    {
        return payments;
    }

    @DocTemplateDataModel(description = "Filial som materialet er afleveret på", example = "Horsens Bibliotek")
    public String getLoginBranchName()
    {
        return loginBranchName;
    }

    @DocTemplateDataModel(description = "Information om mindreårig låner og vedkommendes økonomisk ansvarlige.")
    public UnderageLoanerModel getUnderageLoaner()
    {
        return underageLoanerModel;
    }
}
