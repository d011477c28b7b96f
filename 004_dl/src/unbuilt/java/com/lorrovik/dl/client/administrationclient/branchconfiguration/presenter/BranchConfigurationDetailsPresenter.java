/*
 * Presenter behind the branch details fly-in: it takes the entity edited through the view's mapper
 * and sends it to the create or update task, depending on whether it already has an id. On success
 * it clears the mapper's change flags, shows the caller's message, pushes the result into
 * BranchConfigurationPresenter's list and refreshes the branch and school data providers.
 * initialize must run first, because it stores the view and registers both task success handlers.
 * The fly-in is shown and hidden through the injected SlidingPane.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.client.administrationclient.branchconfiguration.view.BranchConfigurationController;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.materialnumber.SchoolDataProvider;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.organisation.OrganisationResource;
import com.lorrovik.dl.stockmanagementbll.domain.BranchModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.master.MasterFlyInTemplate;

import javafx.beans.property.BooleanProperty;
import javafx.beans.value.ObservableBooleanValue;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BranchConfigurationDetailsPresenter implements Presenter<BranchConfigurationDetailsPresenter.View> {
    /**
     * Contract the details screen fulfils: the presenter reads its mapper and unsaved-data flag,
     * and calls back into it after a save.
     */
    public interface View extends FbsComponent<MasterFlyInTemplate> {
        ObservableBooleanValue hasAnyUnsavedData();

        Mapper<BranchModel> getMapper();

        void createBranch(BranchConfigurationController branchConfigurationController);

        void onSucceededCreatingBranch(BranchModel branchModel);

        BooleanProperty institutionNumberViewChangedProperty();

        void clearMappersChangedProperties();

        void refresh();
    }

    @Inject
    private UpdateBranchTask updateBranchTask;

    @Inject
    private CreateBranchTask createBranchTask;

    @Inject
    private SlidingPane slidingPane;

    @Inject
    private DataProviderManager dataProviderManager;

    @Inject
    private BranchConfigurationPresenter branchConfigurationPresenter;

    @Inject
    private MessageService messageService;

    @Inject
    private OrganisationResource organisationResource;

    private View view;

    @Override
    public void initialize(View view) {
        this.view = view;
        // save, cancel and the pane methods all dereference view, so they need initialize to have
        // run; the task handlers are also only registered here.
        initializeTasks();
    }

    public void save(String message) {
        // The mapper's entity is cast to BranchModel, so the view's mapper must be bound to one;
        // the message travels with it so the success handler can show it.
        BranchModelAndMessage modelToSave = new BranchModelAndMessage((BranchModel) view.getMapper().getEntity(), message);
        // A null entity id means the branch has never been stored. For example, a freshly filled
        // form goes to createBranchTask, while an opened existing branch with its id set goes to
        // updateBranchTask.
        if (modelToSave.branchModel.getBranchEntity().getId() != null) {
            updateBranchTask.runWith(modelToSave);
        } else {
            createBranchTask.runWith(modelToSave);
        }
    }

    public void refreshBranches() {
        view.refresh();
    }

    public void cancel() {
        // Edits are rolled back only when the mapper reports a change; the pane is then asked to
        // close whether or not anything was rolled back.
        if (view.getMapper().hasChangedProperty().get()) {
            view.getMapper().rollback();
        }
        hideSlidingPane();
    }

    private void initializeTasks() {
        updateBranchTask.onSucceeded(this::onSucceededUpdateBranch);
        createBranchTask.onSucceeded(this::onSucceededCreateBranch);
    }

    public void showSlidingPane() {
        // The unsaved-data observable is handed to the pane together with the view, so the pane
        // can consult it while it is open.
        slidingPane.show(view, view.hasAnyUnsavedData());
    }

    /**
     * Returns what tryHide reports, so callers can tell whether the pane actually closed.
     */
    public boolean hideSlidingPane() {
        return slidingPane.tryHide();
    }

    private void onSucceededUpdateBranch(BranchModelAndMessage branchModelAndMessage) {
        // Clearing the mapper change flags here, and the institution-number flag below, marks the
        // saved state as unchanged before the pane is hidden at the end.
        view.clearMappersChangedProperties();
        messageService.showInformalNotification(branchModelAndMessage.message);
        // Replaces the row with the matching branch id in BranchConfigurationPresenter's list,
        // then tells the branch and school data providers to refresh.
        branchConfigurationPresenter.updateBranchAndRefresh(branchModelAndMessage.branchModel.getBranchEntity());
        dataProviderManager.refreshData(BranchProvider.class);
        dataProviderManager.refreshData(SchoolDataProvider.class);
        view.institutionNumberViewChangedProperty().set(false);
        hideSlidingPane();
    }

    private void onSucceededCreateBranch(BranchModelAndMessage branchModelAndMessage) {
        view.clearMappersChangedProperties();
        messageService.showInformalNotification(branchModelAndMessage.message);
        branchConfigurationPresenter.addBranch(branchModelAndMessage.branchModel.getBranchEntity());
        dataProviderManager.refreshData(BranchProvider.class);
        dataProviderManager.refreshData(SchoolDataProvider.class);
        // Unlike an update, a create leaves the pane open and gives the view the model returned by
        // the server instead of the one the user edited.
        view.onSucceededCreatingBranch(branchModelAndMessage.branchModel);
    }

    public boolean askToCancelWithoutSaving() {
        return messageService.ask(
                Translations.translate("dataNotSaved.header"),
                Translations.translate("dataNotSaved"));
    }

    public SlidingPane getSlidingPane() {
        return this.slidingPane;
    }

    public Long getMunicipalityIdOfLoggedInAgency(AgencyId agencyid) {
        // The same identifier is passed as both arguments of fetchAgencyByIsil, and the id is read
        // from the returned agency's municipality entity.
        return organisationResource.fetchAgencyByIsil(agencyid, agencyid).getMunicipalityEntity().getId();
    }

    /**
     * Carries the branch model and its notification text through one task run, so a success
     * handler gets both from the single task result.
     */
    static class BranchModelAndMessage {
        BranchModel branchModel;
        String message;

        public BranchModelAndMessage(BranchModel branchModel, String message) {
            this.branchModel = branchModel;
            this.message = message;
        }
    }
}
