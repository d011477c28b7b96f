// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.datatypes;

/** A record's material type as catalogued, with the parsed type it maps to. */
public class MaterialType extends DisplayableValue {

    private ParsedMaterialType parsedMaterialType;

    private MaterialType() {
    }

    public ParsedMaterialType getParsedMaterialType() {
        return parsedMaterialType;
    }
}
