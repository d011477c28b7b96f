/*
 * Stores interest strings for loaners within an agency, each row holding one interest for one
 * loaner, in the LoanerInterest table. Since @Entity sets no name, the queries refer to the entity
 * by its class name, LoanerInterestsEntity. The named queries list the distinct interests used in
 * an agency, list the ids of all rows in an agency, and bulk-delete an agency's rows whose
 * interest is in a given collection.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Represents a loaner interest resource.
 */
@SuppressWarnings("TypeMayBeWeakened")
@NamedQueries({
        // The DELETE query is a JPQL bulk statement: it runs directly in the database, so entities
        // already loaded in the persistence context do not reflect it.
        @NamedQuery(name = LoanerInterestsEntity.FIND_DISTINCT_USED_INTERESTS_FOR_AGENCY,
                    query = "SELECT DISTINCT i.interest FROM LoanerInterestsEntity i WHERE i.agencyId = :agencyId"),
        @NamedQuery(name = LoanerInterestsEntity.DELETE_DISALLOWED_INTERESTS_IN_USE,
                    query = "DELETE FROM LoanerInterestsEntity i WHERE i.agencyId = :agencyId AND i.interest IN "
                            + ":interests"),
        @NamedQuery(name = LoanerInterestsEntity.FIND_ALL_INTERESTS_FOR_AGENCY,
                    query = "SELECT i.id FROM LoanerInterestsEntity i WHERE i.agencyId = :agencyId")
})
@Entity
@Table(name = "LoanerInterest")
@EntityListeners({AgencyIdVerifier.class})
public class LoanerInterestsEntity extends AbstractGenIdtEntity implements IsAgencyResource {
    // Each constant must equal the name in its matching annotation above, since callers look
    // queries up by these strings.
    public static final String FIND_DISTINCT_USED_INTERESTS_FOR_AGENCY =
            "LoanerInterestsEntity.findDistinctUsedInterestsForAgency";
    public static final String DELETE_DISALLOWED_INTERESTS_IN_USE =
            "LoanerInterestsEntity.deleteDisallowedInterestsInUse";
    public static final String FIND_ALL_INTERESTS_FOR_AGENCY =
            "LoanerInterestsEntity.findAllInterestsForAgency";

    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    @NotNull
    @ManyToOne(optional = false)
    @JoinColumn(name = "LoanerId")
    private LoanerEntity loaner;

    // Must be 1 to 100 characters, so validation rejects an empty string as well as null.
    @NotNull
    @Column(name = "Interest", nullable = false)
    @Size(min = 1, max = 100)
    private String interest;

    /**
     * Constructs a new loaner interests entity.
     */
    public LoanerInterestsEntity() {
        // Needed for reflection.
    }

    /**
     * Constructs a new loaner interests entity.
     * @param aLoaner the loaner
     * @param aInterest the interest
     * @param agencyId the agency id
     */
    public LoanerInterestsEntity(
            final LoanerEntity aLoaner,
            final String aInterest,
            final AgencyId agencyId) {
        // Assigns the arguments without checks; the null and size rules apply only when validation
        // runs on the entity.
        loaner = aLoaner;
        interest = aInterest;
        this.agencyId = agencyId;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(final AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public LoanerEntity getLoaner() {
        return loaner;
    }

    public void setLoaner(final LoanerEntity loaner) {
        this.loaner = loaner;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(final String interest) {
        this.interest = interest;
    }
}
