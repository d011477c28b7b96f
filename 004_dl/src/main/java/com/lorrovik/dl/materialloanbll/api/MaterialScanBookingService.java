/*
 * Declares booking steps for scanned material: finding a fulfillable booking, checking out on it,
 * and processing bookings for received material ids.
 */
package com.lorrovik.dl.materialloanbll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.materialloanbll.domain.FulfillableBooking;
import com.lorrovik.dl.materialloanbll.domain.ProcessBookingResult;
import com.lorrovik.dl.stockmanagement.domain.Material;

import java.util.List;
import java.util.Optional;

public interface MaterialScanBookingService {

  Optional<FulfillableBooking> findFulfillableBooking(
      AgencyId agencyId, BranchId accessedFrom, Material material);

  /**
   * Needs the FulfillableBooking returned by findFulfillableBooking, so the lookup comes first,
   * and an empty Optional leaves nothing to pass.
   */
  ProcessBookingResult checkoutMaterialOnBooking(
      AgencyId agencyId,
      BranchId branchId,
      Material material,
      FulfillableBooking fulfillableBooking);

  List<ProcessBookingResult> processBookingsForReceivedMaterials(
      AgencyId agencyId, BranchId branchId, List<Long> materialIds);
}
