/*
 * Looks up materials by number for a receiving screen and adds each result to a table owned by a
 * separate table presenter. initialize connects the fetch task's work step to the acquisition
 * resource and its success step to adding and selecting the row. setTablePresenter must also be
 * called before either fetchMaterial overload, since both check the table first. The work step
 * asks the resource for the material in the user's agency. It then copies the complete-set flag
 * from the task argument onto the result's messages.
 */
package com.lorrovik.dl.client.administrationclient.receive.presenter;

import com.lorrovik.dl.client.administrationclient.receive.controller.AutoReceiveMaterialView;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.materialacquisition.api.MaterialAcquisitionResource;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialInfo;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.util.Arrays;

import javax.inject.Inject;

public class AutoReceiveMaterialPresenter implements AutoReceiveMaterialPresenterActions {

    @Inject
    private BusyTask<ReceiveMaterialInfo, FetchMaterialTaskArg> fetchMaterialTask;
    @Inject
    private MaterialAcquisitionResource materialAcquisitionResource;
    @Inject
    private User user;
    @Inject
    private MessageService messageService;

    private AutoReceiveMaterialView view;
    private ReceiveMaterialTablePresenterActions tablePresenter;

    @Override
    public void initialize(AutoReceiveMaterialView view) {
        this.view = view;
        // The task passes its argument untyped, so it is cast back to FetchMaterialTaskArg here.
        fetchMaterialTask.onExecuteWith(arg -> onFetchMaterialExecuteWith((FetchMaterialTaskArg) arg));
        fetchMaterialTask.onSucceeded(this::onFetchMaterialSucceeded);
    }

    @Override
    public void setTablePresenter(ReceiveMaterialTablePresenterActions tablePresenter) {
        this.tablePresenter = tablePresenter;
    }

    @Override
    public ReceiveMaterialTablePresenterActions getTablePresenter() {
        return tablePresenter;
    }

    @Override
    public void fetchMaterial(String materialNumber) {
        // An empty number and a number already in the table both take the else branch, so neither
        // is fetched; lookups from this overload always ask for a complete set.
        if (!materialNumber.isEmpty() && !tablePresenter.isMaterialInTable(materialNumber)) {
            fetchMaterialTask.runWith(new FetchMaterialTaskArg(materialNumber, true));
        } else {
            view.resetSearchBox();
            messageService.showErrorMessage(Translations.translate("materialacquisition.receive.alreadyReceived.caption"), Translations.translate("materialacquisition.receive.alreadyReceived.message", materialNumber));
        }
    }

    @Override
    public void fetchMaterial(String materialNumber, boolean setComplete) {
        boolean materialInTable = tablePresenter.isMaterialInTable(materialNumber);

        // There are three outcomes: a new number is fetched with the given flag, a listed number
        // with setComplete true is marked complete in place, and a listed number with setComplete
        // false is left untouched.
        if (!materialInTable) {
            fetchMaterialTask.runWithInParallel(new FetchMaterialTaskArg(materialNumber, setComplete));
        }
        if (materialInTable && setComplete) {
            ReceiveMaterialInfo receiveMaterialInfo = tablePresenter.getMaterial(materialNumber);
            // The existing row object is changed directly, so refreshTable is needed for the table
            // to show the new flag.
            receiveMaterialInfo.getMessages().setCompleteSet(true);
            tablePresenter.selectMaterials(Arrays.asList(receiveMaterialInfo));
            tablePresenter.refreshTable();
        }
    }

    private ReceiveMaterialInfo onFetchMaterialExecuteWith(FetchMaterialTaskArg fetchMaterialTaskArg) {
        ReceiveMaterialInfo receiveMaterialInfo = materialAcquisitionResource.fetchReceiveMaterialInfo(user.getAgencyId(), fetchMaterialTaskArg.getMaterialNumber());
        receiveMaterialInfo.getMessages().setCompleteSet(fetchMaterialTaskArg.isSetComplete());
        return receiveMaterialInfo;
    }

    private void onFetchMaterialSucceeded(ReceiveMaterialInfo receiveMaterialInfo) {
        addMaterial(receiveMaterialInfo);
    }

    private void addMaterial(ReceiveMaterialInfo receiveMaterialInfo) {
        tablePresenter.addMaterials(Arrays.asList(receiveMaterialInfo));
        tablePresenter.selectMaterials(Arrays.asList(receiveMaterialInfo));
        view.resetSearchBox();
    }

}
