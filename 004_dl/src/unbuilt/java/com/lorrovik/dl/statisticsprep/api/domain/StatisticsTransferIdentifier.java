/*
 * Embeddable pair of agency and element that the migration entities embed. Their named queries
 * filter on its agencyId, and their latest-migration query also groups on its element.
 */
package com.lorrovik.dl.statisticsprep.api.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.statisticsprep.api.StatisticsElement;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.validation.constraints.NotNull;

@Embeddable
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource. It is used from the management console.")
public class StatisticsTransferIdentifier {
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    /**
     * Persisted by enum constant name, and the value is required both by validation and by the
     * schema.
     */
    @NotNull
    @Column(name = "ElementName", nullable = false)
    @Enumerated(EnumType.STRING)
    private StatisticsElement element;


    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public StatisticsElement getElement() {
        return element;
    }

    public void setElement(StatisticsElement element) {
        this.element = element;
    }
}
