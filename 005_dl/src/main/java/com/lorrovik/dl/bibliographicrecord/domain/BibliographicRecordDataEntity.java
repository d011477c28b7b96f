/*
 * JPA entity for the BibliographicRecordData table, keeping per-agency display data for a record:
 * title and author each next to an alphabetized form, plus classification, material category,
 * material types, shelving information and a cover image id and URL. Rows are keyed by the
 * generated id from AbstractGenIdtEntity, while recordId holds the record number the named queries
 * match on. Every named query is scoped by agencyId, and AgencyIdVerifier is registered as the
 * entity listener.
 */
package com.lorrovik.dl.bibliographicrecord.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

@NamedQueries({
        // Callers bind agencyId and a collection for recordIds; this query returns whole entities
        // for those records, the next only the generated ids of all the agency's rows, the last
        // only their recordId values.
        @NamedQuery(name = BibliographicRecordDataEntity.FETCH_RECORD_DATA_BY_RECORD_IDS, query = "SELECT b FROM BibliographicRecordDataEntity b WHERE b.agencyId = :agencyId AND b.recordId IN (:recordIds)"),
        @NamedQuery(name = BibliographicRecordDataEntity.FETCH_RECORD_DATA_BY_AGENCY, query = "SELECT b.id FROM BibliographicRecordDataEntity b WHERE b.agencyId = :agencyId"),
        @NamedQuery(name = BibliographicRecordDataEntity.FETCH_RECORD_DATA_RECORD_IDS_BY_AGENCY, query = "SELECT b.recordId FROM BibliographicRecordDataEntity b WHERE b.agencyId = :agencyId")
})
@Entity
@Table(name = "BibliographicRecordData")
@EntityListeners(AgencyIdVerifier.class)
public class BibliographicRecordDataEntity extends AbstractGenIdtEntity implements IsAgencyResource {
    // The annotations above reference these same constants, so the names JPA registers and the
    // names callers pass cannot drift apart.
    public static final String FETCH_RECORD_DATA_BY_RECORD_IDS = "BibliographicRecordDataEntity.fetchRecordDataByRecordIds";
    public static final String FETCH_RECORD_DATA_BY_AGENCY = "BibliographicRecordDataEntity.fetchRecordDataByAgency";
    public static final String FETCH_RECORD_DATA_RECORD_IDS_BY_AGENCY = "BibliographicRecordDataEntity.fetchRecordDataRecordIdsByAgency";

    // Required by Bean Validation and stored in the AgencyISIL column; this is the value
    // IsAgencyResource exposes and all three queries filter on.
    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;

    // Record number, separate from the generated primary key; required, and matched by the IN
    // clause of FETCH_RECORD_DATA_BY_RECORD_IDS.
    @NotNull
    @Column(name = "RecordId")
    private Long recordId;

    @Column(name = "Title")
    private String title;

    // Stored in its own column beside the display title, so both forms are persisted and neither
    // is computed from the other here.
    @Column(name = "AlphabetizedTitle")
    private String alphabetizedTitle;

    @Column(name = "Author")
    private String author;

    @Column(name = "AlphabetizedAuthor")
    private String alphabetizedAuthor;

    @Column(name = "Classification")
    private String classification;

    @Column(name = "MaterialCategory")
    private String materialCategory;

    // Plain String column; no parsing or splitting happens in this entity.
    @Column(name = "MaterialTypes")
    private String materialTypes;

    @Column(name = "ShelvingInformation")
    private String shelvingInformation;

    @Column(name = "CoverImageId")
    private String coverImageId;

    @Column(name = "CoverImageUrl")
    private String coverImageUrl;

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    @Override
    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlphabetizedTitle() {
        return alphabetizedTitle;
    }

    public void setAlphabetizedTitle(String alphabetizedTitle) {
        this.alphabetizedTitle = alphabetizedTitle;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAlphabetizedAuthor() {
        return alphabetizedAuthor;
    }

    public void setAlphabetizedAuthor(String alphabetizedAuthor) {
        this.alphabetizedAuthor = alphabetizedAuthor;
    }

    public String getShelvingInformation() {
        return shelvingInformation;
    }

    public String getMaterialCategory() {
        return materialCategory;
    }

    public void setMaterialCategory(final String materialCategory) {
        this.materialCategory = materialCategory;
    }

    public String getMaterialTypes() {
        return materialTypes;
    }

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public void setMaterialTypes(String materialTypes) {
        this.materialTypes = materialTypes;
    }

    public void setShelvingInformation(String shelvingInformation) {
        this.shelvingInformation = shelvingInformation;
    }

    public String getCoverImageId() {
        return coverImageId;
    }

    public void setCoverImageId(String coverImageId) {
        this.coverImageId = coverImageId;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }
}
