package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Used to hold data agreed to by mutual agreement between the initiator and responder (applications).
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"anies"
})
@XmlRootElement(name = "Ext")
public class Ext {

	// With lax set, elements whose type JAXB knows become bound objects and the rest stay DOM
	// elements, so list entries are of mixed types.
	@XmlAnyElement(lax = true)
	protected List<Object> anies;

	/**
	 * Gets the value of the anies property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the anies property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getAnies().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Object }
	 * 
	 * 
	 */
	public List<Object> getAnies() {
		// Created on first use; an empty list writes an empty Ext element only if Ext itself is
		// set.
		if (anies == null) {
			anies = new ArrayList<Object>();
		}
		return this.anies;
	}

}
