/*
 * Builds the data a template needs for the SMS reply sent after a loaner renews loans by SMS. The
 * constructor takes the agency, the loaner and the per-material renewal results, and counts the
 * successes and failures once, up front. Templates then read the loaner, the raw results and the
 * two counts through the annotated getters.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.CheckoutReceiptMaterialPrintModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.LoanerModel;

import java.util.List;
import java.util.stream.Collectors;

/**
 * This is a data model class to be sent as the response to a loaner that has renewed a material loan via SMS.
 * The data model object has DocTemplateDataModel annotations on getter methods and values from the
 * object will be available in templates based on this object.
 */
@DocTemplate(
        chapter = DocTemplate.Chapter.SMS_RESPONSES,
        title = "SMS skabelon for \"Lån fornyet\" (SMS forny)",
        description = "Det svar som sendes retur til afsender per SMS, når låneren fornyer via SMS.",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(
                        key = "notification.renewResponse.template.sms",
                        description = "Skabelon for notifikationen der sendes til protokollen SMS")
        }
)
public class SMSRenewResponseModel extends AbstractNotificationModel {
    // All four fields are final and set only in the constructor, so the counts reflect the list as
    // it was when the model was built.
    private final LoanerModel loaner;
    private final List<CheckoutReceiptMaterialPrintModel> renewResults;
    private final int          totalSuccesfullRenewals;
    private final int          totalFailedRenewals;

    // The results list is stored as the same reference it receives, and a null list is accepted.
    public SMSRenewResponseModel(AgencyModel agencyModel, LoanerModel loanerModel,
                                 List<CheckoutReceiptMaterialPrintModel> renewResults) {

        super(agencyModel);
        this.loaner = loanerModel;
        this.renewResults = renewResults;

        // With no result list, both counts are zero, but getRenewResults still returns null, so
        // templates must not assume a list is present.
        if (renewResults == null) {
            this.totalFailedRenewals = 0;
            this.totalSuccesfullRenewals = 0;
        } else {
            // A result counts as a success if it is renewed or if its ILL renewal is tentative.
            // For example, five results with three renewed and one tentative ILL renewal give four
            // successes.
            this.totalSuccesfullRenewals = renewResults.stream()
                                                       .filter(result -> result.isRenewed() ||
                                                                         result.isILLRenewedTentatively())
                                                       .collect(Collectors.toList())
                                                       .size();

            // Every result that is not a success counts as a failure, so the two counts always add
            // up to the list size. In the example above, 5 - 4 = 1 failure.
            this.totalFailedRenewals = renewResults.size() - totalSuccesfullRenewals;
        }
    }

    @DocTemplateDataModel(
            description = ""
                         )
    public LoanerModel getLoaner() {
        return this.loaner;
    }

    // Gives templates each material's individual outcome, alongside the totals below.
    @DocTemplateDataModel(
            description = ""
                         )
    public List<CheckoutReceiptMaterialPrintModel> getRenewResults() {
        return renewResults;
    }

    @DocTemplateDataModel(
            description = "Antallet af fornyede materialer",
            example = "5"
                         )
    public int getTotalSuccesfullRenewals() {
        return this.totalSuccesfullRenewals;
    }

    @DocTemplateDataModel(
            description = "Antallet af materialer, som ikke kunne fornys",
            example = "5"
                         )
    public int getTotalFailedRenewals() {
        return this.totalFailedRenewals;
    }
}
