/*
 * JAXB binds the CreateUserResponse root element to a header, the user id, a repeatable Problem
 * list and an optional Ext, written in that order.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to CreateUser. The Problem list is filled only when the service failed; the other
 * elements then stay null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "responseHeader",
    "userId",
    "problems",
    "ext"
})
@XmlRootElement(name = "CreateUserResponse")
public class CreateUserResponse {

    @XmlElement(name = "ResponseHeader")
    protected ResponseHeader responseHeader;
    // The user id is stored and returned as given, with no copy, so changes made to the UserId
    // object after setUserId show up in this response.
    @XmlElement(name = "UserId")
    protected UserId userId;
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

    public UserId getUserId() {
        return userId;
    }

    public void setUserId(final UserId value) {
        this.userId = value;
    }

    // Creates the list lazily on the first call and returns the live reference. There is no
    // setter, so callers record problems by adding to this list.
    public List<Problem> getProblems() {
        if (problems == null) {
            problems = new ArrayList<Problem>();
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
