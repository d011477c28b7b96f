package com.lorrovik.dl.api.notification;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.BasicBibliographicRecordModelData;
import com.lorrovik.dl.booking.domain.BookingEntity;

/**
 * Contract for booking notifications. Each method reports success as a boolean rather than
 * throwing, so callers decide whether a failed send matters.
 */
public interface BookingNotificationService {

    /**
     * Sends booking deleted notification.
     *
     * @param agencyId Invoking agency
     * @param booking  Booking
     * @return Returns {@code true} if succesful
     */
    boolean notifyBookingDeleted(AgencyId agencyId, BookingEntity booking);

    /**
     * Sends booking rejected notification.
     *
     * @param agencyId Invoking agency
     * @param booking  Booking
     * @return Returns {@code true} if succesful
     */
    boolean notifyBookingRejected(AgencyId agencyId, BookingEntity booking);

    /**
     * Sends booking notification indicating that the booking is being fulfilled.
     *
     * @param agencyId     Invoking agency
     * @param booking      Booking that will be fulfilled
     * @param loanerStatus Loaner status
     * @param record       The fulfilling material.
     * @return Returns {@code true} if succesful
     */
    boolean notifyBookingBeingFulfilled(AgencyId agencyId, BookingEntity booking, String loanerStatus, BasicBibliographicRecordModelData record);

    /**
     * Sends a booking notification indicating that the loaner for this booking changed.
     *
     * @param agencyId      Invoking agency
     * @param booking       Booking whose loaner changed
     * @param oldMaterialId Old MaterialId
     * @return Returns {@code true} if succesful
     */
    boolean notifyBookingChangedLoaner(AgencyId agencyId, BookingEntity booking, Long oldMaterialId);

    /**
     * Sends booking reminder notification.
     *
     * @param agencyId Invoking agency
     * @param booking  Booking
     * @return Returns {@code true} if succesful
     */
    boolean notifyBookingReminder(AgencyId agencyId, BookingEntity booking);

}
