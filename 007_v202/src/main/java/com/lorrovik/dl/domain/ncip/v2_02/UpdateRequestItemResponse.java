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
 *         &lt;element ref="{http://www.niso.org/2008/ncip}ResponseHeader" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}ItemId" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}UserId" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}RequestType" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}RequestScopeType" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}DateAvailable" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}HoldPickupDate" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}FiscalTransactionInformation" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}ItemOptionalFields" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}UserOptionalFields" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}Problem" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}RequiredFeeAmount" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}RequiredItemUseRestrictionType" maxOccurs="unbounded" minOccurs="0"/&gt;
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
      "responseHeader",
      "itemId",
      "userId",
      "requestType",
      "requestScopeType",
      "dateAvailable",
      "holdPickupDate",
      "fiscalTransactionInformation",
      "itemOptionalFields",
      "userOptionalFields",
      "problems",
      "requiredFeeAmount",
      "requiredItemUseRestrictionTypes",
      "ext"
    })
@XmlRootElement(name = "UpdateRequestItemResponse")
public class UpdateRequestItemResponse {

  // Fields are bound directly because of XmlAccessType.FIELD, so JAXB reads and writes them
  // without calling these accessors. Element order on output follows propOrder, not the order of
  // the field declarations.
  @XmlElement(name = "ResponseHeader")
  protected ResponseHeader responseHeader;

  @XmlElement(name = "ItemId")
  protected ItemId itemId;

  @XmlElement(name = "UserId")
  protected UserId userId;

  @XmlElement(name = "RequestType")
  protected SchemeValuePair requestType;

  @XmlElement(name = "RequestScopeType")
  protected SchemeValuePair requestScopeType;

  // The declared type is String and Adapter1 converts between the XML dateTime text and
  // LocalDateTime. A null field means the element is left out.
  @XmlElement(name = "DateAvailable", type = String.class)
  @XmlJavaTypeAdapter(Adapter1.class)
  @XmlSchemaType(name = "dateTime")
  protected LocalDateTime dateAvailable;

  // This field is converted through Adapter1 in the same way as dateAvailable. Changing the
  // field's Java type would also mean changing the adapter.
  @XmlElement(name = "HoldPickupDate", type = String.class)
  @XmlJavaTypeAdapter(Adapter1.class)
  @XmlSchemaType(name = "dateTime")
  protected LocalDateTime holdPickupDate;

  @XmlElement(name = "FiscalTransactionInformation")
  protected FiscalTransactionInformation fiscalTransactionInformation;

  @XmlElement(name = "ItemOptionalFields")
  protected ItemOptionalFields itemOptionalFields;

  @XmlElement(name = "UserOptionalFields")
  protected UserOptionalFields userOptionalFields;

  // This list holds every Problem element in the order they appear in the document. It stays null
  // until something reads it or JAXB fills it.
  @XmlElement(name = "Problem")
  protected List<Problem> problems;

  @XmlElement(name = "RequiredFeeAmount")
  protected RequiredFeeAmount requiredFeeAmount;

  // The schema allows this element to repeat without limit, so it is bound as a list rather than a
  // single SchemeValuePair.
  @XmlElement(name = "RequiredItemUseRestrictionType")
  protected List<SchemeValuePair> requiredItemUseRestrictionTypes;

  @XmlElement(name = "Ext")
  protected Ext ext;

  /**
   * Gets the value of the responseHeader property.
   *
   * @return possible object is {@link ResponseHeader }
   */
  public ResponseHeader getResponseHeader() {
    return responseHeader;
  }

  /**
   * Sets the value of the responseHeader property.
   *
   * @param value allowed object is {@link ResponseHeader }
   */
  public void setResponseHeader(ResponseHeader value) {
    this.responseHeader = value;
  }

  /**
   * Gets the value of the itemId property.
   *
   * @return possible object is {@link ItemId }
   */
  public ItemId getItemId() {
    return itemId;
  }

