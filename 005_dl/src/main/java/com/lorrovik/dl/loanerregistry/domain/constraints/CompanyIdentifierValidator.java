/*
 * Validates company identifiers in two ways. The Bean Validation path, isValid with a context,
 * picks a length and a regular expression from the identifier's nationality type and reports each
 * failure as its own Hibernate constraint violation with a message template. The static methods
 * take a NationalIdentificationNumberType instead, know only Swedish, Norwegian and a Danish
 * fallback, and return a boolean or translated message strings. In both paths an empty value
 * counts as valid. Outside the unspecified case, a value must pass both an exact length check and
 * a full-string regex match.
 */
package com.lorrovik.dl.loanerregistry.domain.constraints;

import static com.lorrovik.dl.loanerregistry.domain.companyidentifier.CompanyIdentifier.REGEX_DANISH_CVR_NUMBER;
import static com.lorrovik.dl.loanerregistry.domain.companyidentifier.CompanyIdentifier.REGEX_FINNISH_CVR_NUMBER_ONLY_DIGITS;
import static com.lorrovik.dl.loanerregistry.domain.companyidentifier.CompanyIdentifier.REGEX_FINNISH_CVR_NUMBER_WITH_HYPHEN;
import static com.lorrovik.dl.loanerregistry.domain.companyidentifier.CompanyIdentifier.REGEX_NORWEGIAN_CVR_NUMBER;
import static com.lorrovik.dl.loanerregistry.domain.companyidentifier.CompanyIdentifier.REGEX_SWEDISH_CVR_NUMBER;
import static com.lorrovik.dl.translation.client.Translations.translate;
import static org.apache.commons.lang3.StringUtils.isNotBlank;

import com.lorrovik.dl.loanerregistry.domain.NationalIdentificationNumberType;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.validator.constraintvalidation.HibernateConstraintValidatorContext;

/**
 * It validates the entire {@link CompanyIdentifier} object. First
 * the {@link CompanyIdentifier#getCompanyNationalityIdentifierType()}
 * is used to lookup the correct format for the {@link CompanyIdentifier#getValue()}.
 * The type also contains information about the max length of the
 * {@link CompanyIdentifier#getValue()}.
 */
public class CompanyIdentifierValidator implements ConstraintValidator<CompanyIdentifier, com.lorrovik.dl.loanerregistry.domain.companyidentifier.CompanyIdentifier> {

    /**
     * Message templates in braces are resolved by the validation provider from its message bundle;
     * the two size templates get their number through the min and max parameters set below.
     */
    private static final String VIOLATION_INVALID_DANISH = "{com.lorrovik.dl.validation.danish.cvr.message}";
    private static final String VIOLATION_INVALID_NORWEGIAN = "{com.lorrovik.dl.validation.norwegian.cvr.message}";
    private static final String VIOLATION_INVALID_FINNISH = "{com.lorrovik.dl.validation.finnish.cvr.message}";
    private static final String VIOLATION_INVALID_SWEDISH = "{com.lorrovik.dl.validation.swedish.cvr.message}";
    private static final String VIOLATION_EXACT_SIZE = "{com.lorrovik.dl.validation.ExactSize.message}";
    private static final String VIOLATION_MAX_SIZE = "{com.lorrovik.dl.validation.MaxSize.message}";

    /**
     * Lengths follow the regexes: Swedish 11 is six digits, a hyphen and four digits; Finnish 8 is
     * eight digits, and Finnish 9 is seven digits, a hyphen and one digit.
     */
    public static final int EXACT_LENGTH_DANISH = 8;
    public static final int EXACT_LENGTH_NORWEGIAN = 9;
    public static final int EXACT_LENGTH_SWEDISH = 11;
    public static final int MIN_LENGTH_FINNISH = 8;
    public static final int MAX_LENGTH_FINNISH = 9;

    private static final int MAX_LENGTH = 50;

