// Stand-in for the library system's server (not part of the code): SelfServiceResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.security.api.LoginDTO;
import com.lorrovik.dl.selfservice.api.GenerateTokenResponse;
import com.lorrovik.dl.selfservice.api.SelfServiceResource;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;

/**
 * The signed-in employee's password check (to leave the self-service client) and the tokens of
 * unattended self-service clients: one per host name, kept in the store beside the employee who
 * asked for it.
 */
public class SelfServiceResourceStandIn extends StandInResource implements SelfServiceResource {
    static final String TOKENS = "selfServiceTokens";

    public SelfServiceResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public boolean isIdentityValid(AgencyId agencyId, LoginDTO login) {
        return login.getPassword() != null
            && context.seed().employee(agency(agencyId), login.getUsername(), login.getPassword()).isPresent();
    }

    /** The payload is the client's host name; a host gets a new token, replacing its old one. */
    @Override
    public GenerateTokenResponse generateToken(AgencyId agencyId, String payload) {
        String agency = agency(agencyId);
        String hostname = payload == null ? "" : payload.replaceAll("^\"|\"$", "");
        store().find(agency, TOKENS, "hostname", hostname, Map.class)
            .ifPresent(old -> store().delete(agency, TOKENS, "id", old.get("id")));
        String token = UUID.randomUUID().toString();
        store().save(agency, TOKENS, "id", Map.of("id", token, "hostname", hostname, "username", session().username()));
        return new GenerateTokenResponse(token, session().username());
    }

    /** The user name the token was issued to, when it was issued to that host. */
    Optional<String> tokenUser(String agency, String token, String hostname) {
        return token == null ? Optional.empty() : store().find(agency, TOKENS, "id", token, Map.class)
            .filter(t -> String.valueOf(t.get("hostname")).equals(hostname))
            .map(t -> String.valueOf(t.get("username")));
    }
}
