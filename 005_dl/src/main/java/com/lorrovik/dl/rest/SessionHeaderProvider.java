package com.lorrovik.dl.rest;

import jakarta.enterprise.inject.Vetoed;
import jakarta.ws.rs.client.ClientRequestContext;
import jakarta.ws.rs.client.ClientRequestFilter;

import java.io.IOException;
import java.util.Collections;

/**
 * Adds the session key of the signed-in user to every request as the X-Session header. No header
 * is sent while no session key is set (before sign-in and after sign-out). The one instance comes
 * from RestClientConfigurationDefault.Producer.
 */
@Vetoed
public class SessionHeaderProvider implements ClientRequestFilter {

    /**
     * Volatile, so a key set on one thread is seen by requests filtered on other threads.
     */
    private volatile String sessionKey;

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    @Override
    public void filter(ClientRequestContext requestContext) throws IOException {
        // Read once, so a sign-out between the check and the put cannot send a null header.
        String key = sessionKey;
        if (key != null) {
            // Replaces any X-Session value already on the request.
            requestContext.getHeaders().put(RestConstants.SESSION_HEADER.stringValue(), Collections.singletonList(key));
        }
    }
}
