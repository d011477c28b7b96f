/*
 * Holds a list of relation pairs and copies it on the way in and again on each read, so callers
 * cannot change the stored list.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.relation;

import java.util.ArrayList;
import java.util.List;

public class CloudRelationResponse {

  private final List<CloudRelationPair> relations;

  public CloudRelationResponse(List<CloudRelationPair> relations) {
    // A null argument makes the ArrayList copy throw NullPointerException.
    this.relations = new ArrayList<>(relations);
  }

  public List<CloudRelationPair> getRelations() {
    return new ArrayList<>(relations);
  }
}
