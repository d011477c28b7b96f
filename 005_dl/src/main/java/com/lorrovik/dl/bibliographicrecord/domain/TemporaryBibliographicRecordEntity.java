/*
 * Persists one agency's descriptive data for a bibliographic record. Its primary key is shared
 * with an associated RecordId. Most fields are free text. The category is stored through a
 * converter, and the material types are loaded eagerly from a side table. Apart from
 * setMaterialTypes, which refills its existing list, every method is a plain accessor. Three named
 * queries read rows by agency and id set, list every id of an agency, or look rows up by record
 * id. The nested NamedQuery enum hands those query names to callers through the shared
 * AbstractEntity.NamedQuery interface.
 */
package com.lorrovik.dl.bibliographicrecord.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ParsedMaterialType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.SearchCodeType;

import jakarta.persistence.CascadeType;
import jakarta.persistence.CollectionTable;
import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.MapsId;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * Data about a bibliographic record that is provided temporarily.
 */
@NamedQueries({
        // The first and third queries skip rows whose deleted flag is set. The second returns ids
        // for the agency with no deleted filter, so its result can include ids the first query
        // would not return. The first query binds :ids as a collection for the IN clause.
        @jakarta.persistence.NamedQuery(name = TemporaryBibliographicRecordEntity.NamedQuery.Names.FETCH_TEMPORARY_RECORDS_BY_AGENCY,
                    query = "SELECT t FROM TemporaryBibliographicRecordEntity t WHERE t.agencyId = :agencyId AND t.id IN :ids AND t.deleted = false"),
        @jakarta.persistence.NamedQuery(name = TemporaryBibliographicRecordEntity.NamedQuery.Names.FETCH_TEMPORARY_RECORD_IDS_BY_AGENCY,
                    query = "SELECT t.id FROM TemporaryBibliographicRecordEntity t WHERE t.agencyId = :agencyId"),
        @jakarta.persistence.NamedQuery(name = TemporaryBibliographicRecordEntity.NamedQuery.Names.FETCH_TEMPORARY_RECORDS_BY_RECORD_ID,
                    query = "SELECT t FROM TemporaryBibliographicRecordEntity t WHERE t.recordId.id = :id AND t.deleted = false")
})
@Entity
@Table(name = "TemporaryBibliographicRecord")
@EntityListeners(AgencyIdVerifier.class)
public class TemporaryBibliographicRecordEntity extends AbstractGenIdtEntity implements IsAgencyResource
{
    // The agency identifier is stored in the AgencyISIL column. It must be non-null for bean
    // validation to pass.
    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;

    // @MapsId makes this entity's primary key the identifier of the associated RecordId, joined
    // through the Id column. With CascadeType.ALL, persisting or removing this entity also
    // persists or removes that RecordId.
    @NotNull
    @JoinColumn(name = "Id")
    @OneToOne(cascade = CascadeType.ALL)
    @MapsId
    private RecordId   recordId;
    private String     author;
    private String     authorOfComponent;
    // SearchCodeTypeConverter turns the category into its stored column value and back on load.
    @Convert(converter = SearchCodeTypeConverter.class)
    private SearchCodeType bibliographicCategory;
    private String     edition;
    // A Boolean rather than boolean, so null (not given) stays distinct from false.
    private Boolean    exactEdition;
    // Bean validation rejects more than 50 characters. Null passes, because @Size ignores null
    // values.
    @Size(max = 50)
    private String            faustNumber;
    private String     isbn;
    private String     issn;
    private String     issue;
    private String     language;
    private String     mediumType;
    private String     pagination;
    private String     publicationDate;
    private String     publicationDateOfComponent;
    private String     publisher;
    private String     seriesTitelNumber;
    private String     title;
    private String     titleOfComponent;
    private String     volume;
    private String callNumber;

    // Each entry is a row in TemporaryBibliographicRecordMaterialTypes, linked by
    // TemporaryBibliographicRecordId and stored as the enum constant's name. Renaming a
    // ParsedMaterialType constant therefore stops existing rows from mapping. EAGER fetch loads
    // the list whenever the entity is loaded.
    @ElementCollection(fetch = FetchType.EAGER, targetClass = ParsedMaterialType.class)
    @CollectionTable(name = "TemporaryBibliographicRecordMaterialTypes", joinColumns = @JoinColumn(name = "TemporaryBibliographicRecordId"))
    @Enumerated(EnumType.STRING)
    @Column(name = "MaterialType")
    private List<ParsedMaterialType> materialTypes = new ArrayList<>();

    @Override
    public AgencyId getAgencyId()
    {
        return agencyId;
    }

    @Override
    public void setAgencyId( AgencyId agencyId )
    {
        this.agencyId = agencyId;
    }

    public void setAuthor( String author )
    {
        this.author = author;
    }

    public String getAuthor()
    {
        return author;
    }

    public void setAuthorOfComponent( String authorOfComponent )
    {
        this.authorOfComponent = authorOfComponent;
    }

    public String getAuthorOfComponent()
    {
        return authorOfComponent;
    }

    public void setBibliographicCategory( SearchCodeType bibliographicCategory )
    {
        this.bibliographicCategory = bibliographicCategory;
    }

    public SearchCodeType getBibliographicCategory()
    {
        return bibliographicCategory;
    }

