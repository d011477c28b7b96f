/*
 * Pairs the forward and inverse directions of a bidirectional relation under one shared id and
 * version. Each direction is converted from the generated RelationPair through the CloudRelation
 * constructor.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.relation;

import com.lorrovik.dl.auto.cataloguecatalogingedm.model.RelationPair;

public class CloudRelationPair {

  private String bidirectionalRelationId;
  private CloudRelation forwardRelation;
  private CloudRelation inverseRelation;
  private Long version;

  public CloudRelationPair() { }

  public CloudRelationPair(RelationPair relationPair) {
    bidirectionalRelationId = relationPair.getBidirectionalRelationId();
    // Both directions are converted eagerly, so each must carry the audit trail that CloudRelation
    // reads.
    forwardRelation = new CloudRelation(relationPair.getForwardRelation());
    inverseRelation = new CloudRelation(relationPair.getInverseRelation());
    version = relationPair.getVersion();
  }

  public String getBidirectionalRelationId() {
    return bidirectionalRelationId;
  }

  public CloudRelation getForwardRelation() {
    return forwardRelation;
  }

  public CloudRelation getInverseRelation() {
    return inverseRelation;
  }

  public Long getVersion() {
    return version;
  }
}
