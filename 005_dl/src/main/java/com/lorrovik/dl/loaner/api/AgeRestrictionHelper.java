package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.util.CiceroDateTime;

import java.time.LocalDate;
import java.time.Period;

/**
 * Helper class to determine whether a loan should be denied based on the age of a loaner and the age restriction
 * of the material being loaned.
 */
public class AgeRestrictionHelper {

    /**
     * Determines whether a loaner is too young to be allowed a loan of the material.
     *
     * @param loanerDateOfBirth Date of birth of the loaner
     * @param minimumLoanerAge Minimum age for the material, if this has an age limit associated with it
     * @param ageVerification Whether the agency has age verification enabled
     * @return True if the loaner is younger than the minimum age, false otherwise
     */
    public static boolean isLoanerTooYoung(LocalDate loanerDateOfBirth, int minimumLoanerAge, boolean ageVerification) {
        // Verification is skipped when the agency has it disabled or no date of birth is known;
        // both cases return false, so such loaners are never blocked.
        if (ageVerification && loanerDateOfBirth != null) {
            //Check if loaner has a valid age for this material or not
            int loanerAgeInYears = Period.between(loanerDateOfBirth, CiceroDateTime.today()).getYears();
            // Period counts whole completed years, so someone born 2010-06-01 is still 14 on
            // 2025-05-31 and is blocked by a minimum of 15.
            return loanerAgeInYears < minimumLoanerAge;
        }
        return false;
    }
}
