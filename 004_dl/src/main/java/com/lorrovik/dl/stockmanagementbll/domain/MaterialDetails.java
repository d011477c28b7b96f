/*
 * Bibliographic details of a material, whose fields each carry an @Extract naming the record field
 * they correspond to, alongside periodical attributes set by hand. Title and author default to
 * null objects, so callers never get null back from their getters. The periodical year, volume and
 * number carry @NullOrNotBlank, so these three accept null but not blank text, while the
 * periodical name has no such rule. The isPeriodical flag is kept as a Boolean and turned into a
 * plain boolean by isPeriodicalRecord.
 */
package com.lorrovik.dl.stockmanagementbll.domain;

import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.lorrovik.dl.bibliographicrecord.domain.HasMaterialCategory;
import com.lorrovik.dl.domain.NullOrNotBlank;
import com.lorrovik.dl.stockmanagement.domain.HasPeriodicalAttributes;
import com.systematic.ll.cicero.bibliographicinformation.BibliographicRecordField;
import com.systematic.ll.cicero.bibliographicinformation.Extract;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.HasCoverImageData;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelfSignature;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelvingInformation;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.util.List;

public class MaterialDetails extends BibliographicInformationPOJO implements HasPeriodicalAttributes, HasMaterialCategory, HasCoverImageData {

	private static final long serialVersionUID = 5660765501753932230L;

	@Extract(BibliographicRecordField.TITLE)
	private Title title = Title.NULL_TITLE;

	@Extract(BibliographicRecordField.AUTHOR)
	private Author author = Author.NULL_AUTHOR;

	@Extract(BibliographicRecordField.CLASSIFICATION)
	private Classification classification;

    @Extract(BibliographicRecordField.SHELF_SIGNATURE)
    private ShelfSignature shelfSignature;

    @Extract(BibliographicRecordField.SHELVING_INFORMATION)
    private ShelvingInformation shelvingInformation;
    
	@Extract(BibliographicRecordField.MATERIAL_TYPE)
	private List<MaterialType> materialTypes;

	/**
	 * Has a setter, unlike edition and publisher, which can only be read here.
	 */
	@Extract(BibliographicRecordField.FAUST)
	private String faustNumber;

	@Extract(BibliographicRecordField.EDITION)
    private String edition;
	
	@Extract(BibliographicRecordField.PUBLISHER_AND_YEAR)
	private String publisher;

	@Extract(BibliographicRecordField.IS_PERIODICAL)
	private Boolean isPeriodical;

	@Extract(BibliographicRecordField.EXTENT)
	private String extent;

	@Extract(BibliographicRecordField.TYPE)
	private String type;
	
	@Extract(BibliographicRecordField.PUBLISHED_IN_YEAR)
	private String publishedInYear;

	@Extract(BibliographicRecordField.MATERIAL_CATEGORY)
	private String materialCategory;
	
	@Extract(BibliographicRecordField.COVER_IMAGE_URL)
	private String coverImageUrl;
	
	@Extract(BibliographicRecordField.COVER_IMAGE_ID)
	private String coverImageId;

	@NullOrNotBlank
	private String periodicalYear;

	@NullOrNotBlank
	private String periodicalVolume;

	@NullOrNotBlank
	private String periodicalNumber;

	private String periodicalName;

	public String getPeriodicalYear() {
		return periodicalYear;
	}

	public void setPeriodicalYear(String periodicalYear) {
		this.periodicalYear = periodicalYear;
	}

	public String getPeriodicalVolume() {
		return periodicalVolume;
	}

	public void setPeriodicalVolume(String volume) {
		this.periodicalVolume = volume;
	}

	public String getPeriodicalNumber() {
		return periodicalNumber;
	}

	public void setPeriodicalNumber(String periodicalNumber) {
		this.periodicalNumber = periodicalNumber;
	}

	public String getPeriodicalName() {
		return periodicalName;
	}

	public void setPeriodicalName(String periodicalName) {
		this.periodicalName = periodicalName;
	}

	/**
	 * Sets all four periodical fields in one call through the setters; passing null for any of
	 * them clears that field.
	 */
	public void makePeriodical(String year, String volume, String number, String periodicalName) {
		setPeriodicalYear(year);
		setPeriodicalVolume(volume);
		setPeriodicalNumber(number);
		setPeriodicalName(periodicalName);
	}

	/**
	 * Swaps a null title, for example one stored by setTitle(null), back to the null title and
	 * keeps it, so the getter never returns null.
	 */
	public Title getTitle() {
		if (title == null) {
			title = Title.NULL_TITLE;
		}
		return title;
	}

	public void setTitle(Title title) {
		this.title = title;
	}

	/**
	 * Does the same for the author as getTitle does for the title, storing the null author on
	 * first read of a null field.
	 */
	public Author getAuthor() {
		if (author == null) {
			author = Author.NULL_AUTHOR;
		}
		return author;
	}

	public void setAuthor(Author author) {
		this.author = author;
	}

	public Classification getClassification() {
		return classification;
	}

	public ShelfSignature getShelfSignature() {
        return shelfSignature;
    }

    public ShelvingInformation getShelvingInformation() {
        return shelvingInformation;
    }

    public void setShelvingInformation(ShelvingInformation shelvingInformation) {
        this.shelvingInformation = shelvingInformation;
    }

    public void setShelfSignature(ShelfSignature shelfSignature) {
        this.shelfSignature = shelfSignature;
    }

    public void setClassification(Classification classification) {
		this.classification = classification;
	}

	public List<MaterialType> getMaterialTypes() {
		return materialTypes;
	}

	public void setMaterialTypes(List<MaterialType> materialType) {
		this.materialTypes = materialType;
	}

	public String getFaustNumber() {
		return faustNumber;
	}

	public void setFaustNumber(String faustNumber) {
		this.faustNumber = faustNumber;
	}

	public String getEdition() {
		return edition;
	}
	
	public String getPublisher() {
		return publisher;
	}
	
	/**
	 * A null flag counts as not periodical, so a record without the field gives false.
	 */
	public boolean isPeriodicalRecord() {
		if (isPeriodical == null) {
			return false;
		}
		return isPeriodical.booleanValue();
	}

	public String getExtent() {
		return extent;
	}

	public void setExtent(String extent) {
		this.extent = extent;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPublishedInYear() {
		return publishedInYear;
	}

	public void setPublishedInYear(String publishedInYear) {
		this.publishedInYear = publishedInYear;
	}

	public String getMaterialCategory() {
		return materialCategory;
	}

	public void setMaterialCategory(String materialCategory) {
		this.materialCategory = materialCategory;
	}

	public String getCoverImageUrl() {
		return coverImageUrl;
	}

	public void setCoverImageUrl(String coverImageUrl) {
		this.coverImageUrl = coverImageUrl;
	}

	public String getCoverImageId() {
		return coverImageId;
	}

	public void setCoverImageId(String coverImageId) {
		this.coverImageId = coverImageId;
	}
}
