package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * propOrder fixes the output order: currentBorrower, then every CurrentRequester, then ext.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "currentBorrower", "currentRequesters", "ext" })
@XmlRootElement(name = "ItemTransaction")
public class ItemTransaction {
	
	// Optional element. A null field means no CurrentBorrower appears in the XML.
	@XmlElement(name = "CurrentBorrower")
	protected CurrentBorrower currentBorrower;
	// Each entry is written as a repeated CurrentRequester element. A null or empty list emits
	// none.
	@XmlElement(name = "CurrentRequester")
	protected List<CurrentRequester> currentRequesters;
	@XmlElement(name = "Ext")
	protected Ext ext;

	/**
	 * Gets the value of the currentBorrower property.
	 * 
	 * @return possible object is {@link CurrentBorrower }
	 * 
	 */
	public CurrentBorrower getCurrentBorrower() {
		return currentBorrower;
	}

	/**
	 * Sets the value of the currentBorrower property.
	 * 
	 * @param value allowed object is {@link CurrentBorrower }
	 * 
	 */
	public void setCurrentBorrower(CurrentBorrower value) {
		this.currentBorrower = value;
	}

	/**
	 * Gets the value of the currentRequesters property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the currentRequesters property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCurrentRequesters().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link CurrentRequester }
	 * 
	 * 
	 */
	public List<CurrentRequester> getCurrentRequesters() {
		// Never returns null. The first call stores an empty list that later additions go into.
		if (currentRequesters == null) {
			currentRequesters = new ArrayList<CurrentRequester>();
		}
		return this.currentRequesters;
	}

	/**
	 * Gets the value of the ext property.
	 * 
	 * @return possible object is {@link Ext }
	 * 
	 */
	public Ext getExt() {
		return ext;
	}

	/**
	 * Sets the value of the ext property.
	 * 
	 * @param value allowed object is {@link Ext }
	 * 
	 */
	public void setExt(Ext value) {
		this.ext = value;
	}

}
