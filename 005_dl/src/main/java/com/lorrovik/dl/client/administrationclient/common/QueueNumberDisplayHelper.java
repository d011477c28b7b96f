/*
 * Builds the text shown for a reservation's queue number and orders reservations by that text.
 * compareQueueNumbers works on the strings from getQueueNumberString and switches to the integer
 * queue numbers only when both texts start with a digit.
 */
package com.lorrovik.dl.client.administrationclient.common;

import com.lorrovik.dl.reservation.domain.HasDisplayableQueueNumber;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.util.CiceroDateTime;
import com.lorrovik.dl.utils.DateUtils;

public class QueueNumberDisplayHelper {
    /**
     * Matches any text whose first character is a digit; an empty string never matches.
     */
    private static final String STARTS_WITH_DIGIT = "^[0-9].*$";
    private static final int ARE_EQUAL = 0;
    private static final int FIRST_IS_LESSER = -1;
    private static final int FIRST_IS_GREATER = 1;

    /**
     * Compares the displayed queue numbers so that those starting with a digit come before the others.
     * Two numeric queue numbers are compared as integers, falling back to the strings when equal;
     * all other queue numbers are compared as strings.
     */
    public static int compareQueueNumbers(HasDisplayableQueueNumber r1, HasDisplayableQueueNumber r2) {
        String r1QueueNr = getQueueNumberString(r1);
        String r2QueueNr = getQueueNumberString(r2);

        if (r1QueueNr.matches(STARTS_WITH_DIGIT)) {
            if (r2QueueNr.matches(STARTS_WITH_DIGIT)) {
                // Both are Integer-queueNumbers
                int result = compareQueueNumbersAsInt(r1, r2);
                // Integer order fixes what string order gets wrong: "12" and "3" compare as 12 >
                // 3, whereas as strings "12" would sort first. Equal numbers, such as "5" and "5"
                // followed by an activation note, fall back to the string, so the plain number
                // sorts first.
                return (result == ARE_EQUAL) ? compareQueueNumbersAsString(r1QueueNr, r2QueueNr) : result;

            } else {
                // Numbers will always be considered lower
                return FIRST_IS_LESSER;
            }
        } else {
            if (r2QueueNr.matches(STARTS_WITH_DIGIT)) {
                // Numbers will always be considered lower
                return FIRST_IS_GREATER;

            } else {
                // Both are Strings
                return compareQueueNumbersAsString(r1QueueNr, r2QueueNr);
            }
        }
    }

    private static int compareQueueNumbersAsString(String r1QueueNr, String r2QueueNr) {
        return r1QueueNr.compareTo(r2QueueNr);
    }

    private static int compareQueueNumbersAsInt(HasDisplayableQueueNumber r1, HasDisplayableQueueNumber r2) {
        return r1.getQueueNumber().compareTo(r2.getQueueNumber());
    }

    public static String getQueueNumberString(HasDisplayableQueueNumber reservationInfo) {
        // A null reservation or state gives an empty string, which sorts among the non-numeric
        // texts.
        if (reservationInfo == null || reservationInfo.getState() == null) {
            return "";
        }
        if (reservationInfo.getState() == ReservationState.PASSIVE) {
            return Translations.translate("reservation.passive");
        } else {
            Integer queueNumber = reservationInfo.getQueueNumber();
            String queueNbString = queueNumber == null ? "" : queueNumber.toString();
            // The activation note is appended only when the activation date lies after today. For
            // example, queue number 4 with a future activation date becomes "4 " followed by the
            // translated note with the formatted date.
            queueNbString += reservationInfo.getActivationDate() != null && reservationInfo.getActivationDate().isAfter(CiceroDateTime.today())
                    ? " " + Translations.translate("desk.reservation.activationDate.queue", DateUtils.dateToString(reservationInfo.getActivationDate()))
                    : "";
            if (reservationInfo.getState() == ReservationState.IN_TRANSIT) {
                // In-transit reservations wrap the whole queue text in a translated message.
                return Translations.translate("reservation.inTransit.queueNumberDisplay", queueNbString);
            } else {
                return queueNbString;
            }
        }
    }
}
