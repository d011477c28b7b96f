/*
 * Stores named source declarations as raw JSON trees and keeps them in insertion order. When
 * Jackson reads this object, each property goes to put through the any-setter, and raw writes the
 * same entries back out through the any-getter. A caller passes each tree to bind when it needs a
 * typed ExternalCatalogueSource. Equality and hashing both depend on entry order.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Holds raw external catalogue source declarations by name; they are exposed as an unmodifiable map
 * and can be bound strictly to {@link ExternalCatalogueSource}.
 */
public class ExternalCatalogueSources implements Serializable {

    /**
     * One reader is built once and shared by every bind call. Jackson readers are immutable, so
     * concurrent use needs no locking.
     */
    private static final ObjectReader STRICT = new ObjectMapper().readerFor(ExternalCatalogueSource.class)
            .with(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES);

    /**
     * The LinkedHashMap keeps insertion order, and equals and hashCode both rely on that order.
     */
    private final Map<String, JsonNode> sources = new LinkedHashMap<>();

    public static ExternalCatalogueSource bind(JsonNode declaration) throws IOException {
        // Throws (Jackson's exceptions extend IOException) if the tree has a property that
        // ExternalCatalogueSource does not declare, or a null for a primitive field.
        return STRICT.readValue(declaration);
    }

    @JsonAnySetter
    public void put(final String name, final JsonNode declaration) {
        // A repeated name replaces the earlier declaration but keeps its original position in the
        // map.
        sources.put(name, declaration);
    }

    @JsonAnyGetter
    public Map<String, JsonNode> raw() {
        // Returns a read-only view rather than a copy, so later puts show through it.
        return Collections.unmodifiableMap(sources);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Map<String, JsonNode> other = ((ExternalCatalogueSources) o).sources;
        // Checking size first means theirs.next() below can never run past the end of the other
        // map.
        if (sources.size() != other.size()) {
            return false;
        }
        final Iterator<Map.Entry<String, JsonNode>> theirs = other.entrySet().iterator();
        // Compares entries pairwise in iteration order, so maps {a, b} and {b, a} are unequal even
        // with the same contents.
        for (final Map.Entry<String, JsonNode> mine : sources.entrySet()) {
            if (!mine.equals(theirs.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        for (final Map.Entry<String, JsonNode> entry : sources.entrySet()) {
            // Each entry's hash is its key hash XOR its value hash, folded in order like
            // List.hashCode. Equal maps therefore hash the same.
            hash = 31 * hash + Objects.hashCode(entry);
        }
        return hash;
    }
}
