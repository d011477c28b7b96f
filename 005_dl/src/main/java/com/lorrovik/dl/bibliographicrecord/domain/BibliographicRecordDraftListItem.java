/*
 * List-row view of a draft combining audit fields set by callers with fields tagged by @Extract
 * naming the BibliographicRecordField each corresponds to. Getters for title, material types and
 * the periodical flag never return null, substituting Title.NULL_TITLE, an empty list and false.
 * Identity rests on id alone: equals and hashCode ignore every other field.
 */
package com.lorrovik.dl.bibliographicrecord.domain;

import com.lorrovik.dl.api.POJO;
import com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField;
import com.systematic.ll.cicero.bibliographicinformation.Extract;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class BibliographicRecordDraftListItem extends POJO implements HasMaterialCategory, HasIsPeriodical {

    private Long id;
    private String createdBy;
    private LocalDateTime modificationTime;
    private String modifiedBy;
    @Extract(BibliographicRecordField.TITLE)
    private Title title;
    @Extract(BibliographicRecordField.FAUST)
    private String faustNumber;
    @Extract(BibliographicRecordField.MATERIAL_TYPE)
    private List<MaterialType> materialTypes;
    @Extract(BibliographicRecordField.MATERIAL_CATEGORY)
    private String materialCategory;
    @Extract(BibliographicRecordField.IS_PERIODICAL)
    private Boolean isPeriodical;

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public LocalDateTime getModificationTime() {
        return modificationTime;
    }

    public void setModificationTime(LocalDateTime modificationTime) {
        this.modificationTime = modificationTime;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public Title getTitle() {
        // Writes NULL_TITLE back into the field, so once read the title stays non-null until
        // setTitle(null).
        if (title == null) {
            title = Title.NULL_TITLE;
        }
        return title;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    public String getFaustNumber() {
        return faustNumber;
    }

    public void setFaustNumber(String faustNumber) {
        this.faustNumber = faustNumber;
    }

    public List<MaterialType> getMaterialTypes() {
        // The empty list created on first access is stored through the setter lambda, so items a
        // caller adds to the returned list stay in this object.
        return lazyInit(materialTypes, materialTypes -> this.materialTypes = materialTypes);
    }

    public void setMaterialTypes(List<MaterialType> materialTypes) {
        this.materialTypes = materialTypes;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMaterialCategory(final String materialCategory) {
        this.materialCategory = materialCategory;
    }

    @Override
    public String getMaterialCategory() {
        return materialCategory;
    }

    @Override
    public boolean equals(final Object o) {
        // Compares only ids: two items with id 5 are equal whatever their titles, and two items
        // whose ids are both null are equal too.
        if (this == o) return true;
        if (!(o instanceof BibliographicRecordDraftListItem)) return false;
        BibliographicRecordDraftListItem that = (BibliographicRecordDraftListItem) o;
        return new EqualsBuilder()
                .append(getId(), that.getId())
                .isEquals();
    }

    @Override
    public int hashCode() {
        // A null id gives 17 * 37 = 629 for every such item; an item's id must not change while it
        // sits in a hash-based set or map.
        return new HashCodeBuilder(17, 37)
                .append(getId())
                .toHashCode();
    }

    /**
     * Reassigning the parameter does not reach the caller's field; the setter callback is what
     * makes the new list stick.
     */
    private static <T> List<T> lazyInit(List<T> value, Consumer<List<T>> setter) {
        if (value == null) {
            value = new ArrayList<>();
            setter.accept(value);
        }
        return value;
    }

    @Override
    public boolean getIsPeriodical() {
        // An unset flag counts as not periodical.
        if (isPeriodical == null) {
            return false;
        }
        return isPeriodical;
    }
}
