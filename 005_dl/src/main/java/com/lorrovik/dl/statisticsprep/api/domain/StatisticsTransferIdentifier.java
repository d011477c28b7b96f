/*
 * Embedded agency-and-element pair that both statistics entities use to say what a row is about;
 * their named queries filter and match rows on these two paths.
 */
package com.lorrovik.dl.statisticsprep.api.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.statisticsprep.api.StatisticsElement;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.validation.constraints.NotNull;

@Embeddable
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource. It is used " +
    "from the management console.")
public class StatisticsTransferIdentifier {
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;
    /**
     * Stored by enum constant name, so after a StatisticsElement constant is renamed, existing
     * rows keep the old name and no longer match a constant.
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
