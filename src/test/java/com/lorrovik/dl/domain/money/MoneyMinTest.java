/*
 * Checks the @MoneyMin constraint on Money fields with a real validator. Fee has one field with an
 * exclusive minimum of 0 and one with an inclusive minimum of 0. The test shows which values pass,
 * that null passes, and which English message each violation carries.
 */
package com.lorrovik.dl.domain.money;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jakarta.validation.ConstraintViolation;
import jakarta.validation.Validation;
import jakarta.validation.Validator;
import jakarta.validation.ValidatorFactory;

import java.util.Locale;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MoneyMinTest {

    private static ValidatorFactory factory;
    private static Validator validator;

    static class Fee {
        @MoneyMin(value = 0, inclusive = false)
        Money amount;
        @MoneyMin(0)
        Money paid;

        Fee(Money amount, Money paid) {
            this.amount = amount;
            this.paid = paid;
        }
    }

    @BeforeAll
    static void setUp() {
        // The English default locale makes the validator's messages match the English strings
        // asserted below.
        Locale.setDefault(Locale.ENGLISH);
        factory = Validation.buildDefaultValidatorFactory();
        validator = factory.getValidator();
    }

    @AfterAll
    static void tearDown() {
        factory.close();
    }

    @Test
    void inclusiveDecidesWhetherTheMinimumItselfIsAllowed() {
        // 0.01 is above the exclusive 0, and ZERO meets the inclusive 0.
        assertTrue(validator.validate(new Fee(Money.of(0.01), Money.ZERO)).isEmpty());
        assertTrue(validator.validate(new Fee(null, null)).isEmpty());

        // ZERO fails the exclusive minimum on amount, and -0.01 fails the inclusive minimum on
        // paid, which gives exactly two violations.
        Set<ConstraintViolation<Fee>> violations = validator.validate(new Fee(Money.ZERO, Money.of(-0.01)));
        assertEquals(2, violations.size());
        for (ConstraintViolation<Fee> violation : violations) {
            // The expected message is chosen by the property name, because the set of violations
            // has no fixed order.
            String expected = violation.getPropertyPath().toString().equals("amount")
                    ? "must be greater than 0" : "must be greater than or equal to 0";
            assertEquals(expected, violation.getMessage());
        }
    }
}
