/*
 * Names the requested service: copy, loan or either.
 */
package com.lorrovik.dl.reservationregistry.domain;

public enum ServiceType {

	COPY,
	LOAN,
	COPY_OR_LOAN,
}
