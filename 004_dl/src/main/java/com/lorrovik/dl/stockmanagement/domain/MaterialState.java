package com.lorrovik.dl.stockmanagement.domain;

import java.util.EnumSet;

/**
 * Defines the status of material.<br>
 * Each status represents a situation the material can be in.<br>
 * The states are used to identify if the material is
 * <i>available</i>, <i>on the road</i> or <i>lost</i>, etc..
 */
public enum MaterialState {

	/**
	 * Values are persisted by name (EnumType.STRING), so renaming a constant breaks existing rows,
	 * while reordering is harmless.
	 */
	AVAILABLE,
	LENDOUT,
	LENDOUT_WITH_COMPENSATION,
	READY_FOR_PICKUP,
	ORDERED,
	SENT_FROM_SUPPLIER,
	LOST,
	IN_TRANSIT,
	DISCARDED,
	NOT_DELIVERED,
	CLOSED_ILL;

	public boolean in(MaterialState state) {
		return this == state;
	}
	/**
	 * EnumSet.of needs at least one element, so this overload takes a mandatory first state and
	 * then the varargs rest.
	 */
	public boolean in(MaterialState state, MaterialState... states) {
		return in( EnumSet.of(state, states) );
	}
	public boolean in(EnumSet<MaterialState> states) {
		return states.contains(this);
	}
}
