package com.lorrovik.dl.api;

/**
 * Represents a table cell object.
 */
public interface PrintableCell {
    /**
     * Text shown for this value in a table cell.
     */
    String getPrintableCellValue();
}
