/*
 * Pairs one pickup list search result from the reservation domain with a placement string, so a
 * print row can carry both. Only the constructor sets the two values, and getters expose them.
 */
package com.lorrovik.dl.client.administrationclient.pickuplist.model;

import com.lorrovik.dl.reservation.domain.PickupListSearchResult;

public class PickupListClientSearchResult {

   private PickupListSearchResult pickupListSearchResult;
   private String placementString;

   public PickupListClientSearchResult(PickupListSearchResult pickupListSearchResult, String placementString)
   {

      this.pickupListSearchResult = pickupListSearchResult;
      this.placementString = placementString;
   }

   public PickupListSearchResult getPickupListSearchResult() {
      return pickupListSearchResult;
   }

   public String getPlacementString() {
      return placementString;
   }
}
