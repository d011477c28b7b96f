/*
 * JavaFX event that requests a move to one of the self service client screens: the event type
 * picks the target, and the NavigationType records what triggered the move. A scan-triggered move
 * can carry the scanned barcode. The two-argument constructor leaves the barcode null, so handlers
 * that read getBarcode must allow for that.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.event;

import com.lorrovik.dl.client.administrationclient.selfserviceclient.enumeration.NavigationType;

import javafx.event.Event;
import javafx.event.EventType;

public class SelfServiceNavigationEvent extends Event {

	private NavigationType navigationType;
	private String barcode;

	/**
	 * All six types are registered directly under Event.ANY. JavaFX rejects a second type with an
	 * already used name under the same supertype, so each name string must stay unique.
	 */
	public static final EventType<SelfServiceNavigationEvent> NAVIGATE_TO_CHECKIN = new EventType<>(ANY, "SSC_NAVIGATE_TO_CHECKIN");
	public static final EventType<SelfServiceNavigationEvent> NAVIGATE_TO_CHECKOUT = new EventType<>(ANY, "SSC_NAVIGATE_TO_CHECKOUT");
	public static final EventType<SelfServiceNavigationEvent> NAVIGATE_HOME = new EventType<>(ANY, "SSC_NAVIGATE_HOME");
	public static final EventType<SelfServiceNavigationEvent> NAVIGATE_TO_STATUS = new EventType<>(ANY, "SSC_NAVIGATE_TO_STATUS");
	public static final EventType<SelfServiceNavigationEvent> NAVIGATE_TO_LOGIN = new EventType<>(ANY, "SSC_NAVIGATE_TO_LOGIN");
	public static final EventType<SelfServiceNavigationEvent> NAVIGATE_TO_CHECKOUT_AND_AUTHENTICATE = new EventType<>(ANY, "SSC_NAVIGATE_TO_LOGIN_AUTHENTICATE");

	/**
	 * If navigation is needed but not coming from button
	 * 
	 * @param eventType
	 * @param navigationType
	 */
	public SelfServiceNavigationEvent(EventType<SelfServiceNavigationEvent> eventType, NavigationType navigationType) {
		super(eventType);
		this.navigationType = navigationType;
	}

	/**
	 * If navigation with barcode is needed
	 * 
	 * @param eventType
	 * @param navigationType
	 * @param barcode
	 */
	public SelfServiceNavigationEvent(EventType<SelfServiceNavigationEvent> eventType, NavigationType navigationType, String barcode) {
		super(eventType);
		this.navigationType = navigationType;
		this.barcode = barcode;
	}

	public NavigationType getNavigationType() {
		return navigationType;
	}

	public String getBarcode() {
		return barcode;
	}

}
