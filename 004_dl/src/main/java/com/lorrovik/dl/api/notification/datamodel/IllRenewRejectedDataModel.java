/*
 * Carries what a template needs to tell a loaner that an interlibrary loan cannot be renewed. It
 * holds four things: the loaner, the bibliographic record, the material loan and an issue label
 * for periodicals. The agency goes to the superclass. The other four arguments are stored
 * unchanged and exposed through annotated getters. No lookup, formatting or validation happens
 * here, so each value reaches the template exactly as the caller built it. Five template keys
 * cover digital post, email, SMS, user-defined protocols and physical letter.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.BasicBibliographicRecordModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.LoanerModel;
import com.lorrovik.dl.template.model.MaterialLoanModel;

@DocTemplate(
        chapter = DocTemplate.Chapter.NOTIFICATIONS,
        title = "Fjernlån kan ikke fornyes",
        description = "Notifikation til låner angående fjernlån der ikke kan fornyes",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(
                        key = "notification.illRenewRejected.template.digitalpost",
                        description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(
                        key = "notification.illRenewRejected.template.email",
                        description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(
                        key = "notification.illRenewRejected.template.sms",
                        description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(
                        key = "notification.illRenewRejected.template.ciceroProtocols",
                        description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(
                        key = "notification.illRenewRejected.template.physicalLetter",
                        description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")
        }
)
public class IllRenewRejectedDataModel extends AbstractNotificationModel {

    private LoanerModel loaner;
    private BasicBibliographicRecordModel record;
    private MaterialLoanModel materialLoan;
    // A free-text issue label such as "Vol. 6 Nr. 0 År 2015". Nothing here checks whether it is
    // empty or null.
    private String periodicalName;

    // Arguments are stored in the order given: loaner, record, material loan, issue label. Two of
    // them share no type, so the compiler catches most misordering, except for the string.
    public IllRenewRejectedDataModel(AgencyModel agency, LoanerModel loaner, BasicBibliographicRecordModel record, MaterialLoanModel materialLoan, String periodicalName) {
        super(agency);
        this.loaner = loaner;
        this.record = record;
        this.materialLoan = materialLoan;
        this.periodicalName = periodicalName;
    }

    @DocTemplateDataModel(description = "Låneren der notificeres om at fjernlånet ikke kan fornyes")
    public LoanerModel getLoaner() {
        return loaner;
    }

    @DocTemplateDataModel(description = "Den bibliografiske post for fjernlånet")
    public BasicBibliographicRecordModel getRecord() {
        // The record describes the title, while getMaterialLoan describes the specific loan.
        return record;
    }

    @DocTemplateDataModel(description = "Det lånte materiale der ikke kan fornyes")
    public MaterialLoanModel getMaterialLoan() {
        // The loan whose renewal was refused, returned as given.
        return materialLoan;
    }

    // Returned as stored, with no fallback text when the label is missing.
    @DocTemplateDataModel(description = "Udgave", example = "Vol. 6 Nr. 0 År 2015")
    public String getPeriodicalName() { return periodicalName; }

}