    public void setEdition( String edition )
    {
        this.edition = edition;
    }

    public String getEdition()
    {
        return edition;
    }

    public Boolean getExactEdition()
    {
        return exactEdition;
    }

    public void setExactEdition( Boolean exactEdition )
    {
        this.exactEdition = exactEdition;
    }

    public void setIsbn( String isbn )
    {
        this.isbn = isbn;
    }

    // Reads faustNumber. The accessor pair is named getFaust/setFaust, not after the field.
    public String getFaust()
    {
        return faustNumber;
    }

    public String getIsbn()
    {
        return isbn;
    }

    public void setIssn( String issn )
    {
        this.issn = issn;
    }

    public String getIssn()
    {
        return issn;
    }

    public void setIssue( String issue )
    {
        this.issue = issue;
    }

    public String getIssue()
    {
        return issue;
    }

    public void setLanguage( String language )
    {
        this.language = language;
    }

    public String getLanguage()
    {
        return language;
    }

    public void setMediumType( String mediumType )
    {
        this.mediumType = mediumType;
    }

    public String getMediumType()
    {
        return mediumType;
    }

    public void setPagination( String pagination )
    {
        this.pagination = pagination;
    }

    public String getPagination()
    {
        return pagination;
    }

    public void setPublicationDate( String publicationDate )
    {
        this.publicationDate = publicationDate;
    }

    public String getPublicationDate()
    {
        return publicationDate;
    }

    public void setPublicationDateOfComponent( String publicationDateOfComponent )
    {
        this.publicationDateOfComponent = publicationDateOfComponent;
    }

    public String getPublicationDateOfComponent()
    {
        return publicationDateOfComponent;
    }

    public void setPublisher( String publisher )
    {
        this.publisher = publisher;
    }

    public String getPublisher()
    {
        return publisher;
    }

    public void setSeriesTitelNumber( String seriesTitelNumber )
    {
        this.seriesTitelNumber = seriesTitelNumber;
    }

    public String getSeriesTitelNumber()
    {
        return seriesTitelNumber;
    }

    public void setTitle( String title )
    {
        this.title = title;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitleOfComponent( String titleOfComponent )
    {
        this.titleOfComponent = titleOfComponent;
    }

    public void setFaust( String faust )
    {
        this.faustNumber = faust;
    }

    public String getTitleOfComponent()
    {
        return titleOfComponent;
    }

    public void setVolume( String volume )
    {
        this.volume = volume;
    }

    public String getVolume()
    {
        return volume;
    }

    // This is the source of the entity's own primary key through @MapsId.
    public RecordId getRecordId()
    {
        return recordId;
    }

    // Must be non-null before the entity is validated for persisting, since the field is @NotNull
    // and the key is derived from it.
    public void setRecordId( RecordId recordId )
    {
        this.recordId = recordId;
    }

    public String getCallNumber()
    {
        return callNumber;
    }

    public void setCallNumber(String callNumber)
    {
        this.callNumber = callNumber;
    }

    // Returns the live list, so adding or removing elements changes what is stored when the entity
    // is flushed.
    public List<ParsedMaterialType> getMaterialTypes()
    {
        return materialTypes;
    }

    // Copies the given elements into the existing list instead of replacing the field, so the list
    // instance the persistence provider may be tracking stays the same.
    public void setMaterialTypes( List<ParsedMaterialType> materialTypes )
    {
        // Clearing comes first. Passing this entity's own getMaterialTypes() list therefore ends
        // with an empty list, and a null argument fails in addAll after the old elements are
        // already gone.
        this.materialTypes.clear();
        this.materialTypes.addAll(materialTypes);
    }

    // Each constant carries the name of the matching @NamedQuery declared on the class. Callers
    // select a query by constant, and getQueryName supplies the string.
    public enum NamedQuery implements AbstractEntity.NamedQuery
    {
        FETCH_TEMPORARY_RECORDS_BY_AGENCY(Names.FETCH_TEMPORARY_RECORDS_BY_AGENCY),
        FETCH_TEMPORARY_RECORD_IDS_BY_AGENCY(Names.FETCH_TEMPORARY_RECORD_IDS_BY_AGENCY),
        FETCH_TEMPORARY_RECORDS_BY_RECORD_ID(Names.FETCH_TEMPORARY_RECORDS_BY_RECORD_ID);
        private final String queryName;

        NamedQuery(String queryName)
        {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName()
        {
            return queryName;
        }

        /**
         * Annotation attributes must be compile-time constants. The query names therefore live
         * here as static final strings, and both the class-level annotations and the enum
         * constants refer to them. Changing one string renames the query in both places.
         */
        static class Names
        {
            static final String FETCH_TEMPORARY_RECORDS_BY_AGENCY = "TemporaryBibliographicRecordEntity.fetchTemporaryRecordsByAgency";
            static final String FETCH_TEMPORARY_RECORD_IDS_BY_AGENCY = "TemporaryBibliographicRecordEntity.fetchTemporaryRecordIdsByAgency";
            static final String FETCH_TEMPORARY_RECORDS_BY_RECORD_ID = "TemporaryBibliographicRecordEntity.fetchTemporaryRecordsByRecordId";

            /**
             * The private constructor keeps this constants holder from being instantiated.
             */
            private Names()
            {
            }
        }
    }
}
