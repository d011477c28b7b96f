/*
 * Holds one loaner for CSV export as 31 text fields with getters and setters, and lists through
 * orderedFieldsForCSV which of them form the row. Values arrive already turned into text by
 * whoever fills the object; this class converts, trims and checks nothing, and every field is null
 * until its setter is called. Person, company, notification and block data all share one flat row.
 */
package com.lorrovik.dl.importexport.domain;

import com.lorrovik.dl.api.OrderedCSVResult;

import java.lang.reflect.Field;
import java.util.List;

/**
 * One loaner as a CSV row; every value is text, dates and flags included. The field order is the column order.
 */
public class LoanerExportDTO implements OrderedCSVResult {
    /**
     * First in the column list, so each row begins with this value rather than the loaner number.
     */
    private String branchISIL;
    private String externalIdentifier;
    private String name;
    /**
     * Text form of the loaner's type; companyLoanerType is a separate column.
     */
    private String type;
    /**
     * Fifth column; GuardianExportDTO and LoanerSecondaryAddressExportDTO rows carry a
     * loanerNumber field of the same name as their first column.
     */
    private String loanerNumber;
    private String cpr;
    private String address;
    private String zipCode;
    private String city;
    private String phone;
    private String email;
    private String birthDate;
    private String language;
    /**
     * One column for what the name makes plural; how several groups are joined into this text is
     * left to whoever fills it.
     */
    private String loanerGroups;
    /**
     * Same as loanerGroups: one text column, with any joining of several identifiers done before
     * the setter is called.
     */
    private String identifiers;
    /**
     * Held and returned as given; the class applies no masking of its own.
     */
    private String pinCode;
    private String contactPerson;
    private String companyLoanerType;
    private String companyId;
    private String libraryId;
    /**
     * Notification contacts are kept apart from email and phone, so the two pairs may hold
     * different values.
     */
    private String notificationEmail;
    private String notificationPhone;
    private String enableDigitalPost;
    /**
     * Dates as text; formatting happens before the setter, and nothing here compares createdDate,
     * lastActivityDate or cardExpiryDate with one another.
     */
    private String createdDate;
    private String lastActivityDate;
    private String gender;
    /**
     * Also present in LoanerSecondaryAddressExportDTO, which holds the secondary address's own
     * value.
     */
    private String coName;
    private String internalNotes;
    /**
     * Kept apart from blockedDate; the class does not tie the two, so a row may carry one without
     * the other.
     */
    private String block;
    private String blockedDate;
    private String cardExpiryDate;

    /**
     * Passes 31 names, one for each declared field and in declaration order; they are plain
     * strings, so renaming, adding or moving a field means changing this list as well, or its
     * names stop matching.
     */
    @Override
    public List<Field> orderedFieldsForCSV() {
        return orderedFields("branchISIL", "externalIdentifier", "name", "type", "loanerNumber", "cpr", "address", "zipCode", "city", "phone", "email", "birthDate", "language", "loanerGroups", "identifiers", "pinCode", "contactPerson", "companyLoanerType", "companyId", "libraryId", "notificationEmail", "notificationPhone", "enableDigitalPost", "createdDate", "lastActivityDate", "gender", "coName", "internalNotes", "block", "blockedDate", "cardExpiryDate");
    }

    /**
     * Getters and setters below are plain accessors; each setter stores the value as given, null
     * included.
     */
    public String getBranchISIL() {
        return branchISIL;
    }

    public void setBranchISIL(String branchISIL) {
        this.branchISIL = branchISIL;
    }

    public String getExternalIdentifier() {
        return externalIdentifier;
    }

    public void setExternalIdentifier(String externalIdentifier) {
        this.externalIdentifier = externalIdentifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLoanerNumber() {
        return loanerNumber;
    }

    public void setLoanerNumber(String loanerNumber) {
        this.loanerNumber = loanerNumber;
    }

    public String getCpr() {
        return cpr;
    }

    public void setCpr(String cpr) {
        this.cpr = cpr;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLoanerGroups() {
        return loanerGroups;
    }

    public void setLoanerGroups(String loanerGroups) {
        this.loanerGroups = loanerGroups;
    }

    public String getIdentifiers() {
        return identifiers;
    }

    public void setIdentifiers(String identifiers) {
        this.identifiers = identifiers;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getCompanyLoanerType() {
        return companyLoanerType;
    }

    public void setCompanyLoanerType(String companyLoanerType) {
        this.companyLoanerType = companyLoanerType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public String getNotificationEmail() {
        return notificationEmail;
    }

    public void setNotificationEmail(String notificationEmail) {
        this.notificationEmail = notificationEmail;
    }

    public String getNotificationPhone() {
        return notificationPhone;
    }

    public void setNotificationPhone(String notificationPhone) {
        this.notificationPhone = notificationPhone;
    }

    public String getEnableDigitalPost() {
        return enableDigitalPost;
    }

    public void setEnableDigitalPost(String enableDigitalPost) {
        this.enableDigitalPost = enableDigitalPost;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getLastActivityDate() {
        return lastActivityDate;
    }

    public void setLastActivityDate(String lastActivityDate) {
        this.lastActivityDate = lastActivityDate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCoName() {
        return coName;
    }

    public void setCoName(String coName) {
        this.coName = coName;
    }

    public String getInternalNotes() {
        return internalNotes;
    }

    public void setInternalNotes(String internalNotes) {
        this.internalNotes = internalNotes;
    }

    public String getBlock() {
        return block;
    }

    /**
     * Stores the text as given; blockedDate is neither set nor cleared along with it.
     */
    public void setBlock(String block) {
        this.block = block;
    }

    public String getBlockedDate() {
        return blockedDate;
    }

    public void setBlockedDate(String blockedDate) {
        this.blockedDate = blockedDate;
    }

    public String getCardExpiryDate() {
        return cardExpiryDate;
    }

    /**
     * Last field and last name in orderedFieldsForCSV; a field added after it needs a matching
     * name appended there.
     */
    public void setCardExpiryDate(String cardExpiryDate) {
        this.cardExpiryDate = cardExpiryDate;
    }
}
