/*
 * Maps the MessageAnonymized table, which shares every inherited column but has no message body,
 * and whose key is assigned rather than generated: hasAutoPK returns false and forceId is the only
 * setter for id. The named query returns just the IDs of one agency's rows.
 */
package com.lorrovik.dl.domain.message;

import com.lorrovik.dl.api.identifiers.AgencyId;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.validation.constraints.Digits;

@NamedQuery(name = MessageAnonymizedEntity.FETCH_IDS_BY_AGENCY, query = "SELECT ma.id FROM MessageAnonymized ma WHERE ma.agencyId = :agencyId")
@Entity(name = "MessageAnonymized")
public class MessageAnonymizedEntity extends AbstractMessageEntity {

    public static final String FETCH_IDS_BY_AGENCY = "MessageAnonymizedEntity.fetchIdsByAgency";

    @Id
    @Column(name = "Id", nullable = false, updatable = false)
    @Digits(integer = 19, fraction = 0)
    private Long id;

    public MessageAnonymizedEntity() {
    }

    public MessageAnonymizedEntity(AgencyId agencyId, Long loanerId, MessageType messageType, MessageProtocol protocol, String recipientAddress, String message, String subject) {
        super(agencyId, loanerId, messageType, protocol, recipientAddress, subject);
    }

    @Override
    public Long getId() {
        return id;
    }

    /**
     * The anonymization queries in MessageEntity copy Id straight from the Message row; an entity
     * built here has no generated key, so it needs this call before it is persisted.
     */
    public void forceId(Long id) {
        this.id = id;
    }

    public boolean hasAutoPK() {
        return false;
    }
}
