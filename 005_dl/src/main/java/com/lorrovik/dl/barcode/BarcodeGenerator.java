/*
 * Contract for turning an identifier string into Code 39 barcode markup.
 */
package com.lorrovik.dl.barcode;

public interface BarcodeGenerator {

    String buildCode39BarCode(String idNumber);

}