  /**
   * Sets the value of the itemId property.
   *
   * @param value allowed object is {@link ItemId }
   */
  public void setItemId(ItemId value) {
    this.itemId = value;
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
   * Gets the value of the requestType property.
   *
   * @return possible object is {@link SchemeValuePair }
   */
  public SchemeValuePair getRequestType() {
    return requestType;
  }

  /**
   * Sets the value of the requestType property.
   *
   * @param value allowed object is {@link SchemeValuePair }
   */
  public void setRequestType(SchemeValuePair value) {
    this.requestType = value;
  }

  /**
   * Gets the value of the requestScopeType property.
   *
   * @return possible object is {@link SchemeValuePair }
   */
  public SchemeValuePair getRequestScopeType() {
    return requestScopeType;
  }

  /**
   * Sets the value of the requestScopeType property.
   *
   * @param value allowed object is {@link SchemeValuePair }
   */
  public void setRequestScopeType(SchemeValuePair value) {
    this.requestScopeType = value;
  }

  /**
   * Gets the value of the dateAvailable property.
   *
   * @return possible object is {@link LocalDateTime }
   */
  public LocalDateTime getDateAvailable() {
    return dateAvailable;
  }

  /**
   * Sets the value of the dateAvailable property.
   *
   * @param value allowed object is {@link LocalDateTime }
   */
  public void setDateAvailable(LocalDateTime value) {
    this.dateAvailable = value;
  }

  /**
   * Gets the value of the holdPickupDate property.
   *
   * @return possible object is {@link LocalDateTime }
   */
  public LocalDateTime getHoldPickupDate() {
    return holdPickupDate;
  }

  /**
   * Sets the value of the holdPickupDate property.
   *
   * @param value allowed object is {@link LocalDateTime }
   */
  public void setHoldPickupDate(LocalDateTime value) {
    this.holdPickupDate = value;
  }

  /**
   * Gets the value of the fiscalTransactionInformation property.
   *
   * @return possible object is {@link FiscalTransactionInformation }
   */
  public FiscalTransactionInformation getFiscalTransactionInformation() {
    return fiscalTransactionInformation;
  }

  /**
   * Sets the value of the fiscalTransactionInformation property.
   *
   * @param value allowed object is {@link FiscalTransactionInformation }
   */
  public void setFiscalTransactionInformation(FiscalTransactionInformation value) {
    this.fiscalTransactionInformation = value;
  }

  /**
   * Gets the value of the itemOptionalFields property.
   *
   * @return possible object is {@link ItemOptionalFields }
   */
  public ItemOptionalFields getItemOptionalFields() {
    return itemOptionalFields;
  }

  /**
   * Sets the value of the itemOptionalFields property.
   *
   * @param value allowed object is {@link ItemOptionalFields }
   */
  public void setItemOptionalFields(ItemOptionalFields value) {
    this.itemOptionalFields = value;
  }

  /**
   * Gets the value of the userOptionalFields property.
   *
   * @return possible object is {@link UserOptionalFields }
   */
  public UserOptionalFields getUserOptionalFields() {
    return userOptionalFields;
  }

  /**
   * Sets the value of the userOptionalFields property.
   *
   * @param value allowed object is {@link UserOptionalFields }
   */
  public void setUserOptionalFields(UserOptionalFields value) {
    this.userOptionalFields = value;
  }

  /**
   * Gets the value of the problems property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the problems property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   * getProblems().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link Problem }
   */
  public List<Problem> getProblems() {
    // The list is created lazily, so this getter never returns null. Once it has been called, the
    // field is non-null even if the list stays empty.
    if (problems == null) {
      problems = new ArrayList<>();
    }
    // This is the field itself, not a copy, so callers add problems by changing the returned list
    // in place.
    return this.problems;
  }

  /**
   * Gets the value of the requiredFeeAmount property.
   *
   * @return possible object is {@link RequiredFeeAmount }
   */
  public RequiredFeeAmount getRequiredFeeAmount() {
    return requiredFeeAmount;
  }

  /**
   * Sets the value of the requiredFeeAmount property.
   *
   * @param value allowed object is {@link RequiredFeeAmount }
   */
  public void setRequiredFeeAmount(RequiredFeeAmount value) {
    this.requiredFeeAmount = value;
  }

  /**
   * Gets the value of the requiredItemUseRestrictionTypes property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the requiredItemUseRestrictionTypes property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   * getRequiredItemUseRestrictionTypes().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link SchemeValuePair }
   */
  public List<SchemeValuePair> getRequiredItemUseRestrictionTypes() {
    // The list is created on first access, so callers never need a null check and a setter is not
    // required.
    if (requiredItemUseRestrictionTypes == null) {
      requiredItemUseRestrictionTypes = new ArrayList<>();
    }
    return this.requiredItemUseRestrictionTypes;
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
