/*
 * Resolves the Locale for a loaner given as an entity, a summary or a template model, by parsing
 * its preferred language as a language tag. It falls back to the JVM default locale when the
 * loaner or its preferred language is null. All three overloads use the same chain and differ only
 * in the getter.
 */
package com.lorrovik.dl.client.administrationclient.util;

import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.template.model.LoanerModel;

import java.util.Locale;
import java.util.Optional;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class LoanerLocaleHelper {

    public Locale getLocale(LoanerEntity loaner) {
        return Optional.ofNullable(loaner).map(LoanerEntity::getPreferredLanguage).map(Locale::forLanguageTag).orElse(Locale.getDefault());
    }

    public Locale getLocale(LoanerSummary loaner) {
        return Optional.ofNullable(loaner).map(LoanerSummary::getPreferredLanguage).map(Locale::forLanguageTag).orElse(Locale.getDefault());
    }

    public Locale getLocale(LoanerModel loaner) {
        return Optional.ofNullable(loaner).map(LoanerModel::getPreferredLanguage).map(Locale::forLanguageTag).orElse(Locale.getDefault());
    }
}
