/*
 * Carries the data for a notification that one of a loaner's bookings has been deleted. The agency
 * goes to the AbstractNotificationModel superclass, and the loaner and the booking's bibliographic
 * record are stored here. The constructor fixes the values, and two annotated getters read them
 * back, with no null checks or copying.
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
 * There is one template key per protocol, all under notification.bookingDeleted.template. Only the
 * deleted booking's record is held here, not the booking itself.
 */
@DocTemplate(chapter = NOTIFICATIONS, title = "Bookingen slettet",
        description = "Notifikation til låner angående en af lånerens bookinger, som er blevet slettet.",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key = "notification.bookingDeleted.template.digitalpost",
                        description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(key = "notification.bookingDeleted.template.email",
                        description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(key = "notification.bookingDeleted.template.sms",
                        description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(key = "notification.bookingDeleted.template.ciceroProtocols",
                        description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(key = "notification.bookingDeleted.template.physicalLetter",
                        description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")}
)
public class BookingDeletedDataModel extends AbstractNotificationModel {

    private LoanerModel loaner;
    private BasicBibliographicRecordModel record;

    // Both references are stored as given, so a null loaner or record is accepted and simply
    // returned by the getters.
    public BookingDeletedDataModel(AgencyModel agency, LoanerModel loaner, BasicBibliographicRecordModel record) {
        super(agency);
        this.loaner = loaner;
        this.record = record;
    }

    @DocTemplateDataModel(description = "Låneren der notificeres om at bookingen er slettet")
    public LoanerModel getLoaner() {
        return loaner;
    }

    // The annotation declares a one-to-one cardinality for the record.
    @DocTemplateDataModel(description = "Den bibliografiske post for den slettede booking", cardinality = ONE_TO_ONE)
    public BasicBibliographicRecordModel getRecord() {
        return record;
    }
}
