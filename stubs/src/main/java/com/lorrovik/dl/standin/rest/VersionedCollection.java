// Stand-in for the library system's server (not part of the code): stored objects that carry an id and a version.
package com.lorrovik.dl.standin.rest;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lorrovik.dl.domain.VersionedId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.standin.Store;

import java.time.LocalDate;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * One store collection of objects that hold their id and version in their own fields (a nested
 * VersionedIdDTO or two plain fields); the store keys them by a "key" field kept beside those. A
 * new object gets a new id, version 0 and today's creation date; a change must carry the stored
 * version and counts it up. Passwords are never kept.
 */
final class VersionedCollection<T> {
    private final Store store;
    private final String name;
    private final Class<T> type;
    private final Function<T, ? extends VersionedId> idOf;
    private final BiConsumer<T, VersionedIdDTO> setId;

    VersionedCollection(Store store, String name, Class<T> type, Function<T, ? extends VersionedId> idOf,
                        BiConsumer<T, VersionedIdDTO> setId) {
        this.store = store;
        this.name = name;
        this.type = type;
        this.idOf = idOf;
        this.setId = setId;
    }

    List<T> all(String agency) {
        return store.list(agency, name, type);
    }

    Optional<T> find(String agency, Predicate<T> match) {
        return all(agency).stream().filter(match).findFirst();
    }

    /** Refuses the object when another stored one (another id) has the same value in that field. */
    void requireUnique(String agency, T object, Function<T, ?> field, Supplier<? extends RuntimeException> refusal) {
        VersionedId own = idOf.apply(object);
        Object value = field.apply(object);
        if (find(agency, other -> Objects.equals(field.apply(other), value)
            && (own == null || !Objects.equals(idOf.apply(other).getId(), own.getId()))).isPresent()) {
            throw refusal.get();
        }
    }

    T get(String agency, Long id) {
        return store.find(agency, name, "key", id, type).orElseThrow(() -> StandInResource.notFound(name + " " + id));
    }

    T create(String agency, T object) {
        setId.accept(object, new VersionedIdDTO(store.newId(), 0L));
        ObjectNode node = store.mapper().valueToTree(object);
        if (!node.hasNonNull("creationDate")) {
            node.put("creationDate", LocalDate.now().toString());
        }
        return put(agency, node);
    }

    T modify(String agency, T object) {
        VersionedId sent = idOf.apply(object);
        if (sent == null || sent.getId() == null) {
            throw StandInResource.notFound(name + " without id");
        }
        VersionedId stored = idOf.apply(get(agency, sent.getId()));
        if (stored.getVersion() != sent.getVersion()) {
            throw new LibraryException(ErrorType.OPTIMISTIC_LOCK_VIOLATION,
                name + " " + sent.getId() + ": version " + sent.getVersion() + " is outdated, now " + stored.getVersion());
        }
        setId.accept(object, new VersionedIdDTO(sent.getId(), stored.getVersion() + 1));
        return put(agency, store.mapper().valueToTree(object));
    }

    void remove(String agency, Long id) {
        if (!store.delete(agency, name, "key", id)) {
            throw StandInResource.notFound(name + " " + id);
        }
    }

    private T put(String agency, ObjectNode node) {
        node.remove("password");
        node.remove("passwordCheck");
        T object = store.mapper().convertValue(node, type);
        node.put("key", idOf.apply(object).getId());
        store.save(agency, name, "key", node);
        return object;
    }
}
