/*
 * JPA entity recording whether a loaner has given a consent of a particular type within an agency.
 * The AgencyIdVerifier listener is attached to the agency-owned data. Named queries load the
 * consents of a set of loaners, list consent ids for an agency, and return the ids of loaners who
 * gave a specific consent (national-registry sync, or keeping historical loan data).
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

@Entity
@Table(name = "LoanerConsent")
@EntityListeners(AgencyIdVerifier.class)
@NamedQueries({
        // The first query needs both agencyId and loanerIds parameters, and both are reused inside
        // the subquery. The sync query compares consentType with the enum name as a string
        // literal, which works because the column stores names. The historical-data query has no
        // agency filter, and it skips deleted consents and consents whose loaner is deleted.
        @NamedQuery(name = LoanerConsentEntity.FIND_CONSENTS_BY_LOANERS_AND_TYPE,
                query = "SELECT l FROM LoanerConsentEntity l " +
                        "WHERE l.agencyId = :agencyId " +
                        "AND l.loaner.id IN (:loanerIds) " +
                        "AND l.consentType IN (SELECT DISTINCT lc.consentType FROM LoanerConsentEntity lc WHERE lc.agencyId = :agencyId AND lc.loaner.id IN (:loanerIds))"),
        @NamedQuery(name = LoanerConsentEntity.FIND_ALL_CONSENTS_FOR_AGENCY,
                query = "SELECT lc.id FROM LoanerConsentEntity lc WHERE lc.agencyId = :agencyId"),
        @NamedQuery(name = LoanerConsentEntity.FETCH_LOANER_IDS_WITH_CONSENT,
                    query = "SELECT lc.loaner.id FROM LoanerConsentEntity lc" +
                            " WHERE lc.agencyId = :agencyId" +
                            " AND lc.consentType = 'SYNC_WITH_NATIONAL_REGISTRY'" +
                            " AND lc.consent = true"),
        @NamedQuery(name = LoanerConsentEntity.FETCH_KEEP_HISTORICAL_DATA_CONSENT_BY_LOANER_ID,
                query = "SELECT l.loaner.id FROM LoanerConsentEntity l " +
                        "WHERE l.loaner.id in (:loanerIds) " +
                        "AND l.consentType = com.lorrovik.dl.loanerregistry.domain.LoanerConsentType.KEEP_HISTORICAL_LOAN_DATA " +
                        "AND l.deleted = false " +
                        "AND l.loaner.deleted = false " +
                        "AND l.consent = true")
})
public class LoanerConsentEntity extends AbstractGenIdtEntity implements IsAgencyResource {
    // Names that callers pass when they create the named queries above.
    public static final String FIND_CONSENTS_BY_LOANERS_AND_TYPE = "LoanerConsentEntity.findConsentsByLoanersAndType";
    public static final String FIND_ALL_CONSENTS_FOR_AGENCY = "LoanerConsentEntity.findAllConsentsForAgency";
    public static final String FETCH_LOANER_IDS_WITH_CONSENT = "LoanerConsentEntity.fetchLoanerIdsWithConsent";
    public static final String FETCH_KEEP_HISTORICAL_DATA_CONSENT_BY_LOANER_ID =
            "LoanerConsentEntity.fetchKeepHistoricalDataConsentByLoanerId";

    // Required link to the owning loaner; @JsonIgnore leaves it out of JSON output.
    @ManyToOne(optional = false)
    @JoinColumn(name = "LoanerId")
    @NotNull
    @JsonIgnore
    private LoanerEntity loaner;

    // A primitive field, so a new entity starts with false until setConsent is called.
    @Column(name = "Consent", nullable = false)
    private boolean consent;

    // Agency the consent belongs to; the agency-filtered queries above compare it with their
    // agencyId parameter.
    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;

    // Stored as the enum constant's name, so renaming a constant leaves existing rows and the
    // string literal in the sync query out of step.
    @Column(name = "ConsentType")
    @Enumerated(EnumType.STRING)
    @NotNull
    private LoanerConsentType consentType;

    public LoanerEntity getLoaner() {
        return loaner;
    }

    public void setLoaner(LoanerEntity loaner) {
        this.loaner = loaner;
    }

    public boolean getConsent() {
        return consent;
    }

    public void setConsent(boolean consent) {
        this.consent = consent;
    }

    public LoanerConsentType getConsentType() {
        return consentType;
    }

    public void setConsentType(LoanerConsentType consentType) {
        this.consentType = consentType;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }
}
