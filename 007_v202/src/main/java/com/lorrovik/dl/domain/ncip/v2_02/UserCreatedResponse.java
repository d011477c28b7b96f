package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}ResponseHeader" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}Problem" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}Ext" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {
      "responseHeader",
      "problems",
      "ext"
    })
@XmlRootElement(name = "UserCreatedResponse")
public class UserCreatedResponse {

  // Both fields here are optional. A response may carry a header, problems, both, or neither.
  @XmlElement(name = "ResponseHeader")
  protected ResponseHeader responseHeader;

  @XmlElement(name = "Problem")
  protected List<Problem> problems;

  @XmlElement(name = "Ext")
  protected Ext ext;

  /**
   * Gets the value of the responseHeader property.
   *
   * @return possible object is {@link ResponseHeader }
   */
  public ResponseHeader getResponseHeader() {
    return responseHeader;
  }

  /**
   * Sets the value of the responseHeader property.
   *
   * @param value allowed object is {@link ResponseHeader }
   */
  public void setResponseHeader(ResponseHeader value) {
    this.responseHeader = value;
  }

  /**
   * Gets the value of the problems property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the problems property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   * getProblems().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link Problem }
   */
  public List<Problem> getProblems() {
    // The list is created on first access, so the getter never returns null. Callers add Problem
    // entries directly to the returned list.
    if (problems == null) {
      problems = new ArrayList<>();
    }
    return this.problems;
  }

  /**
   * Gets the value of the ext property.
   *
   * @return possible object is {@link Ext }
   */
  public Ext getExt() {
    return ext;
  }

  /**
   * Sets the value of the ext property.
   *
   * @param value allowed object is {@link Ext }
   */
  public void setExt(Ext value) {
    this.ext = value;
  }
}
