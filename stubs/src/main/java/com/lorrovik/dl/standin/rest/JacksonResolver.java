// Stand-in for the library system's server (not part of the code): its JSON mapping, the client's own.
package com.lorrovik.dl.standin.rest;

import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.ws.rs.ext.ContextResolver;
import jakarta.ws.rs.ext.Provider;

/** The one mapper the store and the wire share (the client's JsonObjectMapperImpl configuration). */
@Provider
public class JacksonResolver implements ContextResolver<ObjectMapper> {
    private final ObjectMapper mapper;

    public JacksonResolver(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public ObjectMapper getContext(Class<?> type) {
        return mapper;
    }
}
