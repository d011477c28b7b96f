/*
 * Stores one subject per row by embedding a StatisticsBibliographicSubjectData value, and exposes
 * its name and type through delegating accessors. Every accessor and toString goes through data(),
 * so a fresh entity accepts setters without setup, and getters return null instead of throwing.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.util.ToStringBuilder;

import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.Table;

@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource.")
@Entity(name = "StatisticsBibliographicSubjectData")
@Table(name = "StatisticsBibliographicSubjectData")
public class StatisticsBibliographicSubjectDataEntity extends PersistableStatisticsEntity {

    @Embedded
    private StatisticsBibliographicSubjectData data;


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

    /**
     * Creates the embedded value on first use. As a result, even a getter or toString call leaves
     * a non-null, empty value in the field.
     */
    public StatisticsBibliographicSubjectData data() {
        if (data == null) data = new StatisticsBibliographicSubjectData();
        return data;
    }

    public StatisticsBibliographicSubjectDataEntity self() {
        return this;
    }

    @Override
    protected ToStringBuilder toString(ToStringBuilder ts) {
        return super.toString(ts).append("data", data());
    }

}
