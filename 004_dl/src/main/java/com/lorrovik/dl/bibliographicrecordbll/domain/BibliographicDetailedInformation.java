/*
 * Holds the detailed fields of one bibliographic record, most of them tagged with @Extract and a
 * record field constant. Readers get defaults in place of nulls. A null Title or Author becomes
 * the shared NULL_TITLE or NULL_AUTHOR constant, and a null isPeriodical reads as false. Every
 * list getter passes through lazyInit, which stores a new empty ArrayList in the field on first
 * read, so reading changes the object's state and later reads return that same list. Three
 * @JsonIgnore checks derive the record's kind from bibType and the two parent record ids.
 */
package com.lorrovik.dl.bibliographicrecordbll.domain;

import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.lorrovik.dl.bibliographicrecord.domain.HasIsPeriodical;
import com.lorrovik.dl.bibliographicrecord.domain.HasMaterialCategory;
import com.lorrovik.dl.bibliographicrecord.domain.HasSearchCodeCategory;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.systematic.ll.cicero.bibliographicinformation.Extract;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.BibType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ContentNote;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Contributor;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.DescriptionAndReferences;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.DescriptionAndReferencesWithDisplayableValue;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.HasCoverImageData;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Language;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.PhysicalDescription;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.PopularSeries;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.SearchCodeType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelfSignature;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelvingInformation;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.TargetAge;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField.*;

/**
 * The Has* interfaces are satisfied by the plain getters below, such as getMaterialCategory,
 * getSearchCodeCategory, the cover image accessors and getIsPeriodical.
 */
