/*
 * JPA entity mapping one row of the StatisticsBibliographicShelfmarkData table, linked one-to-one
 * to a record data row through the StatisticsBibliographicRecordDataId column. Each shelfmark part
 * and the formatted text are plain nullable string columns. The accessors only read and write the
 * fields, so nothing here derives formattedShelfmark from the parts; whoever fills the entity must
 * keep the two consistent.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.domain.AgencyIdVerifier;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;

/**
 * The shelfmark of a record in the statistics data, in parts and as formatted text.
 */
@Entity(name = "StatisticsBibliographicShelfmarkData")
@Table(name = "StatisticsBibliographicShelfmarkData")
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource.")
public class StatisticsBibliographicShelfmarkDataEntity extends PersistableStatisticsEntity {

    /**
     * This is the owning side, since the join column lives in this table: setting the record here
     * writes the foreign key. A null record leaves the column null, as no non-null constraint is
     * declared. By the JPA default, a one-to-one link is fetched eagerly.
     */
    @OneToOne
    @JoinColumn(name = "StatisticsBibliographicRecordDataId")
    private StatisticsBibliographicRecordDataEntity statisticsBibliographicRecordData;

    @Column(name = "Age")
    private String age;

    @Column(name = "ClassificationNumber")
    private String classificationNumber;

    @Column(name = "ClassificationType")
    private String classificationType;

    /**
     * Stored next to the parts rather than computed from them, so it can drift from them if only
     * one side is updated.
     */
    @Column(name = "FormattedShelfmark")
    private String formattedShelfmark;

    @Column(name = "Genre")
    private String genre;

    @Column(name = "Keyword")
    private String keyword;

    @Column(name = "Language")
    private String language;

    /**
     * Stored as text, so comparisons on it are string comparisons: "10" sorts before "9" unless
     * the values are padded to the same width.
     */
    @Column(name = "SortValue")
    private String sortValue;

    @Column(name = "Volume")
    private String volume;

    /**
     * Returns the linked record entity as held, or null when no link was set.
     */
    public StatisticsBibliographicRecordDataEntity getStatisticsBibliographicRecordData() {
        return statisticsBibliographicRecordData;
    }

    public void setStatisticsBibliographicRecordData(StatisticsBibliographicRecordDataEntity statisticsBibliographicRecordData) {
        this.statisticsBibliographicRecordData = statisticsBibliographicRecordData;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getClassificationNumber() {
        return classificationNumber;
    }

    public void setClassificationNumber(String classificationNumber) {
        this.classificationNumber = classificationNumber;
    }

    public String getClassificationType() {
        return classificationType;
    }

    public void setClassificationType(String classificationType) {
        this.classificationType = classificationType;
    }

    public String getFormattedShelfmark() {
        return formattedShelfmark;
    }

    public void setFormattedShelfmark(String formattedShelfmark) {
        this.formattedShelfmark = formattedShelfmark;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSortValue() {
        return sortValue;
    }

    public void setSortValue(String sortValue) {
        this.sortValue = sortValue;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
