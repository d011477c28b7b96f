/*
 * Declares two operations keyed by loaner id: reading the list of revisions and deleting audit
 * history.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.loanerregistry.domain.audit.history.LoanerRevision;

import java.util.List;

public interface LoanerHistoryService {

    List<LoanerRevision> getLoanerHistory(Long loanerId);

    void deleteAuditHistory(List<Long> loanerIds);
}