    @Override
    public boolean isValid(com.lorrovik.dl.loanerregistry.domain.companyidentifier.CompanyIdentifier companyIdentifier, ConstraintValidatorContext context) {
        // A null identifier also passes, so every later step can call getValue() without a null
        // check.
        if (null == companyIdentifier
                || StringUtils.isEmpty(companyIdentifier.getValue())) {
            // Let @NotNull validations handle null values
            return true;
        }

        // Turning off the default violation means a failed value reports only the specific length
        // or format messages built below, not the constraint's own message.
        context.disableDefaultConstraintViolation();
        HibernateConstraintValidatorContext hibernateConstraintValidatorContext = context.unwrap(HibernateConstraintValidatorContext.class);

        // No nationality type: only the 50-character limit is enforced, exactly as for
        // UNSPECIFIED.
        if (companyIdentifier.getCompanyNationalityIdentifierType() == null) {
            return validateMaxLength(companyIdentifier, hibernateConstraintValidatorContext);
        }

        boolean valid;
        switch (companyIdentifier.getCompanyNationalityIdentifierType()) {
            case DANISH:
                valid = validate(companyIdentifier, hibernateConstraintValidatorContext, EXACT_LENGTH_DANISH, REGEX_DANISH_CVR_NUMBER,  VIOLATION_INVALID_DANISH);
                break;
            case SWEDISH:
                valid = validate(companyIdentifier, hibernateConstraintValidatorContext, EXACT_LENGTH_SWEDISH, REGEX_SWEDISH_CVR_NUMBER, VIOLATION_INVALID_SWEDISH);
                break;
            case NORWEGIAN:
                valid = validate(companyIdentifier, hibernateConstraintValidatorContext, EXACT_LENGTH_NORWEGIAN, REGEX_NORWEGIAN_CVR_NUMBER, VIOLATION_INVALID_NORWEGIAN);
                break;
            // Passes if either format fits. For example, "12345678" passes the first call;
            // "1234567-8" fails it (length 9, hyphen) and passes the second. The second call runs
            // only when the first returns false.
            case FINNISH:
                // The format of the values can either be 8 digits or 7 digits + hyphen + 1 digit
                valid = validate(companyIdentifier, hibernateConstraintValidatorContext, MIN_LENGTH_FINNISH, REGEX_FINNISH_CVR_NUMBER_ONLY_DIGITS, VIOLATION_INVALID_FINNISH) ||
                        validate(companyIdentifier, hibernateConstraintValidatorContext, MAX_LENGTH_FINNISH, REGEX_FINNISH_CVR_NUMBER_WITH_HYPHEN, VIOLATION_INVALID_FINNISH);
                break;
            case UNSPECIFIED:
                valid = validateMaxLength(companyIdentifier, hibernateConstraintValidatorContext);
                break;
            default:
                // Reached only for a constant added to CompanyNationalityIdentifier but not listed
                // in this switch.
                throw new IllegalArgumentException("Unknown company identifier type: " + companyIdentifier.getCompanyNationalityIdentifierType());
        }

        return valid;
    }

    /**
     * Validate CVR number.
     * @param cvrNumber to validate
     * @return true if valid CVR number.
     */
    public static boolean isValid(String cvrNumber, NationalIdentificationNumberType nationalIdentificationNumberType) {
        // Empty or null counts as valid, the same rule as the constraint path.
        if (StringUtils.isEmpty(cvrNumber)) {
            return true;
        }

        String cvrRegex = regex(nationalIdentificationNumberType);
        int requiredLength = requiredLength(nationalIdentificationNumberType);
        // A wrong length returns false before the regex runs; for example, Norwegian "12345678"
        // fails here with 8 characters instead of 9.
        if(cvrNumber.length()!=requiredLength) {
            return false;
        }
        return cvrNumber.matches(cvrRegex);
    }

    /**
     * Every type other than SWEDISH and NORWEGIAN gets the Danish pattern; a null type throws
     * NullPointerException from the switch.
     */
    public static String regex(NationalIdentificationNumberType nationalIdentificationNumberType) {
        String cvrRegex;
        switch (nationalIdentificationNumberType) {
            case SWEDISH:
                cvrRegex = REGEX_SWEDISH_CVR_NUMBER;
                break;
            case NORWEGIAN:
                cvrRegex = REGEX_NORWEGIAN_CVR_NUMBER;
                break;
            default:
                cvrRegex = REGEX_DANISH_CVR_NUMBER;
        }
        return cvrRegex;
    }

