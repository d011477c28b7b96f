package com.lorrovik.dl.stockmanagement.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;

import org.apache.commons.lang3.StringUtils;

/**
 * Interface for entities that contain all attributes of a periodical:
 * <ul>
 * <li>periodicalYear</li>
 * <li>periodicalVolume</li>
 * <li>periodicalNumber</li>
 * </ul>
 */
public interface HasPeriodicalAttributes {

	String getPeriodicalYear();

	String getPeriodicalVolume();

	String getPeriodicalNumber();

	/**
	 * Returns true if the entity has one of the attributes
	 * set: {@link #getPeriodicalYear()}, {@link #getPeriodicalVolume()},
	 * and/or {@link #getPeriodicalNumber()}.
	 */
	@JsonIgnore
	default boolean isPeriodical() {
		// Blank values, meaning null, empty or whitespace only, count as not set, so an entity
		// whose three attributes are all blank is not a periodical.
		return StringUtils.isNotBlank(getPeriodicalYear()) || StringUtils.isNotBlank(getPeriodicalVolume()) || StringUtils.isNotBlank(getPeriodicalNumber());
	}

	/**
	 * Returns true if none of the attributes are set.
	 */
	@JsonIgnore
	default boolean isNotPeriodical() {
		return !isPeriodical();
	}

	/**
	 * Returns true if the other has the same periodical attributes as {@code this}.
	 */
	@JsonIgnore
	default boolean isSameIssue(HasPeriodicalAttributes other) {
		// Matching is exact and null equals only null, so a blank string and a null attribute
		// count as different issues.
		return other != null
			&& StringUtils.equals(other.getPeriodicalYear(), getPeriodicalYear())
			&& StringUtils.equals(other.getPeriodicalVolume(), getPeriodicalVolume())
			&& StringUtils.equals(other.getPeriodicalNumber(), getPeriodicalNumber())
			; // NOSONAR
	}

	/**
	 * Returns true if at least one of the periodical attributes does not match.
	 */
	@JsonIgnore
	default boolean isDifferentIssue(HasPeriodicalAttributes other) {
		// Also true when other is null.
		return !isSameIssue(other);
	}
}
