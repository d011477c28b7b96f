package com.lorrovik.dl.api.notification;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.reservation.domain.ReservationPickupLocation;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;

import java.util.List;

/**
 * The interface for reservation related notifications.
 */
public interface ReservationNotificationService {

    /**
     * Sends a notifications to a loaner informing them that the given reservation has expired.
     *
     * @param agencyId     Invoking agency
     * @param reservations Expired reservations
     */
    void notifyReservationExpired(AgencyId agencyId, List<ReservationEntity> reservations);

    /**
     * Sends a notification to loaners informing them that their reservations will soon expire.
     *
     * @param agencyId     Invoking agency
     * @param reservations Reservations approaching expiration
     */
    void notifyReservationExpirationApproaches(AgencyId agencyId, List<ReservationEntity> reservations);

    /**
     * Sends a notification to loaners whose reservations are on the shelf and approaching their expiration date.
     *
     * @param agencyId     Invoking agency
     * @param reservations Reservations approaching on-shelf expiration
     */
    void notifyReservationOnShelfExpirationApproaches(AgencyId agencyId, List<ReservationEntity> reservations);

    /**
     * Sends a notification to loaner that the given reservation has been deleted
     *
     * @param agencyId    Invoking agency
     * @param reservation The deleted reservations
     * @return {@code true} if successful
     */
    boolean notifyReservationDeleted(AgencyId agencyId, ReservationEntity reservation);

    /**
     * Sends a notification to loaner that the given reservation has been deleted due to unavailable materials
     *
     * @param agencyId    Invoking agency
     * @param reservation The deleted reservations
     * @return {@code true} if successful
     */
    boolean notifyReservationDeletedDueToUnavailableMaterials(AgencyId agencyId, ReservationEntity reservation);

    /**
     * Sends a notification to each loaner that their reservation is ready for pickup and defines the reservation expire date.
     *
     * @param reservations Reservations to notify about that are ready for pickup
     */
    void notifyReservationsReadyForPickup(List<ReservationEntity> reservations);

    /**
     * Sends a notification a loaner that their reservation is ready for pickup
     *
     * @param agencyId       Invoking agency
     * @param loanerId       LoanerId
     * @param reservation    Reservation that is ready for pickup
     * @param material       Material
     * @param pickupLocation Where to pickup material
     * @return {@code true} - If notification was sent successfully
     */
    boolean notifyMaterialReadyForPickup(AgencyId agencyId, Long loanerId, ReservationEntity reservation, Material material, ReservationPickupLocation pickupLocation);

    /**
     * Notifies the users about their current queue status on the reservations.
     *
     * @param agencyId     Invoking agency
     * @param reservations Reservations to notify about
     */
    void notifyQueueStatusOnReservation(AgencyId agencyId, List<ReservationEntity> reservations);

    /**
     * Sends notification that reservation pickup branch has changed
     *
     * @param agencyId              Invoking agency
     * @param reservationEntityList Reservation for which the pickup branch changed
     */
    void notifyReservationChangedPickupBranch(AgencyId agencyId, List<ReservationEntity> reservationEntityList);
}
