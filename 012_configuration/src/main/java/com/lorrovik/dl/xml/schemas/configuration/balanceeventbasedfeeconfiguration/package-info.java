/**
 * Binds this package to its namespace, and QUALIFIED means nested elements such as FeeType and
 * PersonLoaner carry it too.
 */
@XmlSchema(namespace = "http://dl.lorrovik.com/xml/schemas/configuration/BalanceEventBasedFeeConfiguration", elementFormDefault = XmlNsForm.QUALIFIED)
package com.lorrovik.dl.xml.schemas.configuration.balanceeventbasedfeeconfiguration;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
