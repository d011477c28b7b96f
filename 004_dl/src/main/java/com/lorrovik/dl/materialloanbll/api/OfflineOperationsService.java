/*
 * Declares the replay of offline operations for an agency and branch, either as a whole batch that
 * reports OfflineSyncError values or as one operation replayed as a checkout or a check-in.
 */
package com.lorrovik.dl.materialloanbll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.lorrovik.dl.materialloanbll.domain.checkin.MaterialScanOutput;
import com.lorrovik.dl.offline.domain.OfflineOperation;
import com.lorrovik.dl.offline.domain.OfflineSyncError;

import java.util.List;

public interface OfflineOperationsService {
  List<OfflineSyncError> synchronizeOfflineOperations(
      AgencyId tenantId, BranchId accessFrom, List<OfflineOperation> operations);

  CheckoutResponse synchronizeSingleCheckoutOperation(
      AgencyId tenantId, BranchId accessFrom, OfflineOperation operation);

  /**
   * Unlike the single-checkout form, one operation here may yield several CheckoutResponse values.
   */
  List<CheckoutResponse> synchronizeCheckoutOperation(
      AgencyId tenantId, BranchId accessFrom, OfflineOperation operation);

  /**
   * Returns the same MaterialScanOutput type that scanMaterial does.
   */
  MaterialScanOutput synchronizeSingleCheckinOperation(
      AgencyId tenantId, BranchId accessFrom, OfflineOperation operation);
}
