// Stand-in for the library system's server (not part of the code): DiscogsResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.api.discogs.DiscogsRelease;
import com.lorrovik.dl.bibliographicrecord.api.discogs.DiscogsResource;
import com.lorrovik.dl.bibliographicrecord.api.discogs.DiscogsSearchResult;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Optional;

import org.w3c.dom.Document;

/**
 * The outside music database, searched here among the catalogue's own saved records ("ciceroCatalogueRecords"): a
 * release is a record, found by its publisher's catalogue number (028 a); its id is the record's control number, its
 * title 245 a, its year the digits of 264 c (or 260 c), its genre 655 a and its cover image the link in 856 u.
 */
public class DiscogsResourceStandIn extends StandInResource implements DiscogsResource {

    public DiscogsResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public DiscogsRelease getReleaseById(AgencyId agencyId, String releaseId) {
        Document record = records(agencyId).stream().filter(r -> releaseId.equals(r.path("controlNumber").asText()))
            .findFirst().map(r -> CiceroCatalogueCatalogingResourceStandIn.parse(r.path("content").asText()))
            .orElseThrow(() -> notFound("Release " + releaseId));
        DiscogsRelease release = new DiscogsRelease();
        release.setId(Long.valueOf(releaseId));
        release.setTitle(CiceroCatalogueCatalogingResourceStandIn.subfield(record, "245", "a"));
        String date = Optional.ofNullable(CiceroCatalogueCatalogingResourceStandIn.subfield(record, "264", "c"))
            .orElse(CiceroCatalogueCatalogingResourceStandIn.subfield(record, "260", "c"));
        if (date != null && date.replaceAll("\\D", "").length() >= 4) {
            release.setYear(Integer.valueOf(date.replaceAll("\\D", "").substring(0, 4)));
        }
        Optional.ofNullable(CiceroCatalogueCatalogingResourceStandIn.subfield(record, "655", "a")).ifPresent(genre -> release.setGenres(List.of(genre)));
        return release;
    }

    /** The first record with that catalogue number (spaces and case ignored), or none (no content). */
    @Override
    public DiscogsSearchResult searchDiscogs(AgencyId agencyId, String catNum) {
        String wanted = catNum == null ? "" : catNum.replaceAll("\\s", "");
        for (JsonNode saved : records(agencyId)) {
            Document record = CiceroCatalogueCatalogingResourceStandIn.parse(saved.path("content").asText());
            String number = record == null ? null : CiceroCatalogueCatalogingResourceStandIn.subfield(record, "028", "a");
            if (!wanted.isEmpty() && number != null && number.replaceAll("\\s", "").equalsIgnoreCase(wanted)) {
                DiscogsSearchResult result = new DiscogsSearchResult();
                result.setId(Long.valueOf(saved.path("controlNumber").asText()));
                result.setTitle(CiceroCatalogueCatalogingResourceStandIn.subfield(record, "245", "a"));
                result.setCoverImage(CiceroCatalogueCatalogingResourceStandIn.subfield(record, "856", "u"));
                return result;
            }
        }
        return null;
    }

    private List<JsonNode> records(AgencyId agencyId) {
        return list(agencyId, CiceroCatalogueCatalogingResourceStandIn.RECORDS, JsonNode.class);
    }
}
