/*
 * Holds bibliographic details for a reservation, with each field tagged by @Extract naming the
 * record field it corresponds to. Title and author getters fall back to shared null objects
 * without storing them. The material type list is created empty and kept on first access. The
 * periodical flag reads as false while unset. Classification, shelving information and material
 * category are returned as they are and may be null.
 */
package com.lorrovik.dl.bibliographicrecordbll.domain;

import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.lorrovik.dl.bibliographicrecord.domain.HasIsPeriodical;
import com.lorrovik.dl.bibliographicrecord.domain.HasMaterialCategory;
import com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField;
import com.systematic.ll.cicero.bibliographicinformation.Extract;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelvingInformation;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class ReservationBibliographicInformation extends BibliographicInformationPOJO
    implements HasMaterialCategory, HasIsPeriodical {

    @Extract(BibliographicRecordField.TITLE)
    private Title title;

    @Extract(BibliographicRecordField.AUTHOR)
    private Author author;

    @Extract(BibliographicRecordField.CLASSIFICATION)
    private Classification classification;

    @Extract(BibliographicRecordField.SHELVING_INFORMATION)
    private ShelvingInformation shelvingInformation;

    @Extract(BibliographicRecordField.MATERIAL_TYPE)
    private List<MaterialType> materialTypes;

    @Extract(BibliographicRecordField.MATERIAL_CATEGORY)
    private String materialCategory;

    /**
     * Boxed so an unset flag stays null rather than false; getIsPeriodical turns null into false.
     */
    @Extract(BibliographicRecordField.IS_PERIODICAL)
    private Boolean isPeriodical;

    @Override
    public String getMaterialCategory() {
        return materialCategory;
    }

    @Override
    public boolean isMaterialCategoryFlagSet() {
        return false;
    }

    public Title getTitle() {
        // The fallback is not written back, so the field stays null and each call repeats the
        // check, unlike the caching getters in the move-to-record class.
        return title == null ? Title.NULL_TITLE : title;
    }

    public Author getAuthor() {
        return author == null ? Author.NULL_AUTHOR : author;
    }

    public Classification getClassification() {
        return classification;
    }

    public ShelvingInformation getShelvingInformation() {
        return shelvingInformation;
    }

    public List<MaterialType> getMaterialTypes() {
        // Returns the stored list itself, so caller changes persist across calls.
        return lazyInit(materialTypes, v -> materialTypes = v);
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
     * On null, builds an empty ArrayList, passes it to the setter so the field holds it, and
     * returns that same list. Later calls then find a non-null value and return it directly.
     */
    private static <T> List<T> lazyInit(List<T> value, Consumer<List<T>> setter) {
        if (value == null) {
            value = new ArrayList<>();
            setter.accept(value);
        }
        return value;
    }
}
