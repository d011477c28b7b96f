/*
 * Records failed logins and a lockout time per agency, keyed either by a raw identifier string or
 * by a linked LoanerIdentifierEntity. The three named queries find records by agency and
 * identifier string, by one identifier entity, or by a collection of them. The NamedQuery enum
 * exposes those query names, and its nested Names class holds the strings shared with the
 * annotations. The entity only stores the failure count and lockout time; isLoanerLockedOut
 * compares that time with CiceroDateTime.now().
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.util.CiceroDateTime;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Represents the login attempt resource.
 * <p>
 * An agency resource.
 */
@NamedQueries({
        // The names to bind are agencyId and identifier here, LoanerIdentifier (capital L) in the
        // second query and loanerIdentifiers in the third; the second and third queries do not
        // filter on agency.
        @javax.persistence.NamedQuery(
                    name = LoanerIdentifierLoginAttemptEntity.NamedQuery.Names.FIND_LOGIN_ATTEMPT_BY_IDENTIFIER,
                    query = "SELECT lila FROM LoanerIdentifierLoginAttempt lila WHERE lila.agencyId = :agencyId "
                            + "AND lila.identifier = :identifier"),
        @javax.persistence.NamedQuery(
                    name = LoanerIdentifierLoginAttemptEntity.NamedQuery.Names.FIND_LOGIN_ATTEMPT_BY_LOANERIDENTIFIER,
                    query = "SELECT lila FROM LoanerIdentifierLoginAttempt lila WHERE "
                            + "lila.loanerIdentifierEntity = :LoanerIdentifier"),
        @javax.persistence.NamedQuery(
                    name = LoanerIdentifierLoginAttemptEntity.NamedQuery.Names.FIND_LOGIN_ATTEMPTS_BY_LOANERIDENTIFIERS,
                    query = "SELECT lila FROM LoanerIdentifierLoginAttempt lila WHERE "
                            + "lila.loanerIdentifierEntity in (:loanerIdentifiers)")
})
@Table(name = "LoanerIdentifierLoginAttempt")
@Entity(name = "LoanerIdentifierLoginAttempt")
@EntityListeners({AgencyIdVerifier.class})
public class LoanerIdentifierLoginAttemptEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    // Null means no lockout is set.
    @Column(nullable = true)
    private LocalDateTime LockedOutUntil;

    // Primitive int, so a new record starts at 0; the count changes only through the setter.
    @Column
    private int numberOfFailedLoginAttempts;

    // Optional, up to 255 characters; it can hold an identifier string that has no linked entity.
    @Column(name = "Identifier")
    @Size(max = 255, message = "identifier should be of maximum {max} characters.")
    private String identifier;

    // Optional one-to-one link through the LoanerIdentifierId column.
    @OneToOne(optional = true)
    @JoinColumn(name = "LoanerIdentifierId", referencedColumnName = "Id")
    private LoanerIdentifierEntity loanerIdentifierEntity;

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(final AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public LocalDateTime getLockedOutUntil() {
        return LockedOutUntil;
    }

    public void setLockedOutUntil(final LocalDateTime lockedOutUntil) {
        LockedOutUntil = lockedOutUntil;
    }

    public int getNumberOfFailedLoginAttempts() {
        return numberOfFailedLoginAttempts;
    }

    public void setNumberOfFailedLoginAttempts(final int numberOfFailedLoginAttempts) {
        this.numberOfFailedLoginAttempts = numberOfFailedLoginAttempts;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(final String identifier) {
        this.identifier = identifier;
    }

    public LoanerIdentifierEntity getLoanerIdentifierEntity() {
        return loanerIdentifierEntity;
    }

    public void setLoanerIdentifierEntity(final LoanerIdentifierEntity loanerIdentifierEntity) {
        this.loanerIdentifierEntity = loanerIdentifierEntity;
    }

    // Returns true only while a lockout time is set and the current time is strictly before it.
    // With a null time, or at or after that instant, it returns false.
    public boolean isLoanerLockedOut() {
        return getLockedOutUntil() != null && CiceroDateTime.now().isBefore(getLockedOutUntil());
    }

    // Lets callers choose a query by enum constant; getQueryName returns the string registered in
    // the annotations above.
    public enum NamedQuery implements AbstractEntity.NamedQuery {
        FIND_LOGIN_ATTEMPT_BY_IDENTIFIER(Names.FIND_LOGIN_ATTEMPT_BY_IDENTIFIER),
        FIND_LOGIN_ATTEMPT_BY_LOANERIDENTIFIER(Names.FIND_LOGIN_ATTEMPT_BY_LOANERIDENTIFIER),
        FIND_LOGIN_ATTEMPTS_BY_LOANERIDENTIFIERS(Names.FIND_LOGIN_ATTEMPTS_BY_LOANERIDENTIFIERS);

        private final String queryName;

        NamedQuery(final String queryName) {
            this.queryName = queryName;
        }

        public String getQueryName() {
            return queryName;
        }

        /**
         * Holds the name strings so both the annotations and the enum constants refer to the same
         * text; the private constructor blocks instances.
         */
        static class Names {
            private Names() {
                // prevent construction
            }

            static final String FIND_LOGIN_ATTEMPT_BY_IDENTIFIER =
                    "LoanerIdentifierLoginAttemptEntity.findLoginAttemptByIdentifier";
            static final String FIND_LOGIN_ATTEMPT_BY_LOANERIDENTIFIER =
                    "LoanerIdentifierLoginAttemptEntity.findLoginAttemptByLoanerIdentifier";
            static final String FIND_LOGIN_ATTEMPTS_BY_LOANERIDENTIFIERS =
                    "LoanerIdentifierLoginAttemptEntity.findLoginAttemptsByLoanerIdentifiers";
        }
    }
}
