// Stand-in for the library system's server (not part of the code): the sign-in service's state
// (authorization codes, identity cookies, access and refresh tokens), kept in memory.
package com.lorrovik.dl.standin;

import java.security.SecureRandom;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Issues a single-use code and an identity value when the sign-in form is accepted, swaps the code
 * (with the matching identity) for tokens, renews tokens and ends sessions.
 */
public final class SignInService {
    public static final Duration CODE_LIFETIME = Duration.ofSeconds(60);
    public static final Duration ACCESS_LIFETIME = Duration.ofMinutes(5);
    public static final Duration REFRESH_LIFETIME = Duration.ofMinutes(30);

    /** What the sign-in form hands out: the code goes into the redirect, the identity into the cookie. */
    public record Grant(String code, String identity, String realm, String clientId, String agencyId,
                        String username, Instant issued) {
    }

    /** A signed-in employee's tokens. */
    public record Session(String accessToken, String refreshToken, String realm, String agencyId, String username,
                          Instant accessExpires, Instant refreshExpires) {
        public long expiresInSeconds(Instant now) {
            return Math.max(0, Duration.between(now, accessExpires).getSeconds());
        }
    }

    /** Checks a loaner's card number and pincode (the self-service sign-in); a null pincode checks the card alone. */
    public interface LoanerCheck {
        boolean accepts(String agencyId, String cardNumber, String pincode);
    }

    private final SecureRandom random = new SecureRandom();
    private volatile LoanerCheck loanerCheck = (agencyId, cardNumber, pincode) -> false;
    private final Clock clock;
    private final Map<String, Grant> grants = new ConcurrentHashMap<>();
    private final Map<String, Session> byAccessToken = new ConcurrentHashMap<>();
    private final Map<String, Session> byRefreshToken = new ConcurrentHashMap<>();

    public SignInService(Clock clock) {
        this.clock = clock;
    }

    public void setLoanerCheck(LoanerCheck loanerCheck) {
        this.loanerCheck = loanerCheck;
    }

    public boolean loanerAccepted(String agencyId, String cardNumber, String pincode) {
        return loanerCheck.accepts(agencyId, cardNumber, pincode);
    }

    public Grant issueGrant(String realm, String clientId, String agencyId, String username) {
        Grant grant = new Grant(newSecret(), newSecret(), realm, clientId, agencyId, username, clock.instant());
        grants.put(grant.code(), grant);
        return grant;
    }

    /** Swaps a code for tokens; the code is used up whether or not the rest matches. */
    public Optional<Session> exchange(String code, String realm, String clientId, String identity) {
        Grant grant = code == null ? null : grants.remove(code);
        if (grant == null
            || clock.instant().isAfter(grant.issued().plus(CODE_LIFETIME))
            || !grant.realm().equals(realm)
            || !grant.clientId().equals(clientId)
            || !grant.identity().equals(identity)) {
            return Optional.empty();
        }
        return Optional.of(newSession(grant.realm(), grant.agencyId(), grant.username()));
    }

    /**
     * Swaps a code for tokens where the caller has only the code (the self-service sign-in asks
     * for an id token this way); the code is used up.
     */
    public Optional<Session> exchange(String code, String realm) {
        // Checks neither the client nor the redirect address, unlike Keycloak's token endpoint,
        // which accepts a code only from the client it was issued to.
        Grant grant = code == null ? null : grants.remove(code);
        if (grant == null || clock.instant().isAfter(grant.issued().plus(CODE_LIFETIME)) || !grant.realm().equals(realm)) {
            return Optional.empty();
        }
        return Optional.of(newSession(grant.realm(), grant.agencyId(), grant.username()));
    }

    /** Renews a session from its refresh token; the old tokens stop working. */
    public Optional<Session> refresh(String realm, String refreshToken) {
        Session old = refreshToken == null ? null : byRefreshToken.get(refreshToken.trim());
        if (old == null || !old.realm().equals(realm) || clock.instant().isAfter(old.refreshExpires())) {
            return Optional.empty();
        }
        end(old);
        return Optional.of(newSession(old.realm(), old.agencyId(), old.username()));
    }

    public Optional<Session> session(String accessToken) {
        Session session = accessToken == null ? null : byAccessToken.get(accessToken);
        if (session == null || clock.instant().isAfter(session.accessExpires())) {
            return Optional.empty();
        }
        return Optional.of(session);
    }

    public void end(Session session) {
        byAccessToken.remove(session.accessToken());
        byRefreshToken.remove(session.refreshToken());
    }

    private Session newSession(String realm, String agencyId, String username) {
        Instant now = clock.instant();
        Session session = new Session(newSecret(), newSecret(), realm, agencyId, username,
            now.plus(ACCESS_LIFETIME), now.plus(REFRESH_LIFETIME));
        byAccessToken.put(session.accessToken(), session);
        byRefreshToken.put(session.refreshToken(), session);
        return session;
    }

    /**
     * Tokens here are opaque random strings; Keycloak's access tokens are signed JWTs, so no
     * claims can be read from these.
     */
    private String newSecret() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
