/*
 * Persists one signed-in employee session, filled in by two chaining setters and read back through
 * getters, with three named JPQL queries keyed by the constants below. setSession records the
 * session identifier with its issue and expiry times, and setIdentity records the agency and
 * username. Every column is non-nullable and not updatable, so both setters must be called before
 * the entity is first persisted, and later changes to these fields are left out of UPDATE
 * statements. The active-session query compares a caller-supplied date with the stored longs, so
 * it must be passed in the same unit that was stored.
 */
package com.lorrovik.dl.userrealm;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * A session of a signed in employee, stored in the EmployeeSession table.
 * Every employee is identified by a username and agency ISIL.
 */
@NamedQueries({
        // The delete keeps a row whose expiresAt equals maxExpirationDate, because it uses a
        // strict less-than, while BETWEEN in the active lookup includes both ends: with issuedAt
        // 100 and expiresAt 200, dates 100 and 200 match but 201 does not.
        @NamedQuery(name = EmployeeSessionEntity.DELETE_EXPIRED_SESSIONS, query = "DELETE FROM EmployeeSessionEntity e WHERE e.expiresAt < :maxExpirationDate"),
        @NamedQuery(name = EmployeeSessionEntity.FIND_BY_SESSION_ID, query = "SELECT e FROM EmployeeSessionEntity e WHERE e.session = :sessionId"),
        @NamedQuery(name = EmployeeSessionEntity.FIND_ACTIVE_BY_SESSION_ID, query = "SELECT e FROM EmployeeSessionEntity e WHERE e.session = :sessionId AND :date BETWEEN e.issuedAt AND e.expiresAt")
})
@Entity
@Table(name = "EmployeeSession")
@AgencyIdVerifier.Skip(reason = "This is not an agency resource, it simply stores an extra information about the agency of the employee")
public class EmployeeSessionEntity extends AbstractGenIdtEntity {

    // Each value is the key callers pass to look the query up, so it must be unique among the
    // named queries of the persistence unit.
    public static final String DELETE_EXPIRED_SESSIONS = "EmployeeSession.fetchExpiredSessions";
    public static final String FIND_BY_SESSION_ID = "EmployeeSession.findBySessionId";
    public static final String FIND_ACTIVE_BY_SESSION_ID = "LibrarianSession.findActiveSessionBySessionId";

    // These must equal the placeholders in the query strings above: maxExpirationDate for the
    // delete, sessionId for both lookups and date for the active check.
    public static final String PARAM_MAX_EXPIRATION_DATE = "maxExpirationDate";
    public static final String PARAM_SESSION_ID = "sessionId";
    public static final String PARAM_DATE = "date";

    // Both session lookups match this value exactly, and bean validation limits it to 36
    // characters.
    @NotNull
    @Size(max = 36)
    @Column(name = "Session", nullable = false, updatable = false)
    private String session;

    // As a primitive it can never be null, so an unset value is stored as 0 rather than rejected
    // by @NotNull.
    @NotNull
    @Column(name = "IssuedAt", nullable = false, updatable = false)
    private long issuedAt;

    // Upper bound of the inclusive active window and the value the delete query compares.
    @NotNull
    @Column(name = "ExpiresAt", nullable = false, updatable = false)
    private long expiresAt;

    @NotNull
    @Size(max = 255)
    @Column(name = "Username", nullable = false, updatable = false)
    private String username;

    @NotNull
    @Column(name = "AgencyISIL", nullable = false, updatable = false)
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

    /**
     * Sets the {@code session}, {@code issuedAt} and {@code expiresAt}
     *
     * @return this
     */
    public EmployeeSessionEntity setSession(final String session, long issuedAt, long expiresAt) {
        // The window is not checked here; if issuedAt is greater than expiresAt, BETWEEN matches
        // no date and the active lookup never returns this session.
        this.session = session;
        this.issuedAt = issuedAt;
        this.expiresAt = expiresAt;

        return this;
    }

    /**
     * Sets the {@code agencyISIL} and {@code username}
     *
     * @return this
     */
    public EmployeeSessionEntity setIdentity(final AgencyId agencyISIL, final String username) {
        // Nulls are not checked here; they are only rejected by bean validation or the NOT NULL
        // columns when the entity is flushed.
        this.agencyISIL = agencyISIL;
        this.username = username;
        return this;
    }
}
