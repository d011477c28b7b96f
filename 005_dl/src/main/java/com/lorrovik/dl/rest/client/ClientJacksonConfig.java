/*
 * Hands the JAX-RS client the Jackson ObjectMapper held by a JsonObjectMapperImpl, so request and
 * response bodies are mapped with it.
 */
package com.lorrovik.dl.rest.client;

import com.lorrovik.dl.injectable.JsonObjectMapper;
import com.lorrovik.dl.injectable.JsonObjectMapperImpl;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.ws.rs.ext.ContextResolver;

/*
    The ClientJacksonConfig is registered as context resolver in the RestClient
    implementation.
 */
public class ClientJacksonConfig implements ContextResolver<ObjectMapper> {

    private JsonObjectMapper objectMapper = new JsonObjectMapperImpl();

    @Override
    public ObjectMapper getContext(Class<?> type) {

        // The requested type is ignored, so every type gets the same mapper.
        return objectMapper.getObjectMapper();
    }
}
