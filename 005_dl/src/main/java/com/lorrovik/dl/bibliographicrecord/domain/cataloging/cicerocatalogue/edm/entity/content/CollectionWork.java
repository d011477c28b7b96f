/*
 * Binds a CollectionWork entity's JSON content to a mutable bean that Jackson creates through the
 * no-argument constructor and fills by property name. From EdmEntityContent it inherits the rules
 * that leave null fields out of output and ignore unknown input properties. Two fields are marked
 * NotNull and only workAbstract is renamed for JSON; every other field maps to a property of its
 * own name, and lists are held by reference.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content;

import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared.Title;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared.Url;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared.ValueSetUrl;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.constraints.NotNull;

import java.util.List;

public class CollectionWork extends EdmEntityContent {

    private ValueSetUrl status;

    /**
     * preferredTitle and workType carry NotNull, which takes effect only when Bean Validation is
     * run on this object. Deserialization alone leaves them null if they are absent.
     */
    @NotNull
    private Title preferredTitle;

    private List<Title> variantTitle;

    private List<ValueSetUrl> language;

    private List<ValueSetUrl> biographyType;

    private List<ValueSetUrl> accessibleContent;

    private List<ValueSetUrl> accessibleFormat;

    /**
     * abstract is a reserved word in Java, so the field is named workAbstract and mapped to the
     * JSON property "abstract". Jackson ties getWorkAbstract and setWorkAbstract to the same
     * renamed property, so both reading and writing use "abstract".
     */
    @JsonProperty("abstract")
    private String workAbstract;

    private List<String> tag;

    /**
     * Because workType is a list, NotNull accepts an empty list; only a missing or null value
     * fails validation.
     */
    @NotNull
    private List<ValueSetUrl> workType;

    private List<ValueSetUrl> collectionType;

    /**
     * Like status, this holds a single value-set link rather than a list, unlike the other coded
     * fields.
     */
    private ValueSetUrl fictionNonFiction;

    private List<String> note;

    private List<Url> url;

    public CollectionWork() {
    }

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

    public List<Title> getVariantTitle() {
        return variantTitle;
    }

    public void setVariantTitle(List<Title> variantTitle) {
        this.variantTitle = variantTitle;
    }

    public List<ValueSetUrl> getLanguage() {
        return language;
    }

    public void setLanguage(List<ValueSetUrl> language) {
        this.language = language;
    }

    public List<ValueSetUrl> getBiographyType() {
        return biographyType;
    }

    public void setBiographyType(List<ValueSetUrl> biographyType) {
        this.biographyType = biographyType;
    }

    public List<ValueSetUrl> getAccessibleContent() {
        return accessibleContent;
    }

    public void setAccessibleContent(List<ValueSetUrl> accessibleContent) {
        this.accessibleContent = accessibleContent;
    }

    public List<ValueSetUrl> getAccessibleFormat() {
        return accessibleFormat;
    }

    public void setAccessibleFormat(List<ValueSetUrl> accessibleFormat) {
        this.accessibleFormat = accessibleFormat;
    }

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

    public List<ValueSetUrl> getWorkType() {
        return workType;
    }

    /**
     * Setters store the given list itself, so later changes the caller makes to that list alter
     * this content.
     */
    public void setWorkType(List<ValueSetUrl> workType) {
        this.workType = workType;
    }

    public List<ValueSetUrl> getCollectionType() {
        return collectionType;
    }

    public void setCollectionType(List<ValueSetUrl> collectionType) {
        this.collectionType = collectionType;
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

    public List<Url> getUrl() {
        return url;
    }

    public void setUrl(List<Url> url) {
        this.url = url;
    }

}
