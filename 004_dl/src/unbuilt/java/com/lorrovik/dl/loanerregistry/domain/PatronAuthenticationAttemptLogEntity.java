/*
 * JPA entity recording one patron authentication attempt per row of the
 * LoanerAuthenticationAttemptLog table: agency, loaner ID, username, attempt time, outcome status
 * and whether a PIN was used. Two named JPQL queries act on one agency's rows. One returns their
 * IDs, and the other deletes those at or before a time threshold. The nested NamedQuery enum
 * exposes both query names as AbstractEntity.NamedQuery values, and AgencyIdVerifier is registered
 * as the entity listener.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.NamedQueries;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@NamedQueries(
        {
                // Both queries bind agencyId. The first yields only row IDs, not entities. The
                // second is a bulk DELETE removing every row of that agency whose attempt time is
                // less than or equal to anonymizationThreshold; as a JPQL bulk operation it does
                // not fire entity listeners.
                @javax.persistence.NamedQuery(name = PatronAuthenticationAttemptLogEntity.FIND_AUTHENTICATION_ATTEMPT_BY_AGENCY_ID,
                        query = "SELECT p.id FROM PatronAuthenticationAttemptLogEntity p WHERE p.agencyId = :agencyId "),
                @javax.persistence.NamedQuery(name = PatronAuthenticationAttemptLogEntity.ANONYMIZE_AUTENTICATION_ATTEMPTS,
                        query = "DELETE FROM PatronAuthenticationAttemptLogEntity p WHERE p.agencyId = :agencyId AND p.timeOfAutheticationAttempt <= :anonymizationThreshold")
        })
@Entity
@Table(name = "LoanerAuthenticationAttemptLog")
@EntityListeners(AgencyIdVerifier.class)
public class PatronAuthenticationAttemptLogEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // These strings are used both as annotation names and as enum arguments, so editing one
    // renames the query for every reference at once.
    public static final String FIND_AUTHENTICATION_ATTEMPT_BY_AGENCY_ID = "PatronAuthenticationAttemptLogEntity.findAuthenticationAttemptByAgencyId";
    public static final String ANONYMIZE_AUTENTICATION_ATTEMPTS = "PatronAuthenticationAttemptLogEntity.anonymizeAutenticationAttempts";

    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    // The only persisted field without @NotNull, so an attempt may be stored with no loaner
    // attached.
    @Column(name = "LoanerId")
    private Long loanerId;

    // Bean Validation rejects an empty username or one longer than 255 characters.
    @NotNull
    @Size(min = 1, max = 255)
    @Column(name = "Username", nullable = false)
    private String username;

    @NotNull
    @Column(nullable = false)
    private LocalDateTime timeOfAutheticationAttempt;

    // Stored as the constant's name, so renaming a LoanerAuthenticateStatus constant makes
    // existing rows unreadable.
    @NotNull
    @Column(nullable = false)
    @Enumerated(EnumType.STRING)
    private LoanerAuthenticateStatus status;

    @NotNull
    @Column(nullable = false)
    private boolean pinUsed;

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public Long getLoanerId() {
        return loanerId;
    }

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

    // Each constant carries the same string as the annotation it mirrors, keeping enum-based
    // lookups and the declared queries in step.
    public enum NamedQuery implements AbstractEntity.NamedQuery {
        FIND_AUTHENTICATION_ATTEMPT_BY_AGENCY_ID(PatronAuthenticationAttemptLogEntity.FIND_AUTHENTICATION_ATTEMPT_BY_AGENCY_ID),
        ANONYMIZE_AUTENTICATION_ATTEMPTS(PatronAuthenticationAttemptLogEntity.ANONYMIZE_AUTENTICATION_ATTEMPTS);

        private final String queryName;

        NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return this.queryName;
        }
    }
}
