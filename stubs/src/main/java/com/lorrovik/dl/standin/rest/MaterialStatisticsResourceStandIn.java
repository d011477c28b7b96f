// Stand-in for the library system's server (not part of the code): MaterialStatisticsResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.fasterxml.jackson.databind.JsonNode;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.materialstatistics.api.MaterialStatisticsDTO;
import com.lorrovik.dl.materialstatistics.api.MaterialStatisticsPeriod;
import com.lorrovik.dl.materialstatistics.api.MaterialStatisticsResource;
import com.lorrovik.dl.profile.SearchContext;

import java.util.List;

/** The statistics of the stored records' materials (see DeskData.statistics). */
public class MaterialStatisticsResourceStandIn extends StandInResource implements MaterialStatisticsResource {

    public MaterialStatisticsResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public List<MaterialStatisticsDTO> fetchMaterialStatistics(AgencyId agencyId, MaterialStatisticsPeriod period, List<RecordId> recordIds) {
        return new DeskData(store(), agency(agencyId)).statistics(recordIds, period);
    }

    /** The record's editions are the stored records of the same title. */
    @Override
    public List<MaterialStatisticsDTO> fetchCurrentAndFormerEditionsMaterialStatistics(AgencyId agencyId, String faustNumber,
            MaterialStatisticsPeriod dataPeriod, SearchContext searchContext, String searchProfile) {
        String title = store().find(agency(agencyId), DeskData.RECORDS, "faustNumber", faustNumber, JsonNode.class)
            .map(r -> r.path("title").path("value").asText(r.path("title").asText())).orElseThrow(() -> notFound("Record " + faustNumber));
        return statisticsOf(agencyId, r -> r.path("title").path("value").asText(r.path("title").asText()).equalsIgnoreCase(title), dataPeriod);
    }

    /** The stored records whose text names one of the series or related titles. */
    @Override
    public List<MaterialStatisticsDTO> fetchInSameSeriesMaterialStatistics(AgencyId agencyId, List<String> seriesTitles,
            List<String> relatedTitles, MaterialStatisticsPeriod dataPeriod, SearchContext searchContext, String searchProfile) {
        List<String> titles = java.util.stream.Stream.concat(seriesTitles.stream(), relatedTitles.stream()).toList();
        return statisticsOf(agencyId, r -> titles.stream().anyMatch(t -> DeskData.matches("\"" + t + "\"", r)), dataPeriod);
    }

    private List<MaterialStatisticsDTO> statisticsOf(AgencyId agencyId, java.util.function.Predicate<JsonNode> records,
            MaterialStatisticsPeriod period) {
        List<RecordId> ids = store().list(agency(agencyId), DeskData.RECORDS, JsonNode.class, records).stream()
            .map(r -> new RecordId(r.path("faustNumber").asText())).toList();
        return new DeskData(store(), agency(agencyId)).statistics(ids, period);
    }
}
