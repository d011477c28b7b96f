// Stand-in for the library system's server (not part of the code): ILLUpdateResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.ill.api.ILLUpdateResource;
import com.lorrovik.dl.ill.domain.ILLDetailDTO;
import com.lorrovik.dl.ill.domain.InterlibraryLoanHistoryDTO;
import com.lorrovik.dl.ill.domain.SaveILLRequest;
import com.lorrovik.dl.ill.states.InterLibraryLoanStatus;
import com.lorrovik.dl.reservationregistry.domain.InterlibraryLoanHistoryEventType;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

/**
 * Reads and saves the stored inter-library loans. A save with a status change moves the loan to
 * that status as of today; status changes and status requests are kept in its history.
 */
public class ILLUpdateResourceStandIn extends StandInResource implements ILLUpdateResource {

    static final String HISTORY = "interLibraryLoanHistory";

    public ILLUpdateResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public ILLDetailDTO lookupILL(AgencyId agencyId, Long id) {
        ObjectNode ill = store().find(agency(agencyId), InterLibraryLoanListResourceStandIn.ILLS, "illId", id, ObjectNode.class)
            .map(ObjectNode::deepCopy).orElseThrow(() -> notFound("Inter-library loan " + id));
        // The loan keeps the ordering branch's id; the details show that branch's name.
        store().find(agency(agencyId), "branches", "branchId", ill.path("orderedByBranchId").asText(), JsonNode.class)
            .ifPresent(branch -> ill.put("orderedByBranch", branch.path("name").asText()));
        return store().mapper().convertValue(ill, ILLDetailDTO.class);
    }

    @Override
    public ILLDetailDTO saveILL(AgencyId agencyId, SaveILLRequest request) {
        ILLDetailDTO ill = request.getIllData();
        ILLDetailDTO stored = lookupILL(agencyId, ill.getIllId());
        InterLibraryLoanStatus change = ill.getStatusChange();
        ill.setStatus(stored.getStatus());
        ill.setStatusChange(null);
        ObjectNode node = store().mapper().valueToTree(ill);
        if (change != null && change != stored.getStatus()) {
            node.put("status", change.name());
            node.set("statusDate", store().mapper().valueToTree(LocalDate.now()));
            history(agencyId, ill.getIllId(), InterlibraryLoanHistoryEventType.STATUS_CHANGE, change);
        }
        store().replace(agency(agencyId), InterLibraryLoanListResourceStandIn.ILLS, "illId", node);
        return lookupILL(agencyId, ill.getIllId());
    }

    @Override
    public boolean sendStatusRequest(AgencyId agencyId, Long illNumericalId) {
        ILLDetailDTO ill = lookupILL(agencyId, illNumericalId);
        history(agencyId, illNumericalId, InterlibraryLoanHistoryEventType.STATUS_REQUEST, ill.getStatus());
        return true;
    }

    private void history(AgencyId agencyId, Long illId, InterlibraryLoanHistoryEventType type, InterLibraryLoanStatus status) {
        String user = session() == null ? null : session().username();
        store().append(agency(agencyId), HISTORY, List.of(
            new InterlibraryLoanHistoryDTO(illId, type, status, LocalDateTime.now(), user, null, null, null)));
    }
}
