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
 *         &lt;element ref="{http://www.niso.org/2008/ncip}ItemId"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}AuthenticationInput" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}UserId" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}RequestId" minOccurs="0"/>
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
	"initiationHeader", "mandatedAction", "itemId", "authenticationInputs", "userId", "requestId", "ext"})
@XmlRootElement(name = "UndoCheckOutItem")
public class UndoCheckOutItem {

	// InitiationHeader and MandatedAction are optional and come before ItemId in the sequence.
	@XmlElement(name = "InitiationHeader")
	protected InitiationHeader initiationHeader;
	@XmlElement(name = "MandatedAction")
	protected MandatedAction mandatedAction;
	// ItemId is the only required element, but required=true is metadata here. Marshalling a null
	// value is not rejected unless schema validation is enabled.
	@XmlElement(name = "ItemId", required = true)
	protected ItemId itemId;
	// AuthenticationInput may repeat without limit. It is held as a lazily created list with no
	// setter.
	@XmlElement(name = "AuthenticationInput")
	protected List<AuthenticationInput> authenticationInputs;
	// UserId and RequestId are optional and follow the authentication inputs in propOrder.
	@XmlElement(name = "UserId")
	protected UserId userId;
	@XmlElement(name = "RequestId")
	protected RequestId requestId;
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
		// This creates the list on first call, so the result is never null and additions stay in
		// this object.
		if (authenticationInputs == null) {
			// A plain ArrayList has no synchronisation, so concurrent use of one instance needs
			// outside locking.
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
