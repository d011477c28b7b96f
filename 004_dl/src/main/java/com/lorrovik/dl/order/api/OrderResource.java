/*
 * Declares the order REST endpoints under /{agencyid}/orders: read one order by numeric id, update
 * an order, turn a VersionedIdDTO body into a PurchaseOrdersDTO, and send one or several orders to
 * suppliers. Each method binds the agency from the shared path template and marks it @Library.
 * Reading only needs an authenticated employee, while writing needs a named permission: SEND_ORDER
 * for createOrder, sendOrders and sendOrder, CREATE_EDIT_ORDER for updateOrder. Bodies marked
 * @Valid go through Bean Validation, while createOrder's body is only declared @NotNull.
 */
package com.lorrovik.dl.order.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.order.domain.OrderEntity;
import com.lorrovik.dl.order.domain.PurchaseOrdersDTO;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Path("/{agencyid}/orders")
@AgencyWhitelisted
public interface OrderResource {
    /**
     * Create an order from the given {@link VersionedIdDTO}
     *
     *
     * @param orderLineId
     * @param agencyId
     * @return
     */
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Path("/createOrder")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.SEND_ORDER)
    public PurchaseOrdersDTO createOrder(@PathParam("agencyid")
                                         @Library
                                         final AgencyId agencyId,
                                         @NotNull
                                         VersionedIdDTO orderLineId);

    /**
     * Get an order by its id.
     *
     * @param agencyId
     * @param orderId
     * @return
     */
    @GET
    @Path("{orderid}")
    @Produces(MediaType.APPLICATION_JSON)
    @KeycloakEmployeeAuthenticatedResource
    public OrderEntity getOrder(@PathParam("agencyid")
                                @Library
                                final AgencyId agencyId, @PathParam("orderid")
                                @NotNull final Long orderId);

    /**
     * Update an order.
     *
     * @param agencyId
     * @param order
     * @return
     */
    @PUT
    @Path("/update")
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes(MediaType.APPLICATION_JSON)
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ORDER)
    public OrderEntity updateOrder(@PathParam("agencyid")
                                   @Library
                                   final AgencyId agencyId, @Valid
                                   OrderEntity order);
    /**
     * Send orders to the appropriate supplier
     *
     * @param purchaseOrders
     * @return
     */
    @PUT
    @Path("/sendOrders")
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes(MediaType.APPLICATION_JSON)
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.SEND_ORDER)
    public PurchaseOrdersDTO sendOrders(@PathParam("agencyid")
                                        @Library
                                        final AgencyId agencyId,
                                        @Valid
                                        PurchaseOrdersDTO purchaseOrders);


    /**
     * Send order to the corresponding supplier, with service configuration parameters set.
     *
     * @param agencyId
     * @param order
     * @return
     */
    @PUT
    @Path("/sendOrder")
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes(MediaType.APPLICATION_JSON)
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.SEND_ORDER)
    public OrderEntity sendOrder(@PathParam("agencyid")
                                 @Library
                                 final AgencyId agencyId,
                                 @Valid
                                 OrderEntity order);
}
