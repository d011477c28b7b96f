/*
 * Declares the JAX-RS contract for an agency's message queue. It lets callers look up messages per
 * loaner, page through a filtered search, mark messages handled or unhandled, resend them and
 * delete them. Every path starts with the agency id segment, and every method exchanges JSON.
 */
package com.lorrovik.dl.message.api;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.message.LoanerMessage;
import com.lorrovik.dl.domain.message.MessageAndLoanerSearchParameters;
import com.lorrovik.dl.domain.message.MessageQueueDTO;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.ext.Provider;

import java.util.List;

/**
 * These class-level annotations apply to every method below, so each full path is the agency id,
 * then messages, then the method's own path.
 */
@Provider
@Path("{agencyid}/messages")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface MessageResource {
    @GET
    @KeycloakEmployeeAuthenticatedResource
    @Path("/loaner/{loanerid}")
    List<LoanerMessage> fetchByLoaner(@PathParam("agencyid") @Library AgencyId agencyId,
                                      @PathParam("loanerid") long loanerId);

    /**
     * The paging query is read from the JSON body. A missing body breaks the NotNull constraint,
     * and Valid cascades bean validation into the query.
     */
    @POST
    @KeycloakEmployeeAuthenticatedResource
    @Path("/messagesPaginated")
    PaginationResult<MessageQueueDTO> fetchMessages(@PathParam("agencyid") @Library AgencyId agencyId,
                                                    @Valid @NotNull PaginationQuery<MessageAndLoanerSearchParameters> query);

    /**
     * Message ids travel in the body as a JSON array. Unhandle and resend follow the same shape on
     * their own subpaths.
     */
    @PUT
    @KeycloakEmployeeAuthenticatedResource
    @Path("/handle")
    List<MessageQueueDTO> handleMessages(@PathParam("agencyid") @Library AgencyId agencyId,
                                         @NotNull List<Long> messageids);

    @PUT
    @KeycloakEmployeeAuthenticatedResource
    @Path("/unhandle")
    List<MessageQueueDTO> unhandleMessages(@PathParam("agencyid") @Library AgencyId agencyId,
                                         @NotNull List<Long> messageids);

    @PUT
    @KeycloakEmployeeAuthenticatedResource
    @Path("/resend")
    List<MessageQueueDTO> resendMessages(@PathParam("agencyid") @Library AgencyId agencyId,
                                         @NotNull @Valid List<Long> messageids);

    /**
     * With no Path of its own, this answers DELETE on the collection path, reading the ids from
     * the request body.
     */
    @DELETE
    @KeycloakEmployeeAuthenticatedResource
    void deleteMessages(@PathParam("agencyid") @Library AgencyId agencyId,
                        @NotNull List<Long> messageIds);
}
