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
 *         &lt;element ref="{http://www.niso.org/2008/ncip}NoticeType"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}NoticeContent" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}UserPrivilege" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}UserFiscalAccount" minOccurs="0"/&gt;
 *         &lt;element ref="{http://www.niso.org/2008/ncip}NoticeItem" maxOccurs="unbounded" minOccurs="0"/&gt;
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
      "noticeType",
      "noticeContent",
      "userPrivilege",
      "userFiscalAccount",
      "noticeItems",
      "ext"
    })
@XmlRootElement(name = "UserNoticeDetails")
public class UserNoticeDetails {

  // NoticeType is the only required element, although a null value is not rejected when the object
  // is marshalled.
  @XmlElement(name = "NoticeType", required = true)
  protected SchemeValuePair noticeType;

  // This field is bound as plain element text.
  @XmlElement(name = "NoticeContent")
  protected String noticeContent;

  @XmlElement(name = "UserPrivilege")
  protected UserPrivilege userPrivilege;

  @XmlElement(name = "UserFiscalAccount")
  protected UserFiscalAccount userFiscalAccount;

  // NoticeItem may repeat without limit and is kept in document order.
  @XmlElement(name = "NoticeItem")
  protected List<NoticeItem> noticeItems;

  @XmlElement(name = "Ext")
  protected Ext ext;

  /**
   * Gets the value of the noticeType property.
   *
   * @return possible object is {@link SchemeValuePair }
   */
  public SchemeValuePair getNoticeType() {
    return noticeType;
  }

  /**
   * Sets the value of the noticeType property.
   *
   * @param value allowed object is {@link SchemeValuePair }
   */
  public void setNoticeType(SchemeValuePair value) {
    this.noticeType = value;
  }

  /**
   * Gets the value of the noticeContent property.
   *
   * @return possible object is {@link String }
   */
  public String getNoticeContent() {
    return noticeContent;
  }

  /**
   * Sets the value of the noticeContent property.
   *
   * @param value allowed object is {@link String }
   */
  public void setNoticeContent(String value) {
    this.noticeContent = value;
  }

  /**
   * Gets the value of the userPrivilege property.
   *
   * @return possible object is {@link UserPrivilege }
   */
  public UserPrivilege getUserPrivilege() {
    return userPrivilege;
  }

  /**
   * Sets the value of the userPrivilege property.
   *
   * @param value allowed object is {@link UserPrivilege }
   */
  public void setUserPrivilege(UserPrivilege value) {
    this.userPrivilege = value;
  }

  /**
   * Gets the value of the userFiscalAccount property.
   *
   * @return possible object is {@link UserFiscalAccount }
   */
  public UserFiscalAccount getUserFiscalAccount() {
    return userFiscalAccount;
  }

  /**
   * Sets the value of the userFiscalAccount property.
   *
   * @param value allowed object is {@link UserFiscalAccount }
   */
  public void setUserFiscalAccount(UserFiscalAccount value) {
    this.userFiscalAccount = value;
  }

  /**
   * Gets the value of the noticeItems property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the noticeItems property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   * getNoticeItems().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link NoticeItem }
   */
  public List<NoticeItem> getNoticeItems() {
    // The list is created on first access and never returned as null. Items are added in place.
    if (noticeItems == null) {
      noticeItems = new ArrayList<>();
    }
    return this.noticeItems;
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
