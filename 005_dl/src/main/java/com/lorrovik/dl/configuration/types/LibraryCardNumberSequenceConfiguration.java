/*
 * Holds a library card number range twice, as prefixed strings and as longs, plus an enabled flag,
 * and binds from JSON with unknown properties ignored. Bean Validation calls the five @AssertTrue
 * getters, which derive their results from those fields. They check that both strings fit
 * REGEX_PATTERN, share one letter prefix and have equal length, and that the long bounds are in
 * order. The string bounds and the long bounds have separate setters and are checked
 * independently.
 */
package com.lorrovik.dl.configuration.types;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.validation.constraints.AssertTrue;
import jakarta.validation.constraints.NotNull;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LibraryCardNumberSequenceConfiguration extends POJO {

    /**
     * Group 1 is zero or more ASCII letters and group 2 is one or more digits, anchored at both
     * ends: "AB00123" gives prefix "AB"; "123" gives an empty prefix; "12AB" does not match.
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
    public boolean isFromValidPattern() {
        return Objects.nonNull(valueFrom) && valueFrom.matches(REGEX_PATTERN);
    }

    @AssertTrue(message = "{com.lorrovik.dl.validation.libraryCardNumberSequence.error.pattern}")
    public boolean isToValidPattern() {
        return Objects.nonNull(valueTo) && valueTo.matches(REGEX_PATTERN);
    }

    /**
     * "AB001" and "AC999" fail, while two bounds with no letters pass because both prefixes are
     * empty. A value that does not match the pattern is left whole by replaceAll, so whole strings
     * are compared then.
     */
    @AssertTrue(message = "{com.lorrovik.dl.validation.libraryCardNumberSequence.error.prefix}")
    public boolean isSamePrefix() {
        return Objects.nonNull(valueFrom) && Objects.nonNull(valueTo)
                && getPrefix(valueFrom).equals(getPrefix(valueTo));
    }

    /**
     * Equal bounds pass, so a one-number range such as 5 to 5 is valid.
     */
    @AssertTrue(message = "{com.lorrovik.dl.validation.libraryCardNumberSequence.error.range}")
    public boolean isFromToRangeValid() {
        return Objects.nonNull(longValueFrom) && Objects.nonNull(longValueTo) && longValueFrom <= longValueTo;
    }

    /**
     * "AB001" and "AB1000" share a prefix but fail here, which keeps the zero padding the same
     * width.
     */
    @AssertTrue(message = "{com.lorrovik.dl.validation.libraryCardNumberSequence.error.length}")
    public boolean isFromToLengthValid() {
        return Objects.nonNull(valueFrom) && Objects.nonNull(valueTo) && valueFrom.length() == valueTo.length();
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
     * Reads valueFrom only, relying on isSamePrefix to make valueTo agree; a null valueFrom throws
     * NullPointerException.
     */
    public String getPrefix() {
        return getPrefix(valueFrom);
    }

    /**
     * "$1" replaces the whole match with group 1, leaving only the letters.
     */
    private String getPrefix(String value) {
        return value.replaceAll(REGEX_PATTERN, "$1");
    }

}
