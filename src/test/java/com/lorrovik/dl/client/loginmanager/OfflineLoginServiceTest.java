package com.lorrovik.dl.client.loginmanager;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.security.MessageDigestService;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

class OfflineLoginServiceTest {

    @Test
    void checksTheInputAgainstTheStoredHash() {
        MessageDigestService digest = new MessageDigestService();
        String storedHash = digest.hash("offline-secret");
        OfflineLoginService service = service(storedHash, digest);

        assertTrue(service.isPasswordValid("offline-secret"));
        assertFalse(service.isPasswordValid("Offline-secret"));
        assertFalse(service.isPasswordValid(storedHash), "the stored hash itself is not the password");
        assertFalse(service.isPasswordValid(null));

        OfflineLoginService noPassword = service(null, digest);
        assertFalse(noPassword.isPasswordValid(""));
        assertFalse(noPassword.isPasswordValid(null));
    }

    private static OfflineLoginService service(String offlinePassword, MessageDigestService digest) {
        OfflineLoginService service = new OfflineLoginService();
        service.persistentClientState = (PersistentClientState) Proxy.newProxyInstance(
                PersistentClientState.class.getClassLoader(), new Class<?>[] {PersistentClientState.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getOfflineClientPassword")) {
                        return offlinePassword;
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
        service.messageDigestService = digest;
        return service;
    }
}
