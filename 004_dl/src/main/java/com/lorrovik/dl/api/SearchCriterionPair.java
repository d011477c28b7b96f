/*
 * Immutable label and value pair for one search criterion. JAXB writes the label as a "label" XML
 * attribute and the value as the element's text. Equality compares both strings null-safely.
 */
package com.lorrovik.dl.api;

import java.util.Objects;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlValue;

/**
 * Represents a Criterion Pair Object.
 */

public final class SearchCriterionPair {

    private final String criterionLabel;
    private final String criterionValue;

    public SearchCriterionPair(final String criterionLabel, final String criterionValue) {
        this.criterionLabel = criterionLabel;
        this.criterionValue = criterionValue;

    }

    @XmlAttribute(name = "label")
    public String getCriterionLabel() {
        return this.criterionLabel;
    }

    @XmlValue
    public String getCriterionValue() {
        return this.criterionValue;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        // A null argument fails this instanceof test and so returns false.
        if (!(other instanceof SearchCriterionPair)) {
            return false;
        }
        SearchCriterionPair that = (SearchCriterionPair) other;
        return Objects.equals(this.criterionLabel, that.criterionLabel)
                && Objects.equals(this.criterionValue, that.criterionValue);
    }

    @Override
    public int hashCode() {
        // The two hashes are added onto 131. Since addition is symmetric, ("a","b") and ("b","a")
        // share a hash, and equals still tells them apart.
        return 131 + Objects.hashCode(this.criterionLabel)
                + Objects.hashCode(this.criterionValue);
    }

}
