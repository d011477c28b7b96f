/*
 * Declares the business-layer queries that return material statistics for one agency within a
 * from/to date range. The three methods differ only in how the materials are chosen: by explicit
 * record ids, by the editions tied to one faust number, or by series and related titles.
 */
package com.lorrovik.dl.materialstatistics.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.profile.SearchContext;

import java.time.LocalDate;
import java.util.List;

public interface MaterialStatisticsBllService {
    List<MaterialStatisticsDTO> fetchMaterialStatistics(AgencyId agencyId, List<RecordId> recordIds, LocalDate statisticsFromDate, LocalDate statisticsToDate);

    List<MaterialStatisticsDTO> fetchCurrentAndFormerEditionsMaterialStatistics(AgencyId agencyId, String faustNumber, LocalDate statisticsFromDate, LocalDate statisticsToDate, SearchContext searchContext, String searchProfile);

    List<MaterialStatisticsDTO> fetchInSameSeriesMaterialStatistics(AgencyId agencyId, List<String> seriesTitles, List<String> relatedTitles, LocalDate statisticsFromDate, LocalDate statisticsToDate, SearchContext searchContext, String searchProfile);
}
