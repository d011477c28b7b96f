/*
 * Adds no fields, so its columns all come from StatisticsBibliographicDataEntity; the entity and
 * table share one name, and AgencyIdVerifier is told to skip it.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.domain.AgencyIdVerifier;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "StatisticsBibliographicAudienceTermData")
@Table(name = "StatisticsBibliographicAudienceTermData")
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource.")
public class StatisticsBibliographicAudienceTermDataEntity extends StatisticsBibliographicDataEntity {
}
