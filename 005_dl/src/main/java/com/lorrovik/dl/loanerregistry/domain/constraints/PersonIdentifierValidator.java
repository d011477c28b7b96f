package com.lorrovik.dl.loanerregistry.domain.constraints;

import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonIdentifier;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.validator.constraintvalidation.HibernateConstraintValidatorContext;

/**
 * Provides validation of the entire {@link PersonIdentifier} object using the loaner identifier manager
 * of its identifier type.
 */
public class PersonIdentifierValidator implements ConstraintValidator<PersonLoanerIdentifier, PersonIdentifier> {

    /**
     * Format rules come from the identifier type's loaner identifier manager, so each type decides
     * its own checks and messages.
     */
    @Override
    public boolean isValid(PersonIdentifier value, ConstraintValidatorContext context) {

        // validation is handled by @NotNull in the containing object.
        if (value == null || value.getPersonLoanerIdentifierType() == null || StringUtils.isEmpty(value.getPersonId())) {
            return true;
        }

        // Default message is turned off so only violations the manager adds are reported.
        context.disableDefaultConstraintViolation();
        HibernateConstraintValidatorContext hibernateConstraintValidatorContext = context.unwrap(HibernateConstraintValidatorContext.class);

        return value.getPersonLoanerIdentifierType().getLoanerIdentifierManager().validateIdentifierWithHibernateConstraintValidatorContext(value, hibernateConstraintValidatorContext);

    }
}
