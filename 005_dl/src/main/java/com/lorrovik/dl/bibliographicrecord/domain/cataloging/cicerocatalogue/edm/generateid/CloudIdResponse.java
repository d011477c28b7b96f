/*
 * Carries a list of ids back to a caller. The constructor stores the given list itself, and the
 * getter returns that same list.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.generateid;

import java.util.List;

public class CloudIdResponse {

  private List<String> ids;

  public CloudIdResponse(List<String> ids) {
    this.ids = ids;
  }

  public List<String> getIds() {
    return ids;
  }
}
