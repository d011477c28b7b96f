/*
 * Declares the read-only view of one loaner CSV row. Every column is returned as a raw String for
 * the caller to parse, including the date columns and the digital post column.
 */
package com.lorrovik.dl.importexport.domain;

public interface LoanerCSVModel {
    String getBranchISIL();

    String getExternalIdentifier();
    String getLoanerNumber();
    String getName();
    String getType();
    String getCpr();
    String getAddress();
    String getZipCode();
    String getCity();
    String getPhone();
    String getEmail();
    /**
     * Returned unparsed, so format checks fall to the implementing class or its callers.
     */
    String getBirthDate();
    String getLanguage();
    String getLoanerGroups();
    String getIdentifiers();
    String getPinCode();

    // company
    String getContactPerson();
    String getCompanyLoanerType();
    String getCompanyId();
    String getLibraryId();

    // notifications
    String getNotificationEmail();
    String getNotificationPhone();

    // extra information
    String getEnableDigitalPost();
    String getCreatedDate();
    String getLastActivityDate();

    String getGender();
    String getCoName();
    String getInternalNotes();


}
