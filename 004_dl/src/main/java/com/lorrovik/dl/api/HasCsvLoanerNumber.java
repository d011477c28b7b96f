package com.lorrovik.dl.api;

/**
 * Implemented by classes that can return
 * a loan number from a CSV file
 */
public interface HasCsvLoanerNumber extends HasImportError{
    /**
     * Returns the loan number read from the CSV row; import problems go through the inherited
     * error methods.
     */
    public String getLoanerNumber();
}
