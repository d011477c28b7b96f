/*
 * Concrete entity that only gives the inherited StatisticsBibliographicDataEntity mapping its own
 * table and JPQL name, both identical, and opts out of AgencyIdVerifier checks.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.domain.AgencyIdVerifier;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "StatisticsBibliographicCarrierTypeData")
@Table(name = "StatisticsBibliographicCarrierTypeData")
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource.")
public class StatisticsBibliographicCarrierTypeDataEntity extends StatisticsBibliographicDataEntity { }
