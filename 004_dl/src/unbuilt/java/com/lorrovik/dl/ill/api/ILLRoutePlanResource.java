package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.material.PrintRoutePlanOnSupplyingAgencyRequest;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;

import java.util.List;

import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * The path parameter here is "agencyId" in camel case, while the other resources use "agencyid";
 * the PathParam names must match this template.
 */
@Path("/{agencyId}/routeplan")
@Produces({MediaType.APPLICATION_JSON})
@Consumes({MediaType.APPLICATION_JSON})
public interface ILLRoutePlanResource {

    // The Javadoc sits between the annotations and the method, so tools may not attach it to the
    // method. The body is the supplying loan ids; each returned string is one route plan.
    @POST
    @Path("/requesting")
    @KeycloakEmployeeAuthenticatedResource
    /**
     Bestiller og får retur af el-rutelister for modtagende bibliotek for de leverende bibliotekers afsendelse af fjernlån
     */
    List<String> generateRoutePlansOnRequestingAgency(@PathParam("agencyId") @Library AgencyId agencyId, @NotNull GenerateRoutePlansArg<Long> supplyingIllIds);

    // Takes one request per receiver rather than plain loan ids, for a supplying agency that sends
    // to several receivers.
    @POST
    @Path("/multiplereceivers")
    @KeycloakEmployeeAuthenticatedResource
    /**
     Bestilling og retur af rutelister for leverende bibliotek der skal afsende til flere modtagere
     */
    List<String> generateRoutePlansOnSupplyingAgency(@PathParam("agencyId") @Library AgencyId agencyId, @NotNull GenerateRoutePlansArg<PrintRoutePlanOnSupplyingAgencyRequest> requests);
}
