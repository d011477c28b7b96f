/*
 * Holds bibliographic details used when moving to a record, with each field tagged by @Extract
 * naming the record field it corresponds to. The getters turn absent values into defaults. Title
 * and author fall back to shared null objects, which are stored back into the fields. The list
 * getters create and keep an empty list. The periodical flag reads as false while unset.
 */
package com.lorrovik.dl.bibliographicrecordbll.domain;

import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.lorrovik.dl.bibliographicrecord.domain.HasIsPeriodical;
import com.lorrovik.dl.bibliographicrecord.domain.HasSearchCodeCategory;
import com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField;
import com.systematic.ll.cicero.bibliographicinformation.Extract;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.SearchCodeType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class MoveToRecordBibliographicInformation extends BibliographicInformationPOJO
    implements HasSearchCodeCategory, HasIsPeriodical {
    @Extract(BibliographicRecordField.TITLE)
    private Title title;

    @Extract(BibliographicRecordField.AUTHOR)
    private Author author;

    @Extract(BibliographicRecordField.SEARCH_CODE_CATEGORY)
    private SearchCodeType searchCodeCategory;

    /**
     * Boxed so an unset flag stays null rather than false; getIsPeriodical maps null to false,
     * while setIsPeriodical always stores a non-null value.
     */
    @Extract(BibliographicRecordField.IS_PERIODICAL)
    private Boolean isPeriodical;

    @Extract(BibliographicRecordField.MATERIAL_TYPE)
    private List<MaterialType> materialTypes;

    @Extract(BibliographicRecordField.PUBLISHER_AND_YEAR)
    private List<String> publishers;

    public Title getTitle() {
        // The null object is written back into the field, so later calls skip this check and
        // return the same shared instance.
        if (title == null) {
            title = Title.NULL_TITLE;
        }
        return title;
    }

    public Author getAuthor() {
        // Same write-back as getTitle: after the first call with no author, the field holds
        // Author.NULL_AUTHOR.
        if (author == null) {
            author = Author.NULL_AUTHOR;
        }
        return author;
    }

    public SearchCodeType getSearchCodeCategory() {
        return searchCodeCategory;
    }

    public void setSearchCodeCategory(SearchCodeType searchCodeCategory) {
        this.searchCodeCategory = searchCodeCategory;
    }

    public List<MaterialType> getMaterialTypes() {
        // Returns the stored list itself, so elements a caller adds are kept in this object and
        // seen by later calls.
        return lazyInit(materialTypes, v -> materialTypes = v);
    }

    public List<String> getPublishers() {
        return lazyInit(publishers, v -> publishers = v);
    }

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
     * On null, builds an empty ArrayList, hands it to the setter, then returns it, so the field
     * and the result are the same list. Example: the first getPublishers call on an unset field
     * stores and returns a new list, and the second call returns that list.
     */
    private static <T> List<T> lazyInit(List<T> value, Consumer<List<T>> setter) {
        if (value == null) {
            value = new ArrayList<>();
            setter.accept(value);
        }
        return value;
    }

}
