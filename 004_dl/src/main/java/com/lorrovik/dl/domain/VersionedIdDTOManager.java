package com.lorrovik.dl.domain;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

@SuppressFBWarnings(value = "FCCD_FIND_CLASS_CIRCULAR_DEPENDENCY")
public class VersionedIdDTOManager {

    /**
     * One list per thread; entries stay until clear is called, so pooled threads keep stale pairs
     * otherwise.
     */
    static final ThreadLocal<List<Pair<VersionedIdDTO, AbstractEntity>>> dtoList =
            ThreadLocal.withInitial(ArrayList::new);

    private VersionedIdDTOManager() {
        // Prevent Instantiation
    }

    /**
     * Register a {@link VersionedIdDTO} instance currently being processed, so that it can be brought to sync with its entity later.
     *
     * @param dto never <code>null</code>.
     * @param entity never <code>null</code>.
     * @return supplied {@link VersionedIdDTO} to be propagated in stack.
     */
    public static VersionedIdDTO register(final VersionedIdDTO dto, final AbstractEntity entity) {
        // Duplicates are kept, and each pair is refreshed on every call.
        dtoList.get().add(new ImmutablePair<>(dto, entity));
        return dto;
    }

    /**
     * Updates all registered DTOs with the id and version of their entities.
     */
    public static void refresh() {
        // Copies the current id and version from each entity, so call this after the entities are
        // flushed to see generated values.
        dtoList.get().forEach(e -> {
            VersionedIdDTO dto = e.getKey();
            AbstractEntity entity = e.getValue();
            dto.setId(entity.getId());
            dto.setVersion(entity.getVersion());
        });
    }

    /**
     * Removes all registered dtos from current ThreadLocal store.
     */
    public static void clear() {
        // Removes the list for this thread; the next access creates a fresh empty one.
        dtoList.remove();
    }

}
