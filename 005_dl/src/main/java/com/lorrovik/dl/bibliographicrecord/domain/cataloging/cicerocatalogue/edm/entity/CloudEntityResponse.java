/*
 * Flattens a generated EntityResponse into fixed fields: identity, version, entity type, raw
 * content, external ids, and the creation and last-modification audit entries. Audit times arrive
 * as epoch milliseconds and are turned into local date-times here.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity;

import com.lorrovik.dl.auto.cataloguecatalogingedm.model.EntityResponse;

import java.time.Instant;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class CloudEntityResponse {
    private final String id;
    private final long version;
    private final String entityType;
    private final String content;
    private final Map<String, List<String>> externalIds;
    private final LocalDateTime timeCreated;
    private final String createdBy;
    private final LocalDateTime timeEdited;
    private final String modifiedBy;

    public CloudEntityResponse(EntityResponse entityResponse) {
        this.id = entityResponse.getId();
        this.version = entityResponse.getVersion();
        this.entityType = entityResponse.getEntityType();
        this.content = entityResponse.getContent();
        this.externalIds = entityResponse.getExternalIds();
        // The milliseconds are placed in the JVM's default time zone, so one instant gives
        // different values on hosts configured differently. For example, 0 becomes
        // 1970-01-01T00:00 under UTC and 1970-01-01T01:00 under Central European Time.
        this.timeCreated = LocalDateTime.ofInstant(Instant.ofEpochMilli(entityResponse.getAuditTrail().getCreation().getModifiedTime()), TimeZone.getDefault().toZoneId());
        // The audit trail and its creation and last-modification entries are each dereferenced
        // directly. All of them must be present, or construction fails with a
        // NullPointerException.
        this.createdBy = entityResponse.getAuditTrail().getCreation().getModifiedByEndUser();
        this.timeEdited = LocalDateTime.ofInstant(Instant.ofEpochMilli(entityResponse.getAuditTrail().getLastModification().getModifiedTime()), TimeZone.getDefault().toZoneId());
        this.modifiedBy = entityResponse.getAuditTrail().getLastModification().getModifiedByEndUser();
    }

    public String getId() { return id; }
    public long getVersion() { return version; }
    public String getEntityType() { return entityType; }
    public String getContent() { return content; }
    public Map<String, List<String>> getExternalIds() { return externalIds; }
    public LocalDateTime getTimeCreated() { return timeCreated; }
    public String getCreatedBy() { return createdBy; }
    public LocalDateTime getTimeEdited() { return timeEdited; }
    public String getModifiedBy() { return modifiedBy; }
}
