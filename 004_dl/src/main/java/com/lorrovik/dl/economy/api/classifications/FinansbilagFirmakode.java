/*
 * Classification enum holding one constant, FIRMAKODE, for use with EconomyClassificationLookup.
 */
package com.lorrovik.dl.economy.api.classifications;

public enum FinansbilagFirmakode implements EconomyClassification<FinansbilagFirmakode> {

    FIRMAKODE,

}
