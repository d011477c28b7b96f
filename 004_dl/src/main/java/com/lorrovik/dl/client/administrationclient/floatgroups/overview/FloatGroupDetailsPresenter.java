/*
 * Drives the float group detail form. A Mapper ties the view's fields and branch lists to one
 * FloatGroupEntity, and two busy tasks send creates and updates to the stock management backend.
 * The view must call initialize before handleSetup, because handleSetup uses the stored view and
 * the tasks get their handlers in initialize. Branches arrive through the data provider handler
 * registered after construction and are kept in branchesList, which the mapper's getters read to
 * split branches into selected and available. After a successful save, the entity the server
 * returned is mapped in place of the old one and the float group list is refreshed.
 */
package com.lorrovik.dl.client.administrationclient.floatgroups.overview;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.FloatGroupProvider;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupPlacementEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.customcontrols.SelectionList;
import com.lorrovik.dl.user.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;

public class FloatGroupDetailsPresenter implements Presenter<FloatGroupDetailsPresenter.View> {

    /**
     * Each task is configured once in initialize with its backend call and its success and failure
     * handlers, and onSaveButtonClicked picks one of the two.
     */
    @Inject
    protected BusyTask<FloatGroupEntity, FloatGroupEntity> createFloatGroupTask;
    @Inject
    protected BusyTask<FloatGroupEntity, FloatGroupEntity> updateFloatGroupTask;

    @Inject
    private StockManagementBllResource stockManagementBllResource;

    @Inject
    private MessageService messageService;

    @Inject
    private DataProviderManager dataProviderManager;

    @Inject
    private SlidingPane slidingPane;

    @Inject
    private User user;

    private View view;
    /**
     * Replaced by a new Mapper for every entity shown; it stays null until the first handleSetup.
     */
    private Mapper<FloatGroupEntity> mapper;
    /**
     * One validator is shared by every mapper, because the controller binds its field error
     * handlers to it only once in initialize.
     */
    private final ValidationBinder<FloatGroupEntity> floatGroupEntityValidator = new BeanValidator<>(FloatGroupEntity.class);

    /**
     * Holds all branches from the last BranchProvider delivery; selectedBranches mirrors the
     * selected list and is reused each time placements are rebuilt.
     */
    private final Collection<BranchEntity> branchesList = new ArrayList<>();
    private final Collection<BranchEntity> selectedBranches = new ArrayList<>();

    @PostConstruct
    public void postConstruct() {
        // The handler replaces the list's contents rather than the list, so the mapper getters
        // that read this field see the new branches.
        dataProviderManager.registerHandler(BranchProvider.class, (branches) -> {
            branchesList.clear();
            branchesList.addAll(branches);
        });
    }

    /**
     * Implemented by the detail controller; the properties it returns belong to the controls
     * themselves, so binding or setting them changes the form.
     */
    interface View {

        FbsComponent getComponent();

        StringProperty nameTextFieldStringProperty();

        StringProperty shortNameTextFieldStringProperty();

        StringProperty descriptionTextAreaStringProperty();

        SelectionList<BranchEntity> getSelectionList();

        BooleanProperty saveButtonDisabledProperty();

        BooleanProperty deleteButtonDisabledProperty();
    }

    @Override
    public void initialize(View view) {
        this.view = view;

        createFloatGroupTask.onExecuteWith(input -> {
            FloatGroupEntity floatGroupEntity = input;
            // On create, the user's agency id is written onto the entity and also passed with the
            // request; on update, the entity's agency id is left as it is.
            floatGroupEntity.setAgencyId(user.getAgencyId());
            return stockManagementBllResource.createFloatGroup(user.getAgencyId(), floatGroupEntity);
        });
        createFloatGroupTask.onSucceeded(this::onCreateFloatGroupSuccess);
        createFloatGroupTask.onFailed(e -> onFailed(e, createFloatGroupTask));

        updateFloatGroupTask.onExecuteWith(input -> {
            FloatGroupEntity floatGroupEntity = input;
            return stockManagementBllResource.updateFloatGroup(user.getAgencyId(), floatGroupEntity);
        });
        updateFloatGroupTask.onSucceeded(this::onUpdateFloatGroupSuccess);
        updateFloatGroupTask.onFailed(e -> onFailed(e, updateFloatGroupTask));

    }

    /**
     * A duplicate short name gets its own translated error dialog and returns early. Any other
     * LibraryException type, and any other throwable, falls through to the task's generic server
     * error display.
     */
    private void onFailed(Throwable t, IBusyTask busyTask) {
        if (t instanceof LibraryException e) {
            switch (e.getErrorType()) {
                case FLOATGROUP_SHORTNAME_ALREADY_EXISTS:
                    messageService.showErrorMessage(Translations.translate("administration.floatgroup.shortnameexist.caption"),
                            Translations.translate("administration.floatgroup.shortnameexist.message"));
                    return;
                default:
                    break;
            }
        }

        busyTask.showUnexpectedServerError(t);
    }

