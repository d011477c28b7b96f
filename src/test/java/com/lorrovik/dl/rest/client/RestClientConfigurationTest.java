/*
 * Checks equality of REST client configurations. Setups built the same way compare equal, with
 * equal hash codes, even with fresh provider instances and differently placed slashes, while an
 * extra provider or another connect timeout makes them differ.
 */
package com.lorrovik.dl.rest.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.lorrovik.dl.rest.SessionHeaderProvider;
import com.lorrovik.dl.rest.UniqueIdHeaderProvider;

import org.junit.jupiter.api.Test;

/**
 * Clients are cached per configuration, so equal setups must share one client.
 */
class RestClientConfigurationTest {

    /**
     * Registers a new instance of each header provider on every call, so equality cannot rest on
     * instance identity.
     */
    private static RestClientConfiguration configuration(String base, String restBase) {
        return RestClientConfiguration.createRestClientConfiguration(base, restBase, 8, 8, 30000)
                .register(new SessionHeaderProvider(), 1000)
                .register(new UniqueIdHeaderProvider(), 1000);
    }

    @Test
    void equalSetupsWithNewProviderInstancesAreEqual() {
        RestClientConfiguration first = configuration("http://localhost:8080/", "/rest");
        RestClientConfiguration second = configuration("http://localhost:8080", "rest/");

        // Base and rest path are joined with exactly one slash between them and one at the end,
        // whichever side the input slashes were on.
        assertEquals("http://localhost:8080/rest/", first.getTarget());
        assertEquals(first, second);
        // Equal objects must also hash equally to be found as the same cache key.
        assertEquals(first.hashCode(), second.hashCode());
        assertNotEquals(first, configuration("http://localhost:8080", "/rest").register(UniqueIdHeaderProvider.class));
        assertNotEquals(first, configuration("http://localhost:8080", "/rest").setConnectTimeout(5000));
    }
}
