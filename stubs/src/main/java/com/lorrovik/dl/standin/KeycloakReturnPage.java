// Stand-in for the library system's server (not part of the code): the page at the return address
// the sign-in page redirects to. The login view reads the code from the address and removes its
// browser, so the page only says that sign-in went through.
package com.lorrovik.dl.standin;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

@Path("/auth/keycloak-return")
public class KeycloakReturnPage {

    @GET
    @Produces(MediaType.TEXT_HTML)
    public String signedIn() {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Signed in</title></head>"
            + "<body><p>Signed in.</p></body></html>";
    }
}
