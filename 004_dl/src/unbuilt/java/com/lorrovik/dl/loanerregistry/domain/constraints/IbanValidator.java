package com.lorrovik.dl.loanerregistry.domain.constraints;

import javax.enterprise.context.ApplicationScoped;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.validator.routines.IBANValidator;

/**
 * One shared instance; the commons IBANValidator it holds is not changed after it is built.
 */
@ApplicationScoped
public class IbanValidator implements ConstraintValidator<Iban, String> {

    private static final IBANValidator IBAN_VALIDATOR = new IBANValidator();

    @Override
    public boolean isValid(String iban, ConstraintValidatorContext constraintValidatorContext) {
        // Blank counts as not given, so it passes; the value is normalised before checking, so
        // spaces and lower case are accepted.
        if (StringUtils.isBlank(iban)) {
            return true;
        }
        return IBAN_VALIDATOR.isValid(normalize(iban));
    }

    /**
     * The context argument is not used by the two-argument method, so passing null is fine here.
     */
    public boolean isValid(String iban) {
        return isValid(iban, null);
    }

    /**
     * Normalizes the iban for validation and storage by removing spaces and changing to upper case as the character case
     *  is irrelevant and because validation is done against an upper case iban
     *
     * @param iban the iban to normalize
     * @return the normalized iban or null if the iban passed was blank (null, empty or only whitespace)
     */
    public String normalize(String iban) {
        if (StringUtils.isBlank(iban)) {
            return null;
        }
        // Example: " dk50 0040 " becomes "DK500040".
        return iban.replaceAll("\\s+", "").toUpperCase();
    }

}
