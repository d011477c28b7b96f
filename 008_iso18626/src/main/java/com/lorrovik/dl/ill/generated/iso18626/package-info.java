/**
 * Places every bound class of this package in one namespace, with qualified elements.
 */
@XmlSchema(namespace = "http://illtransactions.org/2013/iso18626", elementFormDefault = XmlNsForm.QUALIFIED)
package com.lorrovik.dl.ill.generated.iso18626;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
