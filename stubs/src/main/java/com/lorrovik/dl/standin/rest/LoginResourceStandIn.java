// Stand-in for the library system's server (not part of the code): LoginResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.security.api.*;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.rest.RestConstants;
import com.lorrovik.dl.standin.SignInService;

import jakarta.ws.rs.NotAuthorizedException;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.HttpHeaders;

import java.util.UUID;

/**
 * The signed-in employee's user info from the seed, with a new session key; sign-out ends the
 * session named by the X-Session header.
 */
public class LoginResourceStandIn extends StandInResource implements LoginResource {

    @Context
    private HttpHeaders headers;

    public LoginResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public EmployeeUserInfo getEmployeeUserInfo(AgencyId agencyId) {
        SignInService.Session session = session();
        ObjectNode info = context.seed().employee(session.agencyId(), session.username())
            .map(e -> e.path("userInfo").deepCopy())
            .filter(ObjectNode.class::isInstance).map(ObjectNode.class::cast)
            .orElseThrow(() -> notFound("Employee " + session.username()));
        String sessionKey = UUID.randomUUID().toString();
        context.sessionKeys().put(sessionKey, session);
        info.put("agencyId", agency(agencyId));
        info.put("username", session.username());
        info.put("sessionKey", sessionKey);
        return store().mapper().convertValue(info, EmployeeUserInfo.class);
    }

    @Override
    public void doLogoutKeyCloak(AgencyId agencyId) {
        String sessionKey = headers.getHeaderString(RestConstants.SESSION_HEADER.stringValue());
        SignInService.Session session = sessionKey == null ? null : context.sessionKeys().remove(sessionKey);
        if (session != null) {
            context.signIn().end(session);
        }
    }

    @Override
    public AccessTokenResponse getIdToken(AgencyId agencyId, String code) {
        String value = code == null ? null : code.trim().replaceAll("^\"|\"$", "");
        return context.signIn().exchange(value, "lms")
            .filter(s -> s.agencyId().equalsIgnoreCase(agency(agencyId)))
            .map(KeycloakJavafxResourceStandIn.Tokens::response)
            .orElseThrow(() -> new NotAuthorizedException("Invalid code", "Bearer"));
    }
}
