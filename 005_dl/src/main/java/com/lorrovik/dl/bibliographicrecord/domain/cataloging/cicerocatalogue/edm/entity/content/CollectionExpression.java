/*
 * Binds a CollectionExpression entity's JSON content to a mutable bean: Jackson creates it through
 * the no-argument constructor and fills it by property name through one getter and setter per
 * field. From EdmEntityContent it inherits the rules that drop null fields on output and skip
 * unknown JSON properties on input. Status, preferred title and description hold one value each,
 * and the rest are lists held by reference without copying.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content;

import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared.Title;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared.Url;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.entity.content.shared.ValueSetUrl;

import jakarta.validation.constraints.NotNull;

import java.util.List;

public class CollectionExpression extends EdmEntityContent {

    /**
     * Status is a single value-set link, while language, expression type and the other coded
     * fields are lists.
     */
    private ValueSetUrl status;

    /**
     * NotNull is checked only where Bean Validation runs against this object. Jackson alone still
     * accepts content with no preferred title and leaves the field null.
     */
    @NotNull
    private Title preferredTitle;

    private List<Title> variantTitle;

    private String description;

    private List<ValueSetUrl> language;

    private List<ValueSetUrl> expressionType;

    private List<ValueSetUrl> intendedAudience;

    private List<ValueSetUrl> collectionType;

    /**
     * ISSNs are plain strings rather than ValueSetUrl items, so they carry no value-set link.
     */
    private List<String> issn;

    private List<ValueSetUrl> accessibleFormat;

    private List<Url> url;

    private List<String> note;

    /**
     * Jackson needs this constructor to create the bean before it calls the setters, because no
     * creator is declared.
     */
    public CollectionExpression() {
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ValueSetUrl> getLanguage() {
        return language;
    }

    public void setLanguage(List<ValueSetUrl> language) {
        this.language = language;
    }

    public List<ValueSetUrl> getExpressionType() {
        return expressionType;
    }

    public void setExpressionType(List<ValueSetUrl> expressionType) {
        this.expressionType = expressionType;
    }

    public List<ValueSetUrl> getIntendedAudience() {
        return intendedAudience;
    }

    public void setIntendedAudience(List<ValueSetUrl> intendedAudience) {
        this.intendedAudience = intendedAudience;
    }

    public List<ValueSetUrl> getCollectionType() {
        return collectionType;
    }

    public void setCollectionType(List<ValueSetUrl> collectionType) {
        this.collectionType = collectionType;
    }

    public List<String> getIssn() {
        return issn;
    }

    public void setIssn(List<String> issn) {
        this.issn = issn;
    }

    public List<ValueSetUrl> getAccessibleFormat() {
        return accessibleFormat;
    }

    public void setAccessibleFormat(List<ValueSetUrl> accessibleFormat) {
        this.accessibleFormat = accessibleFormat;
    }

    public List<Url> getUrl() {
        return url;
    }

    /**
     * Setters replace the whole list reference. Passing null clears the field, which then drops
     * out of serialized output under the inherited NON_NULL rule.
     */
    public void setUrl(List<Url> url) {
        this.url = url;
    }

    public List<String> getNote() {
        return note;
    }

    public void setNote(List<String> note) {
        this.note = note;
    }

}
