/*
 * Bean Validation check for a PersonIdentifier that delegates the real rule to the manager
 * supplied by the identifier's type, handing it the Hibernate context so it can report its own
 * violations after the default message is disabled.
 */
package com.lorrovik.dl.loanerregistry.domain.constraints;

import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonIdentifier;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.validator.constraintvalidation.HibernateConstraintValidatorContext;

public class PersonIdentifierValidator implements ConstraintValidator<PersonLoanerIdentifier, PersonIdentifier> {

    @Override
    public boolean isValid(PersonIdentifier field, ConstraintValidatorContext constraintValidatorContext) {
        // Null field, null type or empty id pass, since there is then no rule to pick or nothing
        // to check.
        if (field == null || null == field.getPersonLoanerIdentifierType() || StringUtils.isEmpty(field.getPersonId())) {
            return true;
        }

        constraintValidatorContext.disableDefaultConstraintViolation();
        HibernateConstraintValidatorContext hibernateContext = constraintValidatorContext.unwrap(HibernateConstraintValidatorContext.class);
        return field.getPersonLoanerIdentifierType().getLoanerIdentifierManager()
                .validateIdentifierWithHibernateConstraintValidatorContext(field, hibernateContext);
    }
}
