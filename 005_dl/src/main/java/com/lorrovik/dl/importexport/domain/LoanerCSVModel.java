/*
 * Declares the string-valued columns of one loaner row in CSV import and export, plus a flag
 * saying whether the CPR value should be kept as given. Both implementations shown here back that
 * flag with a settable field that starts false.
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
    String getBirthDate();
    String getLanguage();
    String getLoanerGroups();
    String getIdentifiers();
    String getPinCode();
    String getContactPerson();
    String getCompanyLoanerType();
    String getCompanyId();
    String getLibraryId();
    String getNotificationEmail();
    String getNotificationPhone();
    String getEnableDigitalPost();
    String getCreatedDate();
    String getLastActivityDate();
    String getGender();
    String getCoName();
    String getInternalNotes();
    /**
     * Unlike the other members this is a behaviour flag rather than a column, and neither shown
     * implementation lists it among its CSV fields.
     */
    boolean keepOriginalCpr();
}
