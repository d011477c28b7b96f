/*
 * Holds one person loaner's identity, address, status and pending loaner group changes as a
 * mutable bean. An instance starts empty, is filled from CPR information, or copies another
 * instance, and is then read and written through plain accessors. The two group lists record
 * groups to add and to remove. A nested instance may carry a guardian's data, which the guardian
 * accessors copy on the way in and on the way out.
 */
package com.lorrovik.dl.loaner.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.cpr.domain.CPRInformationDTO;
import com.lorrovik.dl.loanerregistry.domain.Country;
import com.lorrovik.dl.loanerregistry.domain.Gender;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is not thread safe. Each usage must have
 * their own instance.
 */
public class PersonLoanerInformationDTO extends POJO {
    private String personId;
    private String newPersonId;
    private String name;
    private String addressStreet;
    private String addressZipcode;
    private Country addressCountry;
    private String addressCity;
    private LocalDate birthday;
    private String coName;
    private boolean nameAndAddressProtection;
    private Long municipalityId;
    private PersonLoanerStatusCode statusCode;
    private Gender gender;
    private String addressDistrict;
    private String addressSubDistrict;

    /**
     * Three-state flag where null means unknown, which is the value the CPR constructor sets.
     */
    private Boolean blockedByFront;
    /**
     * Both lists start empty rather than null, so callers can add to them at once; the setters can
     * still replace them with any list, null included.
     */
    private List<LoanerGroupEntity> patronGroupsToAdd = new ArrayList<>();
    private List<LoanerGroupEntity> patronGroupsToRemove = new ArrayList<>();

    /**
     * EI_EXPOSE_REP - new objects are created on get and set.
     * EI_EXPOSE_REP2 - new objects are created on get and set.
     */
    private PersonLoanerInformationDTO guardianInformation;

    /**
     * Leaves every reference field null, the protection flag false and both group lists empty,
     * ready to be filled through setters.
     */
    public PersonLoanerInformationDTO() {

    }

    /**
     * Convert CPR information to loaner information object
     * @param cprInformation CPR information
     */
    public PersonLoanerInformationDTO(final CPRInformationDTO cprInformation) {
        // A null argument fails here with NullPointerException. District, sub-district and
        // guardian are not taken from the CPR object and stay null.
        this.personId = cprInformation.getPersonId();
        this.newPersonId = cprInformation.getNewPersonId();
        this.name = cprInformation.getName();
        this.addressStreet = cprInformation.getAddressStreet();
        this.addressZipcode = cprInformation.getAddressZipcode();
        this.addressCountry = cprInformation.getAddressCountry();
        this.addressCity = cprInformation.getAddressCity();
        this.birthday = cprInformation.getBirthday();
        this.coName = cprInformation.getCoName();
        this.nameAndAddressProtection = cprInformation.getNameAndAddressProtection();
        this.municipalityId = cprInformation.getMunicipalityId();
        // Maps between the two enums by constant name, not by numeric code. A CPR status whose
        // name has no constant here makes valueOf throw IllegalArgumentException, and a null CPR
        // status gives a null status.
        this.statusCode = cprInformation.getStatusCode() != null ?
            PersonLoanerStatusCode.valueOf(cprInformation.getStatusCode().name()) : null;
        this.gender = cprInformation.getGender();
        this.blockedByFront = null; // Unknown
        this.patronGroupsToAdd = new ArrayList<>();
        this.patronGroupsToRemove = new ArrayList<>();
    }

    /**
     * Copies the loaner information.
     * @param other the loaner information to copy.
     */
    public PersonLoanerInformationDTO(final PersonLoanerInformationDTO other) {
        this.personId = other.personId;
        this.newPersonId = other.newPersonId;
        this.name = other.name;
        this.addressStreet = other.addressStreet;
        this.addressZipcode = other.addressZipcode;
        this.addressCountry = other.addressCountry;
        this.addressCity = other.addressCity;
        this.birthday = other.birthday;
        this.coName = other.coName;
        this.nameAndAddressProtection = other.nameAndAddressProtection;
        this.municipalityId = other.municipalityId;
        this.statusCode = other.statusCode;
        this.gender = other.gender;
        this.addressDistrict = other.addressDistrict;
        this.addressSubDistrict = other.addressSubDistrict;
        this.blockedByFront = other.blockedByFront;
        // The group lists become new ArrayLists, so adding or removing groups on the copy leaves
        // the source's lists untouched. The LoanerGroupEntity elements themselves are shared. If
        // the source's list was set to null, this throws NullPointerException.
        this.patronGroupsToAdd = new ArrayList<>(other.patronGroupsToAdd);
        this.patronGroupsToRemove = new ArrayList<>(other.patronGroupsToRemove);
        // The guardian reference is shared, not copied, so the copy is one level deep. Because the
        // guardian getter and setter always copy, this class's accessors cannot change that shared
        // instance.
        this.guardianInformation = other.guardianInformation;
    }

