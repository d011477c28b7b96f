package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.loanerregistry.domain.LoanerGuardianEntity;
import com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity;

import org.apache.commons.lang3.StringUtils;

/**
 * <pre>
 * A CPR is a replacement-CPR if the day-of-month
 * is greater than 60.
 * Replacement-CPR's are calculated by adding 60
 * to the day-of-month so for instance day-of-month
 * 1 would be 61.
 * </pre>
 */
public interface ReplacementCprGenerator {

    /**
     * The same offset is added to the day to build a replacement number and compared against to
     * detect one.
     */
    int REPLACEMENT_CPR_DAY_OF_MONTH_OFFSET = 60;

    String getPersonalIdentifier(PersonLoanerEntity personLoaner);

    String getPersonalIdentifier(LoanerGuardianEntity loanerGuardian);

    /**
     * Determine whether a given DK-CPR is a replacement CPR.
     *
     * @param nationalIdentificationNumber The possibly replacement CPR.
     * @return {@code true} if it looks like a replacement CPR.
     */
    static boolean isReplacementCPR(String nationalIdentificationNumber) {
        // Null or empty input is never a replacement CPR.
        if (StringUtils.isEmpty(nationalIdentificationNumber)) {
            return false;
        }
        try {
            // Example: "61..." gives 61 and returns true; "31..." gives 31 and returns false.
            // Non-digit leading characters are caught and give false.
            int dayOfMonthPart = Integer.parseInt(nationalIdentificationNumber.substring(0, 2));

            // Strictly greater than 60, so a day field of exactly 60 does not count.
            return dayOfMonthPart > REPLACEMENT_CPR_DAY_OF_MONTH_OFFSET;
        } catch (NumberFormatException numberFormatException) {
            return false;
        }
    }

}
