/*
 * Persists one record per deletion: the owning agency, the kind of statistics element, the deleted
 * entity's id and the time it was deleted. Values arrive only through setters, and this class
 * declares no named queries.
 */
package com.lorrovik.dl.statisticsprep.api.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.PersistableGenIdtEntity;
import com.lorrovik.dl.statisticsprep.api.StatisticsElement;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

/**
 * This table holds an entry every time an entity is deleted.
 */
@Entity(name = "EntitiesDeleteHistory")
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource. It is used to keep track of deleted entities in cicero.")
public class EntitiesDeleteHistoryEntity extends PersistableGenIdtEntity {

    /**
     * Of the four mapped columns, this is the only one that may be left null.
     */
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;

    /**
     * Stored as the enum constant's name, so renaming a StatisticsElement constant leaves older
     * rows with a value that no longer matches. The setter for this field is setEntityName.
     */
    @Column(name = "EntityName", nullable = false)
    @Enumerated(EnumType.STRING)
    private StatisticsElement entityType;

    @Column(name = "EntityId", nullable = false)
    private Long entityId;

    @Column(name = "DeleteTime", nullable = false)
    private LocalDateTime deleteTime;

    public StatisticsElement getEntityType() {
        return entityType;
    }

    public Long getEntityId() {
        return entityId;
    }

    public LocalDateTime getDeleteTime() {
        return deleteTime;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public void setEntityName(StatisticsElement entityType) {
        this.entityType = entityType;
    }

    public void setDeleteTime(LocalDateTime deleteTime) {
        this.deleteTime = deleteTime;
    }
}
