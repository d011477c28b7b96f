package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * <p>
 * Classe Java de anonymous complex type.
 * <p>
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro
 * desta classe.
 * <p>
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element ref="{http://www.niso.org/2008/ncip}ResponseHeader" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}Problem" maxOccurs="unbounded" minOccurs="0"/>
 *         <element ref="{http://www.niso.org/2008/ncip}Ext" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "responseHeader",
        "problems",
        "ext"
})
@XmlRootElement(name = "ItemReceivedResponse")
public class ItemReceivedResponse {

    // Field access binds these fields directly, without using the getters and setters.
    @XmlElement(name = "ResponseHeader")
    protected ResponseHeader responseHeader;
    // Null and empty lists both produce no Problem elements.
    @XmlElement(name = "Problem")
    protected List<Problem> problems;
    // Elements are written in propOrder sequence, with Ext last.
    @XmlElement(name = "Ext")
    protected Ext ext;

    /**
     * Obtém o valor da propriedade responseHeader.
     *
     * @return possible object is
     * {@link ResponseHeader }
     */
    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    /**
     * Define o valor da propriedade responseHeader.
     *
     * @param value allowed object is
     *              {@link ResponseHeader }
     */
    public void setResponseHeader(ResponseHeader value) {
        this.responseHeader = value;
    }

    /**
     * Gets the value of the problems property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the problems property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProblems().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Problem }
     */
    public List<Problem> getProblems() {
        // This getter never returns null; it creates the list on first call.
        if (problems == null) {
            // The list is live and has no setter, so callers edit it in place.
            problems = new ArrayList<Problem>();
        }
        return this.problems;
    }

    /**
     * Obtém o valor da propriedade ext.
     *
     * @return possible object is
     * {@link Ext }
     */
    public Ext getExt() {
        return ext;
    }

    /**
     * Define o valor da propriedade ext.
     *
     * @param value allowed object is
     *              {@link Ext }
     */
    public void setExt(Ext value) {
        this.ext = value;
    }

}
