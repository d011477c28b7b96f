/*
 * Holds the descriptive data for one manifestation record as a plain mutable bean that Jackson
 * maps to and from JSON and that Bean Validation can check, with only the preferred title marked
 * as required. Fields that apply to any manifestation sit on the outer class, while fields that
 * depend on the kind of material live in one ManifestationSpecificProperties object. Jackson picks
 * that object's class from its manifestationType JSON value. On output, each concrete class
 * reports a fixed type through its getter, so the value it writes matches the name it is read back
 * under. No method checks or converts values; getters and setters only read and store fields.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content;

import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared.Image;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared.Title;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared.Url;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared.ValueSetUrl;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import jakarta.validation.constraints.NotNull;

import java.util.List;

/**
 * Every field starts as null, lists included, so an unset list reads as null rather than as an
 * empty list; the class also inherits whatever EdmEntityContent declares.
 */
public class Manifestation extends EdmEntityContent {
    /**
     * Coded values such as this one are held as ValueSetUrl objects, and this class puts no limit
     * on which values may be stored.
     */
    private ValueSetUrl status;

    /**
     * A validator reports a null preferred title, but only when validation is actually run;
     * setPreferredTitle itself stores null without any check.
     */
    @NotNull
    private Title preferredTitle;

    /**
     * Each variant carries its own title type through VariantTitleWithType, whereas Work keeps its
     * variant titles as plain Title objects.
     */
    private List<VariantTitleWithType> variantTitle;

    private List<Title> parallelTitle;

    /**
     * Serial number, extent, attachment and edition are free text; nothing here parses or checks
     * their format.
     */
    private String serialNumber;

    private String extent;

    private String attachment;

    private String edition;

    /**
     * A List, so the same barcode may appear more than once; no duplicates are removed and no
     * format is checked.
     */
    private List<String> barcode;

    private String description;

    /**
     * A Boolean object rather than a primitive, so an unset value (null) stays distinct from
     * false.
     */
    private Boolean hasParallelText;

    private String statementOfResponsibility;

    /**
     * Nothing links this source to identifierInPrimaryCataloguingSource, so either may be set or
     * left null without the other.
     */
    private ValueSetUrl primaryCataloguingSource;

    private String identifierInPrimaryCataloguingSource;

    /**
     * Nullable and unchecked, so zero, negative or far-future years are all stored as given.
     */
    private Integer publicationYear;

    /**
     * Carrier types are not compared with specificProperties, so a record can hold any mix of the
     * two.
     */
    private List<ValueSetUrl> carrierType;

    private List<String> note;

    private String accessConditions;

    private String manifestationUseRights;

    private Image coverImage;

    private List<Url> url;

    private List<ValueSetUrl> accessibleFormat;

    /**
     * Nullable with no range check; a null here is different from a limit of 0.
     */
    private Integer ageLimit;

    /**
     * The four shelfmark fields are stored independently; this class never joins them into one
     * shelfmark string.
     */
    private String shelfmarkSignature;

    private String shelfmarkFormat;

    private String shelfmarkClassification;

    private ValueSetUrl shelfmarkLanguage;

    private List<ValueSetUrl> illustrativeMatter;

    /**
     * The concrete class is chosen from the manifestationType value inside this object.
     */
    private ManifestationSpecificProperties specificProperties;

    public ValueSetUrl getStatus() {
        return status;
    }

    public void setStatus(ValueSetUrl status) {
        this.status = status;
    }

    public Title getPreferredTitle() {
        return preferredTitle;
    }

    public void setPreferredTitle(Title preferredTitle) {
        this.preferredTitle = preferredTitle;
    }

    public List<VariantTitleWithType> getVariantTitle() {
        return variantTitle;
    }

    public void setVariantTitle(List<VariantTitleWithType> variantTitle) {
        this.variantTitle = variantTitle;
    }

    public List<Title> getParallelTitle() {
        return parallelTitle;
    }

