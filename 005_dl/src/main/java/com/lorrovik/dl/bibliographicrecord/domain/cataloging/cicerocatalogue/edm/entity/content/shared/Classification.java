/*
 * Holds one classification entry for a catalogue entity: a required number, an optional scheme
 * given as a value-set reference, and a flag that marks the main classification, all read and
 * written through plain getters and setters.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared;

import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.EdmEntityContent;

import jakarta.validation.constraints.NotNull;

public class Classification extends EdmEntityContent {

	/**
	 * Bean Validation reports a missing number only when a validator checks this object; the
	 * setter itself stores null without complaint.
	 */
	@NotNull
	private String classificationNumber;
	private ValueSetUrl classificationScheme;
	/**
	 * A primitive boolean, so it reads false until set.
	 */
	private boolean isMainClassification;

	public Classification() {

	}

	public String getClassificationNumber() {
		return classificationNumber;
	}

	public void setClassificationNumber(String classificationNumber) {
		this.classificationNumber = classificationNumber;
	}

	public ValueSetUrl getClassificationScheme() {
		return classificationScheme;
	}

	public void setClassificationScheme(ValueSetUrl classificationScheme) {
		this.classificationScheme = classificationScheme;
	}

	public boolean isMainClassification() {
		return isMainClassification;
	}

	public void setMainClassification(boolean mainClassification) {
		isMainClassification = mainClassification;
	}
}
