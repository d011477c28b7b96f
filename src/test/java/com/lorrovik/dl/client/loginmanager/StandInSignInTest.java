package com.lorrovik.dl.client.loginmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.configuration.service.ConfigurationResource;
import com.lorrovik.dl.security.api.KeyCloakLoginDTO;
import com.lorrovik.dl.security.api.KeycloakJavafxResource;
import com.lorrovik.dl.standin.StandInClient;
import com.lorrovik.dl.user.User;

import jakarta.ws.rs.NotAuthorizedException;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The seed employee signs in through the program's own LoginManager against the stand-in server
 * (StandInClient does the embedded browser's part over HTTP); a used code and a wrong password are refused.
 */
class StandInSignInTest {

    @BeforeAll
    static void start() {
        // start() is expected to leave LoginManager already signed in: the first test asserts this
        // without signing in itself.
        StandInClient.start();
    }

    @Test
    void signsInThroughTheLoginManager() throws Exception {
        LoginManager loginManager = StandInClient.bean(LoginManager.class);
        assertTrue(loginManager.isLoggedIn(), "not signed in");
        User user = loginManager.getCurrentUser();
        assertEquals(StandInClient.USERNAME, user.getUsername());
        assertEquals(StandInClient.AGENCY, user.getAgencyId());
        // Each right code is passed as the assertion message, so a failure names the right that is
        // missing.
        for (String right : new String[] {"F2", "F3", "F4", "F5", "F6", "F7", "F8"}) {
            assertTrue(user.hasAccessRight(right), right);
        }
        assertNotNull(loginManager.getSessionKey());
        assertTrue(StandInClient.bean(DataProviderManager.class).isLoginDataProvidersLoaded());
        // the access token goes with the calls: the configuration read at login is there
        assertFalse(StandInClient.bean(ConfigurationResource.class).getCompositeConfiguration(StandInClient.AGENCY).isEmpty());
    }

    @Test
    void refusesAUsedCodeAndAWrongPassword() throws Exception {
        KeycloakJavafxResource keycloak = StandInClient.bean(KeycloakJavafxResource.class);
        // Posts the form with the correct password, and loginFrom turns that response into the DTO
        // that grantToken exchanges for a token.
        KeyCloakLoginDTO login = StandInClient.loginFrom(StandInClient.postSignInForm(StandInClient.USERNAME, StandInClient.PASSWORD));
        assertNotNull(keycloak.grantToken(login).getToken());
        // Exchanging the same login a second time is refused with NotAuthorizedException, so each
        // code works only once.
        assertThrows(NotAuthorizedException.class, () -> keycloak.grantToken(login));

        HttpResponse<String> refused = StandInClient.postSignInForm(StandInClient.USERNAME, "wrong");
        assertEquals(401, refused.statusCode());
        // A refused sign-in gives no Location header, which means no redirect with a code, and the
        // body contains the login form again.
        assertTrue(refused.headers().firstValue("Location").isEmpty());
        assertTrue(refused.body().contains("kc-form-login"));
    }
}
