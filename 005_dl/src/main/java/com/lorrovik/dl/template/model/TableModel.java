/*
 * Holds a table of column headers and rows of any type, plus a row count, for templates and JAXB
 * output. The constructors, and any subclass, fill it through init, which copies the given lists
 * and fixes the count at that moment.
 */
package com.lorrovik.dl.template.model;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Because T is erased at run time, this tells JAXB about the row class it may find in rows.
 */
@XmlSeeAlso(TableViewRowModel.class)
public class TableModel<T> implements TemplateDataModel {

    /**
     * The Unicode byte order mark character, which templates can write at the start of a file.
     */
    private static final String UTF8_BOM = "\uFEFF";

    private int numberOfResults;
    private List<T> rows;
    private List<String> headers;

    public TableModel() {
        this(Collections.emptyList(), Collections.emptyList());
    }

    public TableModel(List<String> headers, List<T> rows) {
        init(headers, rows);
    }

    @DocTemplateDataModel(description = "Byte Order Mark, som kan indsættes i starten af UTF-8 kodede filer. Skal eks. benyttes i starten af CSV filer, for at få Excel til at opfatte danske tegn korrekt", example = "6")
    public String getUTF8BOM() {
        return UTF8_BOM;
    }

    @DocTemplateDataModel(description = "Antallet af rækker i tabellen", example = "42")
    @XmlAttribute(name = "size")
    public int getNumberOfResults() {
        return numberOfResults;
    }

    @DocTemplateDataModel(description = "Rækkerne i tabellen")
    @XmlElementWrapper
    @XmlElement(name = "row")
    public List<T> getRows() {
        return rows;
    }

    @DocTemplateDataModel(description = "Tabellens kolonnenavne", example = "[Kolonne1, Kolonne2, Kolonne3]")
    @XmlElementWrapper(name = "headers")
    @XmlElement(name = "header", nillable = false)
    public List<String> getHeaders() {
        return headers;
    }

    protected final void init(List<String> headers, List<T> rows) {
        // Copying keeps the table apart from later changes to the caller's lists; a null list
        // makes the ArrayList constructor throw NullPointerException.
        this.headers = new ArrayList<>(headers);
        this.rows = new ArrayList<>(rows);
        // The count is taken once here from the given rows and is written as the XML attribute
        // size.
        numberOfResults = rows.size();
    }
}
