/*
 * Value object holding a subject's name and SubjectType, stored as columns inside the entity that
 * embeds it. Its fields are package-private, so entity accessors in this package read and write
 * them directly. Equality depends on both fields.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.api.POJO;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.validation.constraints.NotNull;

import java.util.Objects;

/**
 * DTO (POJO really) for collected subject data.
 */
@Embeddable
public class StatisticsBibliographicSubjectData extends POJO {

	/**
	 * Name for the subject.
	 */
	@Column(name = "Name", nullable = false)
	@NotNull
	String name;

	/**
	 * Type of the subject, see {@link SubjectType}.
	 */
	@Column(name = "Type", nullable = false)
	@NotNull
	@Enumerated(EnumType.STRING)
	SubjectType type;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// getClass is used rather than instanceof, so an instance of a subclass never equals one
		// of this class.
		if (o == null || this.getClass() != o.getClass()) return false;
		StatisticsBibliographicSubjectData that = (StatisticsBibliographicSubjectData) o;
		return Objects.equals(type, that.type) && Objects.equals(name, that.name);
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, type);
	}
}
