/*
 * Declares lookups that, for one agency, return the ids of its invoice files or of its report
 * files, each wrapped in TableData together with the entity class those ids belong to.
 */
package com.lorrovik.dl.agresso;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.util.List;

public interface AgressoDeleteAgencyService {

  TableData findInvoiceFileIds(AgencyId agencyId);

  TableData findReportFileIds(AgencyId agencyId);

  /**
   * This wrapper contains a little metadata to make queries generic.
   */
  class TableData {
    private final Class<?> entityClass;
    private final List<Long> ids;

    public TableData(Class<?> entityClass, List<Long> ids) {
      this.entityClass = entityClass;
      this.ids = ids;
    }

    public Class<?> getEntityClass() {
      return entityClass;
    }

    public List<Long> getIds() {
      return ids;
    }
  }
}
