package com.lorrovik.dl.materiallogistics.api;

import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;

import java.util.Collections;
import java.util.List;

/**
 * Wrapper for a {@link ReservationEntity}
 * and a list of related item numbers via its requisitions (if any).
 */
public class MaterialLogisticsReservationInformation {

    private final ReservationEntity reservation;
    private final List<String> itemNumbers;
    private final boolean active;
    private final Long previousReservationId;
    private final Long nextReservationId;

    /**
     * instantiates a new reservation wrapper for notification - with item numbers set to an empty list,
     * and with the reservation being not active.
     *
     * @param reservation the {@link ReservationEntity}
     */
    public MaterialLogisticsReservationInformation(ReservationEntity reservation) {
        // The empty list from Collections.emptyList() is immutable, so callers of getItemNumbers
        // on this instance cannot add to it.
        this(reservation, Collections.emptyList(), false);
    }

    /**
     * instantiates a new reservation wrapper for notification.
     *
     * @param reservation the {@link ReservationEntity}
     * @param active      if the reservation is active.
     * @param itemNumbers the item numbers from the requisitions created by the given {@link ReservationEntity} (if any)
     */
    public MaterialLogisticsReservationInformation(
            ReservationEntity reservation,
            List<String> itemNumbers,
            boolean active
    ) {
        // Without a reservation chain, both neighbour ids stay null.
        this(reservation, itemNumbers, active, null, null);
    }

    /**
     * instantiates a new reservation wrapper for notification.
     *
     * @param reservation            the {@link ReservationEntity}
     * @param active                 if the reservation is active.
     * @param itemNumbers            the item numbers from the requisitions created by the given {@link ReservationEntity} (if any)
     * @param previousReservationId  the id of the reservation this {@link ReservationEntity} points at.
     * @param nextReservationId      the id of the reservation pointing at this {@link ReservationEntity}.
     */
    public MaterialLogisticsReservationInformation(
            ReservationEntity reservation,
            List<String> itemNumbers,
            boolean active,
            Long previousReservationId,
            Long nextReservationId
    ) {
        this.reservation = reservation;
        // The list is stored as given, not copied, so later changes by the caller show through
        // getItemNumbers.
        this.itemNumbers = itemNumbers;
        this.active = active;
        // Either id may be null when there is no neighbouring reservation.
        this.previousReservationId = previousReservationId;
        this.nextReservationId = nextReservationId;
    }

    /**
     * Gets the {@link ReservationEntity}.
     *
     * @return the {@link ReservationEntity}
     */
    public ReservationEntity getReservation() {
        return reservation;
    }

    /**
     * Get the item numbers that is used by the {@link ReservationEntity}.
     *
     * @return the list of item numbers
     */
    public List<String> getItemNumbers() {
        // Returns the stored list itself, which is never null when built through the one-argument
        // constructor.
        return itemNumbers;
    }

    /**
     * Is the {@link ReservationEntity} currently active.
     *
     * @return whether the {@link ReservationEntity} is active or not
     */
    public boolean isActive() {
        return active;
    }

    /**
     * @return the id of the reservation this {@link ReservationEntity} points at.
     */
    public Long getPreviousReservationId() {
        return previousReservationId;
    }

    /**
     * @return the id of the reservation pointing at this {@link ReservationEntity}.
     */
    public Long getNextReservationId() {
        return nextReservationId;
    }

}
