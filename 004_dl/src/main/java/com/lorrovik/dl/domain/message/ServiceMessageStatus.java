package com.lorrovik.dl.domain.message;

/**
 * Represents the different states of a service message.
 */
public enum  ServiceMessageStatus {
    /**
     * The enum itself places no limits on moving between these states.
     */
    DRAFT, SENT, SCHEDULED
}
