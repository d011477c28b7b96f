/*
 * Receives materials by number: a busy task looks up each material number through the acquisition
 * resource for the user's agency, and its success handler adds the result to the table presenter,
 * selects it and clears the search box. initialize must run before any fetch, because it stores
 * the view and wires the task's execute and success handlers. setTablePresenter must also come
 * before fetching, since both fetch overloads can query the table. The single-argument fetch
 * refuses empty or already-listed numbers with an error message. The two-argument fetch starts a
 * parallel run for new numbers, and for a listed number only marks it as a complete set.
 */
package com.lorrovik.dl.client.administrationclient.receive.presenter;

import com.lorrovik.dl.client.administrationclient.receive.controller.AutoReceiveMaterialView;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.materialacquisition.api.MaterialAcquisitionResource;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialInfo;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.Arrays;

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
    public void initialize(final AutoReceiveMaterialView view) {
        this.view = view;
        // The execute handler runs inside the task, and the success handler receives its return
        // value; fetching before this wiring leaves the task with nothing to run.
        fetchMaterialTask.onExecuteWith(arg -> onFetchMaterialExecuteWith(arg));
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
        // Both an empty number and one already in the table get the same "already received"
        // message. A null number throws here, because isEmpty is called on it first.
        if (materialNumber.isEmpty() || tablePresenter.isMaterialInTable(materialNumber)) {
            // The search box is cleared before the message so the rejected number does not stay in
            // it.
            view.resetSearchBox();
            messageService.showErrorMessage(
                    Translations.translate("materialacquisition.receive.alreadyReceived.caption"),
                    Translations.translate("materialacquisition.receive.alreadyReceived.message",
                            materialNumber));
        } else {
            // Numbers entered through this overload are always fetched with the complete-set flag
            // on.
            fetchMaterialTask.runWith(new FetchMaterialTaskArg(materialNumber, true));
        }
    }

    @Override
    public void fetchMaterial(String materialNumber, boolean setComplete) {

        // Example: if "123" is already listed and setComplete is false, neither branch runs and
        // the call does nothing.
        boolean materialInTable = tablePresenter.isMaterialInTable(materialNumber);
        if (!materialInTable) {
            fetchMaterialTask.runWithInParallel(new FetchMaterialTaskArg(materialNumber, setComplete));
        }
        if (materialInTable && setComplete) {
            ReceiveMaterialInfo receiveMaterialInfo = tablePresenter.getMaterial(materialNumber);
            // This changes the instance the table already holds, so refreshTable is needed for the
            // flag to show.
            receiveMaterialInfo.getMessages().setCompleteSet(true);
            tablePresenter.selectMaterials(Arrays.asList(receiveMaterialInfo));
            tablePresenter.refreshTable();
        }
    }

    private ReceiveMaterialInfo onFetchMaterialExecuteWith(FetchMaterialTaskArg fetchMaterialTaskArg) {
        ReceiveMaterialInfo receiveMaterialInfo = materialAcquisitionResource.fetchReceiveMaterialInfo(user.getAgencyId(), fetchMaterialTaskArg.getMaterialNumber());
        // The flag is copied onto the fetched info before it is returned, so the success handler
        // adds it already marked.
        receiveMaterialInfo.getMessages().setCompleteSet(fetchMaterialTaskArg.isSetComplete());
        return receiveMaterialInfo;
    }

    private void onFetchMaterialSucceeded(ReceiveMaterialInfo receiveMaterialInfo) {
        addMaterial(receiveMaterialInfo);
    }

    /**
     * Adding and then selecting the same single-element list highlights the new row.
     */
    private void addMaterial(ReceiveMaterialInfo receiveMaterialInfo) {
        tablePresenter.addMaterials(Arrays.asList(receiveMaterialInfo));
        tablePresenter.selectMaterials(Arrays.asList(receiveMaterialInfo));
        view.resetSearchBox();
    }
}
