/*
 * Adds a route field to the inherited homebound-delivery loaner search parameters, and overrides
 * the responsible-name accessors so they read and write this class's own private field.
 */
package com.lorrovik.dl.loanerregistry.domain.homebounddelivery;

public class ExtendedHomeboundDeliveryLoanerSearchParameters extends HomeboundDeliveryLoanerSearchParameters {

	private String responsibleName;
	private String route;

	@Override
	public String getResponsibleName() {
		return responsibleName;
	}

	@Override
	public void setResponsibleName(String responsibleName) {
		this.responsibleName = responsibleName;
	}

	public String getRoute() {
		return route;
	}

	public void setRoute(String route) {
		this.route = route;
	}
}
