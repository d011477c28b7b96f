// Stand-in for the library system's server (not part of the code): DbcCatalogingResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.cataloging.dbc.DbcCatalogingResource;
import com.lorrovik.dl.bibliographicrecord.cataloging.dbc.DbcSimpleCatalogingRecordData;
import com.lorrovik.dl.bibliographicrecord.cataloging.dbc.DbcSimpleCatalogingResult;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The simple cataloguing form: a record with a title (and, for the template, a general material designation)
 * becomes a new record of the catalogue ("records") under the next free faust number.
 */
public class DbcCatalogingResourceStandIn extends StandInResource implements DbcCatalogingResource {

    public DbcCatalogingResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public DbcSimpleCatalogingResult createRecord(AgencyId agencyId, DbcSimpleCatalogingRecordData data) {
        String agency = agency(agencyId);
        if (blank(data.getGeneralMaterialDesignation())) {
            return new DbcSimpleCatalogingResult(true);
        }
        List<String> errors = new ArrayList<>();
        if (blank(data.getTitle())) {
            errors.add("The record has no title (field 245)");
        }
        if (!blank(data.getIsbn()) && !data.getIsbn().replaceAll("[\\s-]", "").matches("\\d{9}[\\dXx]|\\d{13}")) {
            errors.add("ISBN " + data.getIsbn() + " is not valid");
        }
        if (!errors.isEmpty()) {
            return new DbcSimpleCatalogingResult(null, errors);
        }
        String faust = new DeskData(store(), agency).nextFaustNumber();
        String author = String.join(" ", List.of(nonNull(data.getAuthorFirstName()), nonNull(data.getAuthorLastName()))).trim();
        ObjectNode record = store().mapper().createObjectNode().put("faustNumber", faust).put("title", data.getTitle().trim())
            .put("classification", data.getDk5()).put("publishedInYear", data.getPublicationYear())
            .put("materialCategory", data.getGeneralMaterialDesignation());
        if (!author.isEmpty()) {
            record.put("author", author);
        }
        if (!blank(data.getIsbn())) {
            record.putArray("isbn").add(data.getIsbn().replaceAll("[\\s-]", ""));
        }
        store().save(agency, DeskData.RECORDS, "id", record);
        return new DbcSimpleCatalogingResult(faust, List.of());
    }

    private static boolean blank(String value) {
        return value == null || value.isBlank();
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
