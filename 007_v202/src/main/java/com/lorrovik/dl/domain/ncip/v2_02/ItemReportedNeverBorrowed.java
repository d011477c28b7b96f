/*
 * Binds the ItemReportedNeverBorrowed XML element to an empty JAXB class.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The anonymous type has no fields, so it marshals as an empty element whose presence alone
 * counts.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "ItemReportedNeverBorrowed")
public class ItemReportedNeverBorrowed {

}
