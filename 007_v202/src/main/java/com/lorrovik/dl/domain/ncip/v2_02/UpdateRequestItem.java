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
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}InitiationHeader" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}MandatedAction" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}RequestId" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}AuthenticationInput" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}UserId" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}ItemId" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}RequestType" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}DeleteRequestFields" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}AddRequestFields" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}ItemElementType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}UserElementType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}Ext" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"initiationHeader", "mandatedAction", "requestId", "authenticationInputs", "userId", "itemId", "requestType", "deleteRequestFields", "addRequestFields", "itemElementTypes", "userElementTypes", "ext"})
@XmlRootElement(name = "UpdateRequestItem")
public class UpdateRequestItem {

	// Every element of this request is optional, including RequestId, ItemId and UserId. This
	// class cannot tell which combination identifies the request.
	@XmlElement(name = "InitiationHeader")
	protected InitiationHeader initiationHeader;
	@XmlElement(name = "MandatedAction")
	protected MandatedAction mandatedAction;
	@XmlElement(name = "RequestId")
	protected RequestId requestId;
	// AuthenticationInput may repeat. It follows RequestId and comes before UserId in the
	// sequence.
	@XmlElement(name = "AuthenticationInput")
	protected List<AuthenticationInput> authenticationInputs;
	@XmlElement(name = "UserId")
	protected UserId userId;
	@XmlElement(name = "ItemId")
	protected ItemId itemId;
	// RequestType is carried as a SchemeValuePair.
	@XmlElement(name = "RequestType")
	protected SchemeValuePair requestType;
	// DeleteRequestFields comes before AddRequestFields in propOrder, and it is written first on
	// output.
	@XmlElement(name = "DeleteRequestFields")
	protected DeleteRequestFields deleteRequestFields;
	@XmlElement(name = "AddRequestFields")
	protected AddRequestFields addRequestFields;
	// Each repeated ItemElementType or UserElementType element becomes one SchemeValuePair entry,
	// in document order.
	@XmlElement(name = "ItemElementType")
	protected List<SchemeValuePair> itemElementTypes;
	@XmlElement(name = "UserElementType")
	protected List<SchemeValuePair> userElementTypes;
	// Ext is last and must stay last in propOrder to match the schema sequence.
	@XmlElement(name = "Ext")
	protected Ext ext;

	/**
	 * Gets the value of the initiationHeader property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link InitiationHeader }
	 *     
	 */
	public InitiationHeader getInitiationHeader() {
		return initiationHeader;
	}

	/**
	 * Sets the value of the initiationHeader property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link InitiationHeader }
	 *     
	 */
	public void setInitiationHeader(InitiationHeader value) {
		this.initiationHeader = value;
	}

	/**
	 * Gets the value of the mandatedAction property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link MandatedAction }
	 *     
	 */
	public MandatedAction getMandatedAction() {
		return mandatedAction;
	}

	/**
	 * Sets the value of the mandatedAction property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link MandatedAction }
	 *     
	 */
	public void setMandatedAction(MandatedAction value) {
		this.mandatedAction = value;
	}

	/**
	 * Gets the value of the requestId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link RequestId }
	 *     
	 */
	public RequestId getRequestId() {
		return requestId;
	}

	/**
	 * Sets the value of the requestId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link RequestId }
	 *     
	 */
	public void setRequestId(RequestId value) {
		this.requestId = value;
	}

	/**
	 * Gets the value of the authenticationInputs property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the authenticationInputs property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getAuthenticationInputs().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link AuthenticationInput }
	 * 
	 * 
	 */
	public List<AuthenticationInput> getAuthenticationInputs() {
		// The list is created on first access, so the result is never null and additions are kept
		// in this request.
		if (authenticationInputs == null) {
			authenticationInputs = new ArrayList<AuthenticationInput>();
		}
		return this.authenticationInputs;
	}

	/**
	 * Gets the value of the userId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link UserId }
	 *     
	 */
	public UserId getUserId() {
		return userId;
	}

	/**
	 * Sets the value of the userId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link UserId }
	 *     
	 */
	public void setUserId(UserId value) {
		this.userId = value;
	}

	/**
	 * Gets the value of the itemId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ItemId }
	 *     
	 */
	public ItemId getItemId() {
		return itemId;
	}

	/**
	 * Sets the value of the itemId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ItemId }
	 *     
	 */
	public void setItemId(ItemId value) {
		this.itemId = value;
	}

	/**
	 * Gets the value of the requestType property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link SchemeValuePair }
	 *     
	 */
	public SchemeValuePair getRequestType() {
		return requestType;
	}

	/**
	 * Sets the value of the requestType property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link SchemeValuePair }
	 *     
	 */
	public void setRequestType(SchemeValuePair value) {
		this.requestType = value;
	}

	/**
	 * Gets the value of the deleteRequestFields property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DeleteRequestFields }
	 *     
	 */
	public DeleteRequestFields getDeleteRequestFields() {
		return deleteRequestFields;
	}

	/**
	 * Sets the value of the deleteRequestFields property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DeleteRequestFields }
	 *     
	 */
	public void setDeleteRequestFields(DeleteRequestFields value) {
		this.deleteRequestFields = value;
	}

	/**
	 * Gets the value of the addRequestFields property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link AddRequestFields }
	 *     
	 */
	public AddRequestFields getAddRequestFields() {
		return addRequestFields;
	}

	/**
	 * Sets the value of the addRequestFields property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link AddRequestFields }
	 *     
	 */
	public void setAddRequestFields(AddRequestFields value) {
		this.addRequestFields = value;
	}

	/**
	 * Gets the value of the itemElementTypes property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the itemElementTypes property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getItemElementTypes().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link SchemeValuePair }
	 * 
	 * 
	 */
	public List<SchemeValuePair> getItemElementTypes() {
		// The list is created on demand. An empty list produces no ItemElementType elements.
		if (itemElementTypes == null) {
			itemElementTypes = new ArrayList<SchemeValuePair>();
		}
		return this.itemElementTypes;
	}

	/**
	 * Gets the value of the userElementTypes property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the userElementTypes property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getUserElementTypes().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link SchemeValuePair }
	 * 
	 * 
	 */
	public List<SchemeValuePair> getUserElementTypes() {
		// This works the same as the item list and is independent of it. Each list is created on
		// its own first access.
		if (userElementTypes == null) {
			userElementTypes = new ArrayList<SchemeValuePair>();
		}
		return this.userElementTypes;
	}

	/**
	 * Gets the value of the ext property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Ext }
	 *     
	 */
	public Ext getExt() {
		return ext;
	}

	/**
	 * Sets the value of the ext property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Ext }
	 *     
	 */
	public void setExt(Ext value) {
		this.ext = value;
	}

}
