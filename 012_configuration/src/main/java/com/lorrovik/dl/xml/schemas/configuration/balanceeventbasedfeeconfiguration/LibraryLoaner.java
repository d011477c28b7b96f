/*
 * Binds the LibraryLoaner schema type as an empty element that carries no data, only its presence.
 */
package com.lorrovik.dl.xml.schemas.configuration.balanceeventbasedfeeconfiguration;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LibraryLoaner")
public class LibraryLoaner {
}
