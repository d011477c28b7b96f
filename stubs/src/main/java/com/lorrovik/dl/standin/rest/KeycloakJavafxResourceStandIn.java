// Stand-in for the library system's server (not part of the code): KeycloakJavafxResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.security.api.*;

import com.lorrovik.dl.organisation.AgencyEntity;
import com.lorrovik.dl.standin.SignInService;

import jakarta.ws.rs.NotAuthorizedException;

import java.util.List;

/**
 * Hands out the sign-in page address and the live agencies, and swaps the code from the sign-in
 * page (with the identity cookie issued with it) or a refresh token for tokens.
 */
public class KeycloakJavafxResourceStandIn extends StandInResource implements KeycloakJavafxResource {

    public KeycloakJavafxResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public AccessTokenResponse grantToken(KeyCloakLoginDTO keyCloakLoginDTO) {
        return context.signIn().exchange(keyCloakLoginDTO.getCode(), keyCloakLoginDTO.getKeycloakRealm(),
                keyCloakLoginDTO.getKeycloakClientId(), keyCloakLoginDTO.getHttpCookieValue())
            .map(Tokens::response)
            .orElseThrow(() -> new NotAuthorizedException("Invalid code or identity", "Bearer"));
    }

    @Override
    public AccessTokenResponse refreshToken(String realm, String refreshToken) {
        String token = refreshToken == null ? null : refreshToken.trim().replaceAll("^\"|\"$", "");
        return context.signIn().refresh(realm, token)
            .map(Tokens::response)
            .orElseThrow(() -> new NotAuthorizedException("Invalid refresh token", "Bearer"));
    }

    @Override
    public List<AgencyEntity> fetchLiveAgencyIds() {
        return store().mapper().convertValue(context.seed().agencies(),
            store().mapper().getTypeFactory().constructCollectionType(List.class, AgencyEntity.class));
    }

    @Override
    public String getKeycloakUrl() {
        return context.signInUrl();
    }

    /** The token response of a session; the id token is an unsigned JWT naming the employee. */
    static final class Tokens {
        private Tokens() {
        }

        static AccessTokenResponse response(SignInService.Session session) {
            AccessTokenResponse response = new AccessTokenResponse();
            response.setToken(session.accessToken());
            response.setRefreshToken(session.refreshToken());
            response.setTokenType("Bearer");
            java.time.Instant now = java.time.Instant.now();
            response.setExpiresIn(session.expiresInSeconds(now));
            response.setRefreshExpiresIn(Math.max(0, java.time.Duration.between(now, session.refreshExpires()).getSeconds()));
            response.setIdToken(idToken(session));
            return response;
        }

        static String idToken(SignInService.Session session) {
            java.util.Base64.Encoder b64 = java.util.Base64.getUrlEncoder().withoutPadding();
            String header = "{\"alg\":\"none\",\"typ\":\"JWT\"}";
            String payload = "{\"preferred_username\":\"" + session.agencyId().toLowerCase(java.util.Locale.ROOT) + "_"
                + session.username() + "\",\"sub\":\"" + session.username() + "\"}";
            return b64.encodeToString(header.getBytes(java.nio.charset.StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(payload.getBytes(java.nio.charset.StandardCharsets.UTF_8)) + ".";
        }
    }
}
