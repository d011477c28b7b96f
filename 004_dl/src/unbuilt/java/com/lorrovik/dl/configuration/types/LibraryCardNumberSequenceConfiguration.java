/*
 * Defines a range of library card numbers, each written as a letter prefix followed by digits,
 * with the text bounds, their numeric values and an on/off flag. Five @AssertTrue getters let a
 * Bean Validation run check the range: each text bound must match the pattern, both must share a
 * prefix and a length, and the numeric bounds must be in order. The Long bounds are set through
 * their own setters rather than derived from the strings.
 */
package com.lorrovik.dl.configuration.types;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

import javax.validation.constraints.AssertTrue;
import javax.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LibraryCardNumberSequenceConfiguration extends POJO {

    /**
     * Group 1 captures any run of ASCII letters, possibly empty, and group 2 one or more digits;
     * for "AB00120" the prefix is "AB" and the digits "00120".
     */
    public static final String REGEX_PATTERN = "^([A-Za-z]*)([0-9]+)$";

    @NotNull
    private Boolean enabled;
    @NotNull
    private String valueFrom;
    @NotNull
    private String valueTo;

    @NotNull
    private Long longValueFrom;
    @NotNull
    private Long longValueTo;

    @AssertTrue(message = "{com.lorrovik.dl.validation.libraryCardNumberSequence.error.pattern}")
    @SuppressWarnings("unused")
    public boolean isFromValidPattern() {
        return Objects.nonNull(this.valueFrom) && this.valueFrom.matches(REGEX_PATTERN);
    }

    @AssertTrue(message = "{com.lorrovik.dl.validation.libraryCardNumberSequence.error.pattern}")
    @SuppressWarnings("unused")
    public boolean isToValidPattern() {
        return Objects.nonNull(this.valueTo) && this.valueTo.matches(REGEX_PATTERN);
    }

    /**
     * Compares group 1 of both bounds: "AB001" and "AB999" pass, "AB001" and "C0999" fail, and two
     * bounds with no letters pass with empty prefixes.
     */
    @AssertTrue(message = "{com.lorrovik.dl.validation.libraryCardNumberSequence.error.prefix}")
    @SuppressWarnings("unused")
    public boolean isSamePrefix() {
        return Objects.nonNull(this.valueFrom) && Objects.nonNull(this.valueTo)
                && getPrefix(this.valueFrom).equals(getPrefix(this.valueTo));
    }

    /**
     * Checks only the numeric bounds; from equal to to is allowed and gives a one-number range.
     */
    @AssertTrue(message = "{com.lorrovik.dl.validation.libraryCardNumberSequence.error.range}")
    @SuppressWarnings("unused")
    public boolean isFromToRangeValid() {
        return Objects.nonNull(this.longValueFrom) && Objects.nonNull(this.longValueTo) && this.longValueFrom <= this.longValueTo;
    }

    /**
     * Compares whole string lengths, prefix included: "AB001" to "AB999" passes, while "AB001" to
     * "AB1000" fails.
     */
    @AssertTrue(message = "{com.lorrovik.dl.validation.libraryCardNumberSequence.error.length}")
    @SuppressWarnings("unused")
    public boolean isFromToLengthValid() {
        return Objects.nonNull(this.valueFrom) && Objects.nonNull(this.valueTo) && this.valueFrom.length() == this.valueTo.length();
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getValueFrom() {
        return valueFrom;
    }

    public void setValueFrom(String valueFrom) {
        this.valueFrom = valueFrom;
    }

    public String getValueTo() {
        return valueTo;
    }

    public void setValueTo(String valueTo) {
        this.valueTo = valueTo;
    }

    public Long getLongValueFrom() {
        return longValueFrom;
    }

    public void setLongValueFrom(Long valueFrom) {
        this.longValueFrom = valueFrom;
    }

    public Long getLongValueTo() {
        return longValueTo;
    }

    public void setLongValueTo(Long valueTo) {
        this.longValueTo = valueTo;
    }

    /**
     * Returns the prefix of valueFrom; with valueFrom null, the helper's replaceAll call throws
     * NullPointerException.
     */
    public String getPrefix() {
        return getPrefix(this.valueFrom);
    }

    /**
     * Replaces the whole match with group 1, so "AB123" gives "AB"; a value that doesn't match
     * comes back unchanged.
     */
    private String getPrefix(String value) {
        return value.replaceAll(REGEX_PATTERN, "$1");
    }
}
