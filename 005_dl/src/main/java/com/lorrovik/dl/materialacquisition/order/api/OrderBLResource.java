/*
 * REST interface for orders under an agency-scoped path, returning JSON. Listing order lines and
 * finding orders need an authenticated employee, and updating an order line also requires the
 * create and edit order permission.
 */
package com.lorrovik.dl.materialacquisition.order.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.materialacquisition.order.domain.OrderLineInfo;
import com.lorrovik.dl.order.domain.OrderEntity;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

@Produces(MediaType.APPLICATION_JSON)
@Path("/{agencyid}/bl/orders")
@AgencyWhitelisted
public interface OrderBLResource {

	/**
	 * The order id comes from the path and must not be null.
	 */
	@GET
	@Path("{orderid}/orderlines")
	@Produces(MediaType.APPLICATION_JSON)
	@KeycloakEmployeeAuthenticatedResource
	List<OrderLineInfo> getOrderLineInfos(@PathParam("agencyid") @Library AgencyId agencyId,
			@PathParam("orderid") @NotNull Long orderId);

	/**
	 * The search criteria arrive as a JSON body, so this method declares its own Consumes; the
	 * interface only declares Produces.
	 */
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Path("/find")
	@KeycloakEmployeeAuthenticatedResource
	List<OrderEntity> findOrders(@PathParam("agencyid") @Library AgencyId agencyId,
			BLLOrderSearchParamtersDTO searchParameters);

	/**
	 * Takes the edited line as the request body and returns an OrderLineInfo.
	 */
	@PUT
	@Path("/orderline")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ORDER)
	OrderLineInfo updateOrderLine(@PathParam("agencyid") @Library AgencyId agencyId, OrderLineInfo orderLineInfo);

}
