package com.lorrovik.dl.materialacquisition.order.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.materialacquisition.order.domain.OrderLineInfo;
import com.lorrovik.dl.order.domain.OrderEntity;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import java.util.List;

import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Path("/{agencyid}/bl/orders")
@AgencyWhitelisted
public interface OrderBLResource {

    /**
     * Returns a list of OrderLineInfo objects for a given order.
     *
     * @param agencyId The agency ID of the order lines to be retrieved.
     * @param orderId  The ID of the order whose order lines are to be retrieved.
     * @return A list of OrderLineInfo objects.
     */
    @GET
    @Path("{orderid}/orderlines")
    @Produces(MediaType.APPLICATION_JSON)
    @KeycloakEmployeeAuthenticatedResource
    List<OrderLineInfo> getOrderLineInfos(@PathParam("agencyid") @Library AgencyId agencyId, @PathParam("orderid") @NotNull Long orderId);

    /**
     * Returns a list of OrderEntity objects based on the search parameters.
     *
     * @param agencyId         The agency identifier of the orders to be retrieved.
     * @param searchParameters The search parameters to filter the orders.
     * @return A list of OrderEntity objects that match the search parameters.
     */
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Path("/find")
    @KeycloakEmployeeAuthenticatedResource
    List<OrderEntity> findOrders(@PathParam("agencyid") @Library AgencyId agencyId, BLLOrderSearchParamtersDTO searchParameters);

    /**
     * Updates the information of an OrderLine with the specified agency and OrderLineInfo data.
     *
     * @param agencyId The agency id of the OrderLine to be updated.
     * @param orderLine The OrderLineInfo object containing the updated information.
     * @return The updated OrderLineInfo
     */
    @PUT
    @Path("/orderline")
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes(MediaType.APPLICATION_JSON)
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ORDER)
    OrderLineInfo updateOrderLine(@PathParam("agencyid") @Library AgencyId agencyId, OrderLineInfo orderLine);

}
