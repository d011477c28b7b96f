/*
 * JPA entity for one bibliographic record that a patron has saved to a named favorites list within
 * an agency, with optional periodical year, volume and number. The AgencyIdVerifier listener is
 * attached to this agency-owned data. Query names are kept in the nested Names class so that both
 * the annotations and the NamedQuery enum can use them, and callers select a query through the
 * enum. Equality is based on content (list, record and periodical fields), not on database id.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.util.Objects;

@Entity
@Table(name = "LoanerFavorites")
@NamedQueries({
        // The patron query needs loanerEntityId and agencyId parameters, and the agency query
        // returns only ids. Neither query filters on a deleted flag.
        @jakarta.persistence.NamedQuery(name = LoanerFavoritesEntity.NamedQuery.Names.FIND_ALL_FAVORITES_FOR_PATRON,
                query = "SELECT f FROM LoanerFavoritesEntity f WHERE f.loanerEntity.id = :loanerEntityId AND f.agencyId = :agencyId"),
        @jakarta.persistence.NamedQuery(name = LoanerFavoritesEntity.NamedQuery.Names.FIND_ALL_FAVORITES_FOR_AGENCY,
                    query = "SELECT f.id FROM LoanerFavoritesEntity f WHERE f.agencyId = :agencyId")
})
@EntityListeners(AgencyIdVerifier.class)
public class LoanerFavoritesEntity extends AbstractGenIdtEntity implements IsAgencyResource {
    // Required many-to-one link stored in the PatronId column, which refers to the loaner's Id.
    @NotNull
    @ManyToOne
    @JoinColumn(name="PatronId", referencedColumnName="Id")
    private LoanerEntity loanerEntity;

    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    @NotNull
    @Column(name = "ListName", nullable = false)
    @Size(max = 255)
    private String listName;

    @NotNull
    @Column(name = "BibliographicRecordId")
    @Size(max = 255)
    private String bibliographicRecordId;

    // The three periodical fields are optional and are compared with Objects.equals, so two nulls
    // count as equal.
    @Column(name = "PeriodicalYear")
    @Size(max = 50)
    private String periodicalYear;

    @Column(name = "PeriodicalVolume")
    @Size(max = 50)
    private String periodicalVolume;

    @Column(name = "PeriodicalNumber")
    @Size(max = 50)
    private String periodicalNumber;

    // No-argument constructor that JPA needs when it loads rows.
    public LoanerFavoritesEntity() {}

    // Sets every field, including the agency, so the entity is complete before it is persisted.
    public LoanerFavoritesEntity(
        LoanerEntity loaner,
        String listName,
        String bibliographicRecordId,
        String periodicalYear,
        String periodicalVolume,
        String periodicalNumber,
        AgencyId agencyId) {
        this.loanerEntity = loaner;
        this.listName = listName;
        this.bibliographicRecordId = bibliographicRecordId;
        this.periodicalYear = periodicalYear;
        this.periodicalVolume = periodicalVolume;
        this.periodicalNumber = periodicalNumber;
        this.agencyId = agencyId;
    }

    // Compares only the list name, the record id and the periodical fields, and ignores the id,
    // the loaner and the agency. For example, two favorites on the list "Later" with record "123"
    // and no periodical data are equal even if they belong to different patrons. This instance's
    // bibliographicRecordId must not be null, or .equals throws a NullPointerException.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LoanerFavoritesEntity that = (LoanerFavoritesEntity) o;
        return bibliographicRecordId.equals(that.bibliographicRecordId) &&
            Objects.equals(periodicalYear, that.periodicalYear) &&
            Objects.equals(periodicalNumber, that.periodicalNumber) &&
            Objects.equals(periodicalVolume, that.periodicalVolume) &&
            Objects.equals(listName, that.listName);
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so objects that are equal produce the same hash.
        return Objects.hash(listName, bibliographicRecordId, periodicalYear, periodicalNumber, periodicalVolume);
    }

    public LoanerEntity getLoanerEntity() {
        return loanerEntity;
    }

    public void setLoanerEntity(LoanerEntity loanerEntity) {
        this.loanerEntity = loanerEntity;
    }

    public String getBibliographicRecordId() {
        return bibliographicRecordId;
    }

    public void setBibliographicRecordId(String bibliographicRecordId) {
        this.bibliographicRecordId = bibliographicRecordId;
    }

    public String getPeriodicalYear() {
        return periodicalYear;
    }

    public void setPeriodicalYear(String periodicalYear) {
        this.periodicalYear = periodicalYear;
    }

    public String getPeriodicalVolume() {
        return periodicalVolume;
    }

    public void setPeriodicalVolume(String periodicalVolume) {
        this.periodicalVolume = periodicalVolume;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public String getPeriodicalNumber() {
        return periodicalNumber;
    }

    public void setPeriodicalNumber(String periodicalNumber) {
        this.periodicalNumber = periodicalNumber;
    }

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    // Typed handle for the two queries, so callers can pass a constant through the
    // AbstractEntity.NamedQuery interface instead of a raw string.
    public enum NamedQuery implements AbstractEntity.NamedQuery {
        FIND_ALL_FAVORITES_FOR_PATRON(Names.FIND_ALL_FAVORITES_FOR_PATRON),
        FIND_ALL_FAVORITES_FOR_AGENCY(Names.FIND_ALL_FAVORITES_FOR_AGENCY);

        /**
         * Stores the query name taken from Names, so each enum constant and its annotation use the
         * same string.
         */
        private NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        private final String queryName;

        public String getQueryName() {
            return queryName;
        }

        /**
         * Annotation attributes need compile-time constant strings, and enum constants cannot
         * provide them, so the names live here as static final fields that both the annotations
         * and the enum read.
         */
        static class Names {
            final static String FIND_ALL_FAVORITES_FOR_PATRON = "LoanerFavoritesEntity.findAllFavoritesForPatron";
            final static String FIND_ALL_FAVORITES_FOR_AGENCY = "LoanerFavoritesEntity.findAllFavoritesForAgency";

            /**
             * Private so the holder of constants cannot be instantiated.
             */
            private Names() {
            }
        }
    }
}
