package com.lorrovik.dl.client.administrationclient.checkout.controller.event;

/**
 * This enumeration is used to select an item to be focused.
 *
 */
public enum CheckoutFocusItem {
   MATERIAL_NUMBER_TEXTFIELD,
   /**
    * Selects which checkout text field receives focus.
    */
   LIBRARY_CARD_NUMBER_TEXTFIELD,
   PINCODE_TEXTFIELD;
}
