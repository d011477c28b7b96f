/*
 * Records one consent of a given type, granted or refused, that a loaner gave under a specific
 * agency, with AgencyIdVerifier attached as entity listener. Its named queries read the consents
 * of a set of loaners in an agency, and all consent ids for an agency. Two more return the ids of
 * loaners who agreed to national registry sync or to keeping historical loan data.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

/**
 * A consent of a given type given or refused by a loaner.
 */
@NamedQueries({
        // No consent type is bound here: the subquery collects the types those loaners have in the
        // agency, so the outer filter keeps each of their consents. The first three queries do not
        // check deleted flags, unlike the historical-data query.
        @NamedQuery(name = LoanerConsentEntity.FIND_CONSENTS_BY_LOANERS_AND_TYPE,
                query = "SELECT l " +
                        "FROM LoanerConsentEntity l " +
                        "WHERE l.agencyId = :agencyId AND l.loaner.id IN (:loanerIds) AND l.consentType IN " +
                        "(SELECT DISTINCT lc.consentType FROM LoanerConsentEntity lc " +
                        "WHERE lc.agencyId = :agencyId AND lc.loaner.id IN (:loanerIds))"),
        @NamedQuery(name = LoanerConsentEntity.FIND_ALL_CONSENTS_FOR_AGENCY,
                query = "SELECT lc.id FROM LoanerConsentEntity lc WHERE lc.agencyId = :agencyId"),

        @NamedQuery(name = LoanerConsentEntity.FETCH_LOANER_IDS_WITH_CONSENT,
                query = "SELECT lc.loaner.id " +
                        "FROM LoanerConsentEntity lc " +
                        "WHERE lc.agencyId = :agencyId " +
                        "AND lc.consentType = 'SYNC_WITH_NATIONAL_REGISTRY' " +
                        "AND lc.consent = true"),

        @NamedQuery(name = LoanerConsentEntity.FETCH_KEEP_HISTORICAL_DATA_CONSENT_BY_LOANER_ID,
                query = "SELECT l.loaner.id FROM LoanerConsentEntity l " +
                        "WHERE l.loaner.id in (:loanerIds) " +
                        "AND l.consentType = " +
                        "com.lorrovik.dl.loanerregistry.domain.LoanerConsentType.KEEP_HISTORICAL_LOAN_DATA " +
                        "AND l.deleted = false " +
                        "AND l.loaner.deleted = false " +
                        "AND l.consent = true")

})
@Entity
@Table(name = "LoanerConsent")
@EntityListeners(AgencyIdVerifier.class)
public class LoanerConsentEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    public static final String FIND_CONSENTS_BY_LOANERS_AND_TYPE =
            "LoanerConsentEntity.findConsentsByLoanersAndType";
    public static final String FIND_ALL_CONSENTS_FOR_AGENCY =
            "LoanerConsentEntity.findAllConsentsForAgency";
    public static final String FETCH_LOANER_IDS_WITH_CONSENT =
            "LoanerConsentEntity.fetchLoanerIdsWithConsent";
    // The historical-data query names the enum constant by its fully qualified class name, so
    // renaming or moving LoanerConsentType or its constant breaks that query.
    public static final String FETCH_KEEP_HISTORICAL_DATA_CONSENT_BY_LOANER_ID =
                    "LoanerConsentEntity.fetchKeepHistoricalDataConsentByLoanerId";

    // Required by both validation and mapping. Many consents may point to one loaner, whose
    // deleted flag the historical-data query also checks.
    @NotNull
    @ManyToOne(optional = false)
    @JoinColumn(name = "LoanerId")
    private LoanerEntity loaner;

    // A primitive, so a consent never set is stored as false, and the consent = true queries do
    // not count it.
    @Column(name = "Consent", nullable = false)
    private boolean consent;

    // Stored in the AgencyISIL column. Every query except the historical-data one filters on it.
    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;

    // Stored by constant name, which is why the sync query can compare against the string literal
    // SYNC_WITH_NATIONAL_REGISTRY. That literal must match the enum constant exactly.
    @NotNull
    @Column(name = "ConsentType")
    @Enumerated(EnumType.STRING)
    private LoanerConsentType consentType;

    public LoanerEntity getLoaner() {
        return loaner;
    }

    public void setLoaner(final LoanerEntity loaner) {
        this.loaner = loaner;
    }

    public boolean getConsent() {
        return consent;
    }

    public void setConsent(final boolean consent) {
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

    public void setAgencyId(final AgencyId agencyId) {
        this.agencyId = agencyId;
    }
}