public class BibliographicDetailedInformation extends BibliographicInformationPOJO
        implements HasMaterialCategory, HasSearchCodeCategory, HasCoverImageData, HasIsPeriodical {
    private String marcXchange;
    @Extract(PRODUCER_ID)
    private String producerId;
    @Extract(MAIN_BIBLIOGRAPHIC_RECORD_ID)
    private String mainBibliographicRecordId;
    @Extract(SECTION_BIBLIOGRAPHIC_RECORD_ID)
    private String sectionBibliographicRecordId;
    @Extract(COVER_IMAGE_ID)
    private String coverImageId;
    @Extract(COVER_IMAGE_URL)
    private String coverImageUrl;
    /**
     * Stays null until setTitle or the first getTitle call; after that first read it is never null
     * unless setTitle(null) is called again.
     */
    @Extract(TITLE)
    private Title title;
    @Extract(RELATED_TITLES)
    private List<String> relatedTitles;
    /**
     * Has no setter, so apart from the tag it changes only when getAuthor swaps a null for
     * NULL_AUTHOR.
     */
    @Extract(AUTHOR)
    private Author author;
    @Extract(CLASSIFICATION)
    private List<Classification> classifications;
    @Extract(SHELF_SIGNATURE)
    private List<ShelfSignature> shelfSignatures;
    @Extract(SHELVING_INFORMATION)
    private ShelvingInformation shelvingInformation;
    @Extract(MATERIAL_TYPE)
    private List<MaterialType> materialTypes;
    @Extract(TYPE)
    private String type;
    @Extract(MATERIAL_CATEGORY)
    private String materialCategory;
    @Extract(SEARCH_CODE_CATEGORY)
    private SearchCodeType searchCodeCategory;
    /**
     * Boxed so that an absent value can be told apart from false; getIsPeriodical folds null into
     * false for readers.
     */
    @Extract(IS_PERIODICAL)
    private Boolean isPeriodical;
    /**
     * Read only by isMainOrSection; a null here makes that check return false.
     */
    @Extract(BIB_TYPE)
    private BibType bibType;
    @Extract(FIRST_EDITION)
    private String firstEdition;
    @Extract(SERIES_INFORMATION)
    private List<String> seriesInformation;
    @Extract(SERIES_TITLE_INFORMATION)
    private List<String> seriesTitleInformation;
    @Extract(SERIES_NUMBER_INFORMATION)
    private List<String> seriesNumberInformation;
    /**
     * Holds the values tagged PUBLISHER_AND_YEAR and is exposed as getPublisher, so the field name
     * does not match its tag.
     */
    @Extract(PUBLISHER_AND_YEAR)
    private List<String> publisher;
    @Extract(BIO_CODE)
    private List<String> bioCode;
    @Extract(CONTRIBUTOR)
    private List<Contributor> contributors;
    @Extract(CONNECTION_TO_OTHER_WORKS_EXTERNAL_DOCS)
    private List<DescriptionAndReferences> connectionToOtherWorksExternalDocs;
    @Extract(CONNECTION_TO_OTHER_WORKS)
    private List<DescriptionAndReferencesWithDisplayableValue> connectionToOtherWorks;
    @Extract(DESCRIPTION_OF_CONTENTS)
    private List<DescriptionAndReferences> descriptionOfContents;
    @Extract(EDITION)
    private List<String> edition;
    @Extract(ISBN)
    private List<String> isbn;
    @Extract(ISSN)
    private String issn;
    @Extract(ISMN)
    private String ismn;
    @Extract(MAIN_LANGUAGE)
    private List<Language> mainLanguage;
    @Extract(EXTENT)
    private List<String> extent;
    @Extract(CONTENT_NOTE)
    private List<ContentNote> contentNote;
    @Extract(LIX_NUMBER)
    private List<String> lixNumber;
    @Extract(LET_NUMBER)
    private List<String> letNumber;
    @Extract(TARGET_AGE)
    private List<TargetAge> targetAge;
    @Extract(ORIGINAL_TITLE)
    private List<String> originalTitle;
    @Extract(ORIGINAL_LANGUAGE)
    private List<Language> originalLanguage;
    @Extract(SUBTITLE_LANGUAGE)
    private List<Language> subtitleLanguage;
    @Extract(DUBBING_LANGUAGE)
    private List<Language> dubbingLanguage;
    @Extract(TRANSLATOR)
    private List<String> translator;
    @Extract(ELECTRONIC_LOCATION)
    private List<DescriptionAndReferences> electronicLocation;
    @Extract(PHYSICAL_DESCRIPTION)
    private List<PhysicalDescription> physicalDescription;
    @Extract(OFFICIAL_CONTROLLED_SUBJECTS)
    private List<String> officialControlledSubjects;
    @Extract(FOREIGN_OFFICIAL_CONTROLLED_SUBJECTS)
    private List<String> foreignOfficialControlledSubjects;
    @Extract(UNCONTROLLED_SUBJECTS)
    private List<String> uncontrolledSubjects;
    @Extract(ACQUISITION_TERMS)
    private List<String> acquisitionTerms;
    @Extract(HISTORIC_NOTE)
    private List<DescriptionAndReferences> historicNote;
    /**
     * Uses the same TargetAge element type as targetAge but is a separate list tagged
     * TARGET_GROUP.
     */
    @Extract(TARGET_GROUP)
    private List<TargetAge> targetGroup;
    @Extract(ANALYTICAL_TITLE)
    private List<String> analyticalTitle;
    @Extract(OFFICIAL_CONTROLLED_GENRES)
    private List<String> officialControlledGenres;
    @Extract(PERSON_NAME_SUBJECT)
    private List<String> personNameSubjects;
    @Extract(CORPORATION_NAME_SUBJECT)
    private List<String> corporationNameSubjects;
    @Extract(POPULAR_SERIES)
    private List<PopularSeries> popularSeries;
    @Extract(UNIVERSE_TITLE)
    private String universeTitle;
    @Extract(RELATED_WORK)
    private List<LabeledReference> relatedWorks;
    @Extract(RELATED_EXPRESSION)
    private List<LabeledReference> relatedExpressions;

    /**
     * Returns the raw field with no default, so callers may get null; unlike most fields it has no
     * setter.
     */
    public String getUniverseTitle() {
        return universeTitle;
    }

    public String getMarcXchange() {
        return marcXchange;
    }

    public void setMarcXchange(String marcXchange) {
        this.marcXchange = marcXchange;
    }

    public String getProducerId() {
        return producerId;
    }

    public void setProducerId(String producerId) {
        this.producerId = producerId;
    }

    /**
     * A non-null value here is the only thing isMultiVolumePost checks.
     */
    public String getMainBibliographicRecordId() {
        return mainBibliographicRecordId;
    }

    /**
     * A non-null value here is the only thing isMultiSectionPost checks.
     */
    public String getSectionBibliographicRecordId() {
        return sectionBibliographicRecordId;
    }

    public String getCoverImageId() {
        return coverImageId;
    }

    public void setCoverImageId(String coverImageId) {
        this.coverImageId = coverImageId;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public BibType getBibType() {
        return bibType;
    }

    /**
     * Returned as stored, possibly null; no default is substituted as it is for title or author.
     */
    public String getMaterialCategory() {
        return materialCategory;
    }

    /**
     * Writes NULL_TITLE back into the field rather than only returning it, so every later call
     * returns the same constant and callers never need a null check. A later setTitle with a real
     * value replaces the default.
     */
    public Title getTitle() {
        if (title == null) {
            title = Title.NULL_TITLE;
        }
        return title;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    /**
     * Returns the field's own list, not a copy, so adding to the returned list changes this
     * record's relatedTitles.
     */
    public List<String> getRelatedTitles() {
        return lazyInit(relatedTitles, relatedTitles -> this.relatedTitles = relatedTitles);
    }

    /**
     * Same scheme as getTitle: a missing author is replaced once with NULL_AUTHOR and stored, so
     * the result is never null.
     */
    public Author getAuthor() {
        if (author == null) {
            author = Author.NULL_AUTHOR;
        }
        return author;
    }

    /**
     * Like the other list getters, the first read on a record with no classifications leaves an
     * empty ArrayList in the field.
     */
    public List<Classification> getClassifications() {
        return lazyInit(classifications, classifications -> this.classifications = classifications);
    }

    public List<ShelfSignature> getShelfSignatures() {
        return lazyInit(shelfSignatures, shelfSignatures -> this.shelfSignatures = shelfSignatures);
    }

    public ShelvingInformation getShelvingInformation() {
        return shelvingInformation;
    }

    /**
     * Uses list order, so "first" means index 0 of the stored list. With an empty or never-set
     * list, the call leaves an empty list in the field and returns null.
     */
    public Classification getFirstClassification() {
        return getClassifications().stream()
                                   .findFirst()
                                   .orElse(null);
    }

    /**
     * Returns null in two cases: the list is empty, or the first entry's getDisplayValue is null,
     * because Optional.map turns a null result into an empty Optional. Later entries are never
     * consulted even when the first has no display value.
     */
    public String getFirstDisplayClassification() {
        return getClassifications().stream()
                                   .findFirst()
                                   .map(Classification::getDisplayValue)
                                   .orElse(null);
    }

    /**
     * Same lookup as getFirstDisplayClassification but takes getSearchableValue from the first
     * entry. With entries [A, B], only A's searchable value can be returned.
     */
    public String getFirstSearchableClassification() {
        return getClassifications().stream()
                                   .findFirst()
                                   .map(Classification::getSearchableValue)
                                   .orElse(null);
    }

    public List<MaterialType> getMaterialTypes() {
        return lazyInit(materialTypes, materialTypes -> this.materialTypes = materialTypes);
    }

    public SearchCodeType getSearchCodeCategory() {
        return searchCodeCategory;
    }

    public void setSearchCodeCategory(SearchCodeType searchCodeCategory) {
        this.searchCodeCategory = searchCodeCategory;
    }

    /**
     * The null check must come first. Returning the Boolean field directly from a boolean method
     * would auto-unbox it and throw NullPointerException when the value was never set.
     */
    public boolean getIsPeriodical() {
        if (isPeriodical == null) {
            return false;
        }
        return isPeriodical;
    }

    /**
     * Takes a primitive, so it always stores TRUE or FALSE; once called, the field cannot be put
     * back to null through this class.
     */
    public void setIsPeriodical(boolean isPeriodical) {
        this.isPeriodical = isPeriodical;
    }

    public String getFirstEdition() {
        return firstEdition;
    }

    /**
     * The series information, title and number lists are kept independently; nothing here keeps
     * them the same length or pairs their entries by index.
     */
    public List<String> getSeriesInformation() {
        return lazyInit(seriesInformation, seriesInformation -> this.seriesInformation = seriesInformation);
    }

    public List<String> getSeriesTitleInformation() {
        return lazyInit(seriesTitleInformation,
                        seriesTitleInformation -> this.seriesTitleInformation = seriesTitleInformation);
    }

    public List<String> getSeriesNumberInformation() {
        return lazyInit(seriesNumberInformation,
                        seriesNumberInformation -> this.seriesNumberInformation = seriesNumberInformation);
    }

    public List<String> getPublisher() {
        return lazyInit(publisher, publisher -> this.publisher = publisher);
    }

    public List<String> getBioCode() {
        return lazyInit(bioCode, bioCode -> this.bioCode = bioCode);
    }

    public List<Contributor> getContributors() {
        return lazyInit(contributors, contributors -> this.contributors = contributors);
    }

    public List<DescriptionAndReferences> getConnectionToOtherWorksExternalDocs() {
        return lazyInit(connectionToOtherWorksExternalDocs,
                        connectionToOtherWorksExternalDocs -> this.connectionToOtherWorksExternalDocs = connectionToOtherWorksExternalDocs);
    }

    public List<DescriptionAndReferencesWithDisplayableValue> getConnectionToOtherWorks() {
        return lazyInit(connectionToOtherWorks,
                        connectionToOtherWorks -> this.connectionToOtherWorks = connectionToOtherWorks);
    }

    public List<DescriptionAndReferences> getDescriptionOfContents() {
        return lazyInit(descriptionOfContents,
                        descriptionOfContents -> this.descriptionOfContents = descriptionOfContents);
    }

    public List<String> getEdition() {
        return lazyInit(edition, edition -> this.edition = edition);
    }

    /**
     * Multiple ISBNs are kept as a list, while issn and ismn below are single strings with plain
     * setters and no default.
     */
    public List<String> getIsbn() {
        return lazyInit(isbn, isbn -> this.isbn = isbn);
    }

    public String getIssn() {
        return issn;
    }

    public void setIssn(String issn) {
        this.issn = issn;
    }

    public String getIsmn() {
        return ismn;
    }

    public void setIsmn(String ismn) {
        this.ismn = ismn;
    }

    public List<Language> getMainLanguage() {
        return lazyInit(mainLanguage, mainLanguage -> this.mainLanguage = mainLanguage);
    }

    public List<String> getExtent() {
        return lazyInit(extent, extent -> this.extent = extent);
    }

    public List<ContentNote> getContentNote() {
        return lazyInit(contentNote, contentNote -> this.contentNote = contentNote);
    }

    public List<String> getLixNumber() {
        return lazyInit(lixNumber, lixNumber -> this.lixNumber = lixNumber);
    }

    public List<String> getLetNumber() {
        return lazyInit(letNumber, letNumber -> this.letNumber = letNumber);
    }

    public List<TargetAge> getTargetAge() {
        return lazyInit(targetAge, targetAge -> this.targetAge = targetAge);
    }

    public List<String> getOriginalTitle() {
        return lazyInit(originalTitle, originalTitle -> this.originalTitle = originalTitle);
    }

    public List<Language> getOriginalLanguage() {
        return lazyInit(originalLanguage, originalLanguage -> this.originalLanguage = originalLanguage);
    }

    public List<Language> getSubtitleLanguage() {
        return lazyInit(subtitleLanguage, subtitleLanguage -> this.subtitleLanguage = subtitleLanguage);
    }

    public List<Language> getDubbingLanguage() {
        return lazyInit(dubbingLanguage, dubbingLanguage -> this.dubbingLanguage = dubbingLanguage);
    }

    public List<String> getTranslator() {
        return lazyInit(translator, translator -> this.translator = translator);
    }

    public List<DescriptionAndReferences> getElectronicLocation() {
        return lazyInit(electronicLocation, electronicLocation -> this.electronicLocation = electronicLocation);
    }

    public List<PhysicalDescription> getPhysicalDescription() {
        return lazyInit(physicalDescription, physicalDescription -> this.physicalDescription = physicalDescription);
    }

    public List<String> getOfficialControlledSubjects() {
        return lazyInit(officialControlledSubjects,
                        officialControlledSubjects -> this.officialControlledSubjects = officialControlledSubjects);
    }

    public List<String> getForeignOfficialControlledSubjects() {
        return lazyInit(foreignOfficialControlledSubjects,
                        foreignOfficialControlledSubjects -> this.foreignOfficialControlledSubjects = foreignOfficialControlledSubjects);
    }

    public List<String> getUncontrolledSubjects() {
        return lazyInit(uncontrolledSubjects,
                        uncontrolledSubjects -> this.uncontrolledSubjects = uncontrolledSubjects);
    }

    public List<String> getAcquisitionTerms() {
        return lazyInit(acquisitionTerms, acquisitionTerms -> this.acquisitionTerms = acquisitionTerms);
    }

    public List<DescriptionAndReferences> getHistoricNote() {
        return lazyInit(historicNote, historicNote -> this.historicNote = historicNote);
    }

    public List<TargetAge> getTargetGroup() {
        return lazyInit(targetGroup, targetGroup -> this.targetGroup = targetGroup);
    }

    public List<String> getAnalyticalTitle() {
        return lazyInit(analyticalTitle, analyticalTitle -> this.analyticalTitle = analyticalTitle);
    }

    public List<String> getOfficialControlledGenres() {
        return lazyInit(officialControlledGenres,
                        officialControlledGenres -> this.officialControlledGenres = officialControlledGenres);
    }

    public List<String> getPersonNameSubjects() {
        return lazyInit(personNameSubjects, personNameSubjects -> this.personNameSubjects = personNameSubjects);
    }

    public List<String> getCorporationNameSubjects() {
        return lazyInit(corporationNameSubjects,
                        corporationNameSubjects -> this.corporationNameSubjects = corporationNameSubjects);
    }

    public List<PopularSeries> getPopularSeries() {
        return lazyInit(popularSeries, popularSeries -> this.popularSeries = popularSeries);
    }

    public List<LabeledReference> getRelatedWorks() {
        return lazyInit(relatedWorks, relatedWorks -> this.relatedWorks = relatedWorks);
    }

    public List<LabeledReference> getRelatedExpressions() {
        return lazyInit(relatedExpressions, relatedExpressions -> this.relatedExpressions = relatedExpressions);
    }

    public String getType() {
        return type;
    }

    @JsonIgnore
    public boolean isMainOrSection() {
        return bibType == BibType.HOVEDPOST || bibType == BibType.SEKTIONSPOST;
    }

    /**
     * Looks only at the id, not at bibType, so a record whose sectionBibliographicRecordId is even
     * an empty string reports true, while a record typed SEKTIONSPOST with a null id reports
     * false.
     */
    @JsonIgnore
    public boolean isMultiSectionPost() {
        return sectionBibliographicRecordId != null;
    }

    /**
     * Same rule as isMultiSectionPost, applied to mainBibliographicRecordId. A record can report
     * true for both checks when both ids are set.
     */
    @JsonIgnore
    public boolean isMultiVolumePost() {
        return mainBibliographicRecordId != null;
    }

    /**
     * The setter callback is needed because reassigning the parameter value only changes the local
     * copy, not the caller's field. Example: the first getIsbn() call on a null isbn creates a
     * list, stores it through the lambda and returns it. A second call finds the field non-null,
     * skips the setter and returns that same instance. A non-null list, even an empty one, is
     * returned untouched.
     */
    private static <T> List<T> lazyInit(List<T> value, Consumer<List<T>> setter) {
        if (value == null) {
            value = new ArrayList<>();
            setter.accept(value);
        }
        return value;
    }
}
