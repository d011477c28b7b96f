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
 * Contains elements used to update a user record.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"authenticationInputs",
	"nameInformation",
	"userAddressInformations",
	"dateOfBirth",
	"userLanguages",
	"userPrivileges",
	"blockOrTraps",
	"ext"
})
@XmlRootElement(name = "DeleteUserFields")
public class DeleteUserFields {

	// Field order must match the propOrder entries above; JAXB writes the elements in that
	// sequence.
	@XmlElement(name = "AuthenticationInput")
	protected List<AuthenticationInput> authenticationInputs;
	@XmlElement(name = "NameInformation")
	protected NameInformation nameInformation;
	// Repeated UserAddressInformation elements collect here in document order.
	@XmlElement(name = "UserAddressInformation")
	protected List<UserAddressInformation> userAddressInformations;
	// The XML side is a String carried through Adapter1, which converts to and from LocalDateTime;
	// the schema type is dateTime, so the value holds a time part as well as the date.
	@XmlElement(name = "DateOfBirth", type = String.class)
	@XmlJavaTypeAdapter(Adapter1 .class)
	@XmlSchemaType(name = "dateTime")
	protected LocalDateTime dateOfBirth;
	// UserLanguage, UserPrivilege and BlockOrTrap are each repeatable and held as lists with lazy
	// getters below.
	@XmlElement(name = "UserLanguage")
	protected List<SchemeValuePair> userLanguages;
	@XmlElement(name = "UserPrivilege")
	protected List<UserPrivilege> userPrivileges;
	@XmlElement(name = "BlockOrTrap")
	protected List<BlockOrTrap> blockOrTraps;
	@XmlElement(name = "Ext")
	protected Ext ext;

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
		// Created on first access; an empty list writes no AuthenticationInput elements, the same
		// as null.
		if (authenticationInputs == null) {
			authenticationInputs = new ArrayList<AuthenticationInput>();
		}
		return this.authenticationInputs;
	}

	/**
	 * Gets the value of the nameInformation property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link NameInformation }
	 *     
	 */
	public NameInformation getNameInformation() {
		return nameInformation;
	}

	/**
	 * Sets the value of the nameInformation property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link NameInformation }
	 *     
	 */
	public void setNameInformation(NameInformation value) {
		this.nameInformation = value;
	}

	/**
	 * Gets the value of the userAddressInformations property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the userAddressInformations property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getUserAddressInformations().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link UserAddressInformation }
	 * 
	 * 
	 */
	public List<UserAddressInformation> getUserAddressInformations() {
		if (userAddressInformations == null) {
			userAddressInformations = new ArrayList<UserAddressInformation>();
		}
		return this.userAddressInformations;
	}

	/**
	 * Gets the value of the dateOfBirth property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link LocalDateTime }
	 *     
	 */
	public LocalDateTime getDateOfBirth() {
		return dateOfBirth;
	}

	/**
	 * Sets the value of the dateOfBirth property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link LocalDateTime }
	 *     
	 */
	public void setDateOfBirth(LocalDateTime value) {
		this.dateOfBirth = value;
	}

	/**
	 * Gets the value of the userLanguages property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the userLanguages property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getUserLanguages().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link SchemeValuePair }
	 * 
	 * 
	 */
	public List<SchemeValuePair> getUserLanguages() {
		if (userLanguages == null) {
			userLanguages = new ArrayList<SchemeValuePair>();
		}
		return this.userLanguages;
	}

	/**
	 * Gets the value of the userPrivileges property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the userPrivileges property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getUserPrivileges().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link UserPrivilege }
	 * 
	 * 
	 */
	public List<UserPrivilege> getUserPrivileges() {
		if (userPrivileges == null) {
			userPrivileges = new ArrayList<UserPrivilege>();
		}
		return this.userPrivileges;
	}

	/**
	 * Gets the value of the blockOrTraps property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the blockOrTraps property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getBlockOrTraps().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link BlockOrTrap }
	 * 
	 * 
	 */
	public List<BlockOrTrap> getBlockOrTraps() {
		// Returns the live list, so additions by the caller are marshalled with this object.
		if (blockOrTraps == null) {
			blockOrTraps = new ArrayList<BlockOrTrap>();
		}
		return this.blockOrTraps;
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
