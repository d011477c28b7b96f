/*
 * Declares one operation that checks a material in against a given loan from an update workflow.
 */
package com.lorrovik.dl.materialloanbll.api;

import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;

public interface UpdateMaterialCheckinService {
  void checkinMaterialFromUpdateWorkflow(Material material, MaterialLoanEntity materialLoan);
}
