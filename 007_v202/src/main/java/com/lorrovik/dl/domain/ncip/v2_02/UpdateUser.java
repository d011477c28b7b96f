package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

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
 *         &lt;element ref="{http://www.niso.org/2008/ncip}MandatedAction" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}AuthenticationInput" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}UserId" minOccurs="0"/&gt;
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
      "mandatedAction",
      "authenticationInputs",
      "userId",
      "deleteUserFields",
      "addUserFields",
      "ext"
    })
@XmlRootElement(name = "UpdateUser")
public class UpdateUser {

  // Every element in this class is optional, so a freshly built instance marshals to an empty
  // UpdateUser element.
  @XmlElement(name = "InitiationHeader")
  protected InitiationHeader initiationHeader;

  @XmlElement(name = "MandatedAction")
  protected MandatedAction mandatedAction;

  // AuthenticationInput may repeat, so it is bound as a list. It stays null until it is first
  // read.
  @XmlElement(name = "AuthenticationInput")
  protected List<AuthenticationInput> authenticationInputs;

  @XmlElement(name = "UserId")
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
   * Gets the value of the mandatedAction property.
   *
   * @return possible object is {@link MandatedAction }
   */
  public MandatedAction getMandatedAction() {
    return mandatedAction;
  }

  /**
   * Sets the value of the mandatedAction property.
   *
   * @param value allowed object is {@link MandatedAction }
   */
  public void setMandatedAction(MandatedAction value) {
    this.mandatedAction = value;
  }

  /**
   * Gets the value of the authenticationInputs property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the authenticationInputs property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   * getAuthenticationInputs().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link AuthenticationInput }
   */
  public List<AuthenticationInput> getAuthenticationInputs() {
    // The list is created lazily, so the getter always returns a list, which may be empty. Callers
    // change it in place.
    if (authenticationInputs == null) {
      authenticationInputs = new ArrayList<>();
    }
    return this.authenticationInputs;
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
