/*
 * Declares the JSON REST endpoints under /{agencyid}/materialacquisitions for searching material
 * selection lists, adding and removing items, receiving ordered or subscribed material, generating
 * weekly lists, marking items and copying lists to branches. Every method takes the agency from
 * the path marked @Library, and the whole interface is @AgencyWhitelisted. Each endpoint adds
 * either plain employee authentication or a specific FBSPermission. The methods line up with
 * MaterialAcquisitionService, but several differ in argument order or shape: the marking endpoints
 * take DTOs, fetchWeeks takes an agency the service has no place for, and the copy endpoint lacks
 * the service's two extra flags.
 */
package com.lorrovik.dl.materialacquisition.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.materialacquisition.domain.FullMaterialSelectionListInfo;
import com.lorrovik.dl.materialacquisition.domain.MarkMaterialSelectionListItemsAsOverbygningsmaterialeDTO;
import com.lorrovik.dl.materialacquisition.domain.MarkMaterialSelectionListItemsForDiscardDTO;
import com.lorrovik.dl.materialacquisition.domain.MaterialSelectionListIdAndSupplier;
import com.lorrovik.dl.materialacquisition.domain.MaterialSelectionListInfo;
import com.lorrovik.dl.materialacquisition.domain.MaterialSelectionListItemInfo;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialInfo;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialsRequest;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialsResponse;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialsSearchParametersDTO;
import com.lorrovik.dl.materialacquisition.domain.WeekModel;
import com.lorrovik.dl.materialselection.api.MaterialSelectionListSearchParameters;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListItem;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListTemplate;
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
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

import java.util.List;
import java.util.Locale;
import java.util.Map;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyid}/materialacquisitions")
@AgencyWhitelisted
public interface MaterialAcquisitionResource {

    /**
     * Uses POST rather than GET because the search criteria arrive as a JSON body. It requires
     * only employee authentication and no further permission.
     */
    @POST
    @Path("/materialselectionlist/search")
    @KeycloakEmployeeAuthenticatedResource
    List<MaterialSelectionListInfo> fetchMaterialSelectionListInfo(
            @PathParam("agencyid") @Library AgencyId agencyId,
            MaterialSelectionListSearchParameters searchParameters);

    /**
     * A GET with no body or query parameters, so the agency in the path is the only input and the
     * server side alone decides which lists count as open.
     */
    @GET
    @Path("/materialselectionlist/open")
    @KeycloakEmployeeAuthenticatedResource
    List<MaterialSelectionListInfo> fetchOpenMaterialSelectionListInfo(
            @PathParam("agencyid") @Library AgencyId agencyId);

