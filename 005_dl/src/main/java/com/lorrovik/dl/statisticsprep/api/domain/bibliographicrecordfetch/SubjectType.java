package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

/**
 * The type of a bibliographic subject.
 */
public enum SubjectType {
	/**
	 * Persisted by name through StatisticsBibliographicSubjectData, so renaming or removing
	 * constants breaks existing rows.
	 */
	OFFICIAL_CONTROLLED,
	UNCONTROLLED,
	GENRE,
	PERSON_NAME,
	CORPORATION_NAME,
	UNIVERSE_TITLE
}
