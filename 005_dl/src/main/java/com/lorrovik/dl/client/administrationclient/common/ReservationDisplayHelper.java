package com.lorrovik.dl.client.administrationclient.common;

import com.lorrovik.dl.reservation.domain.ReservationInfo;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.translation.client.Translations;

/**
 * Static helper, not instantiable, that builds the displayed reservation type.
 */
public class ReservationDisplayHelper {
    private ReservationDisplayHelper() {

    }

    /**
     * The type is translated with the key "desk.reservation." plus the reservation type. When a
     * parallel or serial index exists it is appended, so index 2 gives the translated type
     * followed by " (#2)".
     */
    public static String getReservationTypeString(ReservationInfo reservationInfo) {
        ReservationEntity reservation = reservationInfo.getReservation();
        String reservationType = Translations.translate("desk.reservation." + reservation.getType());
        if (reservationInfo.getParallelOrSerialIndex() == null) {
            return reservationType;
        } else {
            return reservationType + String.format(" (#%s)", reservationInfo.getParallelOrSerialIndex());
        }
    }
}
