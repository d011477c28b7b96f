/*
 * Maps one agency record's statistics copy onto a single table plus child tables: scalar
 * bibliographic values are plain nullable columns, the shelfmark is a one-to-one child that owns
 * the link, and nine kinds of multi-valued data are unidirectional one-to-many sets keyed by
 * StatisticsBibliographicRecordDataId in their own tables. Callers build a record by setting
 * columns and adding children to the live sets returned by the getters, then persist the record
 * alone, and cascades carry every operation on to the children. No field has a validation
 * annotation, so every value, agencyId included, may be null.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AgencyIdVerifier;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;

import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.Set;

/**
 * The bibliographic data of one record of one agency, copied for statistics. The multi-valued
 * parts are rows of their own, owned by this record (saved and deleted with it).
 */
@Entity(name = "StatisticsBibliographicRecordData")
@Table(name = "StatisticsBibliographicRecordData")
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource.")
public class StatisticsBibliographicRecordDataEntity extends PersistableStatisticsEntity {

    @Column(name = "AgencyISIL")
    private AgencyId agencyId;

    /**
     * LocalDateTime carries no zone or offset, so the stored time is read back in whatever zone
     * the writer assumed.
     */
    @Column(name = "LatestUpdateTime")
    private LocalDateTime latestUpdateTime;

    /**
     * Integer rather than int, so an absent value is stored as null and cannot be confused with an
     * age of 0.
     */
    @Column(name = "MinimumLoanerAge")
    private Integer minimumLoanerAge;

    @Column(name = "MonoOrSerial")
    private MonoOrSerial monoOrSerial;

    /**
     * mappedBy puts the join column on the shelfmark's table, so the link is written from the
     * shelfmark's statisticsBibliographicRecordData field; setting only this side cascades the
     * insert but leaves the foreign key empty.
     */
    @OneToOne(mappedBy = "statisticsBibliographicRecordData", cascade = CascadeType.ALL, orphanRemoval = true)
    private StatisticsBibliographicShelfmarkDataEntity shelfmark;

    @Column(name = "Author")
    private String author;

    /**
     * Each classification value is its own nullable column, so a record may carry several of them
     * or none.
     */
    @Column(name = "ClassificationSab")
    private String classificationSab;

    @Column(name = "Dk5")
    private String dk5;

    @Column(name = "Dk5Placement")
    private String dk5Placement;

    @Column(name = "Dk5PlacementMainGroup")
    private String dk5PlacementMainGroup;

    @Column(name = "Edition")
    private String edition;

    @Column(name = "EkzSerialNumber")
    private String ekzSerialNumber;

    @Column(name = "FaustNumber")
    private String faustNumber;

    @Column(name = "FirstEdtion")
    private String firstEdtion;

    @Column(name = "GeneralMaterialTerm")
    private String generalMaterialTerm;

    @Column(name = "Isbn")
    private String isbn;

    @Column(name = "MusicGenre")
    private String musicGenre;

    @Column(name = "OriginalLanguage")
    private String originalLanguage;

    @Column(name = "OriginalTitle")
    private String originalTitle;

    @Column(name = "PartNumber")
    private String partNumber;

    /**
     * Kept as text, so the value is stored without parsing, and sorting on it in the database is
     * lexical rather than numeric.
     */
    @Column(name = "PublishedInYear")
    private String publishedInYear;

    @Column(name = "Publisher")
    private String publisher;

    @Column(name = "SpecificMaterialTerm")
    private String specificMaterialTerm;

    @Column(name = "Title")
    private String title;

    @Column(name = "TypeOfSerial")
    private String typeOfSerial;

