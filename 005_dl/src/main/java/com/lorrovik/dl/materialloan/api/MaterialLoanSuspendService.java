/*
 * Declares persistence of loan suspensions keyed by material loan id: create, update, delete,
 * single and batch lookup, and anonymizing suspend notes by a set or list of loan ids.
 */
package com.lorrovik.dl.materialloan.api;

import com.lorrovik.dl.materialloan.domain.MaterialLoanSuspendEntity;

import java.util.List;
import java.util.Set;

public interface  MaterialLoanSuspendService {
  MaterialLoanSuspendEntity create(MaterialLoanSuspendEntity suspendEntity);

  MaterialLoanSuspendEntity update(MaterialLoanSuspendEntity suspendEntity);

  MaterialLoanSuspendEntity fetchByMaterialLoanId(Long materialLoanId);

  void anonymizeSuspendNoteForAnonymizedLoans(Set<Long> anonymizedLoanIds);

  void delete(MaterialLoanSuspendEntity materialLoanSuspend);

  List<MaterialLoanSuspendEntity> fetchByMaterialLoanIds(List<Long> materialLoanIds);

  void anonymizeSuspendNoteByMaterialLoanIds(List<Long> loanIds);
}
