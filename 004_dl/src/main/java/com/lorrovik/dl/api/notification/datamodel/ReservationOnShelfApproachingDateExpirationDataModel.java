/*
 * Supplies a notification telling a borrower that the pickup deadline of reservations waiting on
 * the shelf is close. Besides the agency, which goes to the superclass, it stores the borrower,
 * the reservations with null replaced by an empty ArrayList, and a day count that a template can
 * show. All three are returned unchanged by getters whose annotations describe them, and the day
 * count carries an example value of 2.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.LoanerModel;

import java.util.ArrayList;
import java.util.Collection;

@DocTemplate(
        chapter = DocTemplate.Chapter.NOTIFICATIONS,
        title = "Afhentningsfrist udløber om et par dage",
        description = "Notifikation til låner angående en reservations afhentningsfrist dato nærmer sig",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key = "notification.reservationPickUpLimitDateApproaching.template.digitalpost", description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(key = "notification.reservationPickUpLimitDateApproaching.template.email", description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(key = "notification.reservationPickUpLimitDateApproaching.template.sms", description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(key = "notification.reservationPickUpLimitDateApproaching.template.ciceroProtocols", description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(key = "notification.reservationPickUpLimitDateApproaching.template.physicalLetter", description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")
        }
)
public class ReservationOnShelfApproachingDateExpirationDataModel extends AbstractNotificationModel {

    private LoanerModel loaner;
    private Collection<ReservationDataModel> reservations;
    // Stored as given: the constructor accepts zero or negative values and performs no range
    // check.
    private int daysBeforeSendingNotification;

    public ReservationOnShelfApproachingDateExpirationDataModel(AgencyModel agency, LoanerModel loaner, Collection<ReservationDataModel> reservations, int daysBeforeSendingNotification) {
        super(agency);
        this.loaner = loaner;
        // Null becomes a fresh empty list so templates can loop over reservations without a null
        // guard; any other collection is kept as the same object.
        this.reservations = reservations != null ? reservations : new ArrayList<>();
        this.daysBeforeSendingNotification = daysBeforeSendingNotification;
    }

    @DocTemplateDataModel(description = "Låntager er anmeldt af forbehold er ved at udløbe.")
    public LoanerModel getLoaner() {
        return loaner;
    }

    @DocTemplateDataModel(description = "Reservations, der nærmer udløb.", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public Collection<ReservationDataModel> getReservations() {
        return reservations;
    }

    // The annotation's example of 2 means two days before the pickup deadline; this getter only
    // returns the number passed to the constructor and computes no date from it.
    @DocTemplateDataModel(description = "Dage før afhentningsfrist af en reservation udl\\u00F8ber at notifikation sendes", example = "2")
    public int getDaysBeforeSendingNotification() {
        return daysBeforeSendingNotification;
    }
}
