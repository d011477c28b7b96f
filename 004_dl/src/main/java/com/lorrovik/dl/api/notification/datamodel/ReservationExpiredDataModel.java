/*
 * Holds the data for a notification about the borrower's reservations that have expired. The
 * agency goes to the superclass, the borrower is stored as given, and the expired reservations are
 * kept as a collection. A null collection is swapped for an empty ArrayList, so getReservations
 * never returns null and a template can iterate it even when nothing is listed.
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
        title = "Reservationer udløbet",
        description = "Notifikation til låner angående de af lånerens reservationer, som er udløbet.",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key = "notification.reservationExpired.template.digitalpost", description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(key = "notification.reservationExpired.template.email", description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(key = "notification.reservationExpired.template.sms", description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(key = "notification.reservationExpired.template.ciceroProtocols", description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(key = "notification.reservationExpired.template.physicalLetter", description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")
        }
)
public class ReservationExpiredDataModel extends AbstractNotificationModel {

    private LoanerModel loaner;
    // Holds the caller's collection itself, not a copy, so later changes by the caller show
    // through getReservations.
    private Collection<ReservationDataModel> reservations;

    public ReservationExpiredDataModel(AgencyModel agency, LoanerModel loaner, Collection<ReservationDataModel> reservations) {
        super(agency);
        this.loaner = loaner;
        this.reservations = reservations;
        // The null check runs after the assignment; for example, passing null leaves an empty
        // list, while passing an empty list keeps that same list object.
        if (this.reservations == null) {
            this.reservations = new ArrayList<>();
        }
    }

    @DocTemplateDataModel(description = "Låneren der notificeres om at reservationer er udløbet")
    public LoanerModel getLoaner() {
        return loaner;
    }

    // ONE_TO_MANY, unlike the single loaner, because one notification can cover several expired
    // reservations.
    @DocTemplateDataModel(description = "De udløbne reservationer", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public Collection<ReservationDataModel> getReservations() {
        return reservations;
    }

}
