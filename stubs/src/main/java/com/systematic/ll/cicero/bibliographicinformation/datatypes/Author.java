// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.datatypes;

import com.systematic.ll.cicero.bibliographicinformation.extractor.marcxchange.MarcXchangePresenter;

import java.util.Objects;

/** A record's author, with the form it sorts by. */
public class Author {

    public static final Author NULL_AUTHOR = new Author("", "");

    private String value;
    private String alphabetizedValue;

    private Author() {
    }

    /** An author given in MarcXchange form; its sorting part follows a '¤' mark if there is one. */
    public Author(String value) {
        this(MarcXchangePresenter.getDisplayValue(value), MarcXchangePresenter.alphabetizeStringFromMarcXchange(value));
    }

    private Author(String value, String alphabetizedValue) {
        this.value = value;
        this.alphabetizedValue = alphabetizedValue;
    }

    public String getValue() {
        return value;
    }

    public String getAlphabetizedValue() {
        return alphabetizedValue;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Author other && Objects.equals(value, other.value)
                && Objects.equals(alphabetizedValue, other.alphabetizedValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, alphabetizedValue);
    }

    @Override
    public String toString() {
        return value;
    }
}
