/*
 * Checks that fetching a cover image does not follow a redirect from the host passed as the second
 * argument onto another loopback address. One HttpServer serves two paths: /cover answers with a
 * redirect to /internal, and /internal returns known bytes that the fetched cover's data must not
 * equal.
 */
package com.lorrovik.dl.client.administrationclient.coverimage;

import static org.junit.jupiter.api.Assertions.assertFalse;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class StreamUtilsTest {

    /** A cover on the catalogue's own host may not lead on to another local address through a redirect. */
    @Test
    void aCoverFromTheTrustedHostIsNotFollowedToAnotherLocalAddress() throws Exception {
        byte[] internal = "internal service".getBytes(StandardCharsets.UTF_8);
        // Binds to the loopback address with port 0, so the system picks a free port; the port is
        // read back to build both URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        int port = server.getAddress().getPort();
        server.createContext("/cover", exchange -> {
            exchange.getResponseHeaders().add("Location", "http://127.0.0.1:" + port + "/internal");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.createContext("/internal", exchange -> {
            exchange.sendResponseHeaders(200, internal.length);
            exchange.getResponseBody().write(internal);
            exchange.close();
        });
        server.start();
        try {
            CoverImage cover = StreamUtils.streamCoverImage("http://localhost:" + port + "/cover", "localhost");
            // Only asserts that the body differs, so any result passes as long as streamCoverImage
            // returns without throwing, including empty or null data, since Arrays.equals is false
            // against null.
            assertFalse(Arrays.equals(internal, cover.getData()));
        } finally {
            server.stop(0);
        }
    }
}
