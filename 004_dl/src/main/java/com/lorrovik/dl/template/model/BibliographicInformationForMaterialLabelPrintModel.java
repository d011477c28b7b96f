/*
 * Copies the bibliographic data needed for a material label into flat fields in the constructor,
 * so templates read fixed values afterwards. Multi-valued sources, such as series and popular
 * series, are reduced to their first entry. The shelf signature either comes as is from a template
 * value or is composed by extractShelfSignature from the first ShelfSignature. The nested
 * shelfmark is built as a BibliographicRecordShelfmarkModel from a classification config value.
 * With a null record every field, including the shelfmark, stays null.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.stockmanagement.domain.BibliographicInformationForMaterialLabelPrint;
import com.lorrovik.dl.template.model.DocTemplateDataModel.Cardinality;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelfSignature;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public class BibliographicInformationForMaterialLabelPrintModel implements TemplateDataModel {

    private String author;
    private String title;
    private String isbn;
    private String issn;
    private String faust;
    private String attachmentCount;
    private String classification;
    private String edition;
    private String bookInfo;
    private String lixNumber;
    private String letNumber;
    private String shelfSignature;
    private BibliographicRecordShelfmarkModel shelfmark;
    private String publishedInYear;
    private String seriesTitleInformation;
    private String seriesNumberInformation;
    private String popularSeriesTitleInformation;
    private String popularSeriesNumberInformation;

    /**
     * locale only affects the language part of the composed shelf signature.
     * shelfmarkClassificationConfigValue is passed on to the shelfmark model, and
     * shelfmarkFromTemplate is used only when edmProvider is true.
     */
    public BibliographicInformationForMaterialLabelPrintModel(BibliographicInformationForMaterialLabelPrint bibliographicRecord,
                                                              Locale locale,
                                                              String shelfmarkClassificationConfigValue,
                                                              String shelfmarkFromTemplate,
                                                              boolean edmProvider) {
        if (bibliographicRecord != null) {
            // The author and title wrappers are dereferenced without a null check, so the record
            // must supply both.
            this.author = bibliographicRecord.getAuthor().getValue();
            this.title = bibliographicRecord.getTitle().getValue();
            this.isbn = bibliographicRecord.getIsbn();
            this.issn = bibliographicRecord.getIssn();
            this.faust = bibliographicRecord.getFaust();
            this.attachmentCount = bibliographicRecord.getAttachmentCount();
            // Unlike author and title, a missing classification is tolerated and becomes null.
            this.classification = Optional.ofNullable(bibliographicRecord.getClassification())
                    .map(Classification::getDisplayValue).orElse(null);
            this.edition = bibliographicRecord.getEdition();
            this.bookInfo = bibliographicRecord.getBookInfo();
            this.lixNumber = bibliographicRecord.getLixNumber();
            this.letNumber = bibliographicRecord.getLetNumber();
            this.publishedInYear = bibliographicRecord.getPublishedInYear();
            // With edmProvider the template value is used as is, even when it is null. Otherwise
            // the value is composed, which gives an empty string rather than null when there are
            // no shelf signatures.
            this.shelfSignature = edmProvider ? shelfmarkFromTemplate : extractShelfSignature(bibliographicRecord.getShelfSignatures(), locale);
            // Always created for a non-null record; a null ShelfmarkFields gives a model whose
            // getters all return null.
            this.shelfmark = new BibliographicRecordShelfmarkModel(bibliographicRecord.getShelfmarkFields(), shelfmarkClassificationConfigValue);
            // Only the first series title is kept, and a null or empty list gives null.
            this.seriesTitleInformation = bibliographicRecord.getSeriesTitleInformation() != null
                    && !bibliographicRecord.getSeriesTitleInformation().isEmpty()
                    ? bibliographicRecord.getSeriesTitleInformation().get(0)
                    : null;
            this.seriesNumberInformation = bibliographicRecord.getSeriesNumberInformation() != null
                    && !bibliographicRecord.getSeriesNumberInformation().isEmpty()
                    ? bibliographicRecord.getSeriesNumberInformation().get(0)
                    : null;
            // Title and number come from the same first popular series entry, so the two stay
            // paired.
            this.popularSeriesTitleInformation = bibliographicRecord.getPopularSeries() != null
                    && !bibliographicRecord.getPopularSeries().isEmpty()
                    ? bibliographicRecord.getPopularSeries().get(0).getSeriesTitle()
                    : null;
            this.popularSeriesNumberInformation = bibliographicRecord.getPopularSeries() != null
                    && !bibliographicRecord.getPopularSeries().isEmpty()
                    ? bibliographicRecord.getPopularSeries().get(0).getSeriesNumber()
                    : null;
        }
    }

    /**
     * Builds format code, language, classification number and location from the first signature,
     * taking only the first format code, language and location. For format code q, language shown
     * as FRE, classification 909 and location His, the text grows as q, then q FRE, then q
     * FRE.909, then q FRE.909 His. Without a language the classification follows a space instead
     * of a dot, giving q 909 His. Absent parts are skipped, and if all are absent the result is an
     * empty string.
     */
    private String extractShelfSignature(List<ShelfSignature> shelfSignatures, Locale locale) {
        if (shelfSignatures == null || shelfSignatures.isEmpty()) {
            return "";
        }

        ShelfSignature firstInList = shelfSignatures.get(0);
        boolean appendedLanguage = false;
        StringBuilder formattedShelfSignature = new StringBuilder();

        if (firstInList.getFormatCodes() != null && !firstInList.getFormatCodes().isEmpty()) {
            formattedShelfSignature.append(firstInList.getFormatCodes().get(0));
        }

        if (firstInList.getLanguages() != null && !firstInList.getLanguages().isEmpty()) {
            appendSpaceIfNotEmpty(formattedShelfSignature);

            // The language is shown by its display value in the given locale.
            formattedShelfSignature.append(firstInList.getLanguages().get(0).getDisplayValue(locale));
            appendedLanguage = true;
        }

        // StringUtils.isEmpty treats both null and an empty number as absent.
        if (!StringUtils.isEmpty(firstInList.getClassificationNumber())) {
            // The dot binds the classification directly to a preceding language.
            if (appendedLanguage) {
                formattedShelfSignature.append('.');
            } else {
                appendSpaceIfNotEmpty(formattedShelfSignature);
            }

            formattedShelfSignature.append(firstInList.getClassificationNumber());
        }

        if (firstInList.getLocations() != null && !firstInList.getLocations().isEmpty()) {
            appendSpaceIfNotEmpty(formattedShelfSignature);

            formattedShelfSignature.append(firstInList.getLocations().get(0));
        }

        return formattedShelfSignature.toString();
    }


    /**
     * Adds a separator only after existing text, so the result never starts with a space even when
     * the leading parts are missing.
     */
    private static void appendSpaceIfNotEmpty(StringBuilder formattedShelfSignature) {
        if (formattedShelfSignature.length() > 0) {
            formattedShelfSignature.append(' ');
        }
    }

    @DocTemplateDataModel(description = "Postens titel", example = "Zappa", cardinality = Cardinality.ZERO_TO_ONE)
    public String getTitle() {
        return title;
    }

    @DocTemplateDataModel(description = "Postens forfatter", example = "Reuter Bjarne", cardinality = Cardinality.ZERO_TO_ONE)
    public String getAuthor() {
        return author;
    }

    @DocTemplateDataModel(description = "Postens ISBN", example = "978874120187", cardinality = Cardinality.ZERO_TO_ONE)
    public String getIsbn() {
        return isbn;
    }

    @DocTemplateDataModel(description = "Postens ISSN", example = "0920403", cardinality = Cardinality.ZERO_TO_ONE)
    public String getIssn() {
        return issn;
    }

    @DocTemplateDataModel(description = "Postens Faust-nummer", example = "123456789", cardinality = Cardinality.ZERO_TO_ONE)
    public String getFaust() {
        return faust;
    }

    @DocTemplateDataModel(description = "Information om postens bilag", example = "3 videokassetter", cardinality = Cardinality.ZERO_TO_ONE)
    public String getAttachmentCount() {
        return attachmentCount;
    }

    @DocTemplateDataModel(description = "Postens DK5 klassificering", example = "86", cardinality = Cardinality.ZERO_TO_ONE)
    public String getClassification() {
        return classification;
    }

    @DocTemplateDataModel(description = "Postens udgave", example = "2. reviderede udg.", cardinality = Cardinality.ZERO_TO_ONE)
    public String getEdition() {
        return edition;
    }

    @DocTemplateDataModel(description = "Information om postens bind nr/titel", example = "33", cardinality = Cardinality.ZERO_TO_ONE)
    public String getBookInfo() {
        return bookInfo;
    }

    @DocTemplateDataModel(description = "Postens lix-tal", example = "33", cardinality = Cardinality.ZERO_TO_ONE)
    public String getLixNumber() {
        return lixNumber;
    }

    @DocTemplateDataModel(description = "Postens let-tal", example = "40", cardinality = Cardinality.ZERO_TO_ONE)
    public String getLetNumber() {
        return letNumber;
    }

    /**
     * Null only when the record was null; otherwise it is the template value or the composed
     * string, which may be empty.
     */
    @DocTemplateDataModel(description = "Shelf signature (<FormatCode> <Language>.<ClassificationNumber> <Location>)", example = "q FRE.909 His", cardinality = Cardinality.ZERO_TO_ONE)
    public String getShelfSignature() {
        return shelfSignature;
    }

    /**
     * Null only when the record was null.
     */
    @DocTemplateDataModel(description = "Hyldemærke for materialet")
    public BibliographicRecordShelfmarkModel getShelfmark() {
        return shelfmark;
    }

    @DocTemplateDataModel(description = "Published in year", example = "2020", cardinality = Cardinality.ZERO_TO_ONE)
    public String getPublishedInYear() {
        return publishedInYear;
    }

    @DocTemplateDataModel(description = "Seriebetegnelse", example = "Gyldendals tranebøger", cardinality = Cardinality.ZERO_TO_ONE)
    public String getSeriesTitleInformation() {
        return seriesTitleInformation;
    }

    @DocTemplateDataModel(description = "Series number", example = "123", cardinality = Cardinality.ZERO_TO_ONE)
    public String getSeriesNumberInformation() {
        return seriesNumberInformation;
    }

    @DocTemplateDataModel(description = "Popular Series title", example = "Some popular series title", cardinality = Cardinality.ZERO_TO_ONE)
    public String getPopularSeriesTitleInformation() {
        return popularSeriesTitleInformation;
    }

    @DocTemplateDataModel(description = "Popular Series number", example = "11111", cardinality = Cardinality.ZERO_TO_ONE)
    public String getPopularSeriesNumberInformation() {
        return popularSeriesNumberInformation;
    }

}
