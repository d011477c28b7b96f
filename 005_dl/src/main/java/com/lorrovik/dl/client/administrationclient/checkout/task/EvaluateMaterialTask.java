/*
 * Checks one scanned material for the desk checkout and, if it passes, adds it to the checkout
 * model. When no loaner is chosen yet, it only looks up the material's bibliographic details from
 * stock management and wraps them in a locally built CheckoutResponse. Otherwise it asks the
 * material loan service to evaluate a checkout of that material for the loaner, sending the
 * model's pending loans with it. onSucceeded shows the highest-severity result messages for a
 * failed response, or adds the response to the model with the caller's complete flag.
 */
package com.lorrovik.dl.client.administrationclient.checkout.task;

import com.lorrovik.dl.administrationclient.columns.WorkflowResultMessages;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.checkout.model.CheckoutModel;
import com.lorrovik.dl.client.administrationclient.checkout.model.CheckoutOutputInformation;
import com.lorrovik.dl.client.administrationclient.common.CheckinCheckoutMaterialArgs;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.materialloanbll.api.MaterialLoanResource;
import com.lorrovik.dl.materialloanbll.domain.CheckoutInput;
import com.lorrovik.dl.materialloanbll.domain.CheckoutRequest;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResult;
import com.lorrovik.dl.stockmanagement.domain.CirculationBibliographicRecordData;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialDetails;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EvaluateMaterialTask extends BusyTask<CheckoutOutputInformation, CheckinCheckoutMaterialArgs> {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Inject
    private MaterialLoanResource materialLoanResource;

    @Inject
    private StockManagementBllResource stockManagementBllResource;

    @Inject
    private User user;

    @Inject
    private WorkflowResultMessages resultMessages;

    @Inject
    private MessageService messageService;

    @Inject
    private LoginBranchManager loginBranchManager;

    /**
     * Must be set through setCheckoutModel before running; it decides which path onExecuteWith
     * takes and receives the accepted material.
     */
    private CheckoutModel checkoutModel;

    public void setCheckoutModel(CheckoutModel checkoutModel) {
        this.checkoutModel = checkoutModel;
    }

    @Override
    public CheckoutOutputInformation onExecuteWith(CheckinCheckoutMaterialArgs checkoutMaterialArgs) {
        // Without a loaner there is no loan to evaluate, so only material details are fetched and
        // no loan rules are checked.
        if (checkoutModel.getLoanerId() == null) {
            return handleJustLoadMaterialInfo(checkoutMaterialArgs);
        }

        BranchId branchId = loginBranchManager.getLoginBranch();
        // Return date and the last argument are left null, so the evaluation receives no
        // overridden return date.
        CheckoutInput checkoutInput = new CheckoutInput(checkoutModel.getLoanerId(), checkoutMaterialArgs.getMaterialNumber(),
                null, null);
        // The model's pending loans travel with the new input so the service receives the whole
        // intended checkout, not just the scanned item.
        CheckoutRequest checkoutRequest = new CheckoutRequest(checkoutInput, checkoutModel.pendingMaterialLoans());
        CheckoutResponse checkoutResponse = materialLoanResource.evaluateMaterial(user.getAgencyId(), branchId,
                checkoutRequest);
        // The isSetComplete flag from the arguments is carried through unchanged, so onSucceeded
        // can pass it to addMaterialLoan.
        return new CheckoutOutputInformation(checkoutResponse, checkoutMaterialArgs.isSetComplete());
    }

    private CheckoutOutputInformation handleJustLoadMaterialInfo(CheckinCheckoutMaterialArgs checkoutMaterialArgs) {
        // The response is built on the client; its only possible result is MATERIAL_NOT_FOUND, and
        // otherwise it just carries the item number and record data.
        CheckoutResponse checkoutResponse = new CheckoutResponse();
        checkoutResponse.setItemNumber(checkoutMaterialArgs.getMaterialNumber());

        List<MaterialInfo> materialInfos = stockManagementBllResource
                .fetchMaterials(user.getAgencyId(), Collections.singletonList(checkoutMaterialArgs.getMaterialNumber()));
        // Exactly one material number is requested, so an empty list means not found and only the
        // first entry is read otherwise.
        if (materialInfos.isEmpty()) {
            checkoutResponse.addResult(CheckoutResult.MATERIAL_NOT_FOUND);
        } else {
            MaterialDetails materialDetails = materialInfos.get(0).getMaterialDetails();
            checkoutResponse.setBrData(new CirculationBibliographicRecordData(materialDetails.getTitle(), materialDetails.getAuthor(),
                    materialDetails.getClassification(), materialDetails.getShelvingInformation()));
        }

        return new CheckoutOutputInformation(checkoutResponse, checkoutMaterialArgs.isSetComplete());
    }

    @Override
    public void onSucceeded(CheckoutOutputInformation checkoutOutputInformation) {
        // A failed response leaves the model unchanged and only shows messages; any other response
        // is added to the material list.
        if (checkoutOutputInformation.getCheckoutResponse().isFailure()) {
            showErrorResonseMessage(checkoutOutputInformation.getCheckoutResponse().getMaxSeverityResults());
        } else {
            checkoutModel.addMaterialLoan(checkoutOutputInformation.getCheckoutResponse(),
                    checkoutOutputInformation.isSetComplete());
        }
    }

    /**
     * Logs the cause, then shows the generic server error; the checkout model is not touched.
     */
    @Override
    public void onFailed(Throwable throwable) {
        logger.error("Error when searching for material to checkout from the desk", throwable);
        showUnexpectedServerError(throwable);
    }

    /**
     * Each result is translated through WorkflowResultMessages and the texts are joined one per
     * line, shown without a caption.
     */
    private void showErrorResonseMessage(Set<CheckoutResult> results) {
        String message = results.stream().map(resultMessages::getMessage).collect(Collectors.joining("\n"));
        messageService.showErrorMessage(null, message);
    }

}
