/*
 * Gathers what a notification needs when the interest date of a borrower's reservations is near.
 * The agency is passed up to the superclass, and the borrower and the reservations are stored for
 * the getters. A null reservations collection becomes an empty ArrayList in the constructor, so
 * the getter never yields null. Its configuration keys use the prefix
 * notification.reservationApproachingExpiration, which differs from the class name.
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
        title = "Interessedato for reservation udløber snart",
        description = "Notifikation til låner angående en reservations interessedato nærmer sig",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key = "notification.reservationApproachingExpiration.template.digitalpost", description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(key = "notification.reservationApproachingExpiration.template.email", description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(key = "notification.reservationApproachingExpiration.template.sms", description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(key = "notification.reservationApproachingExpiration.template.ciceroProtocols", description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(key = "notification.reservationApproachingExpiration.template.physicalLetter", description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")
        }
)
public class ReservationInterestDateApproachingDataModel extends AbstractNotificationModel {
    private LoanerModel loaner;
    private Collection<ReservationDataModel> reservations;

    // The ternary does the same null-to-empty substitution as the two-step check in the expired
    // model; a non-null collection is kept by reference, with no copy.
    public ReservationInterestDateApproachingDataModel(AgencyModel agency, LoanerModel loaner, Collection<ReservationDataModel> reservations) {
        super(agency);
        this.loaner = loaner;
        this.reservations = (reservations != null) ? reservations : new ArrayList<>();
    }

    // The borrower is stored without any null check, so a null argument comes back from this
    // getter unchanged.
    @DocTemplateDataModel(description = "Låntager er anmeldt af forbehold er ved at udløbe.")
    public LoanerModel getLoaner() {
        return loaner;
    }

    @DocTemplateDataModel(description = "Reservations, der nærmer udløb.", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public Collection<ReservationDataModel> getReservations() {
        return reservations;
    }
}
