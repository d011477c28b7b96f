package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.loanerregistry.domain.Gender;
import com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity;

/**
 * Determine gender from different sources (such as identification number or gender-string).
 */
public interface GenderParser
{
   /**
    * Calculates the Gender for a given CPR number (formatted without dashes).
    *
    * @param cprNumber Danish Civil Registration Number without dashes 0000000000
    */
   Gender parseFromIdentificationNumber(PersonLoanerEntity personLoanerEntity, String cprNumber);

   /**
    * Maps a textual gender value to Gender.
    */
   Gender parseFromString(String gender);
}
