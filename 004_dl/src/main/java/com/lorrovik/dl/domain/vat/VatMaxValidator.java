/*
 * Bean Validation check for VatMax. initialize turns the annotation's limit into a Vat once, and
 * isValid passes a Vat when vat.isLessThanOrEqualTo(maxValue) holds.
 */
package com.lorrovik.dl.domain.vat;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

public class VatMaxValidator
        implements ConstraintValidator<VatMax, Vat> {

    private Vat maxValue;

    @Override
    public void initialize(VatMax constraint) {
        this.maxValue = Vat.of(constraint.value());
    }

    @Override
    public boolean isValid(Vat vat, ConstraintValidatorContext
            constraintValidatorContext) {

        // A missing Vat, or one with no value, passes.
        if (vat == null || vat.value() == null) {
            return true;
        }

        return vat.isLessThanOrEqualTo(maxValue);
    }
}
