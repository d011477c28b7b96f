/*
 * JPA entity mapping a row of StatisticsMaterialTypeData to two string columns, TypeName and
 * DisplayName, with plain accessors and no relationship to other entities declared here.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.domain.AgencyIdVerifier;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

/**
 * One material type of a record in the statistics data: its type code and display name.
 */
@Entity(name = "StatisticsMaterialTypeData")
@Table(name = "StatisticsMaterialTypeData")
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource.")
public class StatisticsMaterialTypeDataEntity extends PersistableStatisticsEntity {

    /**
     * Neither column is marked non-null or unique here, so duplicate type names and null values
     * pass the mapping.
     */
    @Column(name = "TypeName")
    private String typeName;

    @Column(name = "DisplayName")
    private String displayName;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
