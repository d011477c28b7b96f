// Stand-in for the library system's server (not part of the code): its database, kept in memory.
package com.lorrovik.dl.standin;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

/**
 * Collections of JSON objects per agency ("DK-999999/branches"), started from the seed data on
 * first use. Objects go in and come out through the mapper the client uses, so what the client
 * writes is read back in its own wire format. New objects without an id get the next free number.
 */
public final class Store {
    private final ObjectMapper mapper;
    private final SeedData seed;
    private final Map<String, JsonNode> data = new HashMap<>();
    private long nextId = 1_000_000L;

    public Store(ObjectMapper mapper, SeedData seed) {
        this.mapper = mapper;
        this.seed = seed;
    }

    public ObjectMapper mapper() {
        return mapper;
    }

    public <T> List<T> list(String agencyId, String collection, Class<T> type) {
        return list(agencyId, collection, type, node -> true);
    }

    public synchronized <T> List<T> list(String agencyId, String collection, Class<T> type, Predicate<JsonNode> filter) {
        List<T> result = new ArrayList<>();
        for (JsonNode node : array(agencyId, collection)) {
            if (filter.test(node)) {
                result.add(convert(node, mapper.constructType(type)));
            }
        }
        return result;
    }

    /** The first object whose field has that value (compared as text). */
    public synchronized <T> Optional<T> find(String agencyId, String collection, String field, Object value, Class<T> type) {
        return Optional.ofNullable(indexOf(array(agencyId, collection), field, value))
            .map(i -> convert(array(agencyId, collection).get(i), mapper.constructType(type)));
    }

    /**
     * Adds the object, or replaces the one with the same id. An object without an id gets a new
     * one. Returns the object as stored.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T save(String agencyId, String collection, String idField, T object) {
        ObjectNode node = mapper.valueToTree(object);
        ArrayNode array = array(agencyId, collection);
        JsonNode id = node.get(idField);
        Integer index = null;
        if (id == null || id.isNull() || id.asText().isEmpty()) {
            node.put(idField, newId());
        } else {
            index = indexOf(array, idField, id.asText());
        }
        if (index == null) {
            array.add(node);
        } else {
            array.set(index, node);
        }
        return (T) convert(node, mapper.constructType(object.getClass()));
    }

    /** Replaces an existing object; false when there is none with that id. */
    public synchronized boolean replace(String agencyId, String collection, String idField, Object object) {
        ObjectNode node = mapper.valueToTree(object);
        ArrayNode array = array(agencyId, collection);
        Integer index = node.hasNonNull(idField) ? indexOf(array, idField, node.get(idField).asText()) : null;
        if (index == null) {
            return false;
        }
        array.set(index, node);
        return true;
    }

    public synchronized boolean delete(String agencyId, String collection, String idField, Object id) {
        ArrayNode array = array(agencyId, collection);
        Integer index = indexOf(array, idField, id);
        if (index == null) {
            return false;
        }
        array.remove(index);
        return true;
    }

    /** Adds objects that are only kept, never looked up (logs). */
    public synchronized void append(String agencyId, String collection, List<?> objects) {
        ArrayNode array = array(agencyId, collection);
        objects.forEach(o -> array.add(mapper.valueToTree(o)));
    }

    /** A collection held as one value (a map, say), or null when there is none. */
    public synchronized <T> T value(String agencyId, String collection, JavaType type) {
        JsonNode node = node(agencyId, collection);
        return node == null ? null : convert(node, type);
    }

    public synchronized void putValue(String agencyId, String collection, Object value) {
        data.put(key(agencyId, collection), mapper.valueToTree(value));
    }

    public synchronized long newId() {
        return nextId++;
    }

    private ArrayNode array(String agencyId, String collection) {
        JsonNode node = node(agencyId, collection);
        if (node == null || !node.isArray()) {
            node = mapper.createArrayNode();
            data.put(key(agencyId, collection), node);
        }
        return (ArrayNode) node;
    }

    private JsonNode node(String agencyId, String collection) {
        return data.computeIfAbsent(key(agencyId, collection), k -> {
            JsonNode seeded = seed.collection(agencyId.toUpperCase(Locale.ROOT), collection);
            return seeded.isMissingNode() || seeded.isNull() ? null : seeded.deepCopy();
        });
    }

    private static Integer indexOf(ArrayNode array, String field, Object value) {
        String text = String.valueOf(value);
        for (int i = 0; i < array.size(); i++) {
            JsonNode v = array.get(i).get(field);
            if (v != null && !v.isNull() && v.asText().equals(text)) {
                return i;
            }
        }
        return null;
    }

    private <T> T convert(JsonNode node, JavaType type) {
        try {
            return mapper.treeToValue(node, type);
        } catch (Exception e) {
            throw new IllegalStateException("Stored data does not read as " + type + ": " + node, e);
        }
    }

    private static String key(String agencyId, String collection) {
        return agencyId.toUpperCase(Locale.ROOT) + "/" + collection;
    }
}
