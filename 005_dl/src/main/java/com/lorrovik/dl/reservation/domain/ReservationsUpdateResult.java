/*
 * Gathers the outcome of updating a batch of reservations into four lists: those updated, and
 * those rejected by branch rules, by a patron change, or by loaning profile rules. Constructors
 * and the first two setters copy the lists they receive, while getters hand back the held lists
 * themselves. Every constructor leaves all four lists non-null.
 */
package com.lorrovik.dl.reservation.domain;

import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;

import java.util.ArrayList;
import java.util.List;

public class ReservationsUpdateResult {

	
	/**
	 * Each constructor gives every one of the four lists its own ArrayList, so adding to one never
	 * changes another.
	 */
	private List<ReservationEntity> updatedReservations;
	private List<ReservationEntity> reservationsNotCompliantWithBranchRules;
	private List<ReservationEntity> reservationsNotCompliantOnPatronChange;
	private List<ReservationEntity> reservationsNotCompliantWithLoaningProfilesRules;

	public ReservationsUpdateResult(List<ReservationEntity> updatedReservations,
			List<ReservationEntity> reservationsNotCompliantWithBranchRules,
			List<ReservationEntity> reservationsNotCompliantOnPatronChange,
			List<ReservationEntity> reservationsNotCompliantWithLoaningProfilesRules) {
		
		// Copying the list means later changes to the caller's list do not show here, though the
		// elements are shared; a null argument makes the ArrayList copy constructor throw
		// NullPointerException.
		this.updatedReservations = new ArrayList<ReservationEntity>(updatedReservations);
		this.reservationsNotCompliantWithBranchRules = new ArrayList<ReservationEntity>(reservationsNotCompliantWithBranchRules);
		this.reservationsNotCompliantOnPatronChange = new ArrayList<ReservationEntity>(reservationsNotCompliantOnPatronChange);
		this.reservationsNotCompliantWithLoaningProfilesRules = new ArrayList<ReservationEntity>(reservationsNotCompliantWithLoaningProfilesRules);
		
	}
	
	public ReservationsUpdateResult(List<ReservationEntity> updatedReservations,
			List<ReservationEntity> reservationsNotCompliantWithBranchRules,
			List<ReservationEntity> reservationsNotCompliantWithLoaningProfilesRules) {
		
		// The patron change list is given as a new empty list, which the main constructor then
		// copies again.
		this(updatedReservations, reservationsNotCompliantWithBranchRules, new ArrayList<ReservationEntity>(), reservationsNotCompliantWithLoaningProfilesRules);
	
	}
	
	public ReservationsUpdateResult(List<ReservationEntity> updatedReservations) {
		// The no-argument constructor runs first so the three rejection lists exist and are empty;
		// its empty updated list is then replaced by a copy of the argument.
		this();
		this.updatedReservations = new ArrayList<ReservationEntity>(updatedReservations);
	}
	
	public ReservationsUpdateResult(){
		this.updatedReservations = new ArrayList<ReservationEntity>();
		this.reservationsNotCompliantWithBranchRules = new ArrayList<ReservationEntity>();
		this.reservationsNotCompliantOnPatronChange = new ArrayList<ReservationEntity>();
		this.reservationsNotCompliantWithLoaningProfilesRules = new ArrayList<ReservationEntity>();
	}

	/**
	 * @return the updatedReservations
	 */
	public List<ReservationEntity> getUpdatedReservations() {
		// Returns the held list, not a copy, so changes made through it alter this result.
		return updatedReservations;
	}

	/**
	 * @param updatedReservations the updatedReservations to set
	 */
	public void setUpdatedReservations(List<ReservationEntity> updatedReservations) {
		// Copies the argument like the constructors do, so a null argument throws
		// NullPointerException.
		this.updatedReservations = new ArrayList<ReservationEntity>(updatedReservations);
	}

	/**
	 * @return the reservationsNotCompliantWithBranchRules
	 */
	public List<ReservationEntity> getReservationsNotCompliantWithBranchRules() {
		return reservationsNotCompliantWithBranchRules;
	}

	/**
	 * @param reservationsNotCompliantWithBranchRules the reservationsNotCompliantWithBranchRules to set
	 */
	public void setReservationsNotCompliantWithBranchRules(
			List<ReservationEntity> reservationsNotCompliantWithBranchRules) {
		this.reservationsNotCompliantWithBranchRules = new ArrayList<ReservationEntity>(reservationsNotCompliantWithBranchRules);
	}

	/**
	 * @return the reservationsNotCompliantWithLoaningProfilesRules
	 */
	public List<ReservationEntity> getReservationsNotCompliantWithLoaningProfilesRules() {
		return reservationsNotCompliantWithLoaningProfilesRules;
	}

	/**
	 * @param reservationsNotCompliantWithLoaningProfilesRules the reservationsNotCompliantWithLoaningProfilesRules to set
	 */
	public void setReservationsNotCompliantWithLoaningProfilesRules(
			List<ReservationEntity> reservationsNotCompliantWithLoaningProfilesRules) {
		// Stores the given list itself, so later changes the caller makes to it show in this
		// result, and a null argument is kept and returned by the getter.
		this.reservationsNotCompliantWithLoaningProfilesRules = reservationsNotCompliantWithLoaningProfilesRules;
	}

	/**
	 * @return the reservationsNotCompliantOnPatronChange
	 */
	public List<ReservationEntity> getReservationsNotCompliantOnPatronChange() {
		return reservationsNotCompliantOnPatronChange;
	}

	/**
	 * @param reservationsNotCompliantOnPatronChange the reservationsNotCompliantOnPatronChange to set
	 */
	public void setReservationsNotCompliantOnPatronChange(
			List<ReservationEntity> reservationsNotCompliantOnPatronChange) {
		// Also keeps the given list itself, with the same sharing and null behavior as the loaning
		// profiles setter.
		this.reservationsNotCompliantOnPatronChange = reservationsNotCompliantOnPatronChange;
	}
	

}
