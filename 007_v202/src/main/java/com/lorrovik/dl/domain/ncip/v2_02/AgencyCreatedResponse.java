/*
 * Binds the AgencyCreatedResponse element: an optional response header, any number of Problem
 * elements and an optional Ext. JAXB reads and writes these through the fields.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "responseHeader",
    "problems",
    "ext"
})
@XmlRootElement(name = "AgencyCreatedResponse")
public class AgencyCreatedResponse {

    @XmlElement(name = "ResponseHeader")
    protected ResponseHeader responseHeader;
    @XmlElement(name = "Problem")
    protected List<Problem> problems;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(final ResponseHeader value) {
        this.responseHeader = value;
    }

    // Lazily creates the Problem list and returns the live instance. Callers report problems by
    // adding to it, and an empty list marshals no Problem elements.
    public List<Problem> getProblems() {
        if (problems == null) {
            problems = new ArrayList<>();
        }
        return this.problems;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
