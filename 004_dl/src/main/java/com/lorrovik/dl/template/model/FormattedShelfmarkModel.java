/*
 * Builds a flat set of shelfmark display fields for templates from a ShelfmarkFields object, in a
 * given locale. Most values are copied from the source as they are, and three are derived: a
 * combined language label, a bare language code and a short author fragment. All the work happens
 * once in the constructor, and the getters return the stored fields, so later changes to the
 * source do not change the model. The media-type list is kept as the reference that the source
 * returned.
 */
package com.lorrovik.dl.template.model;

import com.systematic.ll.cicero.bibliographicinformation.datatypes.Language;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelfmarkFields;

import java.util.List;
import java.util.Locale;

import jakarta.xml.bind.annotation.XmlElement;

import org.apache.commons.lang3.StringUtils;

@DocTemplate(chapter = DocTemplate.Chapter.OTHER,
		title = "Hyldesignatursvisning",
		description = "Visning af hyldesignatur",
		configurationKeys = {
				@DocTemplate.ConfigurationKey(
						key = "shelfmark.shown",
						description = "Visningsformatet af hyldesignatur"
				)
		})
public class FormattedShelfmarkModel implements TemplateDataModel {
    private String genre;
    private String classification;
    private String classificationType;
    private String sortValue;
    private String languageDisplay;
    private String languageCode;

    private String keyword;
    private String volume;
    private String age;
    private List<String> mediaTypes;
    private String author;

    public FormattedShelfmarkModel(ShelfmarkFields shelfmarkFields, String classificationType, Locale locale) {
        genre = shelfmarkFields.getGenre();
        classification = shelfmarkFields.getClassificationNumber();
        sortValue = shelfmarkFields.getSortValue();
        keyword = shelfmarkFields.getKeyword();
        volume = shelfmarkFields.getVolume();
        age = shelfmarkFields.getAge();
        this.classificationType = classificationType;
        mediaTypes = shelfmarkFields.getMediaTypes();

        Language lang = shelfmarkFields.getLanguage();
        // StringUtils.isEmpty treats null and "" alike. The display is null when there is no
        // language, when the value id is empty, or when the locale has no display text. Otherwise
        // it is the id and the text joined by one space, so "21" and "Englisch" give "21
        // Englisch".
        languageDisplay = lang == null || StringUtils.isEmpty(lang.getValueId()) || StringUtils.isEmpty(lang.getDisplayValue(locale)) ? null : lang.getValueId() + " " + lang.getDisplayValue(locale);
        // The code does not depend on display text, so a language with an id but no text for this
        // locale gets a code and a null display.
        languageCode = lang == null || StringUtils.isEmpty(lang.getValueId()) ? null : lang.getValueId();

        String authorFirstName = "";
        // The author text must contain ", " for anything to be taken. Only the second segment is
        // kept: "Reuter, Bjarne" gives "Bjarne", and "A, B, C" gives "B". The limit of -1 keeps
        // trailing empty strings, so "Reuter, " splits into two parts and index 1 is "" rather
        // than out of range.
        if (shelfmarkFields.getAuthor() != null && shelfmarkFields.getAuthor().contains(", ")) {
            authorFirstName = shelfmarkFields.getAuthor().split(", ", -1)[1];
        }
        // The result has at most four characters: "Bjarne" becomes "Bjar" and "Ib" stays "Ib".
        // With a missing author or no ", " the result is "", never null.
        author = authorFirstName.substring(0, Math.min(authorFirstName.length(), 4));
    }

    @XmlElement
    @DocTemplateDataModel(description = "Genre", example = "Krimi")
	public String getGenre() {
        return genre;
    }

    @DocTemplateDataModel(description = "Classification", example = "Ock 8")
    public String getClassification() {
        return classification;
    }

    @DocTemplateDataModel(description = "Classification type", example = "E | Reader Sachthemen")
    public String getClassificationType() {
        return classificationType;
    }

    @DocTemplateDataModel(description = "Sort value", example = "WOLF")
    public String getSortValue() {
        return sortValue;
    }

    @DocTemplateDataModel(description = "Language display", example = "21 Englisch")
    public String getLanguageDisplay() {
        return languageDisplay;
    }

    @DocTemplateDataModel(description = "Language code", example = "21")
    public String getLanguageCode() {
        return languageCode;
    }

    @DocTemplateDataModel(description = "Keyword", example = "GARD")
    public String getKeyword() {
        return keyword;
    }

    @DocTemplateDataModel(description = "Volume", example = "19")
    public String getVolume() {
        return volume;
    }

    @DocTemplateDataModel(description = "Age", example = "10+")
    public String getAge() {
        return age;
    }

    @DocTemplateDataModel(description = "Media types", example = "Book")
    public List<String> getMediaTypes() {
        return mediaTypes;
    }

    @DocTemplateDataModel(description = "Author", example = "Klau")
    public String getAuthor() {
        return author;
    }
}
