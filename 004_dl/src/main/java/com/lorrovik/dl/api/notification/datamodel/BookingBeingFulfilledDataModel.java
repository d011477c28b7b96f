/*
 * Holds the data for a notification that one of a loaner's bookings is being prepared. The agency
 * goes to the AbstractNotificationModel superclass, and the loaner, bibliographic record, expected
 * delivery date and login branch name are kept here. Values are set only in the constructor, which
 * turns the delivery date into text once, so every getter just returns a stored value. The class
 * annotation lists one template configuration key per delivery protocol. Each getter carries a
 * DocTemplateDataModel description, and some also carry an example value.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.BasicBibliographicRecordModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.LoanerModel;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static com.lorrovik.dl.template.model.DocTemplate.Chapter.NOTIFICATIONS;
import static com.lorrovik.dl.template.model.DocTemplateDataModel.Cardinality.ONE_TO_ONE;

/**
 * The five keys share the prefix notification.bookingBeingFulfilled.template and differ only in
 * the protocol suffix: digitalpost, email, sms, ciceroProtocols and physicalLetter.
 */
@DocTemplate(chapter = NOTIFICATIONS, title = "Bookingen under forberedelse",
        description = "Notifikation til låner angående en af lånerens bookinger, som er under forberedelse.",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key = "notification.bookingBeingFulfilled.template.digitalpost",
                        description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(key = "notification.bookingBeingFulfilled.template.email",
                        description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(key = "notification.bookingBeingFulfilled.template.sms",
                        description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(key = "notification.bookingBeingFulfilled.template.ciceroProtocols",
                        description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(key = "notification.bookingBeingFulfilled.template.physicalLetter",
                        description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")}
)
public class BookingBeingFulfilledDataModel extends AbstractNotificationModel {

    // Formats as day-month-year with dashes, so 21 March 2015 becomes 21-03-2015.
    // DateTimeFormatter is immutable, so one static instance can serve every constructor call.
    private static final DateTimeFormatter localDateformatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private LoanerModel loaner;
    private BasicBibliographicRecordModel record;
    private String expectedDeliveryDate;
    private String loginBranchName;

    public BookingBeingFulfilledDataModel(AgencyModel agency, LoanerModel loaner, BasicBibliographicRecordModel record, LocalDate expectedDeliveryDate, String loginBranchName) {
        super(agency);
        this.loaner = loaner;
        this.record = record;
        // A null date stays null because calling format on null would throw. Given a date, the
        // text is fixed at construction and the getter never reformats it.
        this.expectedDeliveryDate = expectedDeliveryDate == null ? null : expectedDeliveryDate.format(localDateformatter);
        this.loginBranchName = loginBranchName;
    }

    @DocTemplateDataModel(description = "Låneren der notificeres om at bookingen er under forberedelse")
    public LoanerModel getLoaner() {
        return loaner;
    }

    @DocTemplateDataModel(description = "Den bibliografiske post for bookingen som er under forberedelse", cardinality = ONE_TO_ONE)
    public BasicBibliographicRecordModel getRecord() {
        return record;
    }

    @DocTemplateDataModel(description = "Den forventede leveringsdato", example = "21. marts 2015")
    public String getExpectedDeliveryDate() {
        return expectedDeliveryDate;
    }

    @DocTemplateDataModel(description = "Filial klienten er logget ind på", example = "Horsens Bibliotek")
    public String getLoginBranchName() {
        return loginBranchName;
    }
}
