/*
 * Contract shared by the per-country identifier managers: validate an identifier, optionally
 * reporting violations through a Hibernate constraint context, and derive a gender from it. The
 * constants are message-template keys in braces, resolved by the validator's message
 * interpolation, which implementations pass when building violations.
 */
package com.lorrovik.dl.loanerregistry.domain.personidentifier.properties;

import com.lorrovik.dl.loanerregistry.domain.Gender;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonIdentifier;

import org.hibernate.validator.constraintvalidation.HibernateConstraintValidatorContext;

public interface PersonIdentifierManager {

    String VIOLATION_EXACT_SIZE = "{com.lorrovik.dl.validation.ExactSize.message}";
    String VIOLATION_INVALID_CPR = "{com.lorrovik.dl.validation.invalid.cpr.message}";
    String VIOLATION_EXACT_SIZES = "{com.lorrovik.dl.validation.ExactSizes.message}";
    String VIOLATION_MAX_SIZE = "{com.lorrovik.dl.validation.MaxSize.message}";

    boolean validateIdentifierWithHibernateConstraintValidatorContext(PersonIdentifier personIdentifier,
                                                                      HibernateConstraintValidatorContext context);

    boolean validateIdentifier(String personId);

    Gender extractGender(String personIdentifier);
}
