// Stand-in for the library system's server (not part of the code): InterlibraryLoanHistoryResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.ill.api.InterlibraryLoanHistoryResource;
import com.lorrovik.dl.ill.domain.InterlibraryLoanHistoryDTO;

import java.util.List;

/** The history the inter-library loan endpoints keep ("interLibraryLoanHistory"), oldest first. */
public class InterlibraryLoanHistoryResourceStandIn extends StandInResource implements InterlibraryLoanHistoryResource {

    public InterlibraryLoanHistoryResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public List<InterlibraryLoanHistoryDTO> getInterlibraryLoanHistory(AgencyId agencyId, Long id) {
        return store().list(agency(agencyId), ILLUpdateResourceStandIn.HISTORY, InterlibraryLoanHistoryDTO.class,
            h -> h.path("illId").asText().equals(String.valueOf(id)));
    }
}
