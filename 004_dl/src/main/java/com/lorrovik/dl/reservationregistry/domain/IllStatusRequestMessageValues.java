/*
 * Holds the five identifier strings of a status request in a value object with no setters; the
 * constructor sets every field once. Equality and hashing use only three of the five fields.
 */
package com.lorrovik.dl.reservationregistry.domain;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Values of the STATUS REQUEST message.
 */
public class IllStatusRequestMessageValues {
    private String externalId;
    private String responderId;
    private String responderIdType;
    private String requesterId;
    private String requesterIdType;

    public IllStatusRequestMessageValues(String externalId, String responderId, String responderIdType,
                                         String requesterId, String requesterIdType) {
        this.externalId = externalId;
        this.responderId = responderId;
        this.responderIdType = responderIdType;
        this.requesterId = requesterId;
        this.requesterIdType = requesterIdType;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getResponderId() {
        return responderId;
    }

    public String getResponderIdType() {
        return responderIdType;
    }

    public String getRequesterId() {
        return requesterId;
    }

    public String getRequesterIdType() {
        return requesterIdType;
    }

    /**
     * Compares only externalId, responderId and requesterId; responderIdType and requesterIdType
     * are left out, so ("E1","R1","A","Q1","B") equals ("E1","R1","C","Q1","D"). EqualsBuilder
     * treats two null fields as equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof IllStatusRequestMessageValues that)) {
            return false;
        }

        return new EqualsBuilder()
                       .append(getExternalId(), that.getExternalId())
                       .append(getResponderId(), that.getResponderId())
                       .append(getRequesterId(), that.getRequesterId())
                       .isEquals();
    }

    /**
     * Hashes the same three fields that equals compares, so equal instances get equal hash codes.
     * The seeds 17 and 37 are the odd, non-zero pair that HashCodeBuilder requires.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                       .append(getExternalId())
                       .append(getResponderId())
                       .append(getRequesterId())
                       .toHashCode();
    }
}
