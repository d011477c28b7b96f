/*
 * Turns a record's main and original language entries into display strings for the default locale.
 * An entry that already has display values gives one string. An entry with no display values but a
 * non-blank raw value is split on single spaces into codes, and each code is looked up for the
 * default locale's language. Lookups that return null are dropped from the final list.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller;

import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Displayable;
import com.systematic.ll.cicero.bibliographicinformation.translations.TranslatedDisplayValues;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class BibliographicInformationTranslator {
	private BibliographicInformationTranslator() {
	}

	public static List<String> translateMainLanguage(BibliographicInformation bibliographicInformation) {
		return bibliographicInformation.getMainLanguage().stream()
				.map(BibliographicInformationTranslator::splitLanguageCodes).flatMap(Collection::stream)
				.filter(Objects::nonNull).collect(Collectors.toList());
	}

	public static List<String> translateOriginalLanguage(BibliographicInformation bibliographicInformation) {
		return bibliographicInformation.getOriginalLanguage().stream()
				.map(BibliographicInformationTranslator::splitLanguageCodes).flatMap(Collection::stream)
				.filter(Objects::nonNull).collect(Collectors.toList());
	}

	private static List<String> splitLanguageCodes(Displayable language) {
		// Example: an entry with no display values and the raw value "dan eng" gives two lookups.
		// An entry with a blank raw value and no display values falls to the else branch.
		if (language.getDisplayValues().isEmpty() && !StringUtils.isBlank(language.getValue())) {
			return Arrays.stream(language.getValue().split(" "))
					.map(code -> TranslatedDisplayValues.getForLanguage(code).get(Locale.getDefault().getLanguage()))
					.collect(Collectors.toList());
		} else {
			return Collections.singletonList(language.getDisplayValue(Locale.getDefault()));
		}
	}
}
