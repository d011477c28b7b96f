package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.balance.domain.BalanceCompensationEntity;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import java.util.List;

import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

/**
 * API for verifying balance compensations.
 */

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyId}/balancebll/compensationVerification")
@AgencyWhitelisted
public interface BalanceCompensationVerificationResource {

    /**
     * Marks the given balance compensations as verified
     *
     * @param agencyId   Agency identifier
     * @param balanceIds list of balance ids
     * @return list of marked balance compensation entities
     */
    @POST
    @Path("/markAsVerified")
    @KeycloakEmployeeAuthenticatedResource
    List<BalanceCompensationEntity> markCompensationsAsVerified(
            @NotNull @PathParam("agencyId") @Library AgencyId agencyId, List<Long> balanceIds);
}
