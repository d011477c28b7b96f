package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="Ping_IType"&gt;
 *       &lt;attribute name="revision" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "Ping_I")
public class PingI extends PingIType implements Serializable
{
	/**
	 * Serialized form of this class depends on this value together with PingIType's fields.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Revision is written as an XML attribute on the Ping_I root element, not as a child element.
	 */
	@XmlAttribute(name = "revision")
	protected String revision;

	/**
	 * Gets the value of the revision property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link String }
	 *         
	 */
	public String getRevision()
	{
		return revision;
	}

	/**
	 * Sets the value of the revision property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 *            
	 */
	public void setRevision(String value)
	{
		this.revision = value;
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
			// The inherited HovedOplysninger comparison runs first; it also requires the same
			// runtime class, which holds here.
			if (!super.equals(object))
				return false;
			final PingI that = ((PingI) object);

			{
				final String lhsRevision;
				lhsRevision = this.getRevision();
				final String rhsRevision;
				rhsRevision = that.getRevision();
				if (null != this.revision)
				{
					if (null == that.revision)
						return false;
					if (!lhsRevision.equals(rhsRevision))
						return false;
				}
				else
				if (null != that.revision)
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
			// The parent hash is folded in first, so two Ping_I objects that differ only in
			// HovedOplysninger hash differently.
			currentHashCode = (currentHashCode * 31) + super.hashCode();
		}
		{
			currentHashCode *= 31;
			final String theRevision;
			theRevision = this.getRevision();
			// A null revision adds nothing after the multiply, matching equals, where two null
			// revisions are equal.
			if (null != this.revision)
			{
				currentHashCode += theRevision.hashCode();
			}
		}
		return currentHashCode;
	}

}
