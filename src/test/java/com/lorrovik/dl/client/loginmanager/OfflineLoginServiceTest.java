/*
 * Tests OfflineLoginService's check of a typed password against the stored offline password, and
 * that an offline sign-in through LoginManager leaves UserProducer returning null. The service
 * helper builds a service whose PersistentClientState is a dynamic proxy that answers only the
 * offline password and the agency id. Any other call on that state throws, so a test fails if the
 * code reads more of the state than these two values. The same proxy is shared with a hand-built
 * LoginManager in the second test.
 */
package com.lorrovik.dl.client.loginmanager;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.security.MessageDigestService;

import java.lang.reflect.Proxy;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.Test;

class OfflineLoginServiceTest {

    @Test
    void checksTheInputAgainstTheStoredHash() {
        MessageDigestService digest = new MessageDigestService();
        // Hashing the same input a second time gives a different value (see the salt assertion
        // below), so the check cannot be a plain string comparison with the stored hash.
        String storedHash = digest.hash("offline-secret");
        OfflineLoginService service = service(storedHash, digest);

        assertTrue(service.isPasswordValid("offline-secret"));
        assertFalse(service.isPasswordValid("Offline-secret"));
        assertFalse(service.isPasswordValid(storedHash), "the stored hash itself is not the password");
        assertFalse(service.isPasswordValid(null));
        assertNotEquals(storedHash, digest.hash("offline-secret"), "each stored hash has its own salt");
        // Here the stored value is an unsalted SHA-256 hex digest, and the service is still
        // expected to accept the matching plain password.
        assertTrue(service(DigestUtils.sha256Hex("offline-secret"), digest).isPasswordValid("offline-secret"),
            "a password stored as a plain SHA-256 hex before still signs in");

        // With no stored password, every input is refused, including the empty string and null.
        OfflineLoginService noPassword = service(null, digest);
        assertFalse(noPassword.isPasswordValid(""));
        assertFalse(noPassword.isPasswordValid(null));
    }

    /**
     * The User bean is produced once per application: the offline session's user (no name, no rights)
     * must not become it, or the sign-in after the offline client finds no employee for its user and
     * never shows the front page.
     */
    @Test
    void theOfflineSessionsUserIsNotProducedAsTheApplicationsUser() {
        MessageDigestService digest = new MessageDigestService();
        LoginManager loginManager = new LoginManager();
        // No container injects these fields here, so they are set by hand. The manager gets the
        // very proxy state the service reads.
        loginManager.offlineLoginService = service(digest.hash("offline-secret"), digest);
        loginManager.persistentClientState = loginManager.offlineLoginService.persistentClientState;
        // The right password gives an offline session with a current user, as the two assertions
        // below require.
        loginManager.doOfflineLogin("offline-secret");
        assertTrue(loginManager.isOfflineLoggedIn());
        assertNotNull(loginManager.getCurrentUser());

        UserProducer producer = new UserProducer();
        producer.loginManager = loginManager;
        // While only the offline session's user exists, the producer is expected to yield null
        // rather than that user.
        assertNull(producer.getUser());
    }

    private static OfflineLoginService service(String offlinePassword, MessageDigestService digest) {
        OfflineLoginService service = new OfflineLoginService();
        service.persistentClientState = (PersistentClientState) Proxy.newProxyInstance(
                PersistentClientState.class.getClassLoader(), new Class<?>[] {PersistentClientState.class},
                (proxy, method, args) -> {
                    // The proxy answers by method name only, so overloads or argument values make
                    // no difference.
                    if (method.getName().equals("getOfflineClientPassword")) {
                        return offlinePassword;
                    }
                    if (method.getName().equals("getLoginAgencyId")) {
                        return null;
                    }
                    // Any other read of the client state makes the test fail with the name of the
                    // method that was called.
                    throw new UnsupportedOperationException(method.getName());
                });
        service.messageDigestService = digest;
        return service;
    }
}
