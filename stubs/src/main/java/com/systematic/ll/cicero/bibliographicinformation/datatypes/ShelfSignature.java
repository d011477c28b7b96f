// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.datatypes;

import java.util.ArrayList;
import java.util.List;

/** A shelf signature: format codes, classification number, languages and locations. */
public class ShelfSignature {

    private List<String> formatCodes = new ArrayList<>();
    private String classificationNumber;
    private List<Language> languages = new ArrayList<>();
    private List<String> locations = new ArrayList<>();

    private ShelfSignature() {
    }

    public ShelfSignature(List<String> formatCodes, String classificationNumber, List<Language> languages, List<String> locations) {
        this.formatCodes = formatCodes;
        this.classificationNumber = classificationNumber;
        this.languages = languages;
        this.locations = locations;
    }

    public List<String> getFormatCodes() {
        return formatCodes;
    }

    public String getClassificationNumber() {
        return classificationNumber;
    }

    public List<Language> getLanguages() {
        return languages;
    }

    public List<String> getLocations() {
        return locations;
    }
}
