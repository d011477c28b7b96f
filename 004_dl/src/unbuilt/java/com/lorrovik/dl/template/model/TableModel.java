/*
 * Generic template table holding column headers, rows of any type and a row count. It is also
 * annotated for JAXB, so the count is written as a size attribute and the rows and headers as
 * wrapped elements. Both constructors go through init, which copies the two lists, so later
 * changes to the caller's lists do not affect the table. The getters return the internal copies
 * directly.
 */
package com.lorrovik.dl.template.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlSeeAlso;

@XmlSeeAlso(TableViewRowModel.class)
public class TableModel<T> implements TemplateDataModel {

    /**
     * The U+FEFF byte order mark character, exposed so a template can write it first, for example
     * at the start of a CSV file.
     */
    private static final String UTF8_BOM = "\uFEFF";
    /**
     * Captured once in init from the rows passed in; it is not recomputed if the list returned by
     * getRows is changed later.
     */
    private int numberOfResults;

    private List<T> rows;

    private List<String> headers;

    public TableModel() {
        // Starts with empty headers and rows; subclasses that call init afterwards replace both
        // lists.
        this(Collections.emptyList(), Collections.emptyList());
    }

    public TableModel(List<String> headers, List<T> rows) {
        init(headers, rows);
    }

    @DocTemplateDataModel(
        description = "Byte Order Mark, som kan indsættes i starten af UTF-8 kodede filer. Skal eks. benyttes i starten af CSV filer, for at få Excel til at opfatte danske tegn korrekt",
        example = "6"
    )
    public String getUTF8BOM() {
        return UTF8_BOM;
    }

    @DocTemplateDataModel(
            description = "Antallet af rækker i tabellen",
            example = "42"
    )
    @XmlAttribute(name = "size")
    public int getNumberOfResults() {
        return numberOfResults;
    }

    @DocTemplateDataModel(
            description = "Rækkerne i tabellen"
    )
    @XmlElementWrapper
    @XmlElement(name = "row")
    public List<T> getRows() {
        return rows;
    }

    @DocTemplateDataModel(
            description = "Tabellens kolonnenavne",
            example = "[Kolonne1, Kolonne2, Kolonne3]"
    )
    @XmlElementWrapper(name = "headers")
    @XmlElement(name = "header", nillable = false)
    public List<String> getHeaders() {
        return headers;
    }

    /**
     * Being final, this cannot be overridden, so constructors that call it always get this copying
     * behaviour. Null lists throw in the ArrayList copy.
     */
    protected final void init(List<String> headers, List<T> rows) {
        this.headers = new ArrayList<>(headers);
        this.rows = new ArrayList<>(rows);
        // Counts the argument list, which has the same size as the copy at this point.
        this.numberOfResults = rows.size();
    }

}
