// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.datatypes;

/** Expression types placement rules select on. The project names no constant. */
public enum ExpressionType {
}
