package com.lorrovik.dl.client.loginmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.configuration.service.ConfigurationResource;
import com.lorrovik.dl.rest.cdi.RestClientConfigurationDefault;
import com.lorrovik.dl.security.api.KeyCloakLoginDTO;
import com.lorrovik.dl.security.api.KeycloakJavafxResource;
import com.lorrovik.dl.standin.SeedData;
import com.lorrovik.dl.standin.SignInPage;
import com.lorrovik.dl.standin.SignInService;
import com.lorrovik.dl.standin.StandInServer;
import com.lorrovik.dl.user.User;

import jakarta.ws.rs.NotAuthorizedException;

import java.net.HttpCookie;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Clock;

import javafx.application.Platform;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Starts the stand-in server on a free localhost port, does the embedded browser's part of the
 * sign-in over HTTP (form, wrong and right password, code and identity cookie from the redirect) and
 * signs in through the program's own LoginManager from its CDI container.
 */
class StandInSignInTest {

    private static final AgencyId AGENCY = AgencyId.valueOf("DK-999999");
    private static StandInServer server;

    @BeforeAll
    static void start() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            setIfAbsent("jnlp.rest.server.uri", "http://localhost:" + socket.getLocalPort());
        }
        // the client reads its server address once; another test may have loaded it already
        int port = URI.create(RestClientConfigurationDefault.APP_LOCATION).getPort();
        setIfAbsent("glass.platform", "Monocle");
        setIfAbsent("monocle.platform", "Headless");
        setIfAbsent("prism.order", "sw");
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyRunning) {
            // started by another test
        }
        server = new StandInServer(port, SeedData.load(new ObjectMapper()), new SignInService(Clock.systemUTC()));
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    @Test
    void signsInThroughTheLoginManager() throws Exception {
        try (WeldContainer weld = new Weld().addProperty("org.jboss.weld.executor.threadPoolType", "NONE").initialize()) {
            LoginManager loginManager = weld.select(LoginManager.class).get();
            KeycloakJavafxResource keycloak = weld.select(KeycloakJavafxResource.class).get();
            String authUrl = keycloak.getKeycloakUrl() + "realms/lms/protocol/openid-connect/auth?client_id=cicero-fx"
                + "&response_type=code&login_hint=DK-999999_&ui_locales=en&redirect_uri="
                + URLEncoder.encode(SignInPage.RETURN_URL, StandardCharsets.UTF_8);

            HttpClient browser = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NEVER).build();
            HttpResponse<String> form = browser.send(HttpRequest.newBuilder(URI.create(authUrl)).build(),
                HttpResponse.BodyHandlers.ofString());
            assertEquals(200, form.statusCode());
            assertTrue(form.body().contains("kc-form-login"));

            HttpResponse<String> refused = signIn(browser, "anna", "wrong");
            assertEquals(401, refused.statusCode());
            assertTrue(refused.headers().firstValue("Location").isEmpty());

            HttpResponse<String> accepted = signIn(browser, "anna", "anna-secret");
            assertEquals(303, accepted.statusCode());
            String location = accepted.headers().firstValue("Location").orElseThrow();
            assertTrue(location.startsWith(SignInPage.RETURN_URL));
            String code = URLDecoder.decode(location.substring(location.indexOf("&code=") + "&code=".length()), StandardCharsets.UTF_8);
            HttpCookie identity = HttpCookie.parse(accepted.headers().firstValue("Set-Cookie").orElseThrow()).get(0);
            assertEquals(SignInPage.IDENTITY_COOKIE, identity.getName());

            KeyCloakLoginDTO login = new KeyCloakLoginDTO(code, "cicero-fx", "lms", identity.getName(), identity.getValue(),
                "localhost", identity.getPath(), false, true);
            Platform.runLater(() -> loginManager.doLoginKeyCloak(AGENCY, login));
            long end = System.currentTimeMillis() + 30_000;
            while (!loginManager.isLoggedIn() && System.currentTimeMillis() < end) {
                Thread.sleep(100);
            }
            assertTrue(loginManager.isLoggedIn(), "not signed in");
            User user = loginManager.getCurrentUser();
            assertEquals("anna", user.getUsername());
            assertEquals(AGENCY, user.getAgencyId());
            for (String right : new String[] {"F2", "F3", "F4", "F5", "F6", "F7", "F8"}) {
                assertTrue(user.hasAccessRight(right), right);
            }
            assertNotNull(loginManager.getSessionKey());

            // the access token now goes with the calls; the configuration read at login is there
            ConfigurationResource configuration = weld.select(ConfigurationResource.class).get();
            assertFalse(configuration.getCompositeConfiguration(AGENCY).isEmpty());
            // the code was used up
            assertThrows(NotAuthorizedException.class, () -> keycloak.grantToken(login));
        }
    }

    private static void setIfAbsent(String key, String value) {
        if (System.getProperty(key) == null) {
            System.setProperty(key, value);
        }
    }

    private static HttpResponse<String> signIn(HttpClient browser, String username, String password) throws Exception {
        String body = "client_id=cicero-fx&agency=DK-999999&redirect_uri="
            + URLEncoder.encode(SignInPage.RETURN_URL, StandardCharsets.UTF_8)
            + "&username=" + URLEncoder.encode(username, StandardCharsets.UTF_8)
            + "&password=" + URLEncoder.encode(password, StandardCharsets.UTF_8);
        return browser.send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "/rest/sso/realms/lms/login-actions/authenticate"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(),
            HttpResponse.BodyHandlers.ofString());
    }
}
