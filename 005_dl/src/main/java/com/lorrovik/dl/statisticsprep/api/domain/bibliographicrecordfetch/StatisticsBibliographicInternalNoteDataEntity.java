/*
 * JPA entity for internal note statistics rows, stored under a matching table name. It reuses
 * every field of StatisticsBibliographicDataEntity and is exempt from agency id verification.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.domain.AgencyIdVerifier;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

@Entity(name = "StatisticsBibliographicInternalNoteData")
@Table(name = "StatisticsBibliographicInternalNoteData")
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource.")
public class StatisticsBibliographicInternalNoteDataEntity extends StatisticsBibliographicDataEntity {
}
