/*
 * Holds one result of a homebound-delivery loaner search: the loaner entity with its current route
 * name, responsible name and next delivery date. Jackson builds instances through the annotated
 * constructor, matching each JSON property to a parameter by the name in @JsonProperty. The
 * setters let later code change any field.
 */
package com.lorrovik.dl.loanerregistry.domain.homebounddelivery;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDate;

public class HomeboundDeliveryLoanerSearchDTO extends POJO {

	private LoanerEntity loaner;

	private String currentRouteName;

	private String responsibleName;

	private LocalDate nextDeliveryDate;

	/**
	 * Stores the values as given, with no checks; a property missing from the JSON reaches its
	 * parameter as null.
	 */
	@JsonCreator
	public HomeboundDeliveryLoanerSearchDTO(@JsonProperty("loaner") LoanerEntity loaner, @JsonProperty("currentRouteName") String currentRouteName,
			@JsonProperty("responsibleName") String responsibleName, @JsonProperty("nextDeliveryDate") LocalDate nextDeliveryDate) {
		this.loaner = loaner;
		this.currentRouteName = currentRouteName;
		this.responsibleName = responsibleName;
		this.nextDeliveryDate = nextDeliveryDate;
	}

	public LoanerEntity getLoaner() {
		return loaner;
	}

	public void setLoaner(LoanerEntity loaner) {
		this.loaner = loaner;
	}

	public String getCurrentRouteName() {
		return currentRouteName;
	}

	public void setCurrentRouteName(String currentRouteName) {
		this.currentRouteName = currentRouteName;
	}

	public String getResponsibleName() {
		return responsibleName;
	}

	public void setResponsibleName(String responsibleName) {
		this.responsibleName = responsibleName;
	}

	public LocalDate getNextDeliveryDate() {
		return nextDeliveryDate;
	}

	public void setNextDeliveryDate(LocalDate nextDeliveryDate) {
		this.nextDeliveryDate = nextDeliveryDate;
	}
}
