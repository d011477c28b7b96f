/*
 * Holds a person's identity, address and status as a loaner, filled either field by field through
 * setters or by copying from a CPR information record in the second constructor. The copy takes
 * identity, address, birthday, protection flag, municipality, gender and status. District,
 * sub-district, the front block flag and group changes stay for the caller to set afterwards. Both
 * constructors start the patron-group add and remove lists empty, so a fresh object returns empty
 * lists rather than null.
 */
package com.lorrovik.dl.loaner.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.cpr.domain.CPRInformationDTO;
import com.lorrovik.dl.loanerregistry.domain.Country;
import com.lorrovik.dl.loanerregistry.domain.Gender;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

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
  /**
   * This field is a primitive, so it reads false until it is set, while the optional object-typed
   * fields stay null.
   */
  private boolean nameAndAddressProtection;
  private Long municipalityId;
  private PersonLoanerStatusCode statusCode;
  private Gender gender;
  private String addressDistrict;
  private String addressSubDistrict;
  /**
   * Boolean allows null as a third state besides true and false, and the CPR constructor leaves it
   * null.
   */
  private Boolean blockedByFront;
  /**
   * Initialised here so the no-argument constructor also yields empty, mutable lists.
   */
  private List<LoanerGroupEntity> patronGroupsToAdd = new ArrayList<>();
  private List<LoanerGroupEntity> patronGroupsToRemove = new ArrayList<>();

  public PersonLoanerInformationDTO() {
  }

  /**
   * Reads each value from the CPR record once, so a null record throws NullPointerException at the
   * first getter call.
   */
  public PersonLoanerInformationDTO(CPRInformationDTO cprInformation) {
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
    // Converts between the two status enums by constant name. A CPR code named X becomes
    // PersonLoanerStatusCode.X, and a null code stays null. A name that PersonLoanerStatusCode
    // lacks makes valueOf throw IllegalArgumentException.
    this.statusCode = (cprInformation.getStatusCode() != null ? PersonLoanerStatusCode.valueOf(cprInformation.getStatusCode().name()) : null);
    this.gender = cprInformation.getGender();
    this.blockedByFront = null;
    this.patronGroupsToAdd = new ArrayList<>();
    this.patronGroupsToRemove = new ArrayList<>();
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
   * Can return null, so unboxing the result into a boolean throws NullPointerException when the
   * flag was never set.
   */
  public Boolean isBlockedByFront() {
    return blockedByFront;
  }

  public void setBlockedByFront(Boolean blockedByFront) {
    this.blockedByFront = blockedByFront;
  }

  /**
   * Returns the live list rather than a copy, so adding to the result changes this object's
   * pending additions.
   */
  public List<LoanerGroupEntity> getPatronGroupsToAdd() {
    return patronGroupsToAdd;
  }

  /**
   * Stores the given reference as is, so passing null makes the getter return null.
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
}
