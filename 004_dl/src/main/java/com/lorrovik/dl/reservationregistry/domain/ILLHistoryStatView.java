/*
 * Maps rows of the ILL_HISTORY_STAT table as a read-only entity. It offers only getters, and
 * Hibernate's @Immutable means changes to loaded instances are never written back. The JPA
 * provider fills the fields when it loads rows.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.PersistableGenIdtEntity;

import java.time.LocalDateTime;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;
import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import org.hibernate.annotations.Immutable;

@Entity
@Table(name = "ILL_HISTORY_STAT")
@Immutable
public class ILLHistoryStatView extends PersistableGenIdtEntity {

    /**
     * This is a primitive long, so it cannot hold a NULL from this column.
     */
    @Column(name = "IllId")
    private long illId;

    @Column(name = "FaustNumber")
    private String faustNumber;

    @Column(name = "ReqAgencyId")
    @Valid
    @NotNull
    private AgencyId reqAgencyId;

    @Column(name = "RspAgencyId")
    @Valid
    @NotNull
    private String rspAgencyId;

    /**
     * CreatedTime and ModifiedTime are LocalDateTime values, which carry no time zone.
     */
    @NotNull
    @Column(name = "CreatedTime")
    private LocalDateTime createdTime;

    @NotNull
    @Column(name = "ModifiedTime")
    private LocalDateTime modifiedTime;

    @Column(name = "LocalHoldingsId")
    private String localHoldingsId;

    /**
     * JPA needs this no-argument constructor to create instances while loading rows.
     */
    public ILLHistoryStatView() {
    }

    public long getIllId() {
        return illId;
    }

    public String getFaustNumber() {
        return faustNumber;
    }

    public AgencyId getReqAgencyId() {
        return reqAgencyId;
    }

    public String getRspAgencyId() {
        return rspAgencyId;
    }

    public LocalDateTime getCreatedTime() {
        return createdTime;
    }

    public LocalDateTime getModifiedTime() {
        return modifiedTime;
    }

    public String getLocalHoldingsId() {
        return localHoldingsId;
    }
}
