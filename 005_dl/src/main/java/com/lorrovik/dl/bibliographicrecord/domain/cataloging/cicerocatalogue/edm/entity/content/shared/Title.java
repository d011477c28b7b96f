/*
 * Holds the title of an entity: a required main title plus an optional subtitle, part number, part
 * title, language and writing system (both as value-set references), and a sorting string. Every
 * setter returns the same Title, so a caller can build one in a single chained expression starting
 * from the no-argument constructor.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared;

import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.EdmEntityContent;

import jakarta.validation.constraints.NotNull;

public class Title extends EdmEntityContent {

	/**
	 * Marked for Bean Validation only. The chained setter still accepts null, so a missing title
	 * is reported only by a validation pass.
	 */
	@NotNull
	private String title;
	private String subTitle;
	/**
	 * Kept as a String, so part numbers need not be numeric.
	 */
	private String partNumber;
	private String partTitle;
	private ValueSetUrl language;
	private ValueSetUrl writingSystem;
	private String sorting;

	public Title() {
	}

	public String getTitle() {
		return title;
	}

	public Title setTitle(String title) {
		this.title = title;
		return this;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public Title setSubTitle(String subTitle) {
		this.subTitle = subTitle;
		return this;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public Title setPartNumber(String partNumber) {
		this.partNumber = partNumber;
		return this;
	}

	public String getPartTitle() {
		return partTitle;
	}

	public Title setPartTitle(String partTitle) {
		this.partTitle = partTitle;
		return this;
	}

	public ValueSetUrl getLanguage() {
		return language;
	}

	public Title setLanguage(ValueSetUrl language) {
		this.language = language;
		return this;
	}

	public ValueSetUrl getWritingSystem() {
		return writingSystem;
	}

	public Title setWritingSystem(ValueSetUrl writingSystem) {
		this.writingSystem = writingSystem;
		return this;
	}

	public String getSorting() {
		return sorting;
	}

	public Title setSorting(String sorting) {
		this.sorting = sorting;
		return this;
	}
}
