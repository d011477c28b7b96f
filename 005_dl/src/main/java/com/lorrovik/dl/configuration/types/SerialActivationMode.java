/*
 * Two activation modes; DAYS_AFTER_FULFILLMENT is the one that requires a day count in the
 * activation configuration.
 */
package com.lorrovik.dl.configuration.types;

public enum SerialActivationMode {
    ON_CHECKIN,
    DAYS_AFTER_FULFILLMENT
}
