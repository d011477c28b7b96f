package com.lorrovik.dl.stockmanagement.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Objects;

/**
 * Interface for entities that contain all attributes of a periodical:
 * <ul>
 * <li>periodicalYear</li>
 * <li>periodicalVolume</li>
 * <li>periodicalNumber</li>
 * </ul>
 * and a reference to the metadata via field <code>recordId</code>
 */
public interface HasPeriodicalAttributesAndRecordId extends HasPeriodicalAttributes {

	Long getRecordId();

	/**
	 * Returns true if the other has the same <code>recordId</code> and the same issue ({@link HasPeriodicalAttributes#isSameIssue(HasPeriodicalAttributes)}
	 * as {@code this}.
	 */
	@JsonIgnore
	default boolean isSameRecordAndIssue(HasPeriodicalAttributesAndRecordId other) {
		// Null record ids on both sides count as equal, and the issue comparison then decides the
		// result.
		if (other == null) return false;
		if (!Objects.equals(other.getRecordId(), this.getRecordId())) return false;
		return isSameIssue(other);
	}

	/**
	 * Returns true if at least one of the periodical attributes or the {@code recordId} does not match.
	 */
	@JsonIgnore
	default boolean isDifferentRecordOrIssue(HasPeriodicalAttributesAndRecordId other) {
		return !isSameRecordAndIssue(other);
	}
}
