/*
 * Holds the inherited StatisticsBibliographicDataEntity fields in its own table, queried by the
 * same name in JPQL, and is marked for AgencyIdVerifier to skip.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.domain.AgencyIdVerifier;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "StatisticsBibliographicLiteraryFormData")
@Table(name = "StatisticsBibliographicLiteraryFormData")
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource.")
public class StatisticsBibliographicLiteraryFormDataEntity extends StatisticsBibliographicDataEntity { }
