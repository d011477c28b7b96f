/*
 * Binds a Problem element that reports a failure: a required problem type and three optional
 * strings. JAXB sets the protected fields directly, and propOrder writes them as type, detail,
 * element and value, then Ext.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Reports why a service or one of its elements failed. ProblemType is a scheme value; the other
 * three are free text naming the detail, the element concerned and its offending value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "problemType",
    "problemDetail",
    "problemElement",
    "problemValue",
    "ext"
})
@XmlRootElement(name = "Problem")
public class Problem {

    // Required only in schema terms; a missing ProblemType leaves this null unless the
    // unmarshaller validates.
    @XmlElement(name = "ProblemType", required = true)
    protected SchemeValuePair problemType;
    // The three strings are independent; any one may be null while the others are set, so each
    // needs its own null check before use.
    @XmlElement(name = "ProblemDetail")
    protected String problemDetail;
    @XmlElement(name = "ProblemElement")
    protected String problemElement;
    // Stored as text whatever the type of the offending value, so numbers and dates come through
    // as their XML string form.
    @XmlElement(name = "ProblemValue")
    protected String problemValue;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public SchemeValuePair getProblemType() {
        return problemType;
    }

    public void setProblemType(final SchemeValuePair value) {
        this.problemType = value;
    }

    public String getProblemDetail() {
        return problemDetail;
    }

    public void setProblemDetail(final String value) {
        this.problemDetail = value;
    }

    public String getProblemElement() {
        return problemElement;
    }

    public void setProblemElement(final String value) {
        this.problemElement = value;
    }

    public String getProblemValue() {
        return problemValue;
    }

    public void setProblemValue(final String value) {
        this.problemValue = value;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(final Ext value) {
        this.ext = value;
    }

}
