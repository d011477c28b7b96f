package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * An identified set of holdings or items relating to a common bibliographic description.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"holdingsSetId",
	"problems",
	"bibliographicDescription",
	"location",
	"callNumber",
	"summaryHoldingsInformation",
	"electronicResource",
	"itemInformations",
	"ext"
})
@XmlRootElement(name = "HoldingsSet")
public class HoldingsSet {

	// propOrder puts the id first and Problem entries right after it, ahead of the descriptive
	// fields; reordering fields here does not change output, but propOrder does.
	@XmlElement(name = "HoldingsSetId")
	protected String holdingsSetId;
	// Problems are kept per holdings set, so one set can report errors while others in the same
	// response carry data.
	@XmlElement(name = "Problem")
	protected List<Problem> problems;
	@XmlElement(name = "BibliographicDescription")
	protected BibliographicDescription bibliographicDescription;
	// A single location and call number apply to the whole set, not to each item.
	@XmlElement(name = "Location")
	protected Location location;
	@XmlElement(name = "CallNumber")
	protected String callNumber;
	// Summary, electronic resource and item entries are all optional and may appear together.
	@XmlElement(name = "SummaryHoldingsInformation")
	protected SummaryHoldingsInformation summaryHoldingsInformation;
	@XmlElement(name = "ElectronicResource")
	protected ElectronicResource electronicResource;
	// One entry per ItemInformation element, kept in document order.
	@XmlElement(name = "ItemInformation")
	protected List<ItemInformation> itemInformations;
	@XmlElement(name = "Ext")
	protected Ext ext;

	/**
	 * Gets the value of the holdingsSetId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getHoldingsSetId() {
		return holdingsSetId;
	}

	/**
	 * Sets the value of the holdingsSetId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setHoldingsSetId(String value) {
		this.holdingsSetId = value;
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
		// Lazy creation; callers may add problems without null checks.
		if (problems == null) {
			problems = new ArrayList<Problem>();
		}
		return this.problems;
	}

	/**
	 * Gets the value of the bibliographicDescription property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link BibliographicDescription }
	 *     
	 */
	public BibliographicDescription getBibliographicDescription() {
		return bibliographicDescription;
	}

	/**
	 * Sets the value of the bibliographicDescription property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link BibliographicDescription }
	 *     
	 */
	public void setBibliographicDescription(BibliographicDescription value) {
		this.bibliographicDescription = value;
	}

	/**
	 * Gets the value of the location property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Location }
	 *     
	 */
	public Location getLocation() {
		return location;
	}

	/**
	 * Sets the value of the location property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Location }
	 *     
	 */
	public void setLocation(Location value) {
		this.location = value;
	}

	/**
	 * Gets the value of the callNumber property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getCallNumber() {
		return callNumber;
	}

	/**
	 * Sets the value of the callNumber property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setCallNumber(String value) {
		this.callNumber = value;
	}

	/**
	 * Gets the value of the summaryHoldingsInformation property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link SummaryHoldingsInformation }
	 *     
	 */
	public SummaryHoldingsInformation getSummaryHoldingsInformation() {
		return summaryHoldingsInformation;
	}

	/**
	 * Sets the value of the summaryHoldingsInformation property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link SummaryHoldingsInformation }
	 *     
	 */
	public void setSummaryHoldingsInformation(SummaryHoldingsInformation value) {
		this.summaryHoldingsInformation = value;
	}

	/**
	 * Gets the value of the electronicResource property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ElectronicResource }
	 *     
	 */
	public ElectronicResource getElectronicResource() {
		return electronicResource;
	}

	/**
	 * Sets the value of the electronicResource property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ElectronicResource }
	 *     
	 */
	public void setElectronicResource(ElectronicResource value) {
		this.electronicResource = value;
	}

	/**
	 * Gets the value of the itemInformations property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the itemInformations property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getItemInformations().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link ItemInformation }
	 * 
	 * 
	 */
	public List<ItemInformation> getItemInformations() {
		// Returns the live list, so items added here are marshalled with the set.
		if (itemInformations == null) {
			itemInformations = new ArrayList<ItemInformation>();
		}
		return this.itemInformations;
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
