/*
 * Holds a bibliographic record's title, author, search code category, periodical flag, material
 * types and classification, each tagged with @Extract naming the record field it corresponds to.
 * Where a default exists, the getters replace gaps instead of returning null: title and author
 * become their shared null objects, material types become an empty list, and the periodical flag
 * reads false. Only the material type setter copies its input; the other setters store what they
 * are given.
 */
package com.lorrovik.dl.reservation.domain;

import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.lorrovik.dl.bibliographicrecord.domain.HasIsPeriodical;
import com.lorrovik.dl.bibliographicrecord.domain.HasSearchCodeCategory;
import com.systematic.ll.cicero.bibliographicinformation.Extract;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.SearchCodeType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import static com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField.AUTHOR;
import static com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField.CLASSIFICATION;
import static com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField.IS_PERIODICAL;
import static com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField.MATERIAL_TYPE;
import static com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField.SEARCH_CODE_CATEGORY;
import static com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField.TITLE;

public class ChangeRecordBibliographicRecordData extends BibliographicInformationPOJO implements HasSearchCodeCategory, HasIsPeriodical {
    @Extract(TITLE)
    private Title title;
    @Extract(AUTHOR)
    private Author author;
    @Extract(SEARCH_CODE_CATEGORY)
    private SearchCodeType searchCodeCategory;
    @Extract(IS_PERIODICAL)
    private Boolean isPeriodical;
    @Extract(MATERIAL_TYPE)
    private List<MaterialType> materialTypes;
    @Extract(CLASSIFICATION)
    private Classification classification;

    /**
     * Replaces a null title with Title.NULL_TITLE and stores it, so repeated calls return the same
     * object. A later setTitle(null) brings back the null until the next read.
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
     * Follows the same null-object rule as getTitle, using Author.NULL_AUTHOR.
     */
    public Author getAuthor() {
        if (author == null) {
            author = Author.NULL_AUTHOR;
        }
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    @Override
    public SearchCodeType getSearchCodeCategory() {
        return searchCodeCategory;
    }

    @Override
    public void setSearchCodeCategory(SearchCodeType searchCodeCategory) {
        this.searchCodeCategory = searchCodeCategory;
    }


    public List<MaterialType> getMaterialTypes() {
        // When no list is set, lazyInit creates an empty list, stores it in the field through the
        // lambda and returns it. Elements the caller adds therefore stay on this object.
        return lazyInit(materialTypes, materialTypes -> this.materialTypes = materialTypes);
    }

    public void setMaterialTypes(List<MaterialType> materialTypes) {
        // Copies the input into a new ArrayList, so later changes to the caller's list do not show
        // here. A null argument throws NullPointerException.
        this.materialTypes = new ArrayList<>(materialTypes);
    }

    public Classification getClassification() {
        return classification;
    }

    public void setClassification(Classification classification) {
        this.classification = classification;
    }

    /**
     * Returns null when classification is unset, and also when its display value is null, because
     * Optional.map yields empty for a null result.
     */
    public String getDisplayClassification() {
        return Optional.ofNullable(classification)
            .map(Classification::getDisplayValue)
            .orElse(null);
    }

    /**
     * An unset Boolean reads as false, so callers cannot tell an unset flag from an explicit
     * false.
     */
    @Override
    public boolean getIsPeriodical() {
        if (isPeriodical == null) {
            return false;
        }
        return isPeriodical;
    }

    @Override
    public void setIsPeriodical(boolean isPeriodical) {
        this.isPeriodical = isPeriodical;
    }

    /**
     * Returns value unchanged when it is non-null. Otherwise it makes a new list, hands it to
     * setter and returns that same list. For example, a null field becomes an empty list that both
     * the field and the caller hold.
     */
    private static <T> List<T> lazyInit(List<T> value, Consumer<List<T>> setter) {
        if (value == null) {
            value = new ArrayList<>();
            setter.accept(value);
        }
        return value;
    }
}
