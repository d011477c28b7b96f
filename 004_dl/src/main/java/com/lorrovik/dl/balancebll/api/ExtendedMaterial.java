/*
 * Bundles an item's identification, acquisition and circulation figures with its bibliographic
 * title, author and material types, and exposes them through getters only. The no-argument
 * constructor leaves every field null, and the full constructor stores each argument as given.
 */
package com.lorrovik.dl.balancebll.api;

import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.time.LocalDateTime;
import java.util.List;

public class ExtendedMaterial {

    private String itemNumber;
    private LocalDateTime acquisitionDate;
    private List<MaterialType> materialTypes;
    private Long numberOfLoans;
    private Title title;
    private Author author;

    public ExtendedMaterial() { }

    public ExtendedMaterial(String itemNumber, LocalDateTime acquisitionDate, List<MaterialType> materialTypes, Long numberOfLoans, Title title, Author author) {
        this.itemNumber = itemNumber;
        this.acquisitionDate = acquisitionDate;
        this.materialTypes = materialTypes;
        this.numberOfLoans = numberOfLoans;
        this.title = title;
        this.author = author;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public LocalDateTime getAcquisitionDate() {
        return acquisitionDate;
    }

    /**
     * Returns the same list reference the constructor received, so changes a caller makes to that
     * list show up here.
     */
    public List<MaterialType> getMaterialTypes() {
        return materialTypes;
    }

    /**
     * This is a boxed Long, so it is null after the no-argument constructor.
     */
    public Long getNumberOfLoans() {
        return numberOfLoans;
    }

    public Title getTitle() {
        return title;
    }

    public Author getAuthor() {
        return author;
    }

}
