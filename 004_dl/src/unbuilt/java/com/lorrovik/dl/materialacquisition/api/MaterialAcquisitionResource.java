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

import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/{agencyid}/materialacquisitions")
@AgencyWhitelisted
public interface MaterialAcquisitionResource {

    /**
     * Endpoint to search for material selection list information.
     *
     * @param agencyId The agency ID to filter the results by.
     * @param materialSelectionListSearchParameters The parameters to use for the search.
     * @return A list of MaterialSelectionListInfo objects that match the search parameters.
     */
    @POST
    @Path("/materialselectionlist/search")
    @KeycloakEmployeeAuthenticatedResource
    List<MaterialSelectionListInfo> fetchMaterialSelectionListInfo(
            @PathParam("agencyid") @Library AgencyId agencyId,
            MaterialSelectionListSearchParameters materialSelectionListSearchParameters
    );

    /**
     * Endpoint to fetch information about all open material selection lists for a given agency.
     *
     * @param agencyId The agency ID to fetch open material selection lists for.
     * @return A list of MaterialSelectionListInfo objects representing the open material selection lists
     */
    @GET
    @Path("/materialselectionlist/open")
    @KeycloakEmployeeAuthenticatedResource
    List<MaterialSelectionListInfo> fetchOpenMaterialSelectionListInfo(
            @PathParam("agencyid") @Library AgencyId agencyId
    );

