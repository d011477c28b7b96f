/*
 * Records failed login attempts and a lockout deadline for each agency. A record is keyed either
 * by a free identifier string or by a link to a stored loaner identifier. Three named queries find
 * a record by agency plus identifier string, by one linked identifier entity, or by a collection
 * of them. The NamedQuery enum exposes those names to callers through AbstractEntity.NamedQuery.
 * The entity only stores the counter and the deadline, so callers must set both, and
 * isLoanerLockedOut compares the deadline with the current time.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.util.CiceroDateTime;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.LocalDateTime;

/**
 * JPA entity class for storing details for login attempt of patron for maintaining lockout for
 * identifier.
 */
@jakarta.persistence.NamedQuery(
    name =
        LoanerIdentifierLoginAttemptEntity.NamedQuery.Names
            .FIND_LOGIN_ATTEMPT_BY_IDENTIFIER,
    query =
        "SELECT lila FROM LoanerIdentifierLoginAttempt lila WHERE lila.agencyId = :agencyId AND lila.identifier = :identifier")
@jakarta.persistence.NamedQuery(
    name =
        LoanerIdentifierLoginAttemptEntity.NamedQuery.Names
            .FIND_LOGIN_ATTEMPT_BY_LOANERIDENTIFIER,
    query =
        "SELECT lila FROM LoanerIdentifierLoginAttempt lila WHERE lila.loanerIdentifierEntity = :LoanerIdentifier")
@jakarta.persistence.NamedQuery(
    name =
        LoanerIdentifierLoginAttemptEntity.NamedQuery.Names
            .FIND_LOGIN_ATTEMPTS_BY_LOANERIDENTIFIERS,
    query =
        "SELECT lila FROM LoanerIdentifierLoginAttempt lila WHERE lila.loanerIdentifierEntity in (:loanerIdentifiers)")

@Table(name = "LoanerIdentifierLoginAttempt")
@Entity(name = "LoanerIdentifierLoginAttempt")
@EntityListeners(AgencyIdVerifier.class)
public class LoanerIdentifierLoginAttemptEntity extends AbstractGenIdtEntity
    implements IsAgencyResource {

  /** Named queries defined for LoanerIdentifierLoginAttemptEntity. */
  public enum NamedQuery implements AbstractEntity.NamedQuery {
    /**
     * The annotations need raw string constants, so the names live in Names and each enum constant
     * just carries one of them.
     */
    FIND_LOGIN_ATTEMPT_BY_IDENTIFIER(Names.FIND_LOGIN_ATTEMPT_BY_IDENTIFIER),
    /**
     * The query behind this constant binds its parameter as :LoanerIdentifier with a capital L.
     * Parameter names are case-sensitive, so callers must use exactly that spelling.
     */
    FIND_LOGIN_ATTEMPT_BY_LOANERIDENTIFIER(Names.FIND_LOGIN_ATTEMPT_BY_LOANERIDENTIFIER),
    FIND_LOGIN_ATTEMPTS_BY_LOANERIDENTIFIERS(Names.FIND_LOGIN_ATTEMPTS_BY_LOANERIDENTIFIERS);

    private final String queryName;

    NamedQuery(String queryName) {
      this.queryName = queryName;
    }

    @Override
    public String getQueryName() {
      return queryName;
    }

    /**
     * Names of named queries. <i>NOTE:</i> These need to be compile-time constants, so they can be
     * used in annotations.
     */
    static class Names {
      /**
       * These have package access and are not public, so callers outside the package reach the
       * names through the enum constants.
       */
      static final String FIND_LOGIN_ATTEMPT_BY_IDENTIFIER =
          "LoanerIdentifierLoginAttemptEntity.findLoginAttemptByIdentifier";
      static final String FIND_LOGIN_ATTEMPT_BY_LOANERIDENTIFIER =
          "LoanerIdentifierLoginAttemptEntity.findLoginAttemptByLoanerIdentifier";
      static final String FIND_LOGIN_ATTEMPTS_BY_LOANERIDENTIFIERS =
          "LoanerIdentifierLoginAttemptEntity.findLoginAttemptsByLoanerIdentifiers";

      private Names() {
        // Only used for static constants
      }
    }
  }

  @NotNull
  @Column(name = "AgencyISIL", nullable = false)
  private AgencyId agencyId;

  /**
   * A null value means no lockout is in force.
   */
  @Column(nullable = true)
  private LocalDateTime LockedOutUntil;

  /**
   * This is a primitive, so it starts at 0 and is never null. Nothing here increments it or resets
   * it.
   */
  @Column private int numberOfFailedLoginAttempts;

  @Column(name = "Identifier")
  @Size(max = 255, message = "identifier should be of maximum {max} characters.")
  private String identifier;

  /**
   * The link is optional, so a record can hold only the identifier string with no stored
   * identifier behind it.
   */
  @OneToOne(optional = true)
  @JoinColumn(name = "LoanerIdentifierId", referencedColumnName = "Id")
  private LoanerIdentifierEntity loanerIdentifierEntity;

  public AgencyId getAgencyId() {
    return agencyId;
  }

  public void setAgencyId(AgencyId agencyId) {
    this.agencyId = agencyId;
  }

  public LocalDateTime getLockedOutUntil() {
    return LockedOutUntil;
  }

  public void setLockedOutUntil(LocalDateTime LockedOutUntil) {
    this.LockedOutUntil = LockedOutUntil;
  }

  public int getNumberOfFailedLoginAttempts() {
    return numberOfFailedLoginAttempts;
  }

  public void setNumberOfFailedLoginAttempts(int numberOfFailedLoginAttempts) {
    this.numberOfFailedLoginAttempts = numberOfFailedLoginAttempts;
  }

  public String getIdentifier() {
    return identifier;
  }

  public void setIdentifier(String identifier) {
    this.identifier = identifier;
  }

  public LoanerIdentifierEntity getLoanerIdentifierEntity() {
    return loanerIdentifierEntity;
  }

  public void setLoanerIdentifierEntity(LoanerIdentifierEntity loanerIdentifierEntity) {
    this.loanerIdentifierEntity = loanerIdentifierEntity;
  }

  public boolean isLoanerLockedOut() {
    // The current time must be strictly before the deadline. At the exact deadline instant, or
    // later, the loaner is no longer locked out.
    return (getLockedOutUntil() != null && CiceroDateTime.now().isBefore(getLockedOutUntil()));
  }
}
