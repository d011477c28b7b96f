/*
 * Converts a generated Relation model into a flat view of one directed relation between two
 * entities: its type, name and context, and who created and who last changed it. The constructor
 * reads the creation and last-modification entries of the audit trail and turns their
 * epoch-millisecond times into LocalDateTime values. The no-argument constructor leaves every
 * field null, and there are no setters.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.relation;

import com.lorrovik.dl.auto.cataloguecatalogingedm.model.Relation;

import java.time.Instant;
import java.time.LocalDateTime;
import java.util.TimeZone;

public class CloudRelation {

  private String fromEntityId;
  private String toEntityId;
  private String relationType;
  private String relationName;
  private String context;
  private LocalDateTime timeCreated;
  private String createdBy;
  private LocalDateTime timeEdited;
  private String modifiedBy;

  public CloudRelation() { }

  public CloudRelation(Relation relation) {
    fromEntityId = relation.getFromEntityId();
    toEntityId = relation.getToEntityId();
    relationType = relation.getRelationType();
    relationName = relation.getRelationName();
    context = relation.getContext();
    // Uses the JVM default zone, so the same instant gives different local times on machines in
    // different zones. For example, an instant read as 10:00 under UTC reads as 11:00 under a
    // UTC+1 default.
    timeCreated = LocalDateTime.ofInstant(Instant.ofEpochMilli(
            relation.getAuditTrail().getCreation().getModifiedTime()),
            TimeZone.getDefault().toZoneId());
    // A null audit trail or creation entry makes this chain of calls throw NullPointerException.
    createdBy = relation.getAuditTrail().getCreation().getModifiedByEndUser();
    // Applies the same conversion to the last modification, which must also be present.
    timeEdited = LocalDateTime.ofInstant(Instant.ofEpochMilli(
            relation.getAuditTrail().getLastModification().getModifiedTime()),
            TimeZone.getDefault().toZoneId());
    modifiedBy = relation.getAuditTrail().getLastModification().getModifiedByEndUser();
  }

  public String getFromEntityId() {
    return fromEntityId;
  }

  public String getToEntityId() {
    return toEntityId;
  }

  public String getRelationType() {
    return relationType;
  }

  public String getRelationName() {
    return relationName;
  }

  public String getContext() {
    return context;
  }

  public LocalDateTime getTimeCreated() {
    return timeCreated;
  }

  public String getCreatedBy() {
    return createdBy;
  }

  public LocalDateTime getTimeEdited() {
    return timeEdited;
  }

  public String getModifiedBy() {
    return modifiedBy;
  }
}
