/*
 * Bundles the data for a reservation that is ready for pickup: the pickup branch, the reservation
 * details and whether a pickup notification has been sent. The branch model is built once and
 * shared, so getBranch() and getReservationModel().getPickupBranch() return the same object.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.reservation.domain.ReservationPickupInfo;

public class ReservationPickupInfoModel implements TemplateDataModel {

    protected ReservationDetailsModel reservationModel;
    protected BranchModel branch;
    protected boolean pickupNotificationSent;

    /**
     * Leaves both models null and the flag false; the fields are protected so subclasses can fill
     * them in.
     */
    public ReservationPickupInfoModel() {

    }

    public ReservationPickupInfoModel(ReservationPickupInfo reservationPickupInfo) {
        // The branch is built first because the same instance is passed into the reservation
        // details model.
        this.branch = new BranchModel(reservationPickupInfo.getBranchEntity());
        this.reservationModel = new ReservationDetailsModel(reservationPickupInfo.getReservation(), branch, reservationPickupInfo.getPeriodicalName());
        this.pickupNotificationSent = reservationPickupInfo.isPickupNotificationSent();
    }

    @DocTemplateDataModel(description = "Reservationen som er klar til afhentning")
    public ReservationDetailsModel getReservationModel() {
        return this.reservationModel;
    }

    @DocTemplateDataModel(description = "Er der afsendt en notifikation om at Reservationen er klar til afhentning?")
    public boolean isPickupNotificationSent() {
        return this.pickupNotificationSent;
    }


    @DocTemplateDataModel(description = "Filialen hvor Reservationen er klar til afhentning")
    public BranchModel getBranch() {
        return this.branch;
    }
}
