/*
 * Exposes one read-only JSON endpoint that returns the combined purchase records tied to a
 * material selection list item for an agency, optionally narrowed by a branch id.
 */
package com.lorrovik.dl.purchasebl.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.permission.AgencyWhitelisted;
import com.lorrovik.dl.permission.KeycloakEmployeeAuthenticatedResource;
import com.lorrovik.dl.permission.Library;
import com.lorrovik.dl.purchasebl.domain.PurchaseCombinedDTO;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Path("/{agencyid}/purchaseinputdata")
@Produces(MediaType.APPLICATION_JSON)
@AgencyWhitelisted
public interface PurchaseInputDataResource {

	/**
	 * Neither query parameter has a default value, so a request that omits one passes null for the
	 * item id or the branch filter.
	 */
	@GET
	@Path("purchaseinfos")
	@KeycloakEmployeeAuthenticatedResource
	List<PurchaseCombinedDTO> fetchPurchaseInfosByMaterialSelectionListItemId(
			@PathParam("agencyid") @Library AgencyId agencyId,
			@QueryParam("materialselectionlistitemid") Long materialselectionlistitemid,
			@QueryParam("filterBranchId") BranchId filterBranchId);

}
