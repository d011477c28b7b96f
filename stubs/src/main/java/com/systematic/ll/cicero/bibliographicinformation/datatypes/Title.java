// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicinformation.datatypes;

import com.systematic.ll.cicero.bibliographicinformation.extractor.marcxchange.MarcXchangePresenter;

import java.util.Objects;

/** A record's title, with the form it sorts by. */
public class Title {

    public static final Title NULL_TITLE = new Title("", "");

    private String value;
    private String alphabetizedValue;

    private Title() {
    }

    /** A title given in MarcXchange form; its sorting part follows a '¤' mark if there is one. */
    public Title(String value) {
        this(MarcXchangePresenter.getDisplayValue(value), MarcXchangePresenter.alphabetizeStringFromMarcXchange(value));
    }

    public Title(String value, String alphabetizedValue) {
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
        return o instanceof Title other && Objects.equals(value, other.value)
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
