package com.lorrovik.dl.xml.schemas.configuration.externalcatalogingsearchconfiguration;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlList;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ExternalCatalogue complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="ExternalCatalogue">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CatalogueName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="CatalogueBaseUrl" type="{http://www.w3.org/2001/XMLSchema}anyURI"/>
 *         &lt;element name="RecordSchema" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="IdIndex" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="DataFieldsToRemove">
 *           &lt;simpleType>
 *             &lt;list itemType="{http://www.w3.org/2001/XMLSchema}string" />
 *           &lt;/simpleType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExternalCatalogue", propOrder = {
    "catalogueName",
    "catalogueBaseUrl",
    "recordSchema",
    "idIndex",
    "dataFieldsToRemove"
})
public class ExternalCatalogue {

    // Required only affects the generated schema and marshalling metadata; unmarshalling does not
    // reject a missing element unless schema validation is switched on, so this field can be null.
    @XmlElement(name = "CatalogueName", required = true)
    protected String catalogueName;
    // The anyURI type is stated for the schema only; the value stays a plain String and is not
    // checked as a URI here.
    @XmlElement(name = "CatalogueBaseUrl", required = true)
    @XmlSchemaType(name = "anyURI")
    protected String catalogueBaseUrl;
    @XmlElement(name = "RecordSchema", required = true)
    protected String recordSchema;
    @XmlElement(name = "IdIndex", required = true)
    protected String idIndex;
    // With XmlList the whole list is one element whose text is split on whitespace. An entry that
    // contains a space is read back as two entries, and an empty element gives an empty list.
    @XmlList
    @XmlElement(name = "DataFieldsToRemove", required = true)
    protected List<String> dataFieldsToRemove;

    /**
     * Gets the value of the catalogueName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCatalogueName() {
        // This returns null when the CatalogueName element was absent and no validation ran.
        return catalogueName;
    }

    /**
     * Sets the value of the catalogueName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCatalogueName(String value) {
        this.catalogueName = value;
    }

    /**
     * Gets the value of the catalogueBaseUrl property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCatalogueBaseUrl() {
        return catalogueBaseUrl;
    }

    /**
     * Sets the value of the catalogueBaseUrl property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCatalogueBaseUrl(String value) {
        this.catalogueBaseUrl = value;
    }

    /**
     * Gets the value of the recordSchema property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getRecordSchema() {
        return recordSchema;
    }

    /**
     * Sets the value of the recordSchema property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setRecordSchema(String value) {
        this.recordSchema = value;
    }

    /**
     * Gets the value of the idIndex property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getIdIndex() {
        return idIndex;
    }

    /**
     * Sets the value of the idIndex property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setIdIndex(String value) {
        this.idIndex = value;
    }

    /**
     * Gets the value of the dataFieldsToRemove property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dataFieldsToRemove property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDataFieldsToRemove().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     */
    public List<String> getDataFieldsToRemove() {
        // Lazy creation keeps callers from getting null. When the element is absent the list is
        // empty, so no fields are removed.
        if (dataFieldsToRemove == null) {
            dataFieldsToRemove = new ArrayList<>();
        }
        return this.dataFieldsToRemove;
    }

}
