/*
 * Bean Validation check for MoneyMax. initialize converts the limit once into a rounded Money, and
 * isValid accepts amounts at or below it, so a limit of 100 admits 100.00 but not 100.01.
 */
package com.lorrovik.dl.domain.money;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

public class MoneyMaxValidator
        implements ConstraintValidator<MoneyMax, Money> {

    private Money maxValue;

    @Override
    public void initialize(MoneyMax constraint) {
        this.maxValue = Money.of(constraint.value());
    }

    @Override
    public boolean isValid(Money money, ConstraintValidatorContext
            constraintValidatorContext) {
        // A null amount always passes.
        if (money == null) {
            return true;
        }

        return money.isLessThanOrEqualTo(maxValue);
    }
}
