/*
 * Carries the data for a notification that one of a loaner's bookings has been rejected. The
 * agency is passed to the AbstractNotificationModel superclass, and the loaner and bibliographic
 * record are kept here. It has the same shape as the deleted-booking model: a constructor that
 * stores references as given and two annotated getters that return them.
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
 * The configuration keys begin with notification.bookingRejected.template and end in one suffix
 * per protocol. According to its description, ciceroProtocols covers user-defined protocols.
 */
@DocTemplate(chapter = NOTIFICATIONS, title = "Bookingen afvist",
        description = "Notifikation til låner angående en af lånerens bookinger, som er blevet afvist.",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key = "notification.bookingRejected.template.digitalpost",
                        description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(key = "notification.bookingRejected.template.email",
                        description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(key = "notification.bookingRejected.template.sms",
                        description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(key = "notification.bookingRejected.template.ciceroProtocols",
                        description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(key = "notification.bookingRejected.template.physicalLetter",
                        description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")}
)
public class BookingRejectedDataModel extends AbstractNotificationModel {
    private LoanerModel loaner;
    private BasicBibliographicRecordModel record;

    // There is no validation or defensive copying, so the references are shared with the caller
    // and any later change to those objects shows through the getters.
    public BookingRejectedDataModel(AgencyModel agency, LoanerModel loaner, BasicBibliographicRecordModel record) {
        super(agency);
        this.loaner = loaner;
        this.record = record;
    }

    @DocTemplateDataModel(description = "Låneren der notificeres om at bookingen er afvist")
    public LoanerModel getLoaner() {
        return loaner;
    }

    @DocTemplateDataModel(description = "Den bibliografiske post for den afviste booking", cardinality = ONE_TO_ONE)
    public BasicBibliographicRecordModel getRecord() {
        return record;
    }
}
