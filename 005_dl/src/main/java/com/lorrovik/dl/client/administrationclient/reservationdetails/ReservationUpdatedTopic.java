/*
 * Singleton topic announcing that reservations changed, carrying both the reservation on screen
 * and the ids that were updated. ReservationController subscribes and reloads the displayed id.
 */
package com.lorrovik.dl.client.administrationclient.reservationdetails;

import com.lorrovik.dl.client.mvp.AbstractMvpTopic;

import jakarta.inject.Singleton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Singleton
public class ReservationUpdatedTopic extends AbstractMvpTopic<ReservationUpdatedTopic.PayLoad> {
    /**
     * The constructor copies the list into its own ArrayList and the getter hands out a read-only
     * view, so later changes to the caller's list do not reach subscribers.
     */
    public static class PayLoad {
        private long reservationBeingDisplayed;
        private List<Long> updatedReservationIds;
        
        /**
         * A single id counts as both the displayed and the only updated reservation; for example,
         * 42 gives displayed 42 and updated [42].
         */
        private PayLoad(long reservationId) {
            this(reservationId, Collections.singletonList(reservationId));
        }
        
        private PayLoad(long reservationBeingDisplayed, List<Long> updatedReservations) {
            this.reservationBeingDisplayed = reservationBeingDisplayed;
            this.updatedReservationIds = new ArrayList<>(updatedReservations);
        }
        
        public long getReservationIdBeingDisplayed() {
            return reservationBeingDisplayed;
        }
        
        public List<Long> getUpdatedReservationIds() {
            return Collections.unmodifiableList(updatedReservationIds);
        }
    }
    
    public void publishUpdate(long reservationId) {
        publishUpdate(new PayLoad(reservationId));
    }
    
    /**
     * The updated list may differ from the displayed id, for example after a change that touches
     * several related reservations at once.
     */
    public void publishUpdate(long reservationIdBeingDisplayed, List<Long> updatedReservations) {
        publishUpdate(new PayLoad(reservationIdBeingDisplayed, updatedReservations));
    }
}
