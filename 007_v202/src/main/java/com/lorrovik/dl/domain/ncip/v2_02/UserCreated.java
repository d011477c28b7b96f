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
 *         &lt;element ref="{http://www.niso.org/2008/ncip}InitiationHeader" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}UserId"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}NameInformation"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}UserAddressInformation" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}DateOfBirth" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}UserLanguage" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}UserPrivilege" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}BlockOrTrap" maxOccurs="unbounded" minOccurs="0"/&gt;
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
      "initiationHeader",
      "userId",
      "nameInformation",
      "userAddressInformations",
      "dateOfBirth",
      "userLanguages",
      "userPrivileges",
      "blockOrTraps",
      "ext"
    })
@XmlRootElement(name = "UserCreated")
public class UserCreated {

  @XmlElement(name = "InitiationHeader")
  protected InitiationHeader initiationHeader;

  // required = true marks the element as mandatory in the generated schema, but marshalling a null
  // userId does not fail by itself. Callers must set this field.
  @XmlElement(name = "UserId", required = true)
  protected UserId userId;

  // This element is mandatory in the same way as userId, and a null value is not rejected here.
  @XmlElement(name = "NameInformation", required = true)
  protected NameInformation nameInformation;

  @XmlElement(name = "UserAddressInformation")
  protected List<UserAddressInformation> userAddressInformations;

  // Adapter1 handles the conversion between the dateTime text and LocalDateTime. A date of birth
  // therefore carries a time part as well.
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

  @XmlElement(name = "Ext")
  protected Ext ext;

  /**
   * Gets the value of the initiationHeader property.
   *
   * @return possible object is {@link InitiationHeader }
   */
  public InitiationHeader getInitiationHeader() {
    return initiationHeader;
  }

  /**
   * Sets the value of the initiationHeader property.
   *
   * @param value allowed object is {@link InitiationHeader }
   */
  public void setInitiationHeader(InitiationHeader value) {
    this.initiationHeader = value;
  }

  /**
   * Gets the value of the userId property.
   *
   * @return possible object is {@link UserId }
   */
  public UserId getUserId() {
    return userId;
  }

  /**
   * Sets the value of the userId property.
   *
   * @param value allowed object is {@link UserId }
   */
  public void setUserId(UserId value) {
    this.userId = value;
  }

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
    // The list is created on first access, and the getter returns the live list rather than a
    // copy.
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
    // The list is created lazily and never returned as null. Adding language entries means
    // changing the returned list.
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
    // The getter always returns a list and creates an empty one on first call. Callers change it
    // in place.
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
    // The list is created lazily, and the returned list is the field itself.
    if (blockOrTraps == null) {
      blockOrTraps = new ArrayList<>();
    }
    return this.blockOrTraps;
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
