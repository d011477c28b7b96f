package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.util.ToStringBuilder;

import jakarta.persistence.Column;
import jakarta.persistence.MappedSuperclass;

/**
 * Base of the one-value statistics rows of a record (a language, an extent, a series title...):
 * each holds one name.
 */
@MappedSuperclass
public abstract class StatisticsBibliographicDataEntity extends PersistableStatisticsEntity {

    /**
     * Each concrete subclass gets this Name column in its own table. There is no length or null
     * constraint here.
     */
    @Column(name = "Name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    protected ToStringBuilder toString(ToStringBuilder ts) {
        // The name is appended after the fields of the inherited toString.
        return super.toString(ts).append("name", name);
    }
}