    /**
     * Adds records from the given list of recordIds to the material selection list.
     *
     * @param agencyId                 the relevant agency
     * @param addRecordsRequest descriptor of material selection list and record ids
     */
    @POST
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL_LIST)
    void addRecordItems(@PathParam("agencyid") @Library AgencyId agencyId,
                        @Valid AddRecordsToMaterialsListRequest addRecordsRequest);

    /**
     * Removes the material-selection-list-items from the material-selection-list.
     */
    @POST
    @Path("remove/{materialselectionlistid}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL_LIST)
    long removeMaterialSelectionListItems(@PathParam("agencyid") @Library AgencyId agencyId,
                                          @NotNull @PathParam("materialselectionlistid") Long materialSelectionListId, @NotNull List<MaterialSelectionListItem> materialSelectionListItems);

    /**
     * The path carries no list id: the list and supplier come in the body, and filterBranchId is
     * an optional query parameter that is null when absent. The service counterpart takes
     * filterBranchId last, after the list-and-supplier object. Because the two types differ, the
     * compiler catches any swap made when moving between the two orders.
     */
    @POST
    @Path("/updateprice")
    @Consumes(MediaType.APPLICATION_JSON)
    @KeycloakEmployeeAuthenticatedResource
    FullMaterialSelectionListInfo fetchMaterialSelectionListItemsInfoAndUpdateSupplierAgreement(
            @PathParam("agencyid") @Library AgencyId agencyId, @QueryParam("filterBranchId") BranchId filterBranchId,
            MaterialSelectionListIdAndSupplier materialSelectionListIdAndSupplier);

    /**
     * Takes the same body and branch filter as the whole-list variant, narrowed to one item whose
     * id comes from the path. The service counterpart expects that item id as its final argument
     * instead.
     */
    @POST
    @Path("/updateprice/{materialselectionlistitemid}")
    @Consumes(MediaType.APPLICATION_JSON)
    @KeycloakEmployeeAuthenticatedResource
    MaterialSelectionListItemInfo fetchMaterialSelectionListItemInfo(
            @PathParam("agencyid") @Library AgencyId agencyId, @QueryParam("filterBranchId") BranchId filterBranchId,
            @PathParam("materialselectionlistitemid") Long materialSelectionListItemId,
            MaterialSelectionListIdAndSupplier materialSelectionListIdAndSupplier);

    /**
     * Retrieves an instance of the domain-object {@link ReceiveMaterialInfo}.
     */
    @GET
    @Path("/material/{itemnumber}")
    @KeycloakEmployeeAuthenticatedResource
    ReceiveMaterialInfo fetchReceiveMaterialInfo(
            @PathParam("agencyid") @Library AgencyId agencyId, @PathParam("itemnumber") String itemNumber);

    /**
     * Finds material that can be received via the materials that was ordered via an
     * "indkøbsforslag".
     */
    @POST
    @Path("/material/find")
    @KeycloakEmployeeAuthenticatedResource
    List<ReceiveMaterialInfo> findMaterialsOnOrders(@PathParam("agencyid") @Library AgencyId agencyId,
                                                    ReceiveMaterialsSearchParametersDTO searchParameters);

    /**
     * Finds material that can be received via the materials that is on subscription and not previously received.
     */
    @POST
    @Path("/material/findMaterialsOnSubscriptions")
    @KeycloakEmployeeAuthenticatedResource
    List<ReceiveMaterialInfo> findMaterialsOnSubscriptions(@PathParam("agencyid") @Library AgencyId agencyId,
                                                    ReceiveMaterialsSearchParametersDTO searchParameters);

    /**
     * Receives materials for the materialinfos received, and updates the struct
     * with status-information of the process.
     */
    @POST
    @Path("/receive")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ORDER)
    ReceiveMaterialsResponse receiveMaterials(@PathParam("agencyid") @Library AgencyId agencyId,
                                         ReceiveMaterialsRequest receiveMaterialsRequest);

    /**
     * Generates material-selection-list for the week-models given.
     */
    @POST
    @Path("/weeklists")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL_LIST)
    Map<String, ErrorType> generateMaterialSelectionLists(@PathParam("agencyid") @Library AgencyId agencyId,
                                                          List<WeekModel> weeks);

    /**
     * Needs the template permission rather than the list permission. The template arrives as the
     * body, and the boolean result is sent back as JSON true or false.
     */
    @POST
    @Path("/weeklists/test")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL_LIST_TEMPLATE)
    boolean testMaterialSelectionListTemplate(@PathParam("agencyid") @Library AgencyId agencyId,
                                              MaterialSelectionListTemplate materialSelectionListTemplate);

    @POST
    @Path("/markfordiscard")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL_LIST)
    List<MaterialSelectionListItem> markMaterialSelectionListItemsForDiscard(@PathParam("agencyid") @Library AgencyId agencyId,
                                                                             @Valid MarkMaterialSelectionListItemsForDiscardDTO markForDiscardCommand);

    /**
     * Uses the same validation and permission as marking for discard. The service counterpart
     * takes the item ids plus a String named overbygningsmateriale rather than the DTO.
     */
    @POST
    @Path("/markasOverbygningsmateriale")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL_LIST)
    List<MaterialSelectionListItem> markMaterialSelectionListItemsAsOverbygningsmateriale(@PathParam("agencyid") @Library AgencyId agencyId,
                                                                                          @Valid MarkMaterialSelectionListItemsAsOverbygningsmaterialeDTO dto);

    /**
     * Fetches a list of weeks including start and end date of all the weeks.
     *
     * @param agencyId The agency ID
     * @return a list of {@link WeekModel}
     */
    @POST
    @Path("/weeks")
    @KeycloakEmployeeAuthenticatedResource
    List<WeekModel> fetchWeeks(@PathParam("agencyid") @Library AgencyId agencyId, Locale locale);

    /**
     * Copy material list to other branches.
     *
     * @param branchIds to copy material list into
     */
    @Path("/copy/{id}")
    @POST
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL_LIST)
    void copyMaterialSelectionListToBranches(@PathParam("agencyid") @Library AgencyId agencyId, @PathParam("id") Long id, List<BranchId> branchIds);

}