    public String getAddressDistrict() {
        return addressDistrict;
    }

    public void setAddressDistrict(String addressDistrict) {
        this.addressDistrict = addressDistrict;
    }

    public String getAddressSubDistrict() {
        return addressSubDistrict;
    }

    public void setAddressSubDistrict(String addressSubDistrict) {
        this.addressSubDistrict = addressSubDistrict;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getNewPersonId() {
        return newPersonId;
    }

    public void setNewPersonId(String newPersonId) {
        this.newPersonId = newPersonId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddressStreet() {
        return addressStreet;
    }

    public void setAddressStreet(String addressStreet) {
        this.addressStreet = addressStreet;
    }

    public String getAddressZipcode() {
        return addressZipcode;
    }

    public void setAddressZipcode(String addressZipcode) {
        this.addressZipcode = addressZipcode;
    }

    public Country getAddressCountry() {
        return addressCountry;
    }

    public void setAddressCountry(Country addressCountry) {
        this.addressCountry = addressCountry;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public LocalDate getBirthday() {
        return birthday;
    }

    public void setBirthday(LocalDate birthday) {
        this.birthday = birthday;
    }

    public String getCoName() {
        return coName;
    }

    public void setCoName(String coName) {
        this.coName = coName;
    }

    public boolean getNameAndAddressProtection() {
        return nameAndAddressProtection;
    }

    public void setNameAndAddressProtection(boolean nameAndAddressProtection) {
        this.nameAndAddressProtection = nameAndAddressProtection;
    }

    public Long getMunicipalityId() {
        return municipalityId;
    }

    public void setMunicipalityId(Long municipalityId) {
        this.municipalityId = municipalityId;
    }

    public PersonLoanerStatusCode getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(PersonLoanerStatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    /**
     * Returns the Boolean as stored, so unboxing it to boolean without a null check throws
     * NullPointerException when the state is unknown.
     */
    public Boolean isBlockedByFront() {
        return blockedByFront;
    }

    public void setBlockedByFront(Boolean blockedByFront) {
        this.blockedByFront = blockedByFront;
    }

    /**
     * Returns the live list, so changes the caller makes to it change this object's pending
     * additions directly.
     */
    public List<LoanerGroupEntity> getPatronGroupsToAdd() {
        return patronGroupsToAdd;
    }

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show through here.
     */
    public void setPatronGroupsToAdd(List<LoanerGroupEntity> patronGroupsToAdd) {
        this.patronGroupsToAdd = patronGroupsToAdd;
    }

    public List<LoanerGroupEntity> getPatronGroupsToRemove() {
        return patronGroupsToRemove;
    }

    public void setPatronGroupsToRemove(List<LoanerGroupEntity> patronGroupsToRemove) {
        this.patronGroupsToRemove = patronGroupsToRemove;
    }

    @SuppressFBWarnings(value = "EI_EXPOSE_REP", justification = "it is just used as a DTO")
    public PersonLoanerInformationDTO getGuardianInformation() {
        // Builds a fresh copy on every call, so editing the result leaves the stored guardian
        // unchanged. For example, calling setName on the returned object has no lasting effect
        // unless that object is passed back to setGuardianInformation.
        return guardianInformation == null ? null : new PersonLoanerInformationDTO(guardianInformation);
    }

    @SuppressFBWarnings(value = "EI_EXPOSE_REP2", justification = "it is just used as a DTO")
    public void setGuardianInformation(PersonLoanerInformationDTO guardianInformation) {
        // Stores a copy, so later changes to the caller's object do not reach the stored guardian,
        // and null clears it. The copy gets new group lists but keeps the argument's own guardian
        // reference.
        this.guardianInformation = guardianInformation == null ? null : new PersonLoanerInformationDTO(guardianInformation);
    }
}
