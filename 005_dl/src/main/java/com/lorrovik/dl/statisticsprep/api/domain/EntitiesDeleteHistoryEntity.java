/*
 * Records that an entity of a given statistics element type and id was deleted at a given time,
 * with an optional agency, and is exempt from agency id verification.
 */
package com.lorrovik.dl.statisticsprep.api.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.PersistableGenIdtEntity;
import com.lorrovik.dl.statisticsprep.api.StatisticsElement;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;

import java.time.LocalDateTime;

@Entity(name = "EntitiesDeleteHistory")
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource. It is used to keep track of deleted entities in cicero.")
public class EntitiesDeleteHistoryEntity extends PersistableGenIdtEntity {

    /**
     * Unlike the other columns this one is not declared non-nullable, so rows without an agency
     * are allowed.
     */
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;

    /**
     * Stored as the enum constant's name, so renaming a StatisticsElement constant stops existing
     * rows from mapping to it.
     */
    @Column(name = "EntityName", nullable = false)
    @Enumerated(EnumType.STRING)
    private StatisticsElement entityType;

    @Column(name = "EntityId", nullable = false)
    private Long entityId;

    @Column(name = "DeleteTime", nullable = false)
    private LocalDateTime deleteTime;

    /**
     * JPA needs this no-argument constructor to create instances when loading rows; all fields
     * start null and are filled through the setters.
     */
    public EntitiesDeleteHistoryEntity() {

    }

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

    /**
     * Sets entityType, which is stored in the EntityName column.
     */
    public void setEntityName(StatisticsElement entityType) {
        this.entityType = entityType;
    }

    public void setDeleteTime(LocalDateTime deleteTime) {
        this.deleteTime = deleteTime;
    }
}
