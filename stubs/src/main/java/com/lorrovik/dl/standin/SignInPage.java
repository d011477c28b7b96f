// Stand-in for the library system's server (not part of the code): the sign-in pages of its
// identity service, which the login view opens in its embedded browser.
package com.lorrovik.dl.standin;

import jakarta.ws.rs.BadRequestException;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.CookieParam;
import jakarta.ws.rs.FormParam;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.NotFoundException;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.NewCookie;
import jakarta.ws.rs.core.Response;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A plain user name and password form. An employee of the agency named in login_hint (up to the
 * first '_', else the agencyId cookie) with the right password, or a loaner with card number and
 * pincode (with login_type no-pincode: the card number alone), gets the identity cookie and is sent
 * to the return address with a single-use code; a wrong password gets the form again.
 */
@Path(SignInPage.BASE_PATH + "/realms/{realm}")
public class SignInPage {
    /** Under the REST root, so one deployment serves both; getKeycloakUrl gives {server}/rest/sso/. */
    public static final String BASE_PATH = "/sso";
    public static final String REALM = "lms";
    public static final String IDENTITY_COOKIE = "KEYCLOAK_IDENTITY";
    /** The client hard-codes this return address, whatever port the server runs on. */
    public static final String RETURN_URL = "http://localhost:8080/rest/auth/keycloak-return";
    /** The self-service client's login_type for a sign-in with the loaner's card alone. */
    public static final String CARD_ONLY = "no-pincode";

    private final SeedData seed;
    private final SignInService signIn;

    public SignInPage(SeedData seed, SignInService signIn) {
        this.seed = seed;
        this.signIn = signIn;
    }

    @GET
    @Path("/protocol/openid-connect/auth")
    @Produces(MediaType.TEXT_HTML)
    public String form(@PathParam("realm") String realm,
                       @QueryParam("client_id") String clientId,
                       @QueryParam("redirect_uri") String redirectUri,
                       @QueryParam("login_hint") String loginHint,
                       @QueryParam("loaner_hint") String loanerHint,
                       @QueryParam("login_type") String loginType,
                       @CookieParam("agencyId") String agencyCookie) {
        checkRequest(realm, clientId, redirectUri);
        String agencyId = loginHint != null && !loginHint.isBlank() ? loginHint.split("_", 2)[0] : agencyCookie;
        return page(realm, clientId, redirectUri, agencyId == null ? "" : agencyId, loanerHint == null ? "" : loanerHint,
            loginType, null);
    }

    @POST
    @Path("/login-actions/authenticate")
    @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
    @Produces(MediaType.TEXT_HTML)
    public Response authenticate(@PathParam("realm") String realm,
                                 @FormParam("client_id") String clientId,
                                 @FormParam("redirect_uri") String redirectUri,
                                 @FormParam("agency") String agencyId,
                                 @FormParam("username") String username,
                                 @FormParam("password") String password,
                                 @FormParam("login_type") String loginType) {
        checkRequest(realm, clientId, redirectUri);
        String user = username == null ? "" : username.trim();
        boolean cardOnly = CARD_ONLY.equals(loginType);
        // a loaner (self-service) signs in with card number and pincode, or the card alone; the id token
        // then names the loaner as <agency>_<card>/loaner, the form the self-service client takes the card from
        if (agencyId != null && (cardOnly || password != null && seed.employee(agencyId, user, password).isEmpty())
            && signIn.loanerAccepted(agencyId, user, cardOnly ? null : password)) {
            user = user + "/loaner";
        } else if (agencyId == null || password == null || seed.employee(agencyId, user, password).isEmpty()) {
            return Response.status(Response.Status.UNAUTHORIZED)
                .entity(page(realm, clientId, redirectUri, agencyId == null ? "" : agencyId, user, loginType,
                    "Invalid username or password."))
                .build();
        }
        SignInService.Grant grant = signIn.issueGrant(realm, clientId, agencyId, user);
        // Keycloak echoes the request's state parameter in this redirect; this stub drops it and
        // sends only session_state and code.
        URI location = URI.create(redirectUri + (redirectUri.contains("?") ? "&" : "?")
            + "session_state=" + UUID.randomUUID() + "&code=" + encode(grant.code()));
        NewCookie identity = new NewCookie.Builder(IDENTITY_COOKIE)
            .value(grant.identity())
            .path(cookiePath(realm))
            .httpOnly(true)
            .build();
        return Response.seeOther(location).cookie(identity).build();
    }

    @GET
    @Path("/protocol/openid-connect/logout")
    @Produces(MediaType.TEXT_HTML)
    public Response logout(@PathParam("realm") String realm) {
        if (!REALM.equals(realm)) {
            throw new NotFoundException();
        }
        NewCookie expired = new NewCookie.Builder(IDENTITY_COOKIE)
            .value("")
            .path(cookiePath(realm))
            .maxAge(0)
            .httpOnly(true)
            .build();
        return Response.ok("<!DOCTYPE html><html><body><p>Signed out.</p></body></html>").cookie(expired).build();
    }

    private static String cookiePath(String realm) {
        return "/rest" + BASE_PATH + "/realms/" + realm + "/";
    }

    private static void checkRequest(String realm, String clientId, String redirectUri) {
        if (!REALM.equals(realm)) {
            throw new NotFoundException("Unknown realm " + realm);
        }
        // Any non-blank client_id is taken, and redirect_uri need only start with RETURN_URL.
        // Keycloak rejects a client the realm does not know and matches the address against that
        // client's registered ones.
        if (clientId == null || clientId.isBlank()) {
            throw new BadRequestException("client_id missing");
        }
        if (redirectUri == null || !redirectUri.startsWith(RETURN_URL)) {
            throw new BadRequestException("Invalid redirect_uri");
        }
    }

    private static String page(String realm, String clientId, String redirectUri, String agencyId, String username,
                               String loginType, String error) {
        StringBuilder html = new StringBuilder()
            .append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Sign in</title></head><body>")
            // the self-service client's Enter key on an empty pincode calls getNextButton().click()
            .append("<script>function getNextButton(){return {click:function(){document.getElementById('password').focus();}};}</script>")
            .append("<h1>Sign in</h1><p>Agency: ").append(escape(agencyId)).append("</p>");
        if (error != null) {
            html.append("<p id=\"input-error\" style=\"color:#b00\">").append(escape(error)).append("</p>");
        }
        return html
            .append("<form id=\"kc-form-login\" method=\"post\" action=\"/rest" + BASE_PATH + "/realms/").append(escape(realm))
            .append("/login-actions/authenticate\">")
            .append(hidden("client_id", clientId)).append(hidden("redirect_uri", redirectUri))
            .append(hidden("agency", agencyId)).append(loginType == null ? "" : hidden("login_type", loginType))
            .append("<p><label for=\"username\">User name</label><br><input id=\"username\" name=\"username\" value=\"")
            .append(escape(username)).append("\" autofocus></p>")
            .append("<p><label for=\"password\">Password</label><br>")
            .append("<input id=\"password\" name=\"password\" type=\"password\"></p>")
            .append("<p><input id=\"kc-login\" type=\"submit\" value=\"Sign in\"></p></form></body></html>")
            .toString();
    }

    private static String hidden(String name, String value) {
        return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + escape(value) + "\">";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
