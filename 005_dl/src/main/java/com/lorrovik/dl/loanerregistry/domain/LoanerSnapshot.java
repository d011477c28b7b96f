package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.POJO;

/**
 * One active identifier of a loaner with the data kept in the CULR account register, as selected
 * by CulrAccountEntity's snapshot queries. personId is null for loaners that are not persons.
 */
public class LoanerSnapshot extends POJO {

    private final Long loanerId;
    private final String personId;
    private final Long municipalityId;
    private final String identifierNumber;
    private final LoanerIdentifierType identifierType;

    /**
     * Built by the snapshot queries, so parameter order and types must match their select lists. A
     * loaner with two active identifiers gives two snapshots with the same loanerId.
     */
    public LoanerSnapshot(Long loanerId, String personId, Long municipalityId, String identifierNumber,
                          LoanerIdentifierType identifierType) {
        this.loanerId = loanerId;
        this.personId = personId;
        this.municipalityId = municipalityId;
        this.identifierNumber = identifierNumber;
        this.identifierType = identifierType;
    }

    public Long getLoanerId() {
        return loanerId;
    }

    public String getPersonId() {
        return personId;
    }

    public Long getMunicipalityId() {
        return municipalityId;
    }

    public String getIdentifierNumber() {
        return identifierNumber;
    }

    public LoanerIdentifierType getIdentifierType() {
        return identifierType;
    }
}
