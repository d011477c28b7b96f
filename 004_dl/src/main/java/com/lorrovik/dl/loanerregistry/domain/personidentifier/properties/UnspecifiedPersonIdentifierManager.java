/*
 * Accepts identifiers of any content for the UNSPECIFIED type, checking only that the value is
 * present and at most 50 characters long, and never derives a gender. validateIdentifier wraps the
 * string in a PersonIdentifier and validates it with no context, so it only returns the boolean.
 * When a context is given, a failure adds the max-size violation with max set to 50.
 */
package com.lorrovik.dl.loanerregistry.domain.personidentifier.properties;

import com.lorrovik.dl.loanerregistry.domain.Gender;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonIdentifier;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonLoanerIdentifierType;

import org.hibernate.validator.constraintvalidation.HibernateConstraintValidatorContext;

public class UnspecifiedPersonIdentifierManager implements PersonIdentifierManager {

    private static final int UNSPECIFIED_NATIONAL_IDENTITY_NUMBER_LENGTH_MAX = 50;

    @Override
    public boolean validateIdentifierWithHibernateConstraintValidatorContext(PersonIdentifier personIdentifier,
                                                                             HibernateConstraintValidatorContext context) {
        String personId = personIdentifier.getPersonId();
        return validateLength(personId, context);
    }

    @Override
    public boolean validateIdentifier(String personId) {
        return validateIdentifierWithHibernateConstraintValidatorContext(createPersonIdentifier(personId), null);
    }

    @Override
    public Gender extractGender(String personIdentifier) {
        return Gender.UNKNOWN;
    }

    public static PersonIdentifier createPersonIdentifier(String personId) {
        return new PersonIdentifier(PersonLoanerIdentifierType.UNSPECIFIED, personId);
    }

    // Private methods

    private boolean validateLength(String personId, HibernateConstraintValidatorContext context) {
        // Null fails, as does anything over 50 characters, while an empty string passes, so any
        // length from 0 to 50 is accepted.
        if (personId == null || personId.length() > UNSPECIFIED_NATIONAL_IDENTITY_NUMBER_LENGTH_MAX) {
            if (context != null) {
                context.addMessageParameter("max", UNSPECIFIED_NATIONAL_IDENTITY_NUMBER_LENGTH_MAX)
                        .buildConstraintViolationWithTemplate(VIOLATION_MAX_SIZE)
                        .addConstraintViolation();
            }
            return false;
        }
        return true;
    }
}
