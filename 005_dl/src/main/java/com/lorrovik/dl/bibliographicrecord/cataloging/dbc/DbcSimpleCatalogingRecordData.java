/*
 * A mutable form bean whose constraints are checked by Bean Validation. Title, general material
 * designation and bibliographic category are required, and the publication year is format-checked.
 * Every other text field is optional and unchecked here.
 */
package com.lorrovik.dl.bibliographicrecord.cataloging.dbc;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.Pattern;

import java.io.Serializable;

/**
 * The few fields of the simple cataloguing form, from which a minimal record is created. The
 * material designations and category hold the type codes of the chosen entries.
 */
public class DbcSimpleCatalogingRecordData implements Serializable {

    /**
     * A fixed serial version keeps serialized instances readable after the class is recompiled.
     */
    private static final long serialVersionUID = 1L;

    @NotBlank
    private String title;
    /**
     * A primitive field, so the flag is never null and starts as false.
     */
    private boolean materialCollection;
    @NotBlank
    private String generalMaterialDesignation;
    /**
     * Optional, unlike the general designation above it.
     */
    private String specificMaterialDesignation;
    @NotBlank
    private String bibliographicCategory;
    private String isbn;
    private String dk5;
    private String contentDescription;
    private String authorLastName;
    private String authorFirstName;
    private String edition;
    @Pattern(regexp = "\\d{4}")
    private String publicationYear;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isMaterialCollection() {
        return materialCollection;
    }

    /**
     * Takes a Boolean so that a null from the form is stored as false rather than failing when
     * unboxed. Only Boolean.TRUE sets the flag.
     */
    public void setMaterialCollection(Boolean materialCollection) {
        this.materialCollection = Boolean.TRUE.equals(materialCollection);
    }

    public String getGeneralMaterialDesignation() {
        return generalMaterialDesignation;
    }

    public void setGeneralMaterialDesignation(String generalMaterialDesignation) {
        this.generalMaterialDesignation = generalMaterialDesignation;
    }

    public String getSpecificMaterialDesignation() {
        return specificMaterialDesignation;
    }

    public void setSpecificMaterialDesignation(String specificMaterialDesignation) {
        this.specificMaterialDesignation = specificMaterialDesignation;
    }

    public String getBibliographicCategory() {
        return bibliographicCategory;
    }

    public void setBibliographicCategory(String bibliographicCategory) {
        this.bibliographicCategory = bibliographicCategory;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getDk5() {
        return dk5;
    }

    public void setDk5(String dk5) {
        this.dk5 = dk5;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    public String getAuthorLastName() {
        return authorLastName;
    }

    public void setAuthorLastName(String authorLastName) {
        this.authorLastName = authorLastName;
    }

    public String getAuthorFirstName() {
        return authorFirstName;
    }

    public void setAuthorFirstName(String authorFirstName) {
        this.authorFirstName = authorFirstName;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getPublicationYear() {
        return publicationYear;
    }

    public void setPublicationYear(String publicationYear) {
        this.publicationYear = publicationYear;
    }
}
