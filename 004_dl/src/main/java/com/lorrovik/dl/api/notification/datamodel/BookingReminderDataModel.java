/*
 * Carries the data for a return reminder about a booking: the loaner, the booking's bibliographic
 * record and the items currently loaned on it. The agency is passed to the
 * AbstractNotificationModel superclass. The constructor copies the loan list so later edits to the
 * caller's list do not reach this model, and getLoans hands out a read-only view, so the list
 * stays as it was built. Each BookingLoanModel in the list carries its own item number and dates.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.BasicBibliographicRecordModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.LoanerModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.lorrovik.dl.template.model.DocTemplate.Chapter.NOTIFICATIONS;
import static com.lorrovik.dl.template.model.DocTemplateDataModel.Cardinality.ONE_TO_MANY;
import static com.lorrovik.dl.template.model.DocTemplateDataModel.Cardinality.ONE_TO_ONE;

/**
 * According to its description, the reminder goes to the loaner the booking was created for, not
 * to anyone the items were lent on to.
 */
@DocTemplate(chapter = NOTIFICATIONS, title = "Afleveringspåmindelse for booking",
        description = "Opsætning af notifikation, der kan sendes til en låner, for at informere om, at materialerne på " +
                "en booking snart skal afleveres. Beskeden kan sendes til én eller flere lånere ved at fremsøge og markere " +
                "de pågældende bookinger på bookingsiden, eller individuelt fra den enkelte bookings detaljeside. Notifikationen " +
                "sendes til den låner, bookingen er oprettet for - ikke til de lånere, som de enkelte materialer eventuelt er " +
                "viderelånt til.",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key = "notification.bookingReminder.template.digitalpost",
                        description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(key = "notification.bookingReminder.template.email",
                        description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(key = "notification.bookingReminder.template.sms",
                        description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(key = "notification.bookingReminder.template.ciceroProtocols",
                        description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(key = "notification.bookingReminder.template.physicalLetter",
                        description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")}
)
public class BookingReminderDataModel extends AbstractNotificationModel {

    private LoanerModel loaner;
    // This field is read back through getRecord rather than through a getter matching its own
    // name.
    private BasicBibliographicRecordModel bibliographicRecordModel;
    private List<BookingLoanModel> loans;

    public BookingReminderDataModel(AgencyModel agency, LoanerModel loaner, BasicBibliographicRecordModel bibliographicRecordModel, List<BookingLoanModel> loans) {
        super(agency);
        this.loaner = loaner;
        this.bibliographicRecordModel = bibliographicRecordModel;
        // This is a shallow copy: the list is new, but the BookingLoanModel elements are shared. A
        // null list throws NullPointerException here, while an empty one gives a reminder with no
        // loans.
        this.loans = new ArrayList<>(loans);
    }

    @DocTemplateDataModel(description = "Låneren der notificeres om at returnere materialer fra bookingen")
    public LoanerModel getLoaner() {
        return loaner;
    }

    @DocTemplateDataModel(description = "Den bibliografiske post for bookingen", cardinality = ONE_TO_ONE)
    public BasicBibliographicRecordModel getRecord() {
        return bibliographicRecordModel;
    }

    @DocTemplateDataModel(description = "De materialer der aktuelt er udlånt på bookingen, med materialenummer, udlånsdato og afleveringsdato", cardinality = ONE_TO_MANY)
    public List<BookingLoanModel> getLoans() {
        // Returns a view over the private copy, made fresh on each call; adding or removing
        // through it throws UnsupportedOperationException.
        return Collections.unmodifiableList(loans);
    }
}
