/*
 * Lists the lifecycle states of a reservation and groups them into named sets used for filtering.
 * Each set method builds a new unmodifiable EnumSet on every call. Membership checks compare by
 * identity against a given array or collection.
 */
package com.lorrovik.dl.reservationregistry.domain;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public enum ReservationState {

	ACTIVE,

	PASSIVE,

	AT_RESERVATION_SHELF,

	FULFILLED,

	DELETED,

	EXPIRED,

	EXPIRED_READY_FOR_PICKUP,

	IN_TRANSIT;

	/**
	 * @return active reservation states
	 */
	public static Set<ReservationState> getActiveStates() {
		return Collections.unmodifiableSet(EnumSet.of(ACTIVE, PASSIVE, IN_TRANSIT, AT_RESERVATION_SHELF));
	}

	/**
	 * @see ReservationState#getActiveStates()
	 */
	public static Set<ReservationState> getNonDeletedStates() {
		// Returns all seven states except DELETED, so it also includes final states such as
		// FULFILLED and EXPIRED.
		return Collections.unmodifiableSet(EnumSet.complementOf(EnumSet.of(DELETED)));
	}

	public static Set<ReservationState> finalStates() {
		return Collections.unmodifiableSet(EnumSet.of(DELETED, EXPIRED, EXPIRED_READY_FOR_PICKUP, FULFILLED));
	}

	public static Set<ReservationState> statesOfActivatedSerialReservation() {
		return Collections.unmodifiableSet(EnumSet.of(ACTIVE, IN_TRANSIT, AT_RESERVATION_SHELF));
	}

    /**
     * Returns the five states other than FULFILLED, EXPIRED and EXPIRED_READY_FOR_PICKUP; DELETED
     * is included.
     */
    public static Set<ReservationState> statesEligibleForAutomaticDeletion() {
        return Collections.unmodifiableSet(EnumSet.complementOf(EnumSet.of(FULFILLED, EXPIRED, EXPIRED_READY_FOR_PICKUP)));
    }

	/**
	 * Varargs form; calling it with no arguments gives false.
	 */
	public boolean in(final ReservationState... states) {
		return in(Arrays.asList(states));
	}

	/**
	 * Linear scan with identity comparison, which is correct for enum constants; an empty
	 * collection gives false.
	 */
	public boolean in(final Collection<ReservationState> states) {
		for (final ReservationState state : states) {
			if (this == state) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return true if in {@link #getActiveStates()}
	 */
	public boolean isActive() {
		return in(getActiveStates());
	}

	/**
	 * @return not active == not in {@link #getActiveStates()}
	 */
	public boolean isNotActive() {
		return !isActive();
	}

	/**
	 * Covers three of the four final states, leaving out DELETED.
	 */
	public boolean isFulfilledOrExpired() {
		return in(FULFILLED, EXPIRED, EXPIRED_READY_FOR_PICKUP);
	}

}
