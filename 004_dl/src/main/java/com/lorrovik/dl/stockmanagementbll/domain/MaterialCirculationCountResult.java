/*
 * Immutable pair of a record id and its circulation count after discard, built by Jackson from the
 * keys "recordId" and "circulationCountAfterDiscard"; a key missing from the JSON leaves that
 * value null.
 */
package com.lorrovik.dl.stockmanagementbll.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class MaterialCirculationCountResult {

	private final Long recordId;
	private final Long circulationCountAfterDiscard;
	
	@JsonCreator
	public MaterialCirculationCountResult(
			@JsonProperty("recordId") Long recordId, 
			@JsonProperty("circulationCountAfterDiscard") Long circulationCountAfterDiscard) {
		this.recordId = recordId;
		this.circulationCountAfterDiscard = circulationCountAfterDiscard;
	}

	public Long getRecordId() {
		return recordId;
	}

	public Long getCirculationCountAfterDiscard() {
		return circulationCountAfterDiscard;
	}
}
