/*
 * Holds the form values of a catalogue entry as plain strings, with Bean Validation constraints on
 * the fields that must be present or well-formed. It is Serializable, so the explicit
 * serialVersionUID keeps serialized forms compatible with this class layout.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.cicerocatalogue;

import java.io.Serializable;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Pattern;
import jakarta.validation.constraints.Size;

/**
 * Data that encompasses all the information needed of a Cicero Catalogue entry
 */
class CiceroCatalogueInputData implements Serializable {

   private static final long serialVersionUID = 4593103402347004142L;

   private String id;
   @NotNull private String typeOfRecord;
   @NotNull private String bibliographicLevel;
   /**
    * The first alternative needs a digit followed by at least eight digits or hyphens, an optional
    * X, then a non-digit or the end. So "123456789" matches and "12345678" does not. The second
    * alternative matches 978 or 979 followed by ten or more digits or hyphens, with any text
    * allowed before or after.
    */
   static final String isbnRegex = "^.*?(\\d[\\d\\-]{8,}[Xx]?)(?:\\D|\\Z).*$" +
         "|^.*?(97[89][\\d\\-]{10,})(?:\\D|\\Z).*$"; //If you spot unhandled ISBNs, add them here
   @Pattern(regexp = isbnRegex, message = "{com.lorrovik.dl.validation.materialacquisition.simplecataloging.isbn}")
   @Size(min = 1, max = 17)
   private String isbn;
   /**
    * Like isbn, null is valid. A non-null ISSN must be 1 to 100 characters from the character
    * class.
    */
   @Pattern(regexp = "[a-zA-Z0-9-_]+", message = "{com.lorrovik.dl.validation.materialacquisition.simplecataloging.issn}")
   @Size(min = 1, max = 100)
   private String issn;
   /**
    * This and the remaining fields without annotations accept any value, including null.
    */
   private String author;
   @NotBlank private String title;
   private String subtitle;
   private String seriesTitle;
   private String seriesVolume;
   private String ddcClassification;
   private String sabClassification;
   private String edition;
   private String publisher;
   private String publicationYear;
   private String targetGroup;
   private String extent;
   private String contentDescription;
   private String categoryOfMaterial;
   private String specificMaterialDesignation;
   private String advancedMaterialProperties;
   private String materialCollection;

   String getId() {
      return id;
   }

   void setId(String id) {
      this.id = id;
   }

   String getTypeOfRecord() {
      return typeOfRecord;
   }

   void setTypeOfRecord(String typeOfRecord) {
      this.typeOfRecord = typeOfRecord;
   }

   String getBibliographicLevel() {
      return bibliographicLevel;
   }

   void setBibliographicLevel(String bibliographicLevel) {
      this.bibliographicLevel = bibliographicLevel;
   }

   String getIsbn() {
      return isbn;
   }

   void setIsbn(String isbn) {
      this.isbn = isbn;
   }

   String getIssn() {
      return issn;
   }

   void setIssn(String issn) {
      this.issn = issn;
   }

   String getAuthor() {
      return author;
   }

   void setAuthor(String author) {
      this.author = author;
   }

   String getTitle() {
      return title;
   }

   void setTitle(String title) {
      this.title = title;
   }

   String getSubtitle() {
      return subtitle;
   }

   void setSubtitle(String subtitle) {
      this.subtitle = subtitle;
   }

   String getSeriesTitle() {
      return seriesTitle;
   }

   void setSeriesTitle(String seriesTitle) {
      this.seriesTitle = seriesTitle;
   }

   String getSeriesVolume() {
      return seriesVolume;
   }

   void setSeriesVolume(String seriesVolume) {
      this.seriesVolume = seriesVolume;
   }

   String getDdcClassification() {
      return ddcClassification;
   }

   void setDdcClassification(String ddcClassification) {
      this.ddcClassification = ddcClassification;
   }

   String getSabClassification() {
      return sabClassification;
   }

   void setSabClassification(String sabClassification) {
      this.sabClassification = sabClassification;
   }

   String getEdition() {
      return edition;
   }

   void setEdition(String edition) {
      this.edition = edition;
   }

   String getPublisher() {
      return publisher;
   }

   void setPublisher(String publisher) {
      this.publisher = publisher;
   }

   String getPublicationYear() {
      return publicationYear;
   }

   void setPublicationYear(String publicationYear) {
      this.publicationYear = publicationYear;
   }

   String getTargetGroup() {
      return targetGroup;
   }

   void setTargetGroup(String targetGroup) {
      this.targetGroup = targetGroup;
   }

   String getExtent() {
      return extent;
   }

   void setExtent(String extent) {
      this.extent = extent;
   }

   String getContentDescription() {
      return contentDescription;
   }

   void setContentDescription(String contentDescription) {
      this.contentDescription = contentDescription;
   }

   String getCategoryOfMaterial() {
      return categoryOfMaterial;
   }

   void setCategoryOfMaterial(String categoryOfMaterial) {
      this.categoryOfMaterial = categoryOfMaterial;
   }

   String getSpecificMaterialDesignation() {
      return specificMaterialDesignation;
   }

   void setSpecificMaterialDesignation(String specificMaterialDesignation) {
      this.specificMaterialDesignation = specificMaterialDesignation;
   }

   String getAdvancedMaterialProperties() {
      return advancedMaterialProperties;
   }

   void setAdvancedMaterialProperties(String advancedMaterialProperties) {
      this.advancedMaterialProperties = advancedMaterialProperties;
   }

   /**
    * Public, unlike the other accessors, which are package-private, so this pair is reachable from
    * outside the package.
    */
   public String getMaterialCollection() {
      return materialCollection;
   }

   public void setMaterialCollection(String materialCollection) {
      this.materialCollection = materialCollection;
   }
}
