/*
 * Bean Validation check for MoneyMin. initialize reads the limit as a rounded Money along with the
 * inclusive flag, and isValid accepts null. With a limit of 0, the inclusive form admits 0.00,
 * while the exclusive form rejects 0.00 and admits 0.01.
 */
package com.lorrovik.dl.domain.money;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

public class MoneyMinValidator implements ConstraintValidator<MoneyMin, Money> {

    private Money minValue;
    private boolean inclusive;

    @Override
    public void initialize(MoneyMin constraint) {
        this.minValue = Money.of(constraint.value());
        this.inclusive = constraint.inclusive();
    }

    @Override
    public boolean isValid(Money money, ConstraintValidatorContext
            constraintValidatorContext) {
        if (money == null) {
            return true;
        }
        return this.inclusive
                ? money.isGreaterThanOrEqualTo(this.minValue)
                : money.isGreaterThan(this.minValue)
                ;
    }
}
