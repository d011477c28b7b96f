package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

import java.io.Serializable;
import java.util.Arrays;

/**
 * This is a wrapper for base64 encoded content.
 *
 *
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>base64Binary">
 *       &lt;attribute name="file-type" type="{urn:kombit:oir:1.0}FileTypes" />
 *       &lt;attribute name="content-type" use="required" type="{urn:kombit:oir:1.0}ContentTypes" />
 *       &lt;attribute name="encoding" use="required" type="{urn:kombit:oir:1.0}EncodingTypes" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "value"
})
@XmlRootElement(name = "Base64Container", namespace = "urn:kombit:oir:1.0")
public class Base64Container implements Serializable
{
    // The version id is fixed, so adding fields needs care to keep older serialized forms
    // readable.
    private static final long serialVersionUID = 1L;

    // The element's text content is bound as binary, so JAXB converts base64 text to and from
    // these raw bytes.
    @XmlValue
    protected byte[] value;
    // Unlike content-type and encoding, this attribute is optional, so a null file type is a
    // normal state.
    @XmlAttribute(name = "file-type")
    protected FileTypes fileType;
    @XmlAttribute(name = "content-type", required = true)
    protected ContentTypes contentType;
    @XmlAttribute(name = "encoding", required = true)
    protected EncodingTypes encoding;

    /**
     * Gets the value of the value property.
     *
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getValue() {
        // The array is returned as held, not copied, so a caller who changes it also changes this
        // object and its hash code.
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setValue(byte[] value) {
        // The caller's array is stored as given, so later changes the caller makes to it show up
        // here.
        this.value = value;
    }

    /**
     * Gets the value of the fileType property.
     *
     * @return
     *     possible object is
     *     {@link FileTypes }
     *
     */
    public FileTypes getFileType() {
        return fileType;
    }

    /**
     * Sets the value of the fileType property.
     *
     * @param value
     *     allowed object is
     *     {@link FileTypes }
     *
     */
    public void setFileType(FileTypes value) {
        this.fileType = value;
    }

    /**
     * Gets the value of the contentType property.
     *
     * @return
     *     possible object is
     *     {@link ContentTypes }
     *
     */
    public ContentTypes getContentType() {
        return contentType;
    }

    /**
     * Sets the value of the contentType property.
     *
     * @param value
     *     allowed object is
     *     {@link ContentTypes }
     *
     */
    public void setContentType(ContentTypes value) {
        this.contentType = value;
    }

    /**
     * Gets the value of the encoding property.
     *
     * @return
     *     possible object is
     *     {@link EncodingTypes }
     *
     */
    public EncodingTypes getEncoding() {
        return encoding;
    }

    /**
     * Sets the value of the encoding property.
     *
     * @param value
     *     allowed object is
     *     {@link EncodingTypes }
     *
     */
    public void setEncoding(EncodingTypes value) {
        this.encoding = value;
    }

    @Override
    public boolean equals(Object object) {
        if ((object == null) || (this.getClass() != object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final Base64Container that = ((Base64Container) object);
        if (this.value != null) {
            if (that.value == null) {
                return false;
            }
            // Arrays.equals compares contents, which plain equals on arrays would not, since that
            // only compares identity.
            if (!Arrays.equals(this.getValue(), that.getValue())) {
                return false;
            }
        } else if (that.value != null) {
            return false;
        }
        if (this.fileType != null) {
            if (that.fileType == null) {
                return false;
            }
            if (!this.getFileType().equals(that.getFileType())) {
                return false;
            }
        } else if (that.fileType != null) {
            return false;
        }
        if (this.contentType != null) {
            if (that.contentType == null) {
                return false;
            }
            if (!this.getContentType().equals(that.getContentType())) {
                return false;
            }
        } else if (that.contentType != null) {
            return false;
        }
        if (this.encoding != null) {
            if (that.encoding == null) {
                return false;
            }
            if (!this.getEncoding().equals(that.getEncoding())) {
                return false;
            }
        } else if (that.encoding != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int currentHashCode = 1;
        {
            int thevalue;
            currentHashCode *= 31;
            // Arrays.hashCode hashes the contents to match the content comparison in equals; an
            // empty array still hashes differently from null.
            thevalue = (((this.value!= null)?java.util.Arrays.hashCode(this.getValue()):0));
            currentHashCode += thevalue;
        }
        {
            int thefileType;
            currentHashCode *= 31;
            thefileType = (((this.fileType!= null)?this.getFileType().hashCode():0));
            currentHashCode += thefileType;
        }
        {
            int thecontentType;
            currentHashCode *= 31;
            thecontentType = (((this.contentType!= null)?this.getContentType().hashCode():0));
            currentHashCode += thecontentType;
        }
        {
            int theencoding;
            currentHashCode *= 31;
            theencoding = (((this.encoding!= null)?this.getEncoding().hashCode():0));
            // The four fields are folded in declaration order, so with every field null the result
            // is 31^4 = 923521.
            currentHashCode += theencoding;
        }
        return currentHashCode;
    }

}
