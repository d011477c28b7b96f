/*
 * Carries the data for a notification about the queue status of a borrower's reservations. The
 * agency goes to the superclass, the borrower is stored as given, and the reservations are stored
 * with null replaced by an empty ArrayList. This class neither computes nor stores a queue
 * position; a template reads whatever the ReservationDataModel entries expose.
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
        title = "Kø-status på reservation",
        description = "Notifikation til lånere angående kø-status på en reservation.",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key = "notification.reservationQueueStatus.template.digitalpost", description = "Skabelon for notifikationen der sendes til protokollen DIGITAL_POST"),
                @DocTemplate.ConfigurationKey(key = "notification.reservationQueueStatus.template.email", description = "Skabelon for notifikationen der sendes til protokollen EMAIL"),
                @DocTemplate.ConfigurationKey(key = "notification.reservationQueueStatus.template.sms", description = "Skabelon for notifikationen der sendes til protokollen SMS"),
                @DocTemplate.ConfigurationKey(key = "notification.reservationQueueStatus.template.ciceroProtocols", description = "Skabelon for notifikationen der sendes til brugerdefinerede protokoller"),
                @DocTemplate.ConfigurationKey(key = "notification.reservationQueueStatus.template.physicalLetter", description = "Skabelon for notifikationen der sendes til protokollen PHYSICAL_LETTER")
        }
)
public class ReservationQueueStatusDataModel extends AbstractNotificationModel {

    private LoanerModel loaner;
    private Collection<ReservationDataModel> reservations;

    // No other argument is checked; a null agency or borrower passes straight through.
    public ReservationQueueStatusDataModel(AgencyModel agency, LoanerModel loaner, Collection<ReservationDataModel> reservations) {
        super(agency);
        this.loaner = loaner;
        this.reservations = reservations;
        // Assigning first and checking afterwards keeps a non-null argument by reference and
        // replaces only null; for example, an absent collection becomes an empty list of size 0.
        if (this.reservations == null) {
            this.reservations = new ArrayList<>();
        }
    }

    @DocTemplateDataModel(description = "Låneren der notificeres om kø-status på en reservation")
    public LoanerModel getLoaner() {
        return loaner;
    }

    // Declared ONE_TO_MANY, so templates receive a collection here even when it holds a single
    // reservation.
    @DocTemplateDataModel(description = "Reservation", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public Collection<ReservationDataModel> getReservations() {
        return reservations;
    }
}
