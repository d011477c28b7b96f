/*
 * Checks company identifier strings against per-nationality length and pattern rules, once as a
 * Bean Validation constraint validator and once through static helpers keyed by
 * NationalIdentificationNumberType. The instance isValid lets empty values pass, then applies an
 * exact length plus a regex for DANISH, SWEDISH or NORWEGIAN, or only a 50-character cap for
 * UNSPECIFIED or a null nationality, adding one violation per broken rule. The static isValid
 * returns false at the first broken rule, while the static validate collects translated messages
 * for both rules.
 */
package com.lorrovik.dl.loanerregistry.domain.constraints;

import static com.lorrovik.dl.loanerregistry.domain.companyidentifier.CompanyIdentifier.REGEX_DANISH_CVR_NUMBER;
import static com.lorrovik.dl.loanerregistry.domain.companyidentifier.CompanyIdentifier.REGEX_NORWEGIAN_CVR_NUMBER;
import static com.lorrovik.dl.loanerregistry.domain.companyidentifier.CompanyIdentifier.REGEX_SWEDISH_CVR_NUMBER;

import com.lorrovik.dl.loanerregistry.domain.NationalIdentificationNumberType;
import com.lorrovik.dl.translation.client.Translations;

import java.util.ArrayList;
import java.util.Collection;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.validator.constraintvalidation.HibernateConstraintValidatorContext;

/**
 * The annotation is this package's CompanyIdentifier; the validated interface is written fully
 * qualified because it shares that simple name.
 */
public class CompanyIdentifierValidator implements ConstraintValidator<CompanyIdentifier, com.lorrovik.dl.loanerregistry.domain.companyidentifier.CompanyIdentifier> {

    // Violation strings
    private static final String VIOLATION_INVALID_DANISH = "{com.lorrovik.dl.validation.danish.cvr.message}";
    private static final String VIOLATION_INVALID_NORWEGIAN = "{com.lorrovik.dl.validation.norwegian.cvr.message}";
    private static final String VIOLATION_INVALID_SWEDISH = "{com.lorrovik.dl.validation.swedish.cvr.message}";

    /**
     * Braced templates are resolved from the validation message bundle; the size templates read
     * the min or max parameter set by addMessageParameter.
     */
    private static final String VIOLATION_EXACT_SIZE = "{com.lorrovik.dl.validation.ExactSize.message}";
    private static final String VIOLATION_MAX_SIZE = "{com.lorrovik.dl.validation.MaxSize.message}";

    public static final int EXACT_LENGTH_DANISH = 8;
    public static final int EXACT_LENGTH_NORWEGIAN = 9;
    /**
     * Swedish length 11 counts ten digits plus the dash, as in 556677-8899.
     */
    public static final int EXACT_LENGTH_SWEDISH = 11;
    private static final int MAX_LENGTH = 50;

    @Override
    public boolean isValid(com.lorrovik.dl.loanerregistry.domain.companyidentifier.CompanyIdentifier companyIdentifier, ConstraintValidatorContext constraintValidatorContext) {
        if (null != companyIdentifier) {
            // Null or empty values pass, so the empty alternative in each regex never decides the
            // result. Whitespace is not empty, so '  ' goes on to be checked.
            if (StringUtils.isEmpty(companyIdentifier.getValue())) {
                return true;
            }

            // Without this the constraint's default message would be reported next to the specific
            // ones built below.
            constraintValidatorContext.disableDefaultConstraintViolation();
            // Unwrapping requires Hibernate Validator as provider and gives access to
            // addMessageParameter.
            HibernateConstraintValidatorContext context = constraintValidatorContext.unwrap(HibernateConstraintValidatorContext.class);

            // A missing nationality is handled like UNSPECIFIED: only the 50-character cap
            // applies.
            if (companyIdentifier.getCompanyNationalityIdentifierType() == null) {
                return validateMaxLength(companyIdentifier, context);
            } else {
                switch (companyIdentifier.getCompanyNationalityIdentifierType()) {
                    case DANISH:
                        return validate(companyIdentifier, context, EXACT_LENGTH_DANISH, REGEX_DANISH_CVR_NUMBER, VIOLATION_INVALID_DANISH);
                    case SWEDISH:
                        return validate(companyIdentifier, context, EXACT_LENGTH_SWEDISH, REGEX_SWEDISH_CVR_NUMBER, VIOLATION_INVALID_SWEDISH);
                    case NORWEGIAN:
                        return validate(companyIdentifier, context, EXACT_LENGTH_NORWEGIAN, REGEX_NORWEGIAN_CVR_NUMBER, VIOLATION_INVALID_NORWEGIAN);
                    case UNSPECIFIED:
                        return validateMaxLength(companyIdentifier, context);
                    default:
                        // Reached only if CompanyNationalityIdentifier gains a constant that has
                        // no case here.
                        throw new IllegalArgumentException("Unknown company identifier type: " + companyIdentifier.getCompanyNationalityIdentifierType());
                }
            }
        }
        // A null identifier is valid.
        return true;
    }

