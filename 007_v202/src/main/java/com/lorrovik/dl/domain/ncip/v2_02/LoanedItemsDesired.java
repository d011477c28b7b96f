/*
 * Binds the LoanedItemsDesired XML element to an empty JAXB class.
 */
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * With no fields, it marshals as a bare element, so only its presence carries meaning.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "LoanedItemsDesired")
public class LoanedItemsDesired {

}
