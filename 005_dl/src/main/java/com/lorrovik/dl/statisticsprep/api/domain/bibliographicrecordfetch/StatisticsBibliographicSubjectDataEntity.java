/*
 * Persists one subject row whose name and type live in an embedded value object. Every accessor
 * goes through data(), which creates that object on first use, so reads and writes never hit a
 * null reference.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.util.ToStringBuilder;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

/**
 * Statistics data entity for bibliographic subject data.
 */
@Entity(name = "StatisticsBibliographicSubjectData")
@Table(name = "StatisticsBibliographicSubjectData")
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource.")
public class StatisticsBibliographicSubjectDataEntity extends PersistableStatisticsEntity {

	@Embedded
	private StatisticsBibliographicSubjectData data;

	/**
	 * On a fresh entity this returns null, after creating an empty embedded value.
	 */
	public String getName() {
		return data().name;
	}

	public void setName(String name) {
		data().name = name;
	}

	public SubjectType getType() {
		return data().type;
	}

	public void setType(SubjectType type) {
		data().type = type;
	}

	public StatisticsBibliographicSubjectData data() {
        if (data == null) data = new StatisticsBibliographicSubjectData();
        return data;
	}

    public StatisticsBibliographicSubjectDataEntity self() {
        return this;
    }

	@Override
	protected ToStringBuilder toString(ToStringBuilder ts) {
		// Because this calls data(), printing the entity also creates the embedded value if it was
		// missing.
		return super.toString(ts).append("data", data());
	}
}
