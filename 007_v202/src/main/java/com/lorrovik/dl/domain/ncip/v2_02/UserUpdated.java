package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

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
 *         &lt;element ref="{http://www.niso.org/2008/ncip}DeleteUserFields" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}AddUserFields" minOccurs="0"/&gt;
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
      "deleteUserFields",
      "addUserFields",
      "ext"
    })
@XmlRootElement(name = "UserUpdated")
public class UserUpdated {

  @XmlElement(name = "InitiationHeader")
  protected InitiationHeader initiationHeader;

  // required = true documents that this element is mandatory, but a null value is not rejected
  // here. Callers must set userId before marshalling.
  @XmlElement(name = "UserId", required = true)
  protected UserId userId;

  @XmlElement(name = "DeleteUserFields")
  protected DeleteUserFields deleteUserFields;

  @XmlElement(name = "AddUserFields")
  protected AddUserFields addUserFields;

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
   * Gets the value of the deleteUserFields property.
   *
   * @return possible object is {@link DeleteUserFields }
   */
  public DeleteUserFields getDeleteUserFields() {
    return deleteUserFields;
  }

  /**
   * Sets the value of the deleteUserFields property.
   *
   * @param value allowed object is {@link DeleteUserFields }
   */
  public void setDeleteUserFields(DeleteUserFields value) {
    this.deleteUserFields = value;
  }

  /**
   * Gets the value of the addUserFields property.
   *
   * @return possible object is {@link AddUserFields }
   */
  public AddUserFields getAddUserFields() {
    return addUserFields;
  }

  /**
   * Sets the value of the addUserFields property.
   *
   * @param value allowed object is {@link AddUserFields }
   */
  public void setAddUserFields(AddUserFields value) {
    this.addUserFields = value;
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
