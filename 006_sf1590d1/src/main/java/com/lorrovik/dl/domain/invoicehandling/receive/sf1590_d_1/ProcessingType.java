package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

import org.w3c.dom.Element;

/**
 * <p>
 * Java class for ProcessingType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ProcessingType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;any processContents='skip'/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProcessingType", namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", propOrder = {
		"any"
})
public class ProcessingType implements Serializable {
	private static final long serialVersionUID = 1L;

	// Holds one arbitrary child element left as a DOM node unbound, matching the schema's skip
	// processing; a second child element would not fit in this single field.
	@XmlAnyElement
	protected Element any;

	/**
	 * Gets the value of the any property.
	 * 
	 * @return possible object is {@link Element }
	 * 
	 */
	public Element getAny() {
		return any;
	}

	/**
	 * Sets the value of the any property.
	 * 
	 * @param value allowed object is {@link Element }
	 * 
	 */
	public void setAny(Element value) {
		this.any = value;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object object)
	{
		if (!(object == null) && (this.getClass() == object.getClass()))
		{
			if (this == object)
				return true;
			final ProcessingType that = ((ProcessingType) object);

			{
				final Element lhsAny;
				lhsAny = this.getAny();
				final Element rhsAny;
				rhsAny = that.getAny();
				if (null != this.any)
				{
					if (null == that.any)
						return false;
					// DOM Element does not define content equality, so this comparison falls back
					// to whatever the node implementation provides, usually identity.
					if (!lhsAny.equals(rhsAny))
						return false;
				}
				else
					if (null != that.any)
						return false;
			}

			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		int currentHashCode = 1;
		{
			currentHashCode *= 31;
			final Element theAny;
			theAny = this.getAny();
			if (null != this.any)
			{
				// Uses the node's own hash, consistent with the equals above as long as the DOM
				// implementation keeps equals and hashCode in agreement.
				currentHashCode += theAny.hashCode();
			}
		}
		return currentHashCode;
	}

}
