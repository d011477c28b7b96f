/*
 * Lists the five categories an integration user can belong to.
 */
package com.lorrovik.dl.userrealm;

public enum IntegrationUserCategory {
  IMS, SMS, GATE, RESERVATION, ORDER_GENERATION
}
