package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * <p>
 * Java class for Ping_IType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="Ping_IType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://kombit.dk/xml/schemas/kontekst/2017/01/01/}HovedOplysninger"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Ping_IType", propOrder = {
    "hovedOplysninger"
})
@XmlSeeAlso({
    // Registering the subclass lets the binding context recognise Ping_I when only this type is
    // known.
    PingI.class
})
public class PingIType implements Serializable
{
	private static final long serialVersionUID = 1L;

	// The element lives in a different namespace from the type, so marshalling writes it with that
	// namespace; required marks it mandatory in the schema sense only, and a null value is still
	// accepted by the setter.
	@XmlElement(name = "HovedOplysninger", namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", required = true)
	protected HovedOplysningerType hovedOplysninger;

	/**
	 * Gets the value of the hovedOplysninger property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link HovedOplysningerType}
	 *         
	 */
	public HovedOplysningerType getHovedOplysninger()
	{
		return hovedOplysninger;
	}

	/**
	 * Sets the value of the hovedOplysninger property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link HovedOplysningerType}
	 *            
	 */
	public void setHovedOplysninger(HovedOplysningerType value)
	{
		this.hovedOplysninger = value;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object object)
	{
		// The runtime class must match exactly, so a PingIType never equals a PingI even with the
		// same HovedOplysninger, keeping the subclass's equals symmetric.
		if (!(object == null) && (this.getClass() == object.getClass()))
		{
			if (this == object)
				return true;
			final PingIType that = ((PingIType) object);

			{
				final HovedOplysningerType lhsHovedOplysninger;
				lhsHovedOplysninger = this.getHovedOplysninger();
				final HovedOplysningerType rhsHovedOplysninger;
				rhsHovedOplysninger = that.getHovedOplysninger();
				if (null != this.hovedOplysninger)
				{
					if (null == that.hovedOplysninger)
						return false;
					// Equality here depends on HovedOplysningerType's own equals.
					if (!lhsHovedOplysninger.equals(rhsHovedOplysninger))
						return false;
				}
				else
				if (null != that.hovedOplysninger)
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
			// With a null field the result is 31, the same for every empty instance.
			currentHashCode *= 31;
			final HovedOplysningerType theHovedOplysninger;
			theHovedOplysninger = this.getHovedOplysninger();
			if (null != this.hovedOplysninger)
			{
				currentHashCode += theHovedOplysninger.hashCode();
			}
		}
		return currentHashCode;
	}

}
