// Stand-in for the library system's server (not part of the code): ILLRoutePlanResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.ill.api.GenerateRoutePlansArg;
import com.lorrovik.dl.ill.api.ILLRoutePlanResource;
import com.lorrovik.dl.ill.domain.ILLDetailDTO;
import com.lorrovik.dl.material.PrintRoutePlanOnSupplyingAgencyRequest;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;

import java.util.ArrayList;
import java.util.List;

/**
 * A route plan is an HTML page for the material's parcel: from the sending branch to the library it
 * goes to. The requesting side returns the materials of its stored inter-library loans (by the loan's
 * material or material number) to the library they were ordered from (a material on no loan gets no
 * plan); the supplying side sends each lent material to the agency that requested it.
 */
public class ILLRoutePlanResourceStandIn extends StandInResource implements ILLRoutePlanResource {

    public ILLRoutePlanResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public List<String> generateRoutePlansOnRequestingAgency(AgencyId agencyId, GenerateRoutePlansArg<Long> arg) {
        LoanerDeskData data = new LoanerDeskData(store(), agency(agencyId));
        List<String> plans = new ArrayList<>();
        for (Long materialId : arg.getIds()) {
            String itemNumber = data.desk().material(materialId).map(Material::getItemNumber).orElse(null);
            store().list(data.agency(), InterLibraryLoanListResourceStandIn.ILLS, ILLDetailDTO.class,
                    i -> i.path("materialVersionedId").path("id").asText().equals(String.valueOf(materialId))
                        || itemNumber != null && itemNumber.equals(i.path("materialNumber").asText(null)))
                .forEach(ill -> plans.add(plan(data, arg, ill.getOrderedFromBranch(), ill.getMaterialNumber(), ill.getTitle(),
                    ill.getAuthor(), ill.getOrderNumber())));
        }
        return plans;
    }

    @Override
    public List<String> generateRoutePlansOnSupplyingAgency(AgencyId agencyId, GenerateRoutePlansArg<PrintRoutePlanOnSupplyingAgencyRequest> arg) {
        LoanerDeskData data = new LoanerDeskData(store(), agency(agencyId));
        List<String> plans = new ArrayList<>();
        for (PrintRoutePlanOnSupplyingAgencyRequest request : arg.getIds()) {
            Material material = data.desk().material(request.getMaterialId())
                .orElseThrow(() -> notFound("Material " + request.getMaterialId()));
            var record = data.desk().brData(material.getRecordId());
            plans.add(plan(data, arg, request.getRequestingAgency(), material.getItemNumber(),
                record.getTitle() == null ? null : record.getTitle().getValue(),
                record.getAuthor() == null ? null : record.getAuthor().getValue(), null));
        }
        return plans;
    }

    private static String plan(LoanerDeskData data, GenerateRoutePlansArg<?> arg, String to, String materialNumber,
                               String title, String author, String orderNumber) {
        String from = data.branch(arg.getSendingBranchId()).map(BranchEntity::getName).orElse(String.valueOf(arg.getSendingBranchId()));
        return "<html><body><h1>Route plan</h1><p>To: " + LoanerResourceStandIn.escape(to) + "</p><p>From: "
            + LoanerResourceStandIn.escape(from) + "</p><p>Material: " + LoanerResourceStandIn.escape(materialNumber) + "</p><p>"
            + LoanerResourceStandIn.escape(title) + " / " + LoanerResourceStandIn.escape(author) + "</p>"
            + (orderNumber == null ? "" : "<p>Order: " + LoanerResourceStandIn.escape(orderNumber) + "</p>") + "</body></html>";
    }
}
