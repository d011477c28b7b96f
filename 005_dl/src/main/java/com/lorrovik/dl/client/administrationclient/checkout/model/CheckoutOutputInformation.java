/*
 * Carries a checkout response and a set-complete flag in final fields set by the constructor, with
 * no setters.
 */
package com.lorrovik.dl.client.administrationclient.checkout.model;

import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;

public class CheckoutOutputInformation {

   private final CheckoutResponse checkoutResponse;
   private final boolean setComplete;

   public CheckoutOutputInformation(CheckoutResponse checkoutResponse, boolean setComplete) {
      this.checkoutResponse = checkoutResponse;
      this.setComplete = setComplete;
   }

   public CheckoutResponse getCheckoutResponse() {
      return checkoutResponse;
   }

   public boolean isSetComplete() {
      return setComplete;
   }
}
