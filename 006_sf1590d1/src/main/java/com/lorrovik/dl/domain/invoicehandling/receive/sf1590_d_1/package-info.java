/**
 * Binds this package's XML types to the given namespace and qualifies local elements by default.
 */
@XmlSchema(namespace = "http://www.kombit.dk/2017/01/01/", elementFormDefault = XmlNsForm.QUALIFIED)
package com.lorrovik.dl.domain.invoicehandling.receive.sf1590_d_1;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
