/*
 * Carries the data for a notification about a booking whose loaner has been switched. It holds
 * three loaner references (the one being notified, the previous one and the new one) alongside the
 * booking's bibliographic record. The agency is handed to the AbstractNotificationModel
 * superclass, and the single constructor stores everything else as given, with no null checks or
 * copying. Getters return the stored references unchanged; each has a description, and the record
 * getter also declares a one-to-one cardinality.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.BasicBibliographicRecordModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.LoanerModel;

import static com.lorrovik.dl.template.model.DocTemplate.Chapter.NOTIFICATIONS;
import static com.lorrovik.dl.template.model.DocTemplateDataModel.Cardinality.ONE_TO_ONE;

/**
 * The keys follow the same pattern as the other booking notifications, with bookingChangedLoaner
 * as the segment after notification.
 */
@DocTemplate(chapter = NOTIFICATIONS, title = "Bookingen har skiftet låner",
        description = "Notifikation til låner angående en af lånerens bookinger, som har skiftet låner.",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key = "notification.bookingChangedLoaner.template.digitalpost",
                        description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(key = "notification.bookingChangedLoaner.template.email",
                        description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(key = "notification.bookingChangedLoaner.template.sms",
                        description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(key = "notification.bookingChangedLoaner.template.ciceroProtocols",
                        description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(key = "notification.bookingChangedLoaner.template.physicalLetter",
                        description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")}
)
public class BookingChangedLoanerDataModel extends AbstractNotificationModel {
    // The recipient is kept apart from oldLoaner and newLoaner because it is passed in on its own,
    // and the constructor does not check whether it equals either of them.
    private LoanerModel loanerToNotify;
    private LoanerModel oldLoaner;
    private LoanerModel newLoaner;
    private BasicBibliographicRecordModel record;

    // Argument order matters because three parameters share the type LoanerModel: swapping them
    // still compiles but assigns the wrong roles.
    public BookingChangedLoanerDataModel(AgencyModel agency, LoanerModel loanerToNotify, LoanerModel oldLoaner, LoanerModel newLoaner, BasicBibliographicRecordModel record) {
        super(agency);
        this.loanerToNotify = loanerToNotify;
        this.oldLoaner = oldLoaner;
        this.newLoaner = newLoaner;
        this.record = record;
    }

    @DocTemplateDataModel(description = "Låneren der notificeres om at bookingen har skiftet låner")
    public LoanerModel getLoanerToNotify() {
        return loanerToNotify;
    }

    @DocTemplateDataModel(description = "Den tidligere låner")
    public LoanerModel getOldLoaner() {
        return oldLoaner;
    }

    @DocTemplateDataModel(description = "Den nye låner")
    public LoanerModel getNewLoaner() {
        return newLoaner;
    }

    @DocTemplateDataModel(description = "Den bibliografiske post for bookingen", cardinality = ONE_TO_ONE)
    public BasicBibliographicRecordModel getRecord() {
        return record;
    }
}
