/*
 * Supplies cataloguing configuration to the bibliographic information component by reading values
 * through the injected configuration facade, and renders shelfmark display text through the
 * template engine. getShelfmarkDisplayValue reads the configured classification list and the
 * default server language. It builds a model from the shelfmark fields, a suggestion looked up in
 * that list and the language locale. It then processes the shelfmarkShown template for the current
 * user's agency. Template failures are rethrown as LibraryException with ErrorType.ERROR and keep
 * the original exception as the cause.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc.presenter;

import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordConfigurationKeys;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.template.engine.TemplateEngine;
import com.lorrovik.dl.template.engine.TemplateEngineException;
import com.lorrovik.dl.template.model.FormattedShelfmarkModel;
import com.lorrovik.dl.user.User;
import com.systematic.ll.cicero.bibliographicinformation.config.BibliographicInformationConfigurationProvider;
import com.systematic.ll.cicero.bibliographicinformation.config.ClassificationSystemConfigValue;
import com.systematic.ll.cicero.bibliographicinformation.config.ShelvingInformationConfigValue;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelfmarkFields;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Arrays;
import java.util.Locale;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class BibliographicInformationConfigurationProviderImpl implements BibliographicInformationConfigurationProvider {
    @Inject
    private ConfigurationFacade configurationFacade;

    @Inject
    private TemplateEngine templateEngine;

    @Inject
    private User user;

    /**
     * Matches both "\n" and "\r\n", so a line taken from Windows-style text has no trailing
     * carriage return and can still be compared exactly against the classification number.
     */
    private final static String LINE_BREAK_REGEX = "\\r?\\n";

    @Override
    public ClassificationSystemConfigValue getPreferredClassificationSystem() {
        return configurationFacade.getValue(
                BibliographicRecordConfigurationKeys.ciceroCataloguePreferredClassificationSystem);
    }

    @Override
    public ShelvingInformationConfigValue getShelvingInformationConfiguration() {
        return configurationFacade.getValue(
                BibliographicRecordConfigurationKeys.shelvingInformation);
    }

    @Override
    public String getShelfmarkDisplayValue(ShelfmarkFields shelfmarkFields) {
        String classifications = configurationFacade.getValue(ConfigurationConstants.shelfmarkClassifications);
        // The configured default server language is read as a language tag, and the resulting
        // locale goes into the model together with the fields.
        Locale agencyLocale = Locale.forLanguageTag(configurationFacade
                .getValue(ConfigurationConstants.defaultServerLanguage));
        FormattedShelfmarkModel model = new FormattedShelfmarkModel(shelfmarkFields,
                getSuggestion(classifications, shelfmarkFields.getClassificationNumber()), agencyLocale);
        try {
            return templateEngine.process(user.getAgencyId(),
                    ConfigurationConstants.shelfmarkShown, model);
        }
        catch (TemplateEngineException e) {
            throw new LibraryException(ErrorType.ERROR, "Processing template",
                    e);
        }
    }

    // Each line holds "value;suggestion"; returns the suggestion for the line matching currentValue
    @SuppressFBWarnings(value = "CLI_CONSTANT_LIST_INDEX",
            justification = "We want the value at this position")
    private String getSuggestion(String values, String currentValue) {
        // A missing or empty classification list gives an empty suggestion rather than null, so
        // the model always receives a string.
        if (values == null || values.isEmpty())
            return "";
        String[] valuePairStrings = values.split(LINE_BREAK_REGEX);
        // Example: values "630;63\n700;7" with currentValue "700" skips the first line, matches
        // the second on its first field and returns "7"; a currentValue found on no line, or a
        // null one, returns "". When several lines share the same first field, only the first of
        // them counts.
        return Arrays.stream(valuePairStrings)
                .filter(valuePairString -> valuePairString.split(";")[0].equals(currentValue))
                .findFirst()
                .map(s -> s.split(";")[1])
                .orElse("");
    }
}
