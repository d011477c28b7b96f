/*
 * Declares a read-only JSON endpoint that lists purchase information for one material selection
 * list item within an agency. Its results mix regular and pseudo purchases in a single list of
 * PurchaseCombinedDTO rows.
 */
package com.lorrovik.dl.purchasebl.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.purchasebl.domain.PurchaseCombinedDTO;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;

import java.util.List;

@Path("/{agencyid}/purchaseinputdata")
@Produces(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface PurchaseInputDataResource {

	/**
	 * The relative path "purchaseinfos" resolves under the class path. Both query parameters are
	 * object types, so a request without them passes null.
	 */
	@Path("purchaseinfos")
	@GET
	@KeycloakEmployeeAuthenticatedResource
	List<PurchaseCombinedDTO> fetchPurchaseInfosByMaterialSelectionListItemId(@PathParam("agencyid") @Library AgencyId agencyId,
			@QueryParam("materialselectionlistitemid") Long materialSelectionListItemId, @QueryParam("filterBranchId") BranchId filterBranchId);

}
