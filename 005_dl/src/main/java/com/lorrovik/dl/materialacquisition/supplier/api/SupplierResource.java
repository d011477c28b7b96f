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

import jakarta.validation.Valid;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

@Path("/{agencyid}/suppliers")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface SupplierResource {

  /**
   * persists a Library default supplier to the database. Id must be null.
   *
   * @throws com.lorrovik.dl.exceptions.LibraryException if any constraints are violated
   */
  @POST
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_SUPPLIER)
  SupplierEntity create(@PathParam("agencyid") @Library AgencyId agencyId, @Valid SupplierEntity supplierEntity);

  /**
   * {@link SupplierResource#create(AgencyId, SupplierEntity)}
   */
  @PUT
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_SUPPLIER)
  SupplierEntity update(@PathParam("agencyid") @Library AgencyId agencyId, @Valid SupplierEntity supplierEntity);

  /**
   * {@link SupplierResource#create(AgencyId, SupplierEntity)}
   */
  @GET
  @Path("byid/{id}")
  @KeycloakEmployeeAuthenticatedResource
  SupplierEntity fetchById(@PathParam("agencyid") @Library AgencyId agencyId, @PathParam("id") long supplierId);

  /**
   * default method to fetch all supplier infos with an agreement in a supplier library
   *
   * @param agencyid the agencyid to fetch the supplier infos of
   * @return List with all supplier infos of this library
   */
  @GET
  @Path("/withagreements")
  @KeycloakEmployeeAuthenticatedResource
  List<SupplierInfo> fetchSuppliersWithAgreementAtAgencyId(@PathParam("agencyid") @Library AgencyId agencyid);
  /**
   * default method to fetch all supplier infos in a supplier library
   *
   * @param agencyid the agencyid to fetch the supplier infos of
   * @return List with all supplier infos of this library
   */
  @GET
  @Path("/infos")
  @KeycloakEmployeeAuthenticatedResource
  List<SupplierInfo> fetchAllSupplierInfosByAgency(@PathParam("agencyid") @Library AgencyId agencyid);

  /**
   * default method to fetch all suppliers in a supplier library
   *
   * @param agencyid the agencyid to fetch the suppliers of
   * @return List with all suppliers of this library
   */
  @GET
  @Path("/all")
  @KeycloakEmployeeAuthenticatedResource
  List<SupplierEntity> fetchAllSuppliersByAgency(@PathParam("agencyid") @Library AgencyId agencyid);

  /**
   * Searches for suppliers matching the given parameters
   *
   * @param agencyId The id of the library
   * @param supplierName the name of the supplier represented by the agreement
   * @param supplierAgreementCode the agreement's supplier agreement number
   * @param cvr the supplier's CVR number
   * @return The suppliers whose names or agreements include the key phrases
   */
  @GET
  @KeycloakEmployeeAuthenticatedResource
  List<SupplierInfo> searchSupplier(@PathParam("agencyid") @Library AgencyId agencyId,
                                    @QueryParam("suppliername") String supplierName,
                                    @QueryParam("supplieragreementcode") String supplierAgreementCode,
                                    @QueryParam("cvr") String cvr);

  /**
   * default method to return all supplier agreements for an agency id's supplier
   *
   * @param agencyId the agencyId of the supplier's library
   * @param supplierid the supplierId to fetch the agreement from
   * @return a list of infos of all agreements
   */
  @GET
  @Path("/{supplierid}/agreements")
  @KeycloakEmployeeAuthenticatedResource
  List<SupplierAgreementEntity> getAgreementsBySupplierId(@PathParam("agencyid") @Library AgencyId agencyId,
                                                          @PathParam("supplierid") long supplierid);
  /**
   * default method to return all supplier agreements of an agency
   *
   * @param agencyId the agencyId of the supplier's library
   * @return a list of infos of all agreements
   */
  @GET
  @Path("/agreements")
  @KeycloakEmployeeAuthenticatedResource
  List<SupplierAgreementEntity> getAgreements(@PathParam("agencyid") @Library AgencyId agencyId);

  /**
   * Create a supplier agreement known to the database. No id allowed.
   *
   * @param agreementEntity the agreement to create in the database
   * @param notifyContactPerson Whether to notify the contact person or not
   * @return returns the stored agreement
   *
   * @throws com.lorrovik.dl.exceptions.LibraryException if anything goes wrong in the database
   */
  @POST
  @Path("/{supplierid}/agreements/{notifyContactPerson}")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_SUPPLIER)
  SupplierAgreementEntity create(@PathParam("agencyid") @Library AgencyId agencyId,
                                 @PathParam("supplierid") final long supplierId,
                                 @Valid SupplierAgreementEntity agreementEntity,
                                 @PathParam("notifyContactPerson") boolean notifyContactPerson);

  /**
   * Updates the supplier agreement in the database
   *
   * @param agreementEntity the new version of the supplier agreement
   * @return returns the stored agreement
   */
  @PUT
  @Path("/{supplierid}/agreements")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_SUPPLIER)
  SupplierAgreementEntity update(@PathParam("agencyid") @Library AgencyId agencyId,
                                 @PathParam("supplierid") long supplierId,
                                 @Valid SupplierAgreementEntity agreementEntity);

  /**
   * default method to fetch a single supplier agreement of an agency id's supplier
   *
   * @param agencyId the agencyId of the supplier's library
   * @param supplierid the supplierId to fetch the agreement from
   * @param agreementid the id of the agreement to fetch
   * @return the agreement of this agency's supplier identified by supplierId and agreementId
   */
  @GET
  @Path("/{supplierid}/agreements/{id}")
  @KeycloakEmployeeAuthenticatedResource
  SupplierAgreementEntity fetchSupplierAgreement(@PathParam("agencyid") @Library AgencyId agencyId,
                                                 @PathParam("supplierid") long supplierid,
                                                 @PathParam("id") long agreementid);

  /**
   * marks a certain agreement as DELETED. It can not be undeleted
   * and can no longer be used anymore for new orders using this supplier.
   * Existing orders will use the updated agreement from now on
   * if it is edited instead of deleted.
   *
   * @param agreementid the agreement to mark as DELETED
   */
  @POST
  @Path("/agreements/{agreementid}/delete")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_SUPPLIER_AGREEMENT)
  void deleteAgreement(@PathParam("agencyid") @Library AgencyId agencyId, @PathParam("agreementid") long agreementid);

  /**
   * marks a certain supplier as deleted. It can not be undeleted and its agreements will be deleted as well.
   *
   * all agreements marked as deleted also need their status updated in order that can not be seen as "pending"
   * under the supplier page's agreement tab.
   */
  @POST
  @Path("/{supplierid}/delete")
  @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_SUPPLIER)
  DeleteSupplierResultDTO deleteSupplier(@PathParam("agencyid") @Library AgencyId agencyId, @PathParam("supplierid") long supplierid);

}
