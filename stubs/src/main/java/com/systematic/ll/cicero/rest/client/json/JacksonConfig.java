// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.rest.client.json;

import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.ws.rs.ext.ContextResolver;

/**
 * The Jackson settings REST clients register: those of the project's client configuration,
 * com.lorrovik.dl.rest.client.ClientJacksonConfig. It is created reflectively only so that this
 * stand-in compiles while that package is still excluded from the build; once it compiles,
 * JacksonConfig can simply extend it.
 */
public class JacksonConfig implements ContextResolver<ObjectMapper> {

    private static final String PROJECT_CONFIG = "com.lorrovik.dl.rest.client.ClientJacksonConfig";

    private final ContextResolver<ObjectMapper> projectConfig = createProjectConfig();

    @Override
    public ObjectMapper getContext(Class<?> type) {
        return projectConfig.getContext(type);
    }

    @SuppressWarnings("unchecked")
    private static ContextResolver<ObjectMapper> createProjectConfig() {
        try {
            return (ContextResolver<ObjectMapper>) Class.forName(PROJECT_CONFIG).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + PROJECT_CONFIG, e);
        }
    }
}
