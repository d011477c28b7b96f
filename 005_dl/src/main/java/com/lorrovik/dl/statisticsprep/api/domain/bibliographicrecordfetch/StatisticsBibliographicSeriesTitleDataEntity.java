package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.domain.AgencyIdVerifier;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

/**
 * Statistics data entity for bibliographic series title references.
 */
@Entity(name = "StatisticsBibliographicSeriesTitleData")
@Table(name = "StatisticsBibliographicSeriesTitleData")
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource.")
public class StatisticsBibliographicSeriesTitleDataEntity extends StatisticsBibliographicDataEntity {
}
