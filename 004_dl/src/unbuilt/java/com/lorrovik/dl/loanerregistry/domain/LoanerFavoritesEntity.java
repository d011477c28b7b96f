/*
 * Maps one bibliographic record saved in a loaner's named favorites list, scoped to an agency, to
 * the LoanerFavorites table, and runs AgencyIdVerifier as an entity listener. Two JPQL queries are
 * declared under string constants in the nested Names class and reach callers through the
 * NamedQuery enum. Equality and hashing use only the list name, the record id and the periodical
 * fields, so the owning loaner, the agency and the generated id play no part in them.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity
@Table(name = "LoanerFavorites")
@EntityListeners(AgencyIdVerifier.class)
@NamedQueries({
        // Binds loanerEntityId and agencyId and returns whole entities; the second query binds
        // only agencyId and returns just the ids of every favorite in that agency.
        @javax.persistence.NamedQuery(name = LoanerFavoritesEntity.NamedQuery.Names.FIND_ALL_FAVORITES_FOR_PATRON,
                query = "SELECT f FROM LoanerFavoritesEntity f WHERE f.loanerEntity.id = :loanerEntityId AND f.agencyId = :agencyId"),
        @javax.persistence.NamedQuery(name = LoanerFavoritesEntity.NamedQuery.Names.FIND_ALL_FAVORITES_FOR_AGENCY,
                query = "SELECT f.id FROM LoanerFavoritesEntity f WHERE f.agencyId = :agencyId")
})
public class LoanerFavoritesEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // The owning loaner, joined through the PatronId column to the Id column of the loaner's
    // table; many favorites may point at one loaner.
    @NotNull
    @ManyToOne
    @JoinColumn(name = "PatronId", referencedColumnName = "Id")
    private LoanerEntity loanerEntity;
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;
    @NotNull
    @Column(name = "ListName", nullable = false)
    @Size(max = 255)
    private String listName;
    // Must be non-null, because equals calls equals on this field directly; a null value on the
    // receiving object throws NullPointerException.
    @NotNull
    @Column(name = "BibliographicRecordId")
    @Size(max = 255)
    private String bibliographicRecordId;
    // The three periodical fields are optional and, when set, tell apart issues of the same
    // record, for example volume 3, number 4; each holds at most 50 characters.
    @Column(name = "PeriodicalYear")
    @Size(max = 50)
    private String periodicalYear;
    @Column(name = "PeriodicalVolume")
    @Size(max = 50)
    private String periodicalVolume;
    @Column(name = "PeriodicalNumber")
    @Size(max = 50)
    private String periodicalNumber;


    // No-argument constructor for JPA, which creates the entity before filling its fields from the
    // row.
    public LoanerFavoritesEntity() {
        super();
    }

    // Sets every mapped field except the id; agencyId comes last here although it is declared
    // second.
    public LoanerFavoritesEntity(
            LoanerEntity loaner,
            String listName,
            String bibliographicRecordId,
            String periodicalYear,
            String periodicalVolume,
            String periodicalNumber,
            AgencyId agencyId
    ) {
        this.loanerEntity = loaner;
        this.listName = listName;
        this.bibliographicRecordId = bibliographicRecordId;
        this.periodicalYear = periodicalYear;
        this.periodicalVolume = periodicalVolume;
        this.periodicalNumber = periodicalNumber;
        this.agencyId = agencyId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LoanerFavoritesEntity that = (LoanerFavoritesEntity) o;
        // Two favorites with the same list name, record id and periodical values are equal even
        // when they belong to different loaners or agencies, for example loaner 1 and loaner 2
        // both listing record R in the same list.
        return bibliographicRecordId.equals(that.bibliographicRecordId) &&
                Objects.equals(periodicalYear, that.periodicalYear) &&
                Objects.equals(periodicalNumber, that.periodicalNumber) &&
                Objects.equals(periodicalVolume, that.periodicalVolume) &&
                Objects.equals(listName, that.listName);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so the two stay consistent;
        // Objects.hash accepts the null periodical fields.
        return Objects.hash(
                listName,
                bibliographicRecordId,
                periodicalYear,
                periodicalNumber,
                periodicalVolume
        );
    }

    // Wraps each query name so callers pass a typed AbstractEntity.NamedQuery instead of a raw
    // string.
    public enum NamedQuery implements AbstractEntity.NamedQuery {
        FIND_ALL_FAVORITES_FOR_PATRON(NamedQuery.Names.FIND_ALL_FAVORITES_FOR_PATRON),
        FIND_ALL_FAVORITES_FOR_AGENCY(NamedQuery.Names.FIND_ALL_FAVORITES_FOR_AGENCY);

        private final String queryName;

        NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }

        static class Names {
            static final String FIND_ALL_FAVORITES_FOR_PATRON =
                    "LoanerFavoritesEntity.findAllFavoritesForPatron";
            static final String FIND_ALL_FAVORITES_FOR_AGENCY =
                    "LoanerFavoritesEntity.findAllFavoritesForAgency";

            private Names() {
            }
        }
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

    @Override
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

}
