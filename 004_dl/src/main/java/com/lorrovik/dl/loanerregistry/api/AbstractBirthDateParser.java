/*
 * Base for birth date parsers in which the entity overloads choose which identifier text to read
 * and hand it to the abstract String overload, which each subclass implements for one identifier
 * format. For a person loaner, the stored person id is used when it is non-empty. Otherwise the
 * first social-security-type identifier found among the loaner's identifiers is used. A guardian's
 * person id is passed on as is.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.loanerregistry.domain.LoanerGuardianEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierType;
import com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity;

import java.time.LocalDate;
import java.util.Optional;
import java.util.Set;

public abstract class AbstractBirthDateParser implements BirthDateParser
{
   @Override
   public LocalDate parseFrom(PersonLoanerEntity personLoaner)
   {
      // First try the person id as stored on the loaner
      String personId = personLoaner.getPersonId();
      // No SSN set on person
      if (personId == null || personId.isEmpty())
      {
         // Try getting SSN from identifiers
         Set<LoanerIdentifierEntity> loanerIdentifiers = personLoaner.getLoanerIdentifiers();
         if (loanerIdentifiers != null)
         {
            // findFirst over a Set means that, when several social-security identifiers exist,
            // which one wins depends on the set's iteration order.
            Optional<String> cprOpt = loanerIdentifiers.stream()
                  .filter(li -> li.getIdentifierType() == LoanerIdentifierType.SOCIAL_SECURITY_TYPE)
                  .map(LoanerIdentifierEntity::getNumber)
                  .findFirst();
            if (cprOpt.isPresent())
            {
               personId = cprOpt.get();
            }
         }
      }

      // personId can still be null or empty here when nothing was found, so the subclass overload
      // must handle that input.
      LocalDate birthDate = parseFrom(personId);
      return birthDate;
   }

   @Override
   public LocalDate parseFrom(LoanerGuardianEntity loanerGuardian)
   {
      return parseFrom(loanerGuardian.getPersonId());
   }

   @Override
   public abstract LocalDate parseFrom(String personId);
}
