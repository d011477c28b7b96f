/*
 * Persists one employee session row: a session string, issue and expiry instants stored as longs,
 * the username and the agency. Callers fill it through setSession and setIdentity, which both
 * return this so they can be chained, and then persist it. Every column is non-updatable, so the
 * values are fixed once the row is written. Three named queries read the row back by session id,
 * read it only when a given date lies inside its window, or bulk-delete rows before a cutoff,
 * binding the PARAM_ names.
 */
package com.lorrovik.dl.userrealm;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * The delete uses strict less-than, so a row whose expiresAt equals the cutoff is kept. The active
 * lookup's BETWEEN is inclusive: with issuedAt 100 and expiresAt 200, date 100 or 200 matches but
 * 201 does not.
 */
@NamedQueries({
    @NamedQuery(
        name = EmployeeSessionEntity.DELETE_EXPIRED_SESSIONS,
        query = "DELETE FROM EmployeeSessionEntity e WHERE e.expiresAt < :maxExpirationDate"
    ),
    @NamedQuery(
        name = EmployeeSessionEntity.FIND_BY_SESSION_ID,
        query = "SELECT e FROM EmployeeSessionEntity e WHERE e.session = :sessionId"
    ),
    @NamedQuery(
        name = EmployeeSessionEntity.FIND_ACTIVE_BY_SESSION_ID,
        query = "SELECT e FROM EmployeeSessionEntity e WHERE e.session = :sessionId"
            + " AND :date BETWEEN e.issuedAt AND e.expiresAt"
    )
})
@Entity
@Table(name = "EmployeeSession")
@AgencyIdVerifier.Skip(reason = "This is not an agency resource, it simply stores an extra information about the agency of the employee")
public class EmployeeSessionEntity extends AbstractGenIdtEntity {

  public static final String DELETE_EXPIRED_SESSIONS = "EmployeeSession.fetchExpiredSessions";
  public static final String FIND_BY_SESSION_ID = "EmployeeSession.findBySessionId";
  public static final String FIND_ACTIVE_BY_SESSION_ID = "LibrarianSession.findActiveSessionBySessionId";

  // These must match the colon-prefixed parameter names in the query strings above, or binding
  // fails.
  public static final String PARAM_MAX_EXPIRATION_DATE = "maxExpirationDate";
  public static final String PARAM_SESSION_ID = "sessionId";
  public static final String PARAM_DATE = "date";

  @NotNull
  @Size(max = 36)
  @Column(name = "Session", updatable = false, nullable = false)
  private String session;

  @NotNull
  @Column(name = "IssuedAt", updatable = false, nullable = false)
  private long issuedAt;

  @NotNull
  @Column(name = "ExpiresAt", updatable = false, nullable = false)
  private long expiresAt;

  @NotNull
  @Size(max = 255)
  @Column(name = "Username", updatable = false, nullable = false)
  private String username;

  @NotNull
  @Column(name = "AgencyISIL", updatable = false, nullable = false)
  private AgencyId agencyISIL;

  public String getSession() {
    return session;
  }

  public long getIssuedAt() {
    return issuedAt;
  }

  public long getExpiresAt() {
    return expiresAt;
  }

  public String getUsername() {
    return username;
  }

  public AgencyId getAgencyISIL() {
    return agencyISIL;
  }

  // Sets the session id and its window together; give the times in the same unit as the date bound
  // in the active lookup.
  public EmployeeSessionEntity setSession(String session, long issuedAt, long expiresAt) {
    this.session = session;
    this.issuedAt = issuedAt;
    this.expiresAt = expiresAt;
    return this;
  }

  public EmployeeSessionEntity setIdentity(AgencyId agencyISIL, String username) {
    this.agencyISIL = agencyISIL;
    this.username = username;
    return this;
  }
}
