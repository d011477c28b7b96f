/*
 * Collects the entries of a sources configuration object as raw JSON nodes keyed by name, in
 * document order. Jackson routes every property through put when reading and writes them back from
 * raw when writing. The static bind and bindType turn one node into a source or type declaration
 * through the shared StrictJson readers. equals and hashCode both depend on entry order.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Raw {@code sources} configuration entries, kept as JSON by name; they are bound strictly
 * through {@link StrictJson} on request.
 */
public class ExternalAuthoritySources implements Serializable {

    /**
     * Both readers are built once when the class loads and are shared by every call of bind and
     * bindType.
     */
    private static final ObjectReader STRICT = StrictJson.readerFor( ExternalAuthoritySourceDeclaration.class );
    private static final ObjectReader STRICT_TYPE = StrictJson.readerFor( ExternalAuthorityTypeDeclaration.class );

    private final Map<String, JsonNode> sources = new LinkedHashMap<>();

    /** Reads a source declaration strictly. */
    public static ExternalAuthoritySourceDeclaration bind(JsonNode declaration ) throws IOException {
        return STRICT.readValue( declaration );
    }

    public static ExternalAuthorityTypeDeclaration bindType(JsonNode declaration ) throws IOException {
        return STRICT_TYPE.readValue( declaration );
    }

    @JsonAnySetter
    public void put(String name, JsonNode declaration ) {
        // A repeated name replaces the earlier node but keeps that name's first position, since
        // re-inserting a key does not change LinkedHashMap order.
        sources.put( name, declaration );
    }

    @JsonAnyGetter
    public Map<String, JsonNode> raw() {
        // Returns a read-only view, not a copy, so it also shows entries added later by put.
        return Collections.unmodifiableMap( sources );
    }

    @Override
    public boolean equals(Object o ) {
        if ( this == o ) {
            return true;
        }
        if ( o == null || getClass() != o.getClass() ) {
            return false;
        }
        Map<String, JsonNode> other = ( (ExternalAuthoritySources) o ).sources;
        // Checking sizes first means theirs.next() below never runs past the end of the other map.
        if ( sources.size() != other.size() ) {
            return false;
        }
        // Equality is order-sensitive.
        Iterator<Map.Entry<String, JsonNode>> theirs = other.entrySet().iterator();
        for ( Map.Entry<String, JsonNode> mine : sources.entrySet() ) {
            // Entries are equal when both names and nodes are equal, and JsonNode compares by
            // structure. For example, maps holding a then b and b then a are not equal.
            if ( !mine.equals( theirs.next() ) ) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        for ( Map.Entry<String, JsonNode> entry : sources.entrySet() ) {
            // Each entry hash combines its key and value; folding them with 31 in iteration order
            // makes the hash order-dependent, which keeps it consistent with equals.
            hash = 31 * hash + Objects.hashCode( entry );
        }
        return hash;
    }
}
