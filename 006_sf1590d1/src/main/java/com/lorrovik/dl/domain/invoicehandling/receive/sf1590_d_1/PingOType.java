package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * <p>
 * Java class for Ping_OType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="Ping_OType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://kombit.dk/xml/schemas/kontekst/2017/01/01/}HovedOplysningerSvar"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Ping_OType", propOrder = {
    "hovedOplysningerSvar"
})
@XmlSeeAlso({
    // Registering the subclass lets the binding context recognise Ping_O when only this type is
    // known.
    PingO.class
})
public class PingOType implements Serializable
{
	private static final long serialVersionUID = 1L;

	// The reply element uses a namespace other than the type's own; required marks it mandatory in
	// the schema sense only, and the setter still accepts null.
	@XmlElement(name = "HovedOplysningerSvar", namespace = "http://kombit.dk/xml/schemas/kontekst/2017/01/01/", required = true)
	protected HovedOplysningerSvarType hovedOplysningerSvar;

	/**
	 * Gets the value of the hovedOplysningerSvar property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link HovedOplysningerSvarType}
	 *         
	 */
	public HovedOplysningerSvarType getHovedOplysningerSvar()
	{
		return hovedOplysningerSvar;
	}

	/**
	 * Sets the value of the hovedOplysningerSvar property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link HovedOplysningerSvarType}
	 *            
	 */
	public void setHovedOplysningerSvar(HovedOplysningerSvarType value)
	{
		this.hovedOplysningerSvar = value;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object object)
	{
		// The runtime class must match exactly, so a PingOType never equals a PingO with the same
		// content, keeping the subclass's equals symmetric.
		if (!(object == null) && (this.getClass() == object.getClass()))
		{
			if (this == object)
				return true;
			final PingOType that = ((PingOType) object);

			{
				final HovedOplysningerSvarType lhsHovedOplysningerSvar;
				lhsHovedOplysningerSvar = this.getHovedOplysningerSvar();
				final HovedOplysningerSvarType rhsHovedOplysningerSvar;
				rhsHovedOplysningerSvar = that.getHovedOplysningerSvar();
				if (null != this.hovedOplysningerSvar)
				{
					if (null == that.hovedOplysningerSvar)
						return false;
					// Equality here depends on HovedOplysningerSvarType's own equals.
					if (!lhsHovedOplysningerSvar.equals(rhsHovedOplysningerSvar))
						return false;
				}
				else
				if (null != that.hovedOplysningerSvar)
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
			final HovedOplysningerSvarType theHovedOplysningerSvar;
			theHovedOplysningerSvar = this.getHovedOplysningerSvar();
			if (null != this.hovedOplysningerSvar)
			{
				currentHashCode += theHovedOplysningerSvar.hashCode();
			}
		}
		return currentHashCode;
	}

}
