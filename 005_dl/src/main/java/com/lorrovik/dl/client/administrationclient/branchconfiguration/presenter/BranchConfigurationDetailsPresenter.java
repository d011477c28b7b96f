/*
 * Drives the branch details fly-in. save chooses the update or create task depending on whether
 * the branch entity already has an id, passing the branch together with a notification message. On
 * success both handlers clear the view's change flags, show the message, pass the branch to the
 * branch list presenter and refresh the branch and school data providers. Update then resets the
 * institution-number flag and hides the pane, while create hands the saved model back to the view.
 * initialize must run first, because it stores the view and registers these success callbacks.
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

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import javafx.beans.property.BooleanProperty;
import javafx.beans.value.ObservableBooleanValue;

@Singleton
public class BranchConfigurationDetailsPresenter implements Presenter<BranchConfigurationDetailsPresenter.View> {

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
        
        // Success callbacks are registered once here; tasks started before this would finish
        // without updating the view.
        initializeTasks();
    }

    /**
     * The message travels with the model so the success handler can show the text the caller
     * chose. A branch entity with a null id has never been stored and goes to the create task; one
     * with an id goes to the update task.
     */
    public void save(String message) {

        BranchModelAndMessage modelToSave = new BranchModelAndMessage(view.getMapper().getEntity(), message);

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
        // Rolls back only when the mapper reports changes, then asks the sliding pane to hide.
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
        // The unsaved-data flag is passed as an observable, so the pane sees later changes rather
        // than a snapshot.
        slidingPane.show(view, view.hasAnyUnsavedData());
    }

    public boolean hideSlidingPane() {
        return slidingPane.tryHide();
    }

    /**
     * The view's change flags and the institution-number flag are reset before hideSlidingPane
     * runs last, so the just-saved edits are no longer reported as unsaved when the pane is asked
     * to hide.
     */
    private void onSucceededUpdateBranch(BranchModelAndMessage branchModelAndMessage) {
        view.clearMappersChangedProperties();
        messageService.showInformalNotification(branchModelAndMessage.message);

        branchConfigurationPresenter.updateBranchAndRefresh(branchModelAndMessage.branchModel.getBranchEntity());

        dataProviderManager.refreshData(BranchProvider.class);
        dataProviderManager.refreshData(SchoolDataProvider.class);

        view.institutionNumberViewChangedProperty()
                .set(false);
        hideSlidingPane();
    }

    /**
     * Unlike the update path, this does not hide the pane; the view receives the saved model
     * through onSucceededCreatingBranch.
     */
    private void onSucceededCreateBranch(BranchModelAndMessage branchModelAndMessage) {

        view.clearMappersChangedProperties();

        messageService.showInformalNotification(branchModelAndMessage.message);
        branchConfigurationPresenter.addBranch(branchModelAndMessage.branchModel.getBranchEntity());
        dataProviderManager.refreshData(BranchProvider.class);
        dataProviderManager.refreshData(SchoolDataProvider.class);
        view.onSucceededCreatingBranch(branchModelAndMessage.branchModel);
    }

    public boolean askToCancelWithoutSaving() {
        // Asks with the translated header and text and returns the MessageService answer
        // unchanged.
        return messageService.ask(Translations.translate("dataNotSaved.header"), Translations.translate("dataNotSaved"));
    }

    public SlidingPane getSlidingPane() {
        return slidingPane;
    }

    public Long getMunicipalityIdOfLoggedInAgency(AgencyId agencyid) {
        // Passes the same agency id as both arguments of fetchAgencyByIsil, then follows the
        // agency to its municipality entity and returns that entity's id.
        return this.organisationResource.fetchAgencyByIsil(agencyid, agencyid).getMunicipalityEntity().getId();
    }

    /**
     * Operations the presenter needs from its fly-in view, including the mapper whose entity save
     * reads.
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

    /**
     * Bundles the branch with the caller's message so both reach the task success callback as one
     * result.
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
