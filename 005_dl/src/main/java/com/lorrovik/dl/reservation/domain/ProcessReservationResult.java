/*
 * Four outcomes that processing a reservation can report, including NO_RESULT.
 */
package com.lorrovik.dl.reservation.domain;

public enum ProcessReservationResult {
	NO_RESULT,
	FULFILLED,
	IN_TRANSIT,
	ILL;
}
