package com.lorrovik.dl.bibliographicrecord.domain;

import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.util.List;

/**
 * A POJO interface for exposing basic bibliographic information.
 * It is read-only: no setters exist.
 */
public interface BasicBibliographicRecordModelData {
    /**
     * Returns the faust number as a plain string.
     */
    String getFaust();

    Title getTitle();

    Author getAuthor();

    Classification getClassification();

    List<MaterialType> getMaterialTypes();
}
