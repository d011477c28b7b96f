/*
 * Holds the shelfmark fields of a bibliographic record for templates, copied once from
 * ShelfmarkFields. Besides direct copies, it wraps the language in a
 * ValueWithDisplayValuesDataModel. It also derives a classification type by looking up the
 * record's classification number in a multi-line configuration value. A null ShelfmarkFields, or
 * the no-argument constructor, leaves every field null.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.template.model.DocTemplateDataModel.Cardinality;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelfmarkFields;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Arrays;
import java.util.List;

public class BibliographicRecordShelfmarkModel implements TemplateDataModel {

    /**
     * Splits config text on both Unix and Windows line endings, so a trailing carriage return
     * never stays on the type that ends a line.
     */
    private static final String LINE_BREAK_REGEX = "\\r?\\n";

    private String genre;

    private String classification;

    private String classificationType;

    private String sorting;

    private ValueWithDisplayValuesDataModel language;

    private String keyword;

    private String volume;

    private String age;

    private List<String> mediaTypes;

    private String author;

    public BibliographicRecordShelfmarkModel() {
    }

    public BibliographicRecordShelfmarkModel(ShelfmarkFields shelfmarkFields, String shelfmarkClassificationsConfigValue) {
        // Returning early leaves every field null, including classificationType, which is never
        // null once the fields are copied.
        if (shelfmarkFields == null) {
            return;
        }

        this.genre = shelfmarkFields.getGenre();
        this.classification = shelfmarkFields.getClassificationNumber();
        this.classificationType = getClassificationTypeUsedForCurrentValue(shelfmarkClassificationsConfigValue, shelfmarkFields);
        this.sorting = shelfmarkFields.getSortValue();
        // The language is wrapped only when present, keeping both its value and its display
        // values.
        this.language = shelfmarkFields.getLanguage() != null ? new ValueWithDisplayValuesDataModel(shelfmarkFields.getLanguage().getValue(), shelfmarkFields.getLanguage().getDisplayValues()) : null;
        this.keyword = shelfmarkFields.getKeyword();
        this.volume = shelfmarkFields.getVolume();
        this.age = shelfmarkFields.getAge();
        // The list reference is stored as ShelfmarkFields returns it.
        this.mediaTypes = shelfmarkFields.getMediaTypes();
        this.author = shelfmarkFields.getAuthor();
    }

    @DocTemplateDataModel(description = "Postens genre", example = "Fantasy", cardinality = Cardinality.ZERO_TO_ONE)
    public String getGenre() {
        return genre;
    }

    @DocTemplateDataModel(description = "Postens klassifikation", example = "mus f 6", cardinality = Cardinality.ZERO_TO_ONE)
    public String getClassification() {
        return classification;
    }

    @DocTemplateDataModel(description = "Postens klassifikationstype", example = "Geo", cardinality = Cardinality.ZERO_TO_ONE)
    public String getClassificationType() {
        return classificationType;
    }

    @DocTemplateDataModel(description = "Postens sorteringsværdi", example = "5.12", cardinality = Cardinality.ZERO_TO_ONE)
    public String getSorting() {
        return sorting;
    }

    @DocTemplateDataModel(description = "Postens sprog", example = "Dansk", cardinality = Cardinality.ZERO_TO_ONE)
    public ValueWithDisplayValuesDataModel getLanguage() {
        return language;
    }

    @DocTemplateDataModel(description = "Postens nøgleord", example = "Action", cardinality = Cardinality.ZERO_TO_ONE)
    public String getKeyword() {
        return keyword;
    }

    @DocTemplateDataModel(description = "Postens udave", example = "1", cardinality = Cardinality.ZERO_TO_ONE)
    public String getVolume() {
        return volume;
    }

    @DocTemplateDataModel(description = "Postens aldersgruppe", example = "12 år", cardinality = Cardinality.ZERO_TO_ONE)
    public String getAge() {
        return age;
    }

    @DocTemplateDataModel(description = "Postens medietyper", example = "Bog, Lydbog", cardinality = Cardinality.ZERO_TO_MANY)
    public List<String> getMediaTypes() {
        return mediaTypes;
    }

    @DocTemplateDataModel(description = "Postens forfatter", example = "J.K. Rowling", cardinality = Cardinality.ZERO_TO_ONE)
    public String getAuthor() {
        return author;
    }

    // Config lines have the form "<classification>;<type>"
    @SuppressFBWarnings(value = "CLI_CONSTANT_LIST_INDEX", justification = "We want the value at this position")
    private String getClassificationTypeUsedForCurrentValue(String possibleValuesFromConfig, ShelfmarkFields currentValue) {
        // Returns the type from the first config line whose part before ';' exactly equals the
        // classification number. For config lines mus f 6;Geo and 86;Fag with classification 86,
        // the second line matches and Fag is returned. No match, a null classification number, or
        // a null or empty config gives an empty string. A matching line must have text after its
        // ';', or reading index 1 fails.
        if (possibleValuesFromConfig != null && !possibleValuesFromConfig.isEmpty() && currentValue != null) {
            String[] valuePairStrings = possibleValuesFromConfig.split(LINE_BREAK_REGEX);
            // Because of findFirst, the earliest line wins when a classification number appears
            // more than once.
            return Arrays.stream(valuePairStrings)
                    .filter(valuePairString -> valuePairString.split(";")[0].equals(currentValue.getClassificationNumber()))
                    .findFirst()
                    .map(s -> s.split(";")[1])
                    .orElse("");
        }

        return "";
    }
}
