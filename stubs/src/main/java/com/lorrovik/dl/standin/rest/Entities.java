// Stand-in for the library system's server (not part of the code): stored entities and their versions.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

/**
 * Entities (id and version at their top level) in a store collection: a new one starts at version
 * 0; a change must carry the stored version and counts it up, else it is refused as outdated.
 */
final class Entities {

    private Entities() {
    }

    static <T extends AbstractEntity> T created(StandInResource resource, AgencyId agencyId, String collection, T entity) {
        entity.forceVersion(0L);
        return resource.save(agencyId, collection, entity);
    }

    @SuppressWarnings("unchecked")
    static <T extends AbstractEntity> T changed(StandInResource resource, AgencyId agencyId, String collection, T entity) {
        T stored = (T) resource.byId(agencyId, collection, entity.getId(), entity.getClass());
        if (stored.getVersion() != entity.getVersion()) {
            throw new LibraryException(ErrorType.OPTIMISTIC_LOCK_VIOLATION, collection + " " + entity.getId()
                + ": version " + entity.getVersion() + " is outdated, now " + stored.getVersion());
        }
        entity.forceVersion(stored.getVersion() + 1);
        return resource.update(agencyId, collection, entity);
    }
}
