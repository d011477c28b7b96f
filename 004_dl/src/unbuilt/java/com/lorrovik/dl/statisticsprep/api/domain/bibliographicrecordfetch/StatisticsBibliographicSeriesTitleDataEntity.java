/*
 * Gives series-title statistics their own table while inheriting every column and method from
 * StatisticsBibliographicDataEntity, and opts out of agency id verification.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.domain.AgencyIdVerifier;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "StatisticsBibliographicSeriesTitleData")
@Table(name = "StatisticsBibliographicSeriesTitleData")
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource.")
public class StatisticsBibliographicSeriesTitleDataEntity extends StatisticsBibliographicDataEntity {

}
