/*
 * Declares the JSON REST contract for an agency's suppliers and their agreements, all under
 * /{agencyid}/suppliers. Every method binds the agency from the first path segment, marked
 * @Library. Every POST and PUT carries the permission-requiring authentication annotation, while
 * every GET carries the plain employee one. The interface fixes verbs, paths and parameter
 * binding, and implementations supply the behaviour.
 */
package com.lorrovik.dl.materialacquisition.supplier.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResourceRequirePerm;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.supplier.domain.DeleteSupplierResultDTO;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;
import com.lorrovik.dl.supplier.domain.SupplierEntity;
import com.lorrovik.dl.supplier.domain.SupplierInfo;

import java.util.List;

import javax.validation.Valid;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Path("/{agencyid}/suppliers")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface SupplierResource {

    @POST
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_SUPPLIER)
    SupplierEntity create(@PathParam("agencyid") @Library AgencyId agencyId, @Valid SupplierEntity supplierEntity);

    /**
     * This method shares the bare path with create and differs only by verb, so a PUT to
     * /{agencyid}/suppliers lands here.
     */
    @PUT
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_SUPPLIER)
    SupplierEntity update(@PathParam("agencyid") @Library AgencyId agencyId, @Valid SupplierEntity supplierEntity);

    /**
     * An id segment that is not a number cannot convert to long, and JAX-RS answers that with 404
     * without reaching the method.
     */
    @GET
    @Path("byid/{id}")
    @KeycloakEmployeeAuthenticatedResource
    SupplierEntity fetchById(@PathParam("agencyid") @Library AgencyId agencyId, @PathParam("id") long id);

    @GET
    @Path("/withagreements")
    @KeycloakEmployeeAuthenticatedResource
    List<SupplierInfo> fetchSuppliersWithAgreementAtAgencyId(@PathParam("agencyid") @Library AgencyId agencyId);

    @GET
    @Path("/infos")
    @KeycloakEmployeeAuthenticatedResource
    List<SupplierInfo> fetchAllSupplierInfosByAgency(@PathParam("agencyid") @Library AgencyId agencyId);

    @GET
    @Path("/all")
    @KeycloakEmployeeAuthenticatedResource
    List<SupplierEntity> fetchAllSuppliersByAgency(@PathParam("agencyid") @Library AgencyId agencyId);

    /**
     * Each filter is optional. An absent query parameter arrives as null, so a request with none
     * of them passes three nulls.
     */
    @GET
    @KeycloakEmployeeAuthenticatedResource
    List<SupplierInfo> searchSupplier(@PathParam("agencyid") @Library AgencyId agencyId, @QueryParam("suppliername") String supplierName, @QueryParam("supplieragreementcode") String supplierAgreementCode, @QueryParam("cvr") String cvr);

    @GET
    @Path("/{supplierid}/agreements")
    @KeycloakEmployeeAuthenticatedResource
    List<SupplierAgreementEntity> getAgreementsBySupplierId(@PathParam("agencyid") @Library AgencyId agencyId, @PathParam("supplierid") long supplierId);

    @GET
    @Path("/agreements")
    @KeycloakEmployeeAuthenticatedResource
    List<SupplierAgreementEntity> getAgreements(@PathParam("agencyid") @Library AgencyId agencyId);

    /**
     * The flag is parsed as Boolean.valueOf does, so "true" in any case gives true and any other
     * segment, such as "yes", gives false.
     */
    @POST
    @Path("/{supplierid}/agreements/{notifyContactPerson}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_SUPPLIER)
    SupplierAgreementEntity create(@PathParam("agencyid") @Library AgencyId agencyId, @PathParam("supplierid") long supplierId, @Valid SupplierAgreementEntity supplierAgreementEntity, @PathParam("notifyContactPerson") boolean notifyContactPerson);

    @PUT
    @Path("/{supplierid}/agreements")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_SUPPLIER)
    SupplierAgreementEntity update(@PathParam("agencyid") @Library AgencyId agencyId, @PathParam("supplierid") long supplierId, @Valid SupplierAgreementEntity supplierAgreementEntity);



    @GET
    @Path("/{supplierid}/agreements/{id}")
    @KeycloakEmployeeAuthenticatedResource
    SupplierAgreementEntity fetchSupplierAgreement(@PathParam("agencyid") @Library AgencyId agencyId, @PathParam("supplierid") long supplierId, @PathParam("id") long id);

    /**
     * Deletion is a POST to a /delete sub-path. This one requires the agreement permission instead
     * of the supplier one, and its void return yields 204 No Content.
     */
    @POST
    @Path("/agreements/{agreementid}/delete")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_SUPPLIER_AGREEMENT)
    void deleteAgreement(@PathParam("agencyid") @Library AgencyId agencyId, @PathParam("agreementid") long agreementid);


    /**
     * Unlike deleteAgreement, this method returns a DeleteSupplierResultDTO body and is gated by
     * the supplier permission.
     */
    @POST
    @Path("/{supplierid}/delete")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(value = FBSPermission.CREATE_EDIT_SUPPLIER)
    DeleteSupplierResultDTO deleteSupplier(@PathParam("agencyid") @Library AgencyId agencyId, @PathParam("supplierid") long supplierId);

}