    /**
     * Adds items to a material selection list
     * 
     * @param agencyId            The agency ID to add items to
     * @param addRecordsToMaterialsList The payload to add
     */
    @POST
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL_LIST)
    void addRecordItems(@PathParam("agencyid") @Library AgencyId agencyId, @Valid AddRecordsToMaterialsListRequest addRecordsToMaterialsList);

    /**
     * Removes items from a material selection list and returns the count of removed items.
     * 
     * @param agencyId               The ID of the agency.
     * @param materialSelectionListId The ID of the material selection list.
     * @param items                  The list of items to be removed.
     * @return The number of items that were removed.
     */
    @POST
    @Path("remove/{materialselectionlistid}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL_LIST)
    long removeMaterialSelectionListItems(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @NotNull @PathParam("materialselectionlistid") Long materialSelectionListId,
            @NotNull List<MaterialSelectionListItem> items);

    /**
     * Fetches the Info data (with prices) for MaterialSelectionListItems connected to the specified MaterialSelectionList, for a given branchId
     * and a supplier
     *
     * @param agencyId                               The agency id
     * @param branchId                               The branch id
     * @param materialSelectionListIdAndSupplier The materialselection list id and supplier
     * @return the full material selection list info
     */
    @POST
    @Path("/updateprice")
    @Consumes(MediaType.APPLICATION_JSON)
    @KeycloakEmployeeAuthenticatedResource
    FullMaterialSelectionListInfo fetchMaterialSelectionListItemsInfoAndUpdateSupplierAgreement(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @QueryParam("filterBranchId") BranchId branchId,
            MaterialSelectionListIdAndSupplier materialSelectionListIdAndSupplier
    );

    /**
     * Fetches the Info data (with prices) for a single MaterialSelectionListItem, for a given branchId
     * and a supplier
     *
     * @param agencyId                    The agency id
     * @param branchId                    The branch id
     * @param materialSelectionListItemId The materialselection list item id
     * @param materialSelectionListIdAndSupplier   The materialselection list id and supplier
     * @return the MaterialSelectionListItemInfo
     */
    @POST
    @Path("/updateprice/{materialselectionlistitemid}")
    @Consumes(MediaType.APPLICATION_JSON)
    @KeycloakEmployeeAuthenticatedResource
    MaterialSelectionListItemInfo fetchMaterialSelectionListItemInfo(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @QueryParam("filterBranchId") BranchId branchId,
            @PathParam("materialselectionlistitemid") Long materialSelectionListItemId,
            MaterialSelectionListIdAndSupplier materialSelectionListIdAndSupplier
    );

    /**
     * Fetches receive material information based on the provided agency ID and item number.
     *
     * @param agencyId   The agency identifier
     * @param itemNumber The item number
     * @return The receive material information
     */
    @GET
    @Path("/material/{itemnumber}")
    @KeycloakEmployeeAuthenticatedResource
    ReceiveMaterialInfo fetchReceiveMaterialInfo(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @PathParam("itemnumber") String itemNumber);

    /**
     * Finds materials that are listed on one or more orders based on the provided search parameters.
     *
     * @param agencyId         The agency identifier
     * @param searchParameters The search parameters
     * @return A list of materials that are listed on one or more orders
     */
    @POST
    @Path("/material/find")
    @KeycloakEmployeeAuthenticatedResource
    List<ReceiveMaterialInfo> findMaterialsOnOrders(
            @PathParam("agencyid") @Library AgencyId agencyId,
            ReceiveMaterialsSearchParametersDTO searchParameters);

    /**
     * Finds materials that are listed on one or more subscriptions based on the provided search parameters.
     *
     * @param agencyId         The agency identifier
     * @param searchParameters The search parameters
     * @return A list of materials that are listed on one or more subscriptions
     */
    @POST
    @Path("/material/findMaterialsOnSubscriptions")
    @KeycloakEmployeeAuthenticatedResource
    List<ReceiveMaterialInfo> findMaterialsOnSubscriptions(
            @PathParam("agencyid") @Library AgencyId agencyId,
            ReceiveMaterialsSearchParametersDTO searchParameters);

    /**
     * Receives materials for an agency.
     *
     * @param agencyId        The agency identifier
     * @param receiveMaterialsRequest The request object containing the material to be received
     * @return A response object with information about the received material
     */
    @POST
    @Path("/receive")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_ORDER)
    ReceiveMaterialsResponse receiveMaterials(
            @PathParam("agencyid") @Library AgencyId agencyId,
            ReceiveMaterialsRequest receiveMaterialsRequest);

    /**
     * Generates material selection lists based on the provided week models and agency ID.
     *
     * @param agencyId The agency ID representing whose library it is
     * @param weekModels The week models to use for generating the material selection lists
     * @return A map of error messages and their types, if any
     */
    @POST
    @Path("/weeklists")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL_LIST)
    Map<String, ErrorType> generateMaterialSelectionLists(@PathParam("agencyid") @Library AgencyId agencyId, List<WeekModel> weekModels);

    /**
     * Tests the material selection list template.
     *
     * @param agencyId            The agency ID associated with the operation.
     * @param materialSelectionListTemplate    The material selection list template to be tested.
     * @return the result of the test.
     */
    @POST
    @Path("/weeklists/test")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL_LIST_TEMPLATE)
    boolean testMaterialSelectionListTemplate(@PathParam("agencyid") @Library AgencyId agencyId, MaterialSelectionListTemplate materialSelectionListTemplate);

    /**
     * Marks a list of material selection list items for discard.
     *
     * @param agencyId The ID of the agency.
     * @param dto The DTO containing the list of material selection list item IDs to be marked for discard.
     * @return A list of updated material selection list items.
     */
    @POST
    @Path("/markfordiscard")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL_LIST)
    List<MaterialSelectionListItem> markMaterialSelectionListItemsForDiscard(@PathParam("agencyid") @Library AgencyId agencyId, @Valid MarkMaterialSelectionListItemsForDiscardDTO dto);

    /**
     * Marks the specified material selection list items as "Overbygningsmateriale".
     *
     * @param agencyId The ID of the agency associated with the items.
     * @param dto A valid instance of {@link MarkMaterialSelectionListItemsAsOverbygningsmaterialeDTO}
     *                                                    representing the material selection list items to be marked
     *                                                    as "Overbygningsmateriale".
     * @return A list of material selection list items that have been marked as "Overbygningsmateriale".
     */
    @POST
    @Path("/markasOverbygningsmateriale")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL_LIST)
    List<MaterialSelectionListItem> markMaterialSelectionListItemsAsOverbygningsmateriale(@PathParam("agencyid") @Library AgencyId agencyId, @Valid MarkMaterialSelectionListItemsAsOverbygningsmaterialeDTO dto);

    /**
     * Fetches a list of weeks based on the specified agency ID and locale.
     *
     * @param agencyId The agency ID representing whose library it is
     * @param locale The locale to use for the weeks
     * @return A list of week models
     */
    @POST
    @Path("/weeks")
    @KeycloakEmployeeAuthenticatedResource
    List<WeekModel> fetchWeeks(@PathParam("agencyid") @Library AgencyId agencyId, Locale locale);

    /**
     * Copies a material selection list to the specified branches.
     *
     * @param agencyId            The agency ID.
     * @param materialSelectionListId  The ID of the materialselection list.
     * @param branchIds           The list of branch IDs to copy the materialselection list to.
     */

    @POST
    @Path("/copy/{id}")
    @KeycloakEmployeeAuthenticatedResourceRequirePerm(FBSPermission.CREATE_EDIT_MATERIAL_LIST)
    void copyMaterialSelectionListToBranches(
            @PathParam("agencyid") @Library AgencyId agencyId,
            @PathParam("id") Long materialSelectionListId,
            List<BranchId> branchIds);
}
