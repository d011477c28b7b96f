/*
 * Holds the title, author and material category extracted from a bibliographic record. Each
 * Extract annotation names the record field that fills its member. The class has no setters, so
 * code outside it fills these private fields.
 */
package com.lorrovik.dl.materiallogistics.domain;

import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField;
import com.systematic.ll.cicero.bibliographicinformation.Extract;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

/**
 * The bibliographic data sent to the material logistics system when a record of one of its items
 * is created or updated.
 */
public class MaterialLogisticsBibliographicRecordData extends BibliographicInformationPOJO {

    /**
     * A fixed serialization version keeps serialized forms stable; without it, Java derives the
     * version from the class shape.
     */
    private static final long serialVersionUID = 1L;

    @Extract(BibliographicRecordField.TITLE)
    private Title title;
    @Extract(BibliographicRecordField.AUTHOR)
    private Author author;
    @Extract(BibliographicRecordField.MATERIAL_CATEGORY)
    private String materialCategory;

    /**
     * Returns Title.NULL_TITLE when no title was extracted, and getAuthor likewise returns
     * Author.NULL_AUTHOR, so callers need no null check. getMaterialCategory has no such fallback
     * and can return null.
     */
    public Title getTitle() {
        return title == null ? Title.NULL_TITLE : title;
    }

    public Author getAuthor() {
        return author == null ? Author.NULL_AUTHOR : author;
    }

    public String getMaterialCategory() {
        return materialCategory;
    }
}
