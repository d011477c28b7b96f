/*
 * Lists the three barcode roll algorithms that can be chosen.
 */
package com.lorrovik.dl.stockmanagement.domain;

public enum BarcodeRollAlgorithm {

    LORROVIK,

    MODULUS11,

    NEXT_UNIQUE;

}
