package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}NameInformation" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}UserAddressInformation" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}DateOfBirth" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}UserLanguage" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}UserPrivilege" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}BlockOrTrap" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}UserId" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}PreviousUserId" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}Ext" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {
      "nameInformation",
      "userAddressInformations",
      "dateOfBirth",
      "userLanguages",
      "userPrivileges",
      "blockOrTraps",
      "userIds",
      "previousUserIds",
      "ext"
    })
@XmlRootElement(name = "UserOptionalFields")
public class UserOptionalFields {

  // Every element is optional, and each one that repeats is bound as a list that starts out null.
  @XmlElement(name = "NameInformation")
  protected NameInformation nameInformation;

  @XmlElement(name = "UserAddressInformation")
  protected List<UserAddressInformation> userAddressInformations;

  // Adapter1 converts this field between dateTime text and LocalDateTime.
  @XmlElement(name = "DateOfBirth", type = String.class)
  @XmlJavaTypeAdapter(Adapter1.class)
  @XmlSchemaType(name = "dateTime")
  protected LocalDateTime dateOfBirth;

  @XmlElement(name = "UserLanguage")
  protected List<SchemeValuePair> userLanguages;

  @XmlElement(name = "UserPrivilege")
  protected List<UserPrivilege> userPrivileges;

  @XmlElement(name = "BlockOrTrap")
  protected List<BlockOrTrap> blockOrTraps;

  // UserId repeats here, unlike the single required UserId in UserCreated and UserUpdated, so it
  // is bound as a list.
  @XmlElement(name = "UserId")
  protected List<UserId> userIds;

  @XmlElement(name = "PreviousUserId")
  protected List<PreviousUserId> previousUserIds;

  @XmlElement(name = "Ext")
  protected Ext ext;

  /**
   * Gets the value of the nameInformation property.
   *
   * @return possible object is {@link NameInformation }
   */
  public NameInformation getNameInformation() {
    return nameInformation;
  }

  /**
   * Sets the value of the nameInformation property.
   *
   * @param value allowed object is {@link NameInformation }
   */
  public void setNameInformation(NameInformation value) {
    this.nameInformation = value;
  }

  /**
   * Gets the value of the userAddressInformations property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the userAddressInformations property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   * getUserAddressInformations().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link UserAddressInformation }
   */
  public List<UserAddressInformation> getUserAddressInformations() {
    // The list is created on first access, so the getter always returns a list that callers change
    // in place.
    if (userAddressInformations == null) {
      userAddressInformations = new ArrayList<>();
    }
    return this.userAddressInformations;
  }

  /**
   * Gets the value of the dateOfBirth property.
   *
   * @return possible object is {@link LocalDateTime }
   */
  public LocalDateTime getDateOfBirth() {
    return dateOfBirth;
  }

  /**
   * Sets the value of the dateOfBirth property.
   *
   * @param value allowed object is {@link LocalDateTime }
   */
  public void setDateOfBirth(LocalDateTime value) {
    this.dateOfBirth = value;
  }

  /**
   * Gets the value of the userLanguages property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the userLanguages property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   * getUserLanguages().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link SchemeValuePair }
   */
  public List<SchemeValuePair> getUserLanguages() {
    // The list is created lazily and never returned as null.
    if (userLanguages == null) {
      userLanguages = new ArrayList<>();
    }
    return this.userLanguages;
  }

  /**
   * Gets the value of the userPrivileges property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the userPrivileges property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   * getUserPrivileges().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link UserPrivilege }
   */
  public List<UserPrivilege> getUserPrivileges() {
    // The getter returns the live list and creates it on first call.
    if (userPrivileges == null) {
      userPrivileges = new ArrayList<>();
    }
    return this.userPrivileges;
  }

  /**
   * Gets the value of the blockOrTraps property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the blockOrTraps property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   * getBlockOrTraps().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link BlockOrTrap }
   */
  public List<BlockOrTrap> getBlockOrTraps() {
    // The list is created on first access, and changes to the returned list stay in the object.
    if (blockOrTraps == null) {
      blockOrTraps = new ArrayList<>();
    }
    return this.blockOrTraps;
  }

  /**
   * Gets the value of the userIds property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the userIds property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   * getUserIds().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link UserId }
   */
  public List<UserId> getUserIds() {
    // The list is created lazily. An empty list produces no UserId elements on output.
    if (userIds == null) {
      userIds = new ArrayList<>();
    }
    return this.userIds;
  }

  /**
   * Gets the value of the previousUserIds property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the previousUserIds property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   * getPreviousUserIds().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link PreviousUserId }
   */
  public List<PreviousUserId> getPreviousUserIds() {
    // The list is created on first access and never returned as null.
    if (previousUserIds == null) {
      previousUserIds = new ArrayList<>();
    }
    return this.previousUserIds;
  }

  /**
   * Gets the value of the ext property.
   *
   * @return possible object is {@link Ext }
   */
  public Ext getExt() {
    return ext;
  }

  /**
   * Sets the value of the ext property.
   *
   * @param value allowed object is {@link Ext }
   */
  public void setExt(Ext value) {
    this.ext = value;
  }
}
