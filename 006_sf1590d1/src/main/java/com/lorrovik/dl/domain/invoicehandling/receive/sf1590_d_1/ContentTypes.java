package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * MIME type of the content held in a Base64Container, one for each file type FileTypes lists. The
 * XML values are the MIME strings, not the constant names.
 */
@XmlType(name = "contentTypes", namespace = "urn:kombit:oir:1.0")
@XmlEnum
public enum ContentTypes {

    /**
     * The annotation value, the constructor argument and the MIME text must stay identical. JAXB
     * uses the annotation, while fromValue uses the field.
     */
    @XmlEnumValue("application/pdf")
    APPLICATION_PDF("application/pdf"),
    @XmlEnumValue("application/rtf")
    APPLICATION_RTF("application/rtf"),
    @XmlEnumValue("image/bmp")
    IMAGE_BMP("image/bmp"),
    @XmlEnumValue("image/gif")
    IMAGE_GIF("image/gif"),
    @XmlEnumValue("image/jpeg")
    IMAGE_JPEG("image/jpeg"),
    @XmlEnumValue("image/png")
    IMAGE_PNG("image/png"),
    @XmlEnumValue("text/csv")
    TEXT_CSV("text/csv"),
    @XmlEnumValue("text/plain")
    TEXT_PLAIN("text/plain"),
    @XmlEnumValue("text/xml")
    TEXT_XML("text/xml");
    private final String value;

    ContentTypes(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match; an unknown value throws IllegalArgumentException.
     */
    public static ContentTypes fromValue(String v) {
        // A null argument matches nothing and ends in the exception below.
        for (ContentTypes c: ContentTypes.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // The message is the rejected value itself, or "null".
        throw new IllegalArgumentException(v);
    }

}
