/*
 * Result of BarcodeHelper.extractBarcodeInfo: whether the text was a valid barcode, plus either
 * the payload or the unchanged input.
 */
package com.lorrovik.dl.barcode;

public class BarcodeInfo {

    private boolean isBarcode;
    private String extractedNumber;

    public BarcodeInfo(boolean isBarcode, String extractedNumber) {
        this.isBarcode = isBarcode;
        this.extractedNumber = extractedNumber;
    }

    public boolean isBarcode() {
        return isBarcode;
    }

    public String getExtractedNumber() {
        return extractedNumber;
    }

}