    /**
     * Validates cvr number according to given CVR number type
     *
     * @param companyIdentifier               The CVR number of company
     * @param cvrNumberType The type of the cvr number
     * @return true if valid CVR number format, otherwise false
     */
    public static boolean isValid(String companyIdentifier, NationalIdentificationNumberType cvrNumberType) {
        if (StringUtils.isEmpty(companyIdentifier)) {
            return true;
        }
        String cvrRegex = regex(cvrNumberType);
        int requiredLength = requiredLength(cvrNumberType);
        // Length is tested first and returns early: Norwegian '12345678' has length 8, not 9, so
        // the regex is never run.
        if (companyIdentifier.length() != requiredLength) {
            return false;
        }
        return companyIdentifier.matches(cvrRegex);
    }

    /**
     * Each type other than SWEDISH and NORWEGIAN falls to the DANISH branch via default; a null
     * type throws NullPointerException from the switch.
     */
    public static String regex(NationalIdentificationNumberType cvrNumberType) {
        switch (cvrNumberType) {
            case DANISH:
            default:
                return REGEX_DANISH_CVR_NUMBER;
            case SWEDISH:
                return REGEX_SWEDISH_CVR_NUMBER;
            case NORWEGIAN:
                return REGEX_NORWEGIAN_CVR_NUMBER;
        }
    }

    /**
     * Same mapping as regex, so a type's required length and pattern always belong to the same
     * nationality.
     */
    public static int requiredLength(NationalIdentificationNumberType cvrNumberType) {
        switch (cvrNumberType) {
            case DANISH:
            default:
                return EXACT_LENGTH_DANISH;
            case SWEDISH:
                return EXACT_LENGTH_SWEDISH;
            case NORWEGIAN:
                return EXACT_LENGTH_NORWEGIAN;
        }
    }

    /**
     * Validate entered cvr number and return collection of error messages
     * @param companyIdentifier      entered company identifier
     * @param cvrNumberType entered cvr number type
     * @return error messages
     */
    public static Collection<String> validate(String companyIdentifier, NationalIdentificationNumberType cvrNumberType) {
        // An empty, modifiable list means valid; up to two messages can be added.
        Collection<String> errorMessages = new ArrayList<>();
        if (StringUtils.isEmpty(companyIdentifier)) {
            return errorMessages;
        }

        String cvrRegex = regex(cvrNumberType);
        int requiredLength = requiredLength(cvrNumberType);

        // The isNotBlank guards mean a whitespace-only input such as '  ' gets no messages at all.
        if (StringUtils.isNotBlank(companyIdentifier) && companyIdentifier.length() != requiredLength) {
            errorMessages.add(Translations.translate("administration.supplier.CVRnumber.exactSizeValidationMessage", String.valueOf(requiredLength)));
        }

        // Both rules are checked independently, so Danish '1234567' gets both the exact-size and
        // the Danish message.
        if (StringUtils.isNotBlank(companyIdentifier) && !companyIdentifier.matches(cvrRegex)) {
            switch (cvrNumberType) {
                case DANISH:
                default:
                    errorMessages.add(Translations.translate("administration.supplier.CVRnumber.danishCvrMessage"));
                    break;
                case SWEDISH:
                    errorMessages.add(Translations.translate("administration.supplier.CVRnumber.swedishCvrMessage"));
                    break;
                case NORWEGIAN:
                    errorMessages.add(Translations.translate("administration.supplier.CVRnumber.norwegianCvrMessage"));
                    break;
            }
        }
        return errorMessages;
    }

    /**
     * Runs both checks even after one fails, so every broken rule gets its own violation; Danish
     * '1234567' yields two, and '12345678' none.
     */
    private boolean validate(com.lorrovik.dl.loanerregistry.domain.companyidentifier.CompanyIdentifier companyIdentifier, HibernateConstraintValidatorContext context, int exactLength, String regex, String violationMessage) {
        String value = companyIdentifier.getValue();
        boolean allMatch = true;
        if (value.length() != exactLength) {
            allMatch = false;
            // The min parameter fills the exact-size template with the required length.
            context.addMessageParameter("min", exactLength)
                .buildConstraintViolationWithTemplate(VIOLATION_EXACT_SIZE)
                .addConstraintViolation();
        }

        if (!value.matches(regex)) {
            allMatch = false;
            context.buildConstraintViolationWithTemplate(violationMessage).addConstraintViolation();
        }

        return allMatch;
    }

    /**
     * Accepts any characters; only length is limited, so 50 passes and 51 fails with the max
     * parameter set to 50.
     */
    private boolean validateMaxLength(com.lorrovik.dl.loanerregistry.domain.companyidentifier.CompanyIdentifier companyIdentifier, HibernateConstraintValidatorContext context) {
        String value = companyIdentifier.getValue();
        if (MAX_LENGTH < value.length()) {
            context.addMessageParameter("max", MAX_LENGTH)
                .buildConstraintViolationWithTemplate(VIOLATION_MAX_SIZE)
                .addConstraintViolation();
            return false;
        }

        return true;
    }
}
