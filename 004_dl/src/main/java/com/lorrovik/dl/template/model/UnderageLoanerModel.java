/*
 * Provides template data on whether a person loaner is younger than a given age of adulthood, and
 * who their financial guardian is. The static factories return null for a missing loaner, for a
 * non-person loaner, or for one without a date of birth. Otherwise they pick the guardian, which
 * is the loaner's active guardian unless one is passed in, and then call the constructor. The
 * constructor computes the underage flag once, so the flag reflects the day the model was built.
 * Guardian and locale are wrapped in Optional, so the getters return null when the one they need
 * is absent.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGuardianEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerType;
import com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity;
import com.lorrovik.dl.translation.CommonTranslations;
import com.lorrovik.dl.util.CiceroDateTime;

import java.time.LocalDate;
import java.time.Period;
import java.util.Locale;
import java.util.Optional;

public class UnderageLoanerModel implements TemplateDataModel {
    private final boolean isUnderage;
    private final Optional<LoanerGuardianEntity> guardian;

    /**
     * Used only to translate the guardian's country name; without it the country getter returns
     * null even when a guardian exists.
     */
    private final Optional<Locale> locale;

    public UnderageLoanerModel(LocalDate dateOfBirth, Integer thresholdOfAdulthood, LoanerGuardianEntity guardian, Locale locale) {
        // Evaluated eagerly here; the threshold must be non-null, because it is unboxed for the
        // comparison in isUnderage.
        this.isUnderage = isUnderage(dateOfBirth, thresholdOfAdulthood);
        this.guardian = Optional.ofNullable(guardian);
        this.locale = Optional.ofNullable(locale);
    }


    @DocTemplateDataModel(
            description = "Om låneren er mindreårig",
            example = "true"
    )
    public boolean getIsUnderage() {
        return this.isUnderage;
    }

    @DocTemplateDataModel(
            description = "Navn på lånerens økonomisk ansvarlige",
            example = "Søren Jensen"
    )
    public String getFinancialResponsibleName() {
        return this.guardian.map(LoanerGuardianEntity::getName).orElse(null);
    }

    @DocTemplateDataModel(
            description = "Lånerens økonomisk ansvarlige adresse (gadenavn og nummer)",
            example = "Rådhuspladsen 7"
    )
    public String getFinancialResponsibleAddressStreet() {
        return this.guardian.map(LoanerGuardianEntity::getAddressStreet).orElse(null);
    }

    @DocTemplateDataModel(
            description = "Lånerens økonomisk ansvarlige postnummer",
            example = "8000"
    )
    public String getFinancialResponsibleZipCode() {
        return this.guardian.map(LoanerGuardianEntity::getZipCode).orElse(null);
    }

    @DocTemplateDataModel(
            description = "Lånerens økonomisk ansvarlige by",
            example = "Århus C"
    )
    public String getFinancialResponsibleAddressCity() {
        return this.guardian.map(LoanerGuardianEntity::getAddressCity).orElse(null);
    }

    @DocTemplateDataModel(
            description = "Lånerens økonomisk ansvarlige land",
            example = "Danmark"
    )
    public String getFinancialResponsibleCountry() {
        // Takes the guardian's country enum and translates its constant name with
        // CommonTranslations for the stored locale. The result is null when there is no guardian,
        // when the guardian has no country, or when no locale was given.
        return this.guardian
                .map(LoanerGuardianEntity::getAddressCountry)
                .flatMap(country -> this.locale.map(loc -> CommonTranslations.translate(loc, country.name())))
                .orElse(null);
    }

    private boolean isUnderage(LocalDate dateOfBirth, Integer thresholdOfAdulthood) {
        // Counts only whole years between birth and today. For example, a person one day short of
        // their 18th birthday gives 17, and with a threshold of 18 the method returns true.
        int age = Period.between(dateOfBirth, CiceroDateTime.today()).getYears();
        return age < thresholdOfAdulthood;
    }

    public static UnderageLoanerModel fromLoanerEntity(LoanerEntity loanerEntity, Integer thresholdOfAdulthood, Locale locale) {
        // Any loaner type other than PERSON gets null before the cast below, so the cast is
        // reached only for PERSON loaners.
        if (loanerEntity == null || loanerEntity.getLoanerType() != LoanerType.PERSON) {
            return null;
        }
        return fromPersonLoanerEntity((PersonLoanerEntity) loanerEntity, thresholdOfAdulthood, locale);
    }

    /**
     * Same checks as the overload above, but uses the guardian passed in instead of the loaner's
     * active guardian.
     */
    public static UnderageLoanerModel fromLoanerEntity(LoanerEntity loanerEntity, LoanerGuardianEntity guardian, Integer thresholdOfAdulthood, Locale locale) {
        if (loanerEntity == null || loanerEntity.getLoanerType() != LoanerType.PERSON) {
            return null;
        }
        return fromPersonLoanerEntity((PersonLoanerEntity) loanerEntity, guardian, thresholdOfAdulthood, locale);
    }

    public static UnderageLoanerModel fromPersonLoanerEntity(PersonLoanerEntity personLoaner, Integer thresholdOfAdulthood, Locale locale) {
        // Defaults the guardian to the loaner's active guardian. The null check lets a null loaner
        // reach the overload below, which then returns null instead of failing here.
        return fromPersonLoanerEntity(personLoaner, personLoaner == null ? null : personLoaner.getActiveGuardian(), thresholdOfAdulthood, locale);
    }

    public static UnderageLoanerModel fromPersonLoanerEntity(PersonLoanerEntity personLoaner, LoanerGuardianEntity guardian, Integer thresholdOfAdulthood, Locale locale) {
        // No age can be computed without a date of birth, so such loaners get null rather than a
        // model.
        if (null != personLoaner && null != personLoaner.getDateOfBirth()) {
            return new UnderageLoanerModel(personLoaner.getDateOfBirth(), thresholdOfAdulthood, guardian, locale);
        }
        return null;
    }
}
