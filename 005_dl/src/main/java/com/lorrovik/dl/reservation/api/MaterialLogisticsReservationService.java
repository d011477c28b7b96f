/*
 * Declares the hooks material logistics uses for a specific material: marking a reservation ready
 * for pickup with an export key, or in transit from a given branch. It also declares a lookup of a
 * reservation by id.
 */
package com.lorrovik.dl.reservation.api;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;

public interface MaterialLogisticsReservationService {

    void markReservationAsReadyForPickupFromMaterialLogistics(ReservationEntity reservation, Material material, String exportKey);

    void markReservationAsInTransitFromMaterialLogistics(ReservationEntity reservation, Material material, BranchId fromBranchId);

    ReservationEntity getReservation(Long reservationId);
}
