/*
 * Records how a work is performed: how many performers it needs and the medium of performance as a
 * value-set reference.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared;

import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.EdmEntityContent;

public class ComplementOfPlayers extends EdmEntityContent {

	/**
	 * A boxed Integer, so it can stay null, which is distinct from a count of zero.
	 */
	private Integer numberOfPerformers;
	private ValueSetUrl mediumOfPerformance;

	public Integer getNumberOfPerformers() {
		return numberOfPerformers;
	}

	public void setNumberOfPerformers(Integer numberOfPerformers) {
		this.numberOfPerformers = numberOfPerformers;
	}

	public ValueSetUrl getMediumOfPerformance() {
		return mediumOfPerformance;
	}

	public void setMediumOfPerformance(ValueSetUrl mediumOfPerformance) {
		this.mediumOfPerformance = mediumOfPerformance;
	}
}
