/*
 * Declares reservation handling for scanned material: after a check-in, for one material at a
 * branch, and for batches of received material ids.
 */
package com.lorrovik.dl.materialloanbll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.materialloanbll.domain.ProcessReservationResult;
import com.lorrovik.dl.materialloanbll.domain.checkin.MaterialScanInput;
import com.lorrovik.dl.materialloanbll.domain.checkin.MaterialScanOutput;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;

import java.util.List;

public interface MaterialScanReservationService {

  /**
   * Takes the same MaterialScanInput and MaterialScanOutput types that scanMaterial uses, so it
   * works from a finished scan's result.
   */
  ProcessReservationResult processReservationAfterCheckin(
      Material material, MaterialScanInput input, MaterialScanOutput scanOutput);

  ProcessReservationResult handleReservationForMaterial(
      Material material, BranchId accessedFrom, boolean inTransit);

  /**
   * Like handleReservationForMaterial, but the caller supplies the ReservationEntity.
   */
  ProcessReservationResult handleReservationMaterial(
      Material material, BranchId accessedFrom, ReservationEntity reservation, boolean inTransit);

  List<ProcessReservationResult> processReservationsForReceivedMaterials(
      AgencyId agencyId, BranchId branchId, List<Long> materialIds);
}
