/*
 * Stores one row per patron authentication attempt in the LoanerAuthenticationAttemptLog table:
 * the agency, an optional loaner id, the username, the attempt time, the status and whether a PIN
 * was used. Two named JPQL queries work on these rows per agency. The first reads the ids of an
 * agency's attempts. The second deletes the agency's attempts made at or before a given threshold
 * time. The nested enum exposes both query names through the AbstractEntity.NamedQuery type, and
 * AgencyIdVerifier is registered as an entity listener so it receives this entity's lifecycle
 * callbacks.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.LocalDateTime;

import lombok.Getter;

/**
* Log entity for tracking patron authentication attempts
*/
@NamedQueries({
    // The first query returns only the id column, not entities. The second is a JPQL bulk DELETE,
    // so it runs directly in the database without loading rows, and attempt entities already
    // loaded in the persistence context are not updated by it.
    @jakarta.persistence.NamedQuery(
        name = PatronAuthenticationAttemptLogEntity.FIND_AUTHENTICATION_ATTEMPT_BY_AGENCY_ID,
        query = "SELECT p.id FROM PatronAuthenticationAttemptLogEntity p WHERE p.agencyId = :agencyId "
    ),
    @jakarta.persistence.NamedQuery(
            name = PatronAuthenticationAttemptLogEntity.ANONYMIZE_AUTENTICATION_ATTEMPTS,
            query = "DELETE FROM PatronAuthenticationAttemptLogEntity p WHERE p.agencyId = :agencyId AND p.timeOfAutheticationAttempt <= :anonymizationThreshold"
    )
})
@Entity
@Table(name = "LoanerAuthenticationAttemptLog")
@EntityListeners({ AgencyIdVerifier.class })
public class PatronAuthenticationAttemptLogEntity extends AbstractGenIdtEntity implements IsAgencyResource {
    // Both the query annotations and the nested enum refer to these constants, so a rename only
    // needs to be made here to keep them in step.
    public static final String FIND_AUTHENTICATION_ATTEMPT_BY_AGENCY_ID = "PatronAuthenticationAttemptLogEntity.findAuthenticationAttemptByAgencyId";
    public static final String ANONYMIZE_AUTENTICATION_ATTEMPTS = "PatronAuthenticationAttemptLogEntity.anonymizeAutenticationAttempts";

    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    // This column has no not-null constraint, so an attempt can be logged with no loaner id.
    @Column(name = "LoanerId")
    private Long loanerId;

    // Bean Validation requires a username of 1 to 255 characters before the row is persisted.
    @NotNull
    @Size(min = 1, max = 255)
    @Column(name = "Username", nullable = false)
    private String username;

    @NotNull
    @Column(nullable = false)
    private LocalDateTime timeOfAutheticationAttempt;

    // The status is stored as the enum constant's name, so renaming a LoanerAuthenticateStatus
    // constant would leave existing rows unreadable.
    @NotNull
    @Column(nullable = false)
    @Enumerated(EnumType.STRING)
    private LoanerAuthenticateStatus status;

    @NotNull
    @Column(nullable = false)
    private boolean pinUsed;

    @Override
    public AgencyId getAgencyId() {
        return this.agencyId;
    }

    @Override
    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public Long getLoanerId() {
        return loanerId;
    }

    // The parameter is named patronId, but its value is stored in the LoanerId column.
    public void setLoanerId(Long patronId) {
        this.loanerId = patronId;
    }

    @NotNull
    public String getUsername() {
        return username;
    }

    public void setUsername(@NotNull String username) {
        this.username = username;
    }

    @NotNull
    public LocalDateTime getTimeOfAutheticationAttempt() {
        return timeOfAutheticationAttempt;
    }

    public void setTimeOfAutheticationAttempt(@NotNull LocalDateTime timeOfAutheticationAttempt) {
        this.timeOfAutheticationAttempt = timeOfAutheticationAttempt;
    }

    @NotNull
    public LoanerAuthenticateStatus getStatus() {
        return status;
    }

    public void setStatus(@NotNull LoanerAuthenticateStatus status) {
        this.status = status;
    }

    @NotNull
    public boolean isPinUsed() {
        return pinUsed;
    }

    public void setPinUsed(@NotNull boolean pinUsed) {
        this.pinUsed = pinUsed;
    }

    // Wraps each query name so callers can pass it wherever an AbstractEntity.NamedQuery is
    // expected; the names match the constants above one for one.
    public enum NamedQuery implements AbstractEntity.NamedQuery {
        FIND_AUTHENTICATION_ATTEMPT_BY_AGENCY_ID(PatronAuthenticationAttemptLogEntity.FIND_AUTHENTICATION_ATTEMPT_BY_AGENCY_ID),
        ANONYMIZE_AUTENTICATION_ATTEMPTS(PatronAuthenticationAttemptLogEntity.ANONYMIZE_AUTENTICATION_ATTEMPTS);

        @Getter
        private final String queryName;

        NamedQuery(String queryName) {
            this.queryName = queryName;
        }
    }

}
