/*
 * Reduces an OldEntityWithoutRelations to its id and version. Both are copied once in the
 * constructor into final fields, so the response does not change afterwards.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.oldentitywithoutrelations;

import com.lorrovik.dl.auto.cataloguecatalogingedm.model.OldEntityWithoutRelations;

public class OldEntityWithoutRelationsResponse {

  private final String entityId;
  private final long version;

  public OldEntityWithoutRelationsResponse(OldEntityWithoutRelations oldEntityWithoutRelations) {
    entityId = oldEntityWithoutRelations.getId();
    version = oldEntityWithoutRelations.getVersion();
  }

  public String getEntityId() {
    return entityId;
  }

  public long getVersion() {
    return version;
  }
}
