package com.lorrovik.dl.biblioteksentralenorder;

import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.util.List;

/**
 * Data structure for a Biblioteksentralen orderline
 * Just a POJO for transporting the orderline data around. Fields are set at creation time.
 */
public class BiblioteksentralenOrderLineInfo {

    /**
     * The record identifier for this orderline
     */
    private String recordIdentifier;

    /**
     * Title and author are stored as given and may be null; nothing here checks them.
     */
    private Title title;
    private Author author;


    /**
     * Create a new instance of BiblioteksentralenOrderLineInfo
     *
     * @param recordIdentifier The record identifier for this orderline
     */
    public BiblioteksentralenOrderLineInfo(String recordIdentifier, List<BiblioteksentralenOrderMaterialInfo> materialInfos, Title title, Author author) {
        this.recordIdentifier = recordIdentifier;
        // The material list is stored as given, and getMaterialInfos returns that same list.
        this.materialInfos = materialInfos;
        this.author = author;
        this.title = title;
    }

    public Title getTitle() {
        return title;
    }

    public Author getAuthor() {
        return author;
    }

    /**
     * @return The record identifier for this orderline
     */
    public String getRecordIdentifier() {
        return this.recordIdentifier;
    }

    /**
     * @return List containing the material data parsed for this orderline
     */
    public List<BiblioteksentralenOrderMaterialInfo> getMaterialInfos() {
        // May be null if the constructor was given null; callers must check before iterating.
        return this.materialInfos;
    }

    /**
     * List containing the parsed material data for this orderline
     */
    private List<BiblioteksentralenOrderMaterialInfo> materialInfos;
}
