/**
 * Places this package's elements in the given namespace, and QUALIFIED makes nested elements such
 * as Common carry it too.
 */
@XmlSchema(namespace = "http://dl.lorrovik.com/xml/schemas/configuration/BalanceCompensationConfiguration", elementFormDefault = XmlNsForm.QUALIFIED)
package com.lorrovik.dl.xml.schemas.configuration.balancecompensationconfiguration;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
