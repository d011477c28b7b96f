package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import jakarta.persistence.MappedSuperclass;

/**
 * Base of the entities holding bibliographic data copied for statistics; they share id, version
 * and audit trail handling with the other entities.
 */
@MappedSuperclass
public abstract class PersistableStatisticsEntity extends AbstractGenIdtEntity {
}
