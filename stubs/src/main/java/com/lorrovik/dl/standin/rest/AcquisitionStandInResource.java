// Stand-in for the library system's server (not part of the code): the base of the acquisition endpoints.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.VersionedId;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

import java.time.LocalDateTime;

/** Entities keep their version: a change sent with another version than the stored one is refused. */
abstract class AcquisitionStandInResource extends StandInResource {

    protected AcquisitionStandInResource(StandInContext context) {
        super(context);
    }

    /** Stores a new entity with its creation time and creator. */
    protected <T extends AbstractEntity> T created(AgencyId agencyId, String collection, T entity) {
        entity.forceVersion(0L);
        entity.getAuditTrail().setCreatedTime(LocalDateTime.now());
        entity.getAuditTrail().setCreatedBy(session() == null ? null : session().username());
        return save(agencyId, collection, entity);
    }

    /** Replaces a stored entity of the same version, and counts the version up. */
    protected <T extends AbstractEntity> T changed(AgencyId agencyId, String collection, T entity) {
        @SuppressWarnings("unchecked")
        T stored = (T) byId(agencyId, collection, entity.getId(), entity.getClass());
        checkVersion(stored, entity);
        entity.forceVersion(stored.getVersion() + 1);
        MaterialAcquisitionResourceStandIn.copyTrail(stored, entity);
        entity.getAuditTrail().setModifiedTime(LocalDateTime.now());
        entity.getAuditTrail().setModifiedBy(session() == null ? null : session().username());
        return update(agencyId, collection, entity);
    }

    protected static void checkVersion(VersionedId stored, VersionedId sent) {
        if (stored.getVersion() != sent.getVersion()) {
            throw new LibraryException(ErrorType.OPTIMISTIC_LOCK_VIOLATION,
                "Version " + sent.getVersion() + " of " + sent.getId() + " is outdated, now " + stored.getVersion());
        }
    }
}
