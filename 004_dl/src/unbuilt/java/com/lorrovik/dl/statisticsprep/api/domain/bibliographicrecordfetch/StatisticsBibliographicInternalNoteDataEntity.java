/*
 * Empty subclass whose only role is to persist StatisticsBibliographicDataEntity fields in a
 * separate table, named like the entity itself, excluded from AgencyIdVerifier checks.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.domain.AgencyIdVerifier;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "StatisticsBibliographicInternalNoteData")
@Table(name = "StatisticsBibliographicInternalNoteData")
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource.")
public class StatisticsBibliographicInternalNoteDataEntity extends StatisticsBibliographicDataEntity { }
