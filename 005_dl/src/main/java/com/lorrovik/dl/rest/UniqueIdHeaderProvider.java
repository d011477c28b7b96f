/*
 * Client request filter that tags each request with a random UUID in the X-RequestId header and
 * keeps that id in a thread-local, so code on the same thread can read it through requestId and
 * drop it with clear.
 */
package com.lorrovik.dl.rest;

import jakarta.ws.rs.client.ClientRequestContext;
import jakarta.ws.rs.client.ClientRequestFilter;

import java.io.IOException;
import java.util.Collections;
import java.util.UUID;

public class UniqueIdHeaderProvider implements ClientRequestFilter {

    private static final ThreadLocal<String> UNIQUE_ID = new ThreadLocal<>();

    @Override
    public void filter(final ClientRequestContext rc) throws IOException {
        String uniqueId = UUID.randomUUID().toString();
        UNIQUE_ID.set(uniqueId);
        rc.getHeaders().put(RestConstants.REQUEST_UNIQUE_ID.stringValue(),
                            Collections.singletonList(uniqueId));
    }

    public static String requestId() {
        return UNIQUE_ID.get();
    }

    public static void clear() {
        UNIQUE_ID.remove();
    }

}
