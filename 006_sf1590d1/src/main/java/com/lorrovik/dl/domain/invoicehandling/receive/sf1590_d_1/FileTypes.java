package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Schema enum whose XML values include the leading dot, for example ".pdf", not the constant
 * names.
 */
@XmlType(name = "fileTypes", namespace = "urn:kombit:oir:1.0")
@XmlEnum
public enum FileTypes {

    /**
    * portable document format 
    * 
    */
    @XmlEnumValue(".pdf")
    PDF(".pdf"),
    /**
    * Rich Text Format, fx Word dokument 
    * 
    */
    @XmlEnumValue(".rtf")
    RTF(".rtf"),
    /**
    * ikke-komprimeret 
    * 
    */
    @XmlEnumValue(".bmp")
    BMP(".bmp"),
    /**
    * Grafik Interchange Format 
    * 
    */
    @XmlEnumValue(".gif")
    GIF(".gif"),
    /**
    * Joint Photographic Expert Group 
    * 
    */
    @XmlEnumValue(".jpg")
    JPG(".jpg"),
    /**
    * Joint Photographic Expert Group - alternative extension 
    * 
    */
    @XmlEnumValue(".jpeg")
    JPEG(".jpeg"),
    /**
    * Portable Network Graphic 
    * 
    */
    @XmlEnumValue(".png")
    PNG(".png"),
    /**
    * Comma Separated Values 
    * 
    */
    @XmlEnumValue(".csv")
    CSV(".csv"),
    /**
    * Ren ASCII tekst 
    * 
    */
    @XmlEnumValue(".txt")
    TXT(".txt"),
    /**
    * Extensible Markup Language, bør bruges til at overføre 
    * egenstruktureret information 
    * 
    */
    @XmlEnumValue(".xml")
    XML(".xml");
    private final String value;

    FileTypes(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear scan with exact, case-sensitive matching: ".PDF" or "pdf" throws
     * IllegalArgumentException carrying the input; a null argument returns no match and throws
     * too, since c.value is never null.
     */
    public static FileTypes fromValue(String v) {
        for (FileTypes c: FileTypes.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
