/*
 * Persists messages that belong to anonymized loaners, as the entity `MessageAnonymized` with the
 * shared message columns from `AbstractMessageEntity`. The primary key has no generator, so each
 * id must be assigned through `forceId` before the entity is saved. The named query returns only
 * the ids for one agency, bound through the `:agencyId` parameter.
 */
package com.lorrovik.dl.domain.message;

import com.lorrovik.dl.api.identifiers.AgencyId;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.validation.constraints.Digits;

/**
 * JPA-entity for Message for anonymized loaners
 */
@Entity(name = "MessageAnonymized")
@NamedQuery(name = MessageAnonymizedEntity.FETCH_IDS_BY_AGENCY,
        query = "SELECT ma.id FROM MessageAnonymized ma WHERE ma.agencyId = :agencyId")
public class MessageAnonymizedEntity extends AbstractMessageEntity {

    /**
     * Fetch IDs of anonymized messages of the requested agency
     */
    public static final String FETCH_IDS_BY_AGENCY = "MessageAnonymizedEntity.fetchIdsByAgency";

    /**
     * No generated-value annotation is present, and the column is not updatable, so the id is
     * fixed by whatever `forceId` set before the first insert.
     */
    @Id
    @Column(name = "Id", nullable = false, updatable = false)
    @Digits(integer = 19, fraction = 0)
    private Long id;

    /**
     * Default constructor for Hibernate
     */
    public MessageAnonymizedEntity() {
    }

    /** Full constructor. */
    public MessageAnonymizedEntity(final AgencyId agencyId, final Long loanerId, final MessageType messageType,
                         final MessageProtocol protocol, final String recipientAddress, final String message, final String subject) {
        // The constructor leaves `id` null until `forceId` is called.
        super(agencyId, loanerId, messageType, protocol, recipientAddress, subject);
    }

    /**
     * Database primary key
     */
    @Override
    public Long getId() {
        return id;
    }

    /** Enable overwriting the ID. */
    public void forceId(final Long id) {
        this.id = id;
    }

    /**
     * Reports false, in line with the id being assigned by hand through `forceId` rather than
     * generated.
     */
    public boolean hasAutoPK() {
        return false;
    }
}
