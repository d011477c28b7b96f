/*
 * Wraps the checkout receipts of a group loan, each with its own loaner and material lines, so one
 * group-loan receipt template can render them all. The @DocTemplate annotation documents which
 * configuration key uses the model, and the getter hands the list to the template.
 */
package com.lorrovik.dl.template.model;

import java.util.List;

@DocTemplate(chapter = DocTemplate.Chapter.PRINT_MODELS,
             title = "Gruppeudlånskvittering",
             description = "Kvittering når en bruger har udlånt materialer til et antal materialer.",
             configurationKeys = @DocTemplate.ConfigurationKey(
                 key = "smartclient.template.print.checkout.grouploan.receipt",
                 description = "HTML udskrift af gruppeudlånskvittering efter gruppeudlån via administrationsklienten"
            )
)
public class CheckoutGroupLoanModel implements TemplateDataModel {

    private final List<CheckoutReceiptPrintModel> checkoutReceiptPrintModels;

    public CheckoutGroupLoanModel(List<CheckoutReceiptPrintModel> checkoutReceiptPrintModels) {
        // The list reference is stored without a copy or null check, so later changes to the
        // caller's list reach the template.
        this.checkoutReceiptPrintModels = checkoutReceiptPrintModels;
    }

    @DocTemplateDataModel(description = "Udlånsrækker")
    public List<CheckoutReceiptPrintModel> getCheckoutReceiptPrintModels() {
        return checkoutReceiptPrintModels;
    }
}