    /**
     * Mirrors regex(): the same two cases and the same Danish fallback, so the pair always
     * describes one country.
     */
    public static int requiredLength(NationalIdentificationNumberType nationalIdentificationNumberType) {
        int requiredLength;
        switch (nationalIdentificationNumberType) {
            case SWEDISH:
                requiredLength = EXACT_LENGTH_SWEDISH;
                break;
            case NORWEGIAN:
                requiredLength = EXACT_LENGTH_NORWEGIAN;
                break;
            default:
                requiredLength = EXACT_LENGTH_DANISH;
        }
        return requiredLength;
    }

    /**
     * Unlike the static isValid, this collects every failure as a translated message instead of
     * stopping at the first; an empty collection means valid. For example, Norwegian "12345678"
     * gets the exact-size message with 9 and also the Norwegian format message.
     */
    public static Collection<String> validate(String cvrNumber, NationalIdentificationNumberType nationalIdentificationNumberType) {
        Collection<String> errorMessages = new ArrayList<>();

        if (StringUtils.isEmpty(cvrNumber)) {
            // An empty value is valid
            return errorMessages;
        }

        String cvrRegex = regex(nationalIdentificationNumberType);
        int requiredLength = requiredLength(nationalIdentificationNumberType);

        // A whitespace-only value such as "   " is not empty, so it gets past the check above, but
        // it is blank here, so it gets no messages at all.
        if(isNotBlank(cvrNumber) && cvrNumber.length()!=requiredLength) {
            errorMessages.add(translate("administration.supplier.CVRnumber.exactSizeValidationMessage", String.valueOf(requiredLength)));
        }
        if(isNotBlank(cvrNumber) && !cvrNumber.matches(cvrRegex)) {
            switch (nationalIdentificationNumberType) {
                case SWEDISH:
                    errorMessages.add(translate("administration.supplier.CVRnumber.swedishCvrMessage"));
                    break;
                case NORWEGIAN:
                    errorMessages.add(translate("administration.supplier.CVRnumber.norwegianCvrMessage"));
                    break;
                default:
                    errorMessages.add(translate("administration.supplier.CVRnumber.danishCvrMessage"));
            }
        }
        return errorMessages;
    }

    /**
     * Adds one violation for a wrong length, carrying the expected length as the min parameter,
     * and another for a regex mismatch; both can be added for one value. For example, Danish
     * "1234567a" has length 8 but fails the digit pattern, so only the Danish format message is
     * added.
     */
    private boolean validate(com.lorrovik.dl.loanerregistry.domain.companyidentifier.CompanyIdentifier companyIdentifier, HibernateConstraintValidatorContext hibernateConstraintValidatorContext,
                             int exactLength, String regex, String violationExpression) {

        final String companyIdentifierValue = companyIdentifier.getValue();

        boolean valid = true;

        if (companyIdentifierValue.length() != exactLength) {
            hibernateConstraintValidatorContext.addMessageParameter("min", exactLength)
                    .buildConstraintViolationWithTemplate(VIOLATION_EXACT_SIZE)
                    .addConstraintViolation();
            valid = false;
        }

        if (!companyIdentifierValue.matches(regex)) {
            hibernateConstraintValidatorContext.buildConstraintViolationWithTemplate(violationExpression)
                    .addConstraintViolation();
            valid = false;
        }

        return valid;
    }

    /**
     * Used for UNSPECIFIED and for a null type: any content passes unless it is longer than
     * MAX_LENGTH, so 51 characters give one violation with max set to 50.
     */
    private boolean validateMaxLength(com.lorrovik.dl.loanerregistry.domain.companyidentifier.CompanyIdentifier companyIdentifier, HibernateConstraintValidatorContext hibernateConstraintValidatorContext) {
        final String companyIdentifierValue = companyIdentifier.getValue();
        if (MAX_LENGTH < companyIdentifierValue.length()) {
            hibernateConstraintValidatorContext.addMessageParameter("max", MAX_LENGTH)
                    .buildConstraintViolationWithTemplate(VIOLATION_MAX_SIZE)
                    .addConstraintViolation();

            return false;
        }

        return true;
    }
}
