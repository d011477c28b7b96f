/*
 * Gives language statistics their own table, reusing every column and method of
 * StatisticsBibliographicDataEntity and skipping agency id verification.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.domain.AgencyIdVerifier;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "StatisticsLanguageData")
@Table(name = "StatisticsLanguageData")
@AgencyIdVerifier.Skip(reason = "This is a statistics entity and not an agency resource.")
public class StatisticsLanguageDataEntity extends StatisticsBibliographicDataEntity {

}