    /**
     * There is no mappedBy, so this side owns the association: on flush Hibernate fills
     * StatisticsBibliographicRecordDataId in the audience-term table for each member, and a term
     * removed from the set loses its row through orphan removal rather than just being unlinked.
     * The same holds for the eight sets below.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "StatisticsBibliographicRecordDataId")
    private Set<StatisticsBibliographicAudienceTermDataEntity> audienceTerms = new HashSet<>();

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "StatisticsBibliographicRecordDataId")
    private Set<StatisticsBibliographicCarrierTypeDataEntity> carrierTypes = new HashSet<>();

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "StatisticsBibliographicRecordDataId")
    private Set<StatisticsBibliographicExtentDataEntity> extents = new HashSet<>();

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "StatisticsBibliographicRecordDataId")
    private Set<StatisticsBibliographicInternalNoteDataEntity> internalNotes = new HashSet<>();

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "StatisticsBibliographicRecordDataId")
    private Set<StatisticsBibliographicLiteraryFormDataEntity> literaryForms = new HashSet<>();

    /**
     * As a HashSet, membership uses the element entity's equals and hashCode, which this class
     * does not define; two language entities that compare equal are kept once.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "StatisticsBibliographicRecordDataId")
    private Set<StatisticsLanguageDataEntity> mainLanguages = new HashSet<>();

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "StatisticsBibliographicRecordDataId")
    private Set<StatisticsMaterialTypeDataEntity> materialTypes = new HashSet<>();

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "StatisticsBibliographicRecordDataId")
    private Set<StatisticsBibliographicSeriesTitleDataEntity> seriesTitles = new HashSet<>();

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "StatisticsBibliographicRecordDataId")
    private Set<StatisticsBibliographicSubjectDataEntity> subjects = new HashSet<>();

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public LocalDateTime getLatestUpdateTime() {
        return latestUpdateTime;
    }

    public void setLatestUpdateTime(LocalDateTime latestUpdateTime) {
        this.latestUpdateTime = latestUpdateTime;
    }

    public Integer getMinimumLoanerAge() {
        return minimumLoanerAge;
    }

    public void setMinimumLoanerAge(Integer minimumLoanerAge) {
        this.minimumLoanerAge = minimumLoanerAge;
    }

    public MonoOrSerial getMonoOrSerial() {
        return monoOrSerial;
    }

    public void setMonoOrSerial(MonoOrSerial monoOrSerial) {
        this.monoOrSerial = monoOrSerial;
    }

    public StatisticsBibliographicShelfmarkDataEntity getShelfmark() {
        return shelfmark;
    }

    /**
     * Replacing a shelfmark that is already stored schedules the old row for deletion on flush
     * through orphan removal; passing null removes the shelfmark entirely.
     */
    public void setShelfmark(StatisticsBibliographicShelfmarkDataEntity shelfmark) {
        this.shelfmark = shelfmark;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getClassificationSab() {
        return classificationSab;
    }

    public void setClassificationSab(String classificationSab) {
        this.classificationSab = classificationSab;
    }

    public String getDk5() {
        return dk5;
    }

    public void setDk5(String dk5) {
        this.dk5 = dk5;
    }

    public String getDk5Placement() {
        return dk5Placement;
    }

    public void setDk5Placement(String dk5Placement) {
        this.dk5Placement = dk5Placement;
    }

    public String getDk5PlacementMainGroup() {
        return dk5PlacementMainGroup;
    }

    public void setDk5PlacementMainGroup(String dk5PlacementMainGroup) {
        this.dk5PlacementMainGroup = dk5PlacementMainGroup;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getEkzSerialNumber() {
        return ekzSerialNumber;
    }

    public void setEkzSerialNumber(String ekzSerialNumber) {
        this.ekzSerialNumber = ekzSerialNumber;
    }

    public String getFaustNumber() {
        return faustNumber;
    }

    public void setFaustNumber(String faustNumber) {
        this.faustNumber = faustNumber;
    }

    public String getFirstEdtion() {
        return firstEdtion;
    }

    public void setFirstEdtion(String firstEdtion) {
        this.firstEdtion = firstEdtion;
    }

    public String getGeneralMaterialTerm() {
        return generalMaterialTerm;
    }

    public void setGeneralMaterialTerm(String generalMaterialTerm) {
        this.generalMaterialTerm = generalMaterialTerm;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getMusicGenre() {
        return musicGenre;
    }

    public void setMusicGenre(String musicGenre) {
        this.musicGenre = musicGenre;
    }

    public String getOriginalLanguage() {
        return originalLanguage;
    }

    public void setOriginalLanguage(String originalLanguage) {
        this.originalLanguage = originalLanguage;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    public void setOriginalTitle(String originalTitle) {
        this.originalTitle = originalTitle;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getPublishedInYear() {
        return publishedInYear;
    }

    public void setPublishedInYear(String publishedInYear) {
        this.publishedInYear = publishedInYear;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getSpecificMaterialTerm() {
        return specificMaterialTerm;
    }

    public void setSpecificMaterialTerm(String specificMaterialTerm) {
        this.specificMaterialTerm = specificMaterialTerm;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A separate column from monoOrSerial; nothing in this class keeps the two consistent.
     */
    public String getTypeOfSerial() {
        return typeOfSerial;
    }

    public void setTypeOfSerial(String typeOfSerial) {
        this.typeOfSerial = typeOfSerial;
    }

    /**
     * Returns the managed set itself, not a copy, so children are added and removed through it. No
     * set has a setter, so the instance Hibernate tracks is never swapped out, which orphan
     * removal needs in order to detect deletions.
     */
    public Set<StatisticsBibliographicAudienceTermDataEntity> getAudienceTerms() {
        return audienceTerms;
    }

    public Set<StatisticsBibliographicCarrierTypeDataEntity> getCarrierTypes() {
        return carrierTypes;
    }

    public Set<StatisticsBibliographicExtentDataEntity> getExtents() {
        return extents;
    }

    public Set<StatisticsBibliographicInternalNoteDataEntity> getInternalNotes() {
        return internalNotes;
    }

    public Set<StatisticsBibliographicLiteraryFormDataEntity> getLiteraryForms() {
        return literaryForms;
    }

    /**
     * A live set like getAudienceTerms; new language entities added here are persisted by cascade
     * on flush.
     */
    public Set<StatisticsLanguageDataEntity> getMainLanguages() {
        return mainLanguages;
    }

    public Set<StatisticsMaterialTypeDataEntity> getMaterialTypes() {
        return materialTypes;
    }

    public Set<StatisticsBibliographicSeriesTitleDataEntity> getSeriesTitles() {
        return seriesTitles;
    }

    /**
     * The last of the nine live sets: clearing it deletes every subject row of this record on
     * flush.
     */
    public Set<StatisticsBibliographicSubjectDataEntity> getSubjects() {
        return subjects;
    }
}
