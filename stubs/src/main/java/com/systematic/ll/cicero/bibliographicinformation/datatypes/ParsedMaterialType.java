// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.datatypes;

/**
 * The material types records are parsed into, stored by name (ReservationMaterialType,
 * temporary records). The project names no constant, so none is listed here.
 */
public enum ParsedMaterialType {
}
