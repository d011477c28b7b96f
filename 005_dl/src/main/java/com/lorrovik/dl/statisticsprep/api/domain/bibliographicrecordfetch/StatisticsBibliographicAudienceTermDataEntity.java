/*
 * JPA entity for audience term statistics rows, kept in its own named table. It adds nothing to
 * StatisticsBibliographicDataEntity and is marked to skip the agency id check.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.domain.AgencyIdVerifier;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

@Entity(name = "StatisticsBibliographicAudienceTermData")
@Table(name = "StatisticsBibliographicAudienceTermData")
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource.")
public class StatisticsBibliographicAudienceTermDataEntity extends StatisticsBibliographicDataEntity {
}
