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
 *         &lt;element ref="{http://www.niso.org/2008/ncip}ResponseHeader" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}ItemId" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}UserId" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}FiscalTransactionInformation" minOccurs="0"/>
 *         &lt;element ref="{http://www.niso.org/2008/ncip}Problem" maxOccurs="unbounded" minOccurs="0"/>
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
	"responseHeader", "itemId", "userId", "fiscalTransactionInformation", "problems", "ext"})
@XmlRootElement(name = "UndoCheckOutItemResponse")
public class UndoCheckOutItemResponse {

	// Every element of this response is optional, so a response may carry only Problem entries, or
	// nothing at all.
	@XmlElement(name = "ResponseHeader")
	protected ResponseHeader responseHeader;
	// ItemId here is not required, unlike in the request.
	@XmlElement(name = "ItemId")
	protected ItemId itemId;
	@XmlElement(name = "UserId")
	protected UserId userId;
	// FiscalTransactionInformation is an optional single element placed before the problems.
	@XmlElement(name = "FiscalTransactionInformation")
	protected FiscalTransactionInformation fiscalTransactionInformation;
	// Repeated Problem elements map to this list in document order. It stays null until it is read
	// or filled.
	@XmlElement(name = "Problem")
	protected List<Problem> problems;
	@XmlElement(name = "Ext")
	protected Ext ext;

	/**
	 * Gets the value of the responseHeader property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ResponseHeader }
	 *     
	 */
	public ResponseHeader getResponseHeader() {
		return responseHeader;
	}

	/**
	 * Sets the value of the responseHeader property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ResponseHeader }
	 *     
	 */
	public void setResponseHeader(ResponseHeader value) {
		this.responseHeader = value;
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
	 * Gets the value of the fiscalTransactionInformation property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link FiscalTransactionInformation }
	 *     
	 */
	public FiscalTransactionInformation getFiscalTransactionInformation() {
		return fiscalTransactionInformation;
	}

	/**
	 * Sets the value of the fiscalTransactionInformation property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link FiscalTransactionInformation }
	 *     
	 */
	public void setFiscalTransactionInformation(FiscalTransactionInformation value) {
		this.fiscalTransactionInformation = value;
	}

	/**
	 * Gets the value of the problems property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the problems property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getProblems().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Problem }
	 * 
	 * 
	 */
	public List<Problem> getProblems() {
		// The getter creates the list on demand and never returns null. Callers add problems
		// through the returned live list.
		if (problems == null) {
			problems = new ArrayList<Problem>();
		}
		return this.problems;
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
