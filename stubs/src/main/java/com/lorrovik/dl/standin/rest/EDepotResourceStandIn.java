// Stand-in for the library system's server (not part of the code): EDepotResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.edepot.EDepotResource;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDate;
import java.util.List;

/**
 * Records given to the e-depot ("eDepotDeliveries": faust number, date, not yet printed). The
 * delivery document lists the records given since the last document, for the branch that sends them.
 */
public class EDepotResourceStandIn extends StandInResource implements EDepotResource {
    private static final String DELIVERIES = "eDepotDeliveries";

    public EDepotResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public boolean giveToEDepot(AgencyId agencyId, List<String> ids) {
        String agency = agency(agencyId);
        ids.forEach(faust -> store().save(agency, DELIVERIES, "id", store().mapper().createObjectNode()
            .put("faustNumber", faust).put("date", LocalDate.now().toString()).put("printed", false)));
        return true;
    }

    @Override
    public String generateGiveToDepotDocument(AgencyId agencyId, BranchId branchId) {
        String agency = agency(agencyId);
        String branch = store().find(agency, "branches", "branchId", branchId == null ? null : branchId.getFullId(), JsonNode.class)
            .map(b -> b.path("name").asText()).orElseThrow(() -> notFound("Branch " + branchId));
        DeskData records = new DeskData(store(), agency);
        StringBuilder rows = new StringBuilder();
        for (JsonNode delivery : store().list(agency, DELIVERIES, JsonNode.class, d -> !d.path("printed").asBoolean())) {
            JsonNode record = records.recordNode(new com.lorrovik.dl.bibliographicrecord.domain.RecordId(delivery.path("faustNumber").asText()))
                .orElse(store().mapper().createObjectNode());
            rows.append("<tr><td>").append(escape(delivery.path("faustNumber").asText())).append("</td><td>")
                .append(escape(record.path("title").asText())).append("</td><td>").append(escape(record.path("author").asText()))
                .append("</td><td>").append(delivery.path("date").asText()).append("</td></tr>");
            store().replace(agency, DELIVERIES, "id", ((com.fasterxml.jackson.databind.node.ObjectNode) delivery).put("printed", true));
        }
        return "<html><body><h1>E-depot delivery</h1><p>" + escape(branch) + "</p><table>" + rows + "</table></body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
