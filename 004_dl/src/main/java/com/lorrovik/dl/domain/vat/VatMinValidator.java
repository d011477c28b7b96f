/*
 * Bean Validation check for VatMin that mirrors VatMaxValidator but uses the limit as receiver: a
 * Vat passes when minValue.isLessThanOrEqualTo(vat) holds.
 */
package com.lorrovik.dl.domain.vat;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

public class VatMinValidator
        implements ConstraintValidator<VatMin, Vat> {

    private Vat minValue;

    @Override
    public void initialize(VatMin constraint) {
        this.minValue = Vat.of(constraint.value());
    }

    @Override
    public boolean isValid(Vat vat, ConstraintValidatorContext
            constraintValidatorContext) {

        // A missing Vat, or one with no value, passes.
        if (vat == null || vat.value() == null) {
            return true;
        }

        return minValue.isLessThanOrEqualTo(vat);
    }
}
