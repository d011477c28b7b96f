/*
 * Maps the UserUpdatedResponse XML element to Java through JAXB, binding fields directly rather
 * than through accessors. A response carries an optional header, any number of problems and an
 * optional extension.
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
@XmlType(name = "", propOrder = {"responseHeader", "problems", "ext"})
@XmlRootElement(name = "UserUpdatedResponse")
public class UserUpdatedResponse {

    @XmlElement(name = "ResponseHeader")
    protected ResponseHeader responseHeader;
    // Each Problem element becomes one list entry.
    @XmlElement(name = "Problem")
    protected List<Problem> problems;
    @XmlElement(name = "Ext")
    protected Ext ext;

    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(ResponseHeader value) {
        this.responseHeader = value;
    }

    // Creates an empty list on first use and returns the live list, so callers add problems to it
    // directly.
    public List<Problem> getProblems() {
        if (problems == null) {
            problems = new ArrayList<>();
        }
        return this.problems;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(Ext value) {
        this.ext = value;
    }

}
