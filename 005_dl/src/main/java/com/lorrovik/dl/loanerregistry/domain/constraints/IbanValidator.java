/*
 * Bean Validation check for IBAN strings. Blank input counts as valid; otherwise all whitespace is
 * stripped, the text is upper-cased and the result goes to the Apache Commons IBANValidator. The
 * public normalize method returns the exact form that was checked.
 */
package com.lorrovik.dl.loanerregistry.domain.constraints;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.validator.routines.IBANValidator;

@ApplicationScoped
public class IbanValidator implements ConstraintValidator<Iban, String> {
    private static final IBANValidator IBAN_VALIDATOR = new IBANValidator();

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
        if (StringUtils.isBlank(value)) {
            return true;
        }
        return IBAN_VALIDATOR.isValid(normalize(value));
    }

    /**
     * Passes a null context, which works because the two-argument method never reads it.
     */
    public boolean isValid(String value) {
        return isValid(value, /* context */ null);
    }

    public String normalize(String value) {
        // Blank input yields null rather than an empty string.
        if (StringUtils.isBlank(value)) {
            return null;
        }
        // Removes all whitespace, not just at the ends, then upper-cases, so " gb12 abcd 34 "
        // becomes "GB12ABCD34".
        return value
                .replaceAll("\\s+", "")
                .toUpperCase();
    }
}
