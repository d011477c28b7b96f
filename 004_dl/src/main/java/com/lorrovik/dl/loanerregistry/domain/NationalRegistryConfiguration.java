/*
 * Immutable holder of the library number, the supplier code and their two passwords. All four are
 * set once through the constructor and only read afterwards. No value is checked, so null or empty
 * strings are stored as given.
 */
package com.lorrovik.dl.loanerregistry.domain;

public class NationalRegistryConfiguration {
    private final String libraryNumber;
    private final String libraryPassword;
    private final String supplierCode;
    private final String supplierPassword;

    public NationalRegistryConfiguration(String libraryNumber, String libraryPassword, String supplierCode, String supplierPassword) {
        this.libraryNumber = libraryNumber;
        this.libraryPassword = libraryPassword;
        this.supplierCode = supplierCode;
        this.supplierPassword = supplierPassword;
    }

    public String getLibraryNumber() {
        return libraryNumber;
    }

    public String getLibraryPassword() {
        return libraryPassword;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public String getSupplierPassword() {
        return supplierPassword;
    }

}
