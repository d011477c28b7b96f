/**
 * Puts every element bound in this package in the NCIP namespace, namespace-qualified.
 */
@XmlSchema(namespace = "http://www.niso.org/2008/ncip", elementFormDefault = XmlNsForm.QUALIFIED)
package com.lorrovik.dl.domain.ncip.v2_02;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