    public void setParallelTitle(List<Title> parallelTitle) {
        this.parallelTitle = parallelTitle;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getExtent() {
        return extent;
    }

    public void setExtent(String extent) {
        this.extent = extent;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller who adds or removes entries changes
     * this manifestation; every list getter in this file behaves the same way.
     */
    public List<String> getBarcode() {
        return barcode;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show through here, and
     * passing null clears the value.
     */
    public void setBarcode(List<String> barcode) {
        this.barcode = barcode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * May return null; unboxing the result straight into a boolean would then throw
     * NullPointerException.
     */
    public Boolean getHasParallelText() {
        return hasParallelText;
    }

    public void setHasParallelText(Boolean hasParallelText) {
        this.hasParallelText = hasParallelText;
    }

    public String getStatementOfResponsibility() {
        return statementOfResponsibility;
    }

    public void setStatementOfResponsibility(String statementOfResponsibility) {
        this.statementOfResponsibility = statementOfResponsibility;
    }

    public ValueSetUrl getPrimaryCataloguingSource() {
        return primaryCataloguingSource;
    }

    public void setPrimaryCataloguingSource(ValueSetUrl primaryCataloguingSource) {
        this.primaryCataloguingSource = primaryCataloguingSource;
    }

    public String getIdentifierInPrimaryCataloguingSource() {
        return identifierInPrimaryCataloguingSource;
    }

    public void setIdentifierInPrimaryCataloguingSource(String identifierInPrimaryCataloguingSource) {
        this.identifierInPrimaryCataloguingSource = identifierInPrimaryCataloguingSource;
    }

    /**
     * May return null, so callers doing arithmetic on the year must check first to avoid an
     * unboxing NullPointerException.
     */
    public Integer getPublicationYear() {
        return publicationYear;
    }

    public void setPublicationYear(Integer publicationYear) {
        this.publicationYear = publicationYear;
    }

    public List<ValueSetUrl> getCarrierType() {
        return carrierType;
    }

    public void setCarrierType(List<ValueSetUrl> carrierType) {
        this.carrierType = carrierType;
    }

    public List<String> getNote() {
        return note;
    }

    public void setNote(List<String> note) {
        this.note = note;
    }

    public String getAccessConditions() {
        return accessConditions;
    }

    public void setAccessConditions(String accessConditions) {
        this.accessConditions = accessConditions;
    }

    public String getManifestationUseRights() {
        return manifestationUseRights;
    }

    public void setManifestationUseRights(String manifestationUseRights) {
        this.manifestationUseRights = manifestationUseRights;
    }

    public Image getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(Image coverImage) {
        this.coverImage = coverImage;
    }

    public List<Url> getUrl() {
        return url;
    }

    public void setUrl(List<Url> url) {
        this.url = url;
    }

    public List<ValueSetUrl> getAccessibleFormat() {
        return accessibleFormat;
    }

    public void setAccessibleFormat(List<ValueSetUrl> accessibleFormat) {
        this.accessibleFormat = accessibleFormat;
    }

    public Integer getAgeLimit() {
        return ageLimit;
    }

    public void setAgeLimit(Integer ageLimit) {
        this.ageLimit = ageLimit;
    }

    public String getShelfmarkSignature() {
        return shelfmarkSignature;
    }

    public void setShelfmarkSignature(String shelfmarkSignature) {
        this.shelfmarkSignature = shelfmarkSignature;
    }

    public String getShelfmarkFormat() {
        return shelfmarkFormat;
    }

    public void setShelfmarkFormat(String shelfmarkFormat) {
        this.shelfmarkFormat = shelfmarkFormat;
    }

    public String getShelfmarkClassification() {
        return shelfmarkClassification;
    }

    public void setShelfmarkClassification(String shelfmarkClassification) {
        this.shelfmarkClassification = shelfmarkClassification;
    }

    public ValueSetUrl getShelfmarkLanguage() {
        return shelfmarkLanguage;
    }

    public void setShelfmarkLanguage(ValueSetUrl shelfmarkLanguage) {
        this.shelfmarkLanguage = shelfmarkLanguage;
    }

    public List<ValueSetUrl> getIllustrativeMatter() {
        return illustrativeMatter;
    }

    public void setIllustrativeMatter(List<ValueSetUrl> illustrativeMatter) {
        this.illustrativeMatter = illustrativeMatter;
    }

    /**
     * Returns null when no specific properties were set; otherwise getManifestationType or an
     * instanceof check tells the caller which concrete class it holds.
     */
    public ManifestationSpecificProperties getSpecificProperties() {
        return specificProperties;
    }

    /**
     * Accepts any implementation or null; nothing checks the object against carrierType or any
     * other field of this manifestation.
     */
    public void setSpecificProperties(ManifestationSpecificProperties specificProperties) {
        this.specificProperties = specificProperties;
    }

    /**
     * Pairs one Title with a coded title type; both parts may be null, and as an EdmEntityContent
     * it also carries whatever that base type declares.
     */
    public static class VariantTitleWithType extends EdmEntityContent {
        private Title titleStructure;
        private ValueSetUrl titleType;

        public Title getTitleStructure() {
            return titleStructure;
        }

        public void setTitleStructure(Title titleStructure) {
            this.titleStructure = titleStructure;
        }

        public ValueSetUrl getTitleType() {
            return titleType;
        }

        public void setTitleType(ValueSetUrl titleType) {
            this.titleType = titleType;
        }
    }

    //Concrete subtype is chosen by the manifestationType property
    @JsonTypeInfo(
            use = JsonTypeInfo.Id.NAME,
            property = "manifestationType",
            include = JsonTypeInfo.As.EXISTING_PROPERTY,
            visible = true
    )
    @JsonSubTypes({
            // Each name must be spelled exactly like its ManifestationType constant. With
            // EXISTING_PROPERTY, Jackson writes no type id of its own and relies on the object's
            // getManifestationType value, which by default serializes as the constant's name; on
            // reading, that same text is looked up in this list. For example, FilmProperties
            // writes FILM and is read back through the FILM entry. Adding a kind needs a constant,
            // a class and an entry here.
            @JsonSubTypes.Type(value = FilmProperties.class, name = "FILM"),
            @JsonSubTypes.Type(value = GameProperties.class, name = "GAME"),
            @JsonSubTypes.Type(value = LiteratureProperties.class, name = "LITERATURE"),
            @JsonSubTypes.Type(value = MusicProperties.class, name = "MUSIC"),
            @JsonSubTypes.Type(value = OtherProperties.class, name = "OTHER"),
            @JsonSubTypes.Type(value = WorkOfArtProperties.class, name = "WORKOFART"),
            @JsonSubTypes.Type(value = CartographicProperties.class, name = "CARTOGRAPHIC")
    })
    public interface ManifestationSpecificProperties {
        // Each implementation returns a value fixed at construction with no setter, so an
        // instance's type cannot change; to switch kind, replace the whole object.
        ManifestationType getManifestationType();

        // Renaming a constant without updating the matching JsonSubTypes name leaves the written
        // value with no mapped class when it is read back.
        enum ManifestationType {
            FILM,
            GAME,
            LITERATURE,
            MUSIC,
            OTHER,
            WORKOFART,
            CARTOGRAPHIC
        }
    }

    /**
     * Film data: region codes and duration are free text, so no unit, format or code list is
     * checked here.
     */
    public static class FilmProperties extends EdmEntityContent implements ManifestationSpecificProperties {
        /**
         * Final and set inline with no setter, so every FilmProperties reports FILM.
         */
        private final ManifestationType manifestationType = ManifestationType.FILM;

        private List<String> regionCode;

        private String duration;

        /**
         * Subtitles, dubbing and the two accessibility lists are separate coded lists; nothing
         * here requires them to agree.
         */
        private List<ValueSetUrl> subtitles;

        private List<ValueSetUrl> dubbing;

        private List<ValueSetUrl> accessibleAudio;

        private List<ValueSetUrl> subtitlesForHearingImpaired;

        public List<String> getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(List<String> regionCode) {
            this.regionCode = regionCode;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public List<ValueSetUrl> getSubtitles() {
            return subtitles;
        }

        public void setSubtitles(List<ValueSetUrl> subtitles) {
            this.subtitles = subtitles;
        }

        public List<ValueSetUrl> getDubbing() {
            return dubbing;
        }

        public void setDubbing(List<ValueSetUrl> dubbing) {
            this.dubbing = dubbing;
        }

        public List<ValueSetUrl> getAccessibleAudio() {
            return accessibleAudio;
        }

        public void setAccessibleAudio(List<ValueSetUrl> accessibleAudio) {
            this.accessibleAudio = accessibleAudio;
        }

        public List<ValueSetUrl> getSubtitlesForHearingImpaired() {
            return subtitlesForHearingImpaired;
        }

        public void setSubtitlesForHearingImpaired(List<ValueSetUrl> subtitlesForHearingImpaired) {
            this.subtitlesForHearingImpaired = subtitlesForHearingImpaired;
        }

        @Override
        public ManifestationType getManifestationType() {
            return manifestationType;
        }
    }

    /**
     * Adds no fields beyond EdmEntityContent; it gives GAME a mapped class that reports that type.
     */
    public static class GameProperties extends EdmEntityContent implements ManifestationSpecificProperties {
        private final ManifestationType manifestationType = ManifestationType.GAME;

        @Override
        public ManifestationType getManifestationType() {
            return manifestationType;
        }
    }

    /**
     * ISBN and ISSN entries are plain strings with no format or checksum check, and the Incorrect
     * lists are separate fields that nothing here fills from or compares with the main ones.
     */
    public static class LiteratureProperties extends EdmEntityContent implements ManifestationSpecificProperties {
        private final ManifestationType manifestationType = ManifestationType.LITERATURE;

        private List<String> issn;

        private List<String> isbn;

        private List<String> isbnIncorrect;

        private List<String> issnIncorrect;

        /**
         * One binding value, while numberOfPages is a list of strings that nothing parses or
         * totals.
         */
        private ValueSetUrl binding;

        private List<String> numberOfPages;

        private List<ValueSetUrl> writingSystem;

        public List<String> getIssn() {
            return issn;
        }

        public void setIssn(List<String> issn) {
            this.issn = issn;
        }

        public List<String> getIsbn() {
            return isbn;
        }

        public void setIsbn(List<String> isbn) {
            this.isbn = isbn;
        }

        public List<String> getIsbnIncorrect() {
            return isbnIncorrect;
        }

        public void setIsbnIncorrect(List<String> isbnIncorrect) {
            this.isbnIncorrect = isbnIncorrect;
        }

        public List<String> getIssnIncorrect() {
            return issnIncorrect;
        }

        public void setIssnIncorrect(List<String> issnIncorrect) {
            this.issnIncorrect = issnIncorrect;
        }

        public ValueSetUrl getBinding() {
            return binding;
        }

        public void setBinding(ValueSetUrl binding) {
            this.binding = binding;
        }

        public List<String> getNumberOfPages() {
            return numberOfPages;
        }

        public void setNumberOfPages(List<String> numberOfPages) {
            this.numberOfPages = numberOfPages;
        }

        public List<ValueSetUrl> getWritingSystem() {
            return writingSystem;
        }

        public void setWritingSystem(List<ValueSetUrl> writingSystem) {
            this.writingSystem = writingSystem;
        }

        @Override
        public ManifestationType getManifestationType() {
            return manifestationType;
        }
    }

    /**
     * Repeats the identifier, binding and page fields of LiteratureProperties and adds ismn and
     * duration, without writingSystem; the two classes share no code, so a change to a shared
     * field has to be made in both.
     */
    public static class MusicProperties extends EdmEntityContent implements ManifestationSpecificProperties {
        private final ManifestationType manifestationType = ManifestationType.MUSIC;

        private List<String> ismn;

        private List<String> issn;

        private List<String> isbn;

        private List<String> isbnIncorrect;

        private List<String> issnIncorrect;

        private ValueSetUrl binding;

        private List<String> numberOfPages;

        /**
         * Free-text duration, like the film one; no unit is enforced.
         */
        private String duration;

        public List<String> getIsmn() {
            return ismn;
        }

        public void setIsmn(List<String> ismn) {
            this.ismn = ismn;
        }

        public List<String> getIssn() {
            return issn;
        }

        public void setIssn(List<String> issn) {
            this.issn = issn;
        }

        public List<String> getIsbn() {
            return isbn;
        }

        public void setIsbn(List<String> isbn) {
            this.isbn = isbn;
        }

        public List<String> getIsbnIncorrect() {
            return isbnIncorrect;
        }

        public void setIsbnIncorrect(List<String> isbnIncorrect) {
            this.isbnIncorrect = isbnIncorrect;
        }

        public List<String> getIssnIncorrect() {
            return issnIncorrect;
        }

        public void setIssnIncorrect(List<String> issnIncorrect) {
            this.issnIncorrect = issnIncorrect;
        }

        public ValueSetUrl getBinding() {
            return binding;
        }

        public void setBinding(ValueSetUrl binding) {
            this.binding = binding;
        }

        public List<String> getNumberOfPages() {
            return numberOfPages;
        }

        public void setNumberOfPages(List<String> numberOfPages) {
            this.numberOfPages = numberOfPages;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        @Override
        public ManifestationType getManifestationType() {
            return manifestationType;
        }
    }

    /**
     * Like GameProperties, it adds no fields; OTHER still needs a class so such records map and
     * report their type.
     */
    public static class OtherProperties extends EdmEntityContent implements ManifestationSpecificProperties {
        private final ManifestationType manifestationType = ManifestationType.OTHER;

        @Override
        public ManifestationType getManifestationType() {
            return manifestationType;
        }
    }

    /**
     * Carries no fields of its own beyond EdmEntityContent and reports WORKOFART.
     */
    public static class WorkOfArtProperties extends EdmEntityContent implements ManifestationSpecificProperties {
        private final ManifestationType manifestationType = ManifestationType.WORKOFART;

        @Override
        public ManifestationType getManifestationType() {
            return manifestationType;
        }
    }

    /**
     * Carries no fields of its own; its final field makes every instance report CARTOGRAPHIC.
     */
    public static class CartographicProperties extends EdmEntityContent implements ManifestationSpecificProperties {
        private final ManifestationType manifestationType = ManifestationType.CARTOGRAPHIC;

        @Override
        public ManifestationType getManifestationType() {
            return manifestationType;
        }
    }
}
