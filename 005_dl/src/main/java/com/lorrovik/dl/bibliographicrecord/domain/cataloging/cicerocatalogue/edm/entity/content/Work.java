/*
 * Holds the descriptive data for one work record as a mutable bean for Jackson mapping and Bean
 * Validation, with preferredTitle and workType marked as required. Fields are plain values, coded
 * ValueSetUrl entries or lists of them, and each getter and setter only reads or stores its field,
 * without checks or copies.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content;

import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared.Awarded;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared.Classification;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared.Title;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared.Url;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared.ValueSetUrl;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.constraints.NotNull;

import java.util.List;

/**
 * Every field starts as null, and only workAbstract has a JSON name that differs from its field
 * name.
 */
public class Work extends EdmEntityContent {

    @NotNull
    private Title preferredTitle;

    /**
     * Plain titles without a type, unlike the typed variant titles of Manifestation.
     */
    private List<Title> variantTitle;

    /**
     * workYear and unspecifiedDate are independent; nothing here requires one, forbids both or
     * keeps them consistent, and the year has no range check.
     */
    private Integer workYear;
    private String unspecifiedDate;

    /**
     * Awards, origins and languages are lists that may hold duplicates; nothing here removes them.
     */
    private List<Awarded> awarded;

    private List<ValueSetUrl> origin;

    private List<ValueSetUrl> language;

    private ValueSetUrl biographyType;

    private List<ValueSetUrl> accessibleContent;

    //"abstract" is a Java keyword, so the field is renamed for JSON
    @JsonProperty("abstract")
    private String workAbstract;

    private List<String> tag;

    /**
     * Only a null list fails this check: an empty list passes, so a work with zero work types
     * still validates, and the rule is applied only when a validator runs.
     */
    @NotNull
    private List<ValueSetUrl> workType;

    private ValueSetUrl fictionNonFiction;

    private List<String> note;

    private List<Classification> classification;

    private List<Url> url;

    private ValueSetUrl status;

    private List<ValueSetUrl> intendedAudience;


    public Title getPreferredTitle() {
        return preferredTitle;
    }

    public void setPreferredTitle(Title preferredTitle) {
        this.preferredTitle = preferredTitle;
    }

    /**
     * Returns the stored list itself, so edits by a caller change this work; every list getter and
     * setter here shares or keeps the reference rather than copying.
     */
    public List<Title> getVariantTitle() {
        return variantTitle;
    }

    public void setVariantTitle(List<Title> variantTitle) {
        this.variantTitle = variantTitle;
    }

    public Integer getWorkYear() {
        return workYear;
    }

    public void setWorkYear(Integer workYear) {
        this.workYear = workYear;
    }

    public String getUnspecifiedDate() {
        return unspecifiedDate;
    }

    public void setUnspecifiedDate(String unspecifiedDate) {
        this.unspecifiedDate = unspecifiedDate;
    }

    public List<Awarded> getAwarded() {
        return awarded;
    }

    public void setAwarded(List<Awarded> awarded) {
        this.awarded = awarded;
    }

    public List<ValueSetUrl> getOrigin() {
        return origin;
    }

    public void setOrigin(List<ValueSetUrl> origin) {
        this.origin = origin;
    }

    public List<ValueSetUrl> getLanguage() {
        return language;
    }

    public void setLanguage(List<ValueSetUrl> language) {
        this.language = language;
    }

    public ValueSetUrl getBiographyType() {
        return biographyType;
    }

    public void setBiographyType(ValueSetUrl biographyType) {
        this.biographyType = biographyType;
    }

    public List<ValueSetUrl> getAccessibleContent() {
        return accessibleContent;
    }

    public void setAccessibleContent(List<ValueSetUrl> accessibleContent) {
        this.accessibleContent = accessibleContent;
    }

    /**
     * The annotated field ties this getter and setWorkAbstract to the JSON key abstract, so they
     * are not mapped under the name workAbstract.
     */
    public String getWorkAbstract() {
        return workAbstract;
    }

    public void setWorkAbstract(String workAbstract) {
        this.workAbstract = workAbstract;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    /**
     * May return null or an empty list, so code reading the first work type has to handle both.
     */
    public List<ValueSetUrl> getWorkType() {
        return workType;
    }

    public void setWorkType(List<ValueSetUrl> workType) {
        this.workType = workType;
    }

    public ValueSetUrl getFictionNonFiction() {
        return fictionNonFiction;
    }

    public void setFictionNonFiction(ValueSetUrl fictionNonFiction) {
        this.fictionNonFiction = fictionNonFiction;
    }

    public List<String> getNote() {
        return note;
    }

    public void setNote(List<String> note) {
        this.note = note;
    }

    public List<Classification> getClassification() {
        return classification;
    }

    public void setClassification(List<Classification> classification) {
        this.classification = classification;
    }

    public List<Url> getUrl() {
        return url;
    }

    public void setUrl(List<Url> url) {
        this.url = url;
    }

    public ValueSetUrl getStatus() {
        return status;
    }

    public void setStatus(ValueSetUrl status) {
        this.status = status;
    }

    /**
     * Intended audiences are coded values in a list; no order or uniqueness is enforced.
     */
    public List<ValueSetUrl> getIntendedAudience() {
        return intendedAudience;
    }

    public void setIntendedAudience(List<ValueSetUrl> intendedAudience) {
        this.intendedAudience = intendedAudience;
    }
}