    private void onCreateFloatGroupSuccess(FloatGroupEntity floatGroupEntity) {

        // Maps the form onto the entity the server returned, so a new group now carries its id,
        // the delete button becomes enabled, and change tracking starts again from the saved
        // state.
        refreshEntity(floatGroupEntity);
        dataProviderManager.refreshData(FloatGroupProvider.class);
        messageService.showInformalNotification(Translations.translate("administration.floatgroupconfiguration.details.message.floatgroupWasCreated"));
    }

    private void onUpdateFloatGroupSuccess(FloatGroupEntity floatGroupEntity) {
        refreshEntity(floatGroupEntity);
        dataProviderManager.refreshData(FloatGroupProvider.class);
        messageService.showInformalNotification(Translations.translate("administration.floatgroupconfiguration.details.message.floatgroupWasUpdated"));
    }

    public void onSaveButtonClicked() {
        FloatGroupEntity floatGroupEntity = mapper.getEntity();

        // A null id means the entity was never saved. For example, the add button passes a new
        // FloatGroupEntity, so the create task runs, while a group picked from the table has an id
        // and is updated.
        if (floatGroupEntity.getId() == null) {
            createFloatGroupTask.runWith(floatGroupEntity);
        } else {
            updateFloatGroupTask.runWith(floatGroupEntity);
        }
    }

    public void handleSetup(FloatGroupEntity floatGroupEntity) {
        // The mapper has to be built first, because show receives it.
        setupMapper(floatGroupEntity);
        slidingPane.show(view.getComponent(), mapper, null);
    }

    private void setupMapper(FloatGroupEntity floatGroupEntity) {

        // The previous mapper's listeners are detached so edits on the same controls no longer
        // write into the previously shown entity.
        if (this.mapper != null) {
            this.mapper.detachAllChangeListeners();
        }

        this.mapper = new Mapper<>(floatGroupEntity);
        // The setter turns the chosen branches into placements, one per branch with its agency id
        // and nulls for the rest, and replaces the entity's placements. The getter takes from
        // branchesList the branches whose id appears among the placements, so a placement whose
        // branch is not in branchesList is not listed.
        this.mapper.change(view.getSelectionList().getSelectedListView().getItems(), (branchEntities) -> {
            selectedBranches.clear();
            selectedBranches.addAll(branchEntities);
            floatGroupEntity.setPlacements(selectedBranches.stream().map(branchEntity ->
                    new FloatGroupPlacementEntity(branchEntity.getAgencyId(), branchEntity, null, null, null, null)).collect(Collectors.toList()));
        }, () -> branchesList.stream().filter(br -> floatGroupEntity.getPlacements().stream()
                .map(FloatGroupPlacementEntity::getBranch).map(BranchEntity::getBranchId).collect(Collectors.toList()).contains(br.getBranchId())).collect(Collectors.toList()));
        // The available list gets the complement: every known branch whose id is not among the
        // placements. Its setter does nothing, since only the selected list decides placements.
        // For example, with branches A, B and C and one placement on B, selected shows B and
        // available shows A and C.
        this.mapper.change(view.getSelectionList().getAvailableListView().getItems(), (branchEntities) -> {
        }, () -> branchesList.stream().filter(br -> !floatGroupEntity.getPlacements().stream()
                .map(FloatGroupPlacementEntity::getBranch).map(BranchEntity::getBranchId).collect(Collectors.toList()).contains(br.getBranchId())).collect(Collectors.toList()));

        this.mapper.change(view.nameTextFieldStringProperty(), floatGroupEntity::setName, floatGroupEntity::getName);
        this.mapper.change(view.shortNameTextFieldStringProperty(), floatGroupEntity::setShortName, floatGroupEntity::getShortName);
        this.mapper.change(view.descriptionTextAreaStringProperty(), floatGroupEntity::setDescription, floatGroupEntity::getDescription);

        this.mapper.setValidator(floatGroupEntityValidator);

        // Save stays disabled while the entity is invalid or unchanged, so a valid group that has
        // just loaded is not saveable until a field is edited.
        BooleanBinding notValid = floatGroupEntityValidator.isValidProperty().not();
        view.saveButtonDisabledProperty().bind(notValid.or(this.mapper.hasChangedProperty().not()));

        // Delete is possible only for a group that already has an id.
        view.deleteButtonDisabledProperty().setValue(floatGroupEntity.getId() == null);

        // The pane's mapper is updated as well, which matters when refreshEntity remaps the form
        // after a save while the pane stays open.
        slidingPane.setMapper(this.mapper);
    }

    public void refreshEntity(FloatGroupEntity floatGroupEntity) {
        setupMapper(floatGroupEntity);
    }

    public void closeSlidingPane() {
        // Unsaved edits are rolled back before the pane tries to hide, whereas cancel below only
        // asks the pane to hide.
        mapper.rollback();
        slidingPane.tryHide();

    }

    public void onCancelButtonClicked() {
        slidingPane.tryHide();
    }

    public Mapper<FloatGroupEntity> getMapper() {
        return mapper;
    }

    public ValidationBinder<FloatGroupEntity> getFloatGroupEntityValidator() {
        return floatGroupEntityValidator;
    }
}
