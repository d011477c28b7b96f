/*
 * Drives a fly-in detail pane that creates, edits, deletes and copies a material selection list
 * for the current user's agency. `initialize` must run first: it stores the view, wires every busy
 * task's handlers and binds the view's button and field states to the mode, state and change-flag
 * properties. `create` opens a new, unsaved entity directly, while `edit` runs a fetch task whose
 * success handler builds the mapper and opens the pane. `save`, `delete` and the copy actions then
 * run their tasks against `mapper.getEntity()`. The `Runnable` passed to `edit` is called after a
 * successful update, delete or copy.
 */
package com.lorrovik.dl.client.administrationclient.search.materialselectionlistdetailview.presenter;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.materialacquisition.api.MaterialAcquisitionResource;
import com.lorrovik.dl.materialselection.api.MaterialSelectionException;
import com.lorrovik.dl.materialselection.api.MaterialSelectionResource;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionList;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListState;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;
import com.lorrovik.dl.user.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

/**
 * Holds one mapper at a time, replaced on each `create` or fetch; the bindings made once in
 * `initialize` keep working because they bind to this presenter's own properties, never to the
 * mapper directly.
 */
public class MaterialSelectionListDetailPresenter implements Presenter<MaterialSelectionListDetailPresenter.View> {

    /**
     * Backend for fetching, creating, updating and deleting lists; every call is scoped by the
     * user's agency id.
     */
    @Inject
    private MaterialSelectionResource materialSelectionResource;

    /**
     * Used only for copying the open list to other branches.
     */
    @Inject
    private MaterialAcquisitionResource materialAcquisitionResource;

    @Inject
    private IBusyTask<MaterialSelectionList> createMaterialSelectionListTask;

    @Inject
    private IBusyTask<MaterialSelectionList> editMaterialSelectionListTask;

    @Inject
    private IBusyTask<Void> deleteMaterialSelectionListTask;

    @Inject
    private IBusyTask<Void> copyMaterialSelectionListTask;

    /**
     * The one task that takes an argument: the list id passed through `runWith` reaches the fetch
     * handler.
     */
    @Inject
    private BusyTask<MaterialSelectionList, Long> fetchMaterialSelectionListTask;

    @Inject
    private MessageService messageService;

    @Inject
    private SlidingPane slidingPane;

    @Inject
    private DataProviderManager dataProviderManager;

    /**
     * Supplies the agency id that every backend call and every new list carries.
     */
    @Inject
    private User user;

    private View view;

    /**
     * A single bean validator for the entity class, reused by every mapper that `initMapper`
     * builds.
     */
    private ValidationBinder<MaterialSelectionList> validator;

    protected Mapper<MaterialSelectionList> mapper;

    /**
     * Drives the read-only state of the detail fields, the save lock for CLOSED lists and the
     * delete button, which is shown only for OPEN lists.
     */
    protected ObjectProperty<MaterialSelectionListState> materialSelectionListStateProperty;

    protected ObjectProperty<Mode> modeProperty;

    public enum Mode {
        CREATE,
        EDIT,
        COPY
    }

    /**
     * A stable property that the save and cancel bindings depend on; `initMapper` rebinds it to
     * each new mapper's change flag, so bindings made once stay correct after the mapper is
     * replaced.
     */
    private BooleanProperty hasChangedProperty;

    /**
     * Filled by the branch data provider; serves as the lookup table that maps the entity's branch
     * id to a `BranchEntity` and as the pool of copy targets.
     */
    private Collection<BranchEntity> allBranches;

    private ObservableList<BranchEntity> possibleBranches;
    private ObservableList<BranchEntity> selectedBranches;

    /**
     * Set only by `edit`; the success handlers for edit, delete and copy call it.
     */
    private Runnable onAfterMaterialSelectionUpdatedCopiedOrDeleted;



    {
        // Created in the initializer so the properties exist before `initialize` binds the view to
        // them.
        validator = new BeanValidator<>(MaterialSelectionList.class);

        materialSelectionListStateProperty = new SimpleObjectProperty<>();

        modeProperty = new SimpleObjectProperty<>();

        hasChangedProperty = new SimpleBooleanProperty();

        this.allBranches = new ArrayList<>();

        this.possibleBranches = FXCollections.observableArrayList();
        this.selectedBranches = FXCollections.observableArrayList();
    }

    @Override
    public void initialize(View view) {
        this.view = view;
        // The contents are replaced in place instead of assigning a new collection, so the branch
        // lookup lambda in `initMapper`, which holds this reference, always sees the latest data.
        dataProviderManager.registerHandler(BranchProvider.class, data -> {
            allBranches.clear();
            allBranches.addAll(data);
        });
        // Tasks are wired before bindings, and `view` is assigned first because `setupBindings`
        // reads the view's properties.
        initializeTasks();
        setupBindings();
    }

    public void create() {
        MaterialSelectionList materialSelectionList = new MaterialSelectionList();
        materialSelectionList.setAgencyId(user.getAgencyId());

        // Mode and state are set before the view is shown, so the bound buttons are already right
        // when it opens; CREATE hides the delete and copy buttons.
        materialSelectionListStateProperty.setValue(materialSelectionList.getState());
        modeProperty.setValue(Mode.CREATE);

        initMapper(materialSelectionList);

        view.setHeader(Translations.translate("materialacquisition.materialselectionlist.detail.headerTitle.create"));
        // A new list has no state label yet.
        view.setState(null);
        view.setRevisionHistory(materialSelectionList);

        slidingPane.show(view, mapper, null);
    }

    public void edit(Long id, Runnable onAfterMaterialSelectionUpdatedCopiedOrDeleted) {
        this.onAfterMaterialSelectionUpdatedCopiedOrDeleted = onAfterMaterialSelectionUpdatedCopiedOrDeleted;
        // Returns at once; the pane opens later, in `fetchMaterialSelectionListTaskOnSucceeded`,
        // once the list has loaded.
        fetchMaterialSelectionListTask.runWith(id);
    }

    public void save() {
        MaterialSelectionList materialSelectionList = mapper.getEntity();
        // A null id means the list has never been persisted, so it goes to the create endpoint;
        // otherwise it goes to the update endpoint.
        if(materialSelectionList.getId() == null) {
            createMaterialSelectionListTask.run();
        }
        else {
            editMaterialSelectionListTask.run();
        }
    }

    public void cancel() {
        slidingPane.tryHide();
    }

    public void delete() {
        // Deletes only when the user confirms the dialog.
        if (messageService.ask(
            Translations.translate("materialacquisition.materialselectionlist.detail.ask.delete.caption"),
            Translations.translate("materialacquisition.materialselectionlist.detail.ask.delete.message")
        )) {
            deleteMaterialSelectionListTask.run();
        }
    }

    public void setInCopyMode() {
        // COPY mode disables the detail fields and shows the copy section. Every known branch is
        // offered, and any earlier selection is dropped.
        modeProperty.set(Mode.COPY);
        getPossibleBranches().setAll(allBranches);
        getSelectedBranches().clear();

    }

    public void doCopyBranches() {
        copyMaterialSelectionListTask.run();
    }

    public void cancelCopy() {
        // Goes back to EDIT without clearing the branch lists; the next `setInCopyMode` resets
        // them.
        modeProperty.set(Mode.EDIT);
    }


    public ValidationBinder<MaterialSelectionList> getValidator() {
        return validator;
    }

    public ObservableList<BranchEntity> getSelectedBranches() {
        return selectedBranches;
    }

    public ObservableList<BranchEntity> getPossibleBranches() {
        return possibleBranches;
    }

    private void initMapper(MaterialSelectionList materialSelectionList) {
        mapper = new Mapper<>(materialSelectionList);
        // Each `change` pairs a view property with the entity's setter and getter, so view edits
        // are written to the entity and tracked as changes.
        mapper.change(view.nameProperty(), materialSelectionList::setName, materialSelectionList::getName);
        mapper.change(view.deadlineProperty(), materialSelectionList::setDeadline, materialSelectionList::getDeadline);
        // The view holds a `BranchEntity`, but the entity stores only its id; clearing the
        // selection stores a null id. The reverse lookup returns the first branch in `allBranches`
        // with a matching id, or null if none has loaded or none matches.
        mapper.change(view.branchProperty(), branchEntity -> materialSelectionList.setBranchId(branchEntity!=null?branchEntity.getBranchId():null), () -> {
            return allBranches.stream().filter(branchEntity -> branchEntity.getBranchId().equals(materialSelectionList.getBranchId())).findFirst().orElse(null);}
        );

        hasChangedProperty.unbind();
        // Moves the flag from the old mapper's change state to the new one's.
        hasChangedProperty.bind(mapper.hasChangedProperty());
        mapper.setValidator(validator);
    }

    private void setupBindings() {
        // Save is disabled unless the form is both valid and changed, and also when the list is
        // CLOSED or copy mode is active. For example, valid=true and changed=false give `and`
        // false, so `not` is true and the button is disabled.
        view.saveButtonDisableProperty().bind(validator.isValidProperty().and(hasChangedProperty).not()
                                                                    .or(materialSelectionListStateProperty.isEqualTo(MaterialSelectionListState.CLOSED))
                                                                    .or(view.materialSelectionListDetailsDisabledProperty()));

        // Cancel is enabled only when there are unsaved changes outside copy mode.
        view.cancelButtonDisableProperty().bind(hasChangedProperty.not().or(view.materialSelectionListDetailsDisabledProperty()));

        view.deleteButtonVisibleProperty().bind(modeProperty.isNotEqualTo(Mode.CREATE).and(materialSelectionListStateProperty.isEqualTo(MaterialSelectionListState.OPEN)));

        view.copyButtonVisibleProperty().bind(modeProperty.isNotEqualTo(Mode.CREATE));

        view.materialSelectionListDetailsReadOnlyProperty().bind(materialSelectionListStateProperty.isEqualTo(MaterialSelectionListState.CLOSED));

        view.materialSelectionListDetailsDisabledProperty().bind(modeProperty.isEqualTo(Mode.COPY));

        view.materialSelectionListCopyDetailsVisibleProperty().bind(modeProperty.isEqualTo(Mode.COPY));
    }

    private void initializeTasks() {
        createMaterialSelectionListTask.onExecute(this::createMaterialSelectionListTaskOnExecute);
        createMaterialSelectionListTask.onSucceeded(this::createMaterialSelectionListTaskOnSucceeded);
        // Create and edit share one failure handler; the delete, fetch and copy tasks register no
        // failure handler here.
        createMaterialSelectionListTask.onFailed(e -> onFailedCreateOrEdit(e, createMaterialSelectionListTask));

        editMaterialSelectionListTask.onExecute(this::editMaterialSelectionListTaskOnExecute);
        editMaterialSelectionListTask.onSucceeded(this::editMaterialSelectionListTaskOnSucceeded);
        editMaterialSelectionListTask.onFailed(e -> onFailedCreateOrEdit(e, editMaterialSelectionListTask));

        deleteMaterialSelectionListTask.onExecute(this::deleteMaterialSelectionListTaskOnExecute);
        deleteMaterialSelectionListTask.onSucceeded(this::deleteMaterialSelectionListTaskOnSucceeded);

        fetchMaterialSelectionListTask.onExecuteWith(this::fetchMaterialSelectionListTaskOnExecuteWith);
        fetchMaterialSelectionListTask.onSucceeded(this::fetchMaterialSelectionListTaskOnSucceeded);

        copyMaterialSelectionListTask.onExecute(this::copyMaterialSelectionListTaskOnExecute);
        copyMaterialSelectionListTask.onSucceeded(this::copyMaterialSelectionListTaskOnSucceeded);
    }




    private void closeFlyin() {
        // Change tracking is reset and the listeners are detached before hiding, so the discarded
        // mapper no longer reacts to the view.
        mapper.clearHasChangedProperty();
        mapper.detachAllChangeListeners();
        slidingPane.tryHide();
    }


    private MaterialSelectionList createMaterialSelectionListTaskOnExecute() {
        return materialSelectionResource.createMaterialSelectionList(user.getAgencyId(), mapper.getEntity());
    }

    private void createMaterialSelectionListTaskOnSucceeded(MaterialSelectionList materialSelectionList) {
        messageService.showInformalNotification(Translations.translate("materialacquisition.materialselectionlist.detail.message.created"));
        closeFlyin();
    }

    private MaterialSelectionList editMaterialSelectionListTaskOnExecute() {
        return materialSelectionResource.updateMaterialSelectionList(user.getAgencyId(), mapper.getEntity());
    }

    private void editMaterialSelectionListTaskOnSucceeded(MaterialSelectionList materialSelectionList) {
        messageService.showInformalNotification(Translations.translate("materialacquisition.materialselectionlist.detail.message.edited"));
        closeFlyin();
        // Relies on the callback stored by `edit`, since only a fetched list has an id and is
        // routed here by `save`.
        onAfterMaterialSelectionUpdatedCopiedOrDeleted.run();
    }

    private void onFailedCreateOrEdit(Throwable throwable, IBusyTask busyTask ) {
        // A duplicate-entity error gets its own message and stops there; any other failure falls
        // through to the task's generic server-error display.
        if(throwable instanceof MaterialSelectionException && ((LibraryException) throwable).getErrorType() == ErrorType.DUPLICATE_ENTITIES) {
            messageService.showErrorMessage(
                Translations.translate("task.onfailed.error.caption"),
                Translations.translate("materialacquisition.materialselectionlist.detail.error.exists")
            );
            return;
        }
        busyTask.showUnexpectedServerError(throwable);
    }

    private Void deleteMaterialSelectionListTaskOnExecute() {
        // Passes the versioned id rather than the plain id.
        materialSelectionResource.deleteMaterialSelectionList(user.getAgencyId(), mapper.getEntity().getVersionedIdDTO());
        return null;
    }

    private void deleteMaterialSelectionListTaskOnSucceeded(Void ignore) {
        messageService.showInformalNotification(Translations.translate("materialacquisition.materialselectionlist.detail.message.deleted"));
        closeFlyin();
        onAfterMaterialSelectionUpdatedCopiedOrDeleted.run();
    }

    private MaterialSelectionList fetchMaterialSelectionListTaskOnExecuteWith(Long id) {
        return materialSelectionResource.fetchMaterialSelectionList(user.getAgencyId(), id);
    }

    protected void fetchMaterialSelectionListTaskOnSucceeded(MaterialSelectionList materialSelectionList) {
        materialSelectionListStateProperty.setValue(materialSelectionList.getState());
        modeProperty.setValue(Mode.EDIT);

        initMapper(materialSelectionList);

        view.setHeader(mapper.getEntity().getName());
        // The translation key is the enum's fully qualified class name plus the state name, e.g.
        // `...MaterialSelectionListState.OPEN`.
        view.setState(Translations.translate(MaterialSelectionListState.class.getName() + "." + mapper.getEntity().getState()));

        view.setRevisionHistory(materialSelectionList);

        slidingPane.show(view, mapper, null);
    }

    private Void copyMaterialSelectionListTaskOnExecute() {
        // Sends the persisted list's id together with the ids of the branches chosen in copy mode.
        materialAcquisitionResource.copyMaterialSelectionListToBranches(user.getAgencyId(), mapper.getEntity().getId(),
            getSelectedBranches().stream().map(BranchEntity::getBranchId).collect(Collectors.toList()));

        return null;
    }

    private void copyMaterialSelectionListTaskOnSucceeded(Void ignore) {
        // Returns to EDIT but keeps the pane open, unlike the create, edit and delete success
        // paths, which close it.
        modeProperty.set(Mode.EDIT);
        messageService.showInformalNotification(Translations.translate("materialacquisition.materialselectionlist.detail.message.copied"));
        onAfterMaterialSelectionUpdatedCopiedOrDeleted.run();
    }


    /**
     * The view exposes the properties the presenter binds for button and field state, the editable
     * name, deadline and branch fields, and setters for the header, state label and revision
     * history.
     */
    public interface View extends FbsComponent<NoTabsFlyInTemplate> {

        void setHeader(String header);
        void setState(String state);
        void setRevisionHistory(AbstractEntity object);

        BooleanProperty saveButtonDisableProperty();
        BooleanProperty cancelButtonDisableProperty();

        BooleanProperty deleteButtonVisibleProperty();
        BooleanProperty copyButtonVisibleProperty();

        BooleanProperty materialSelectionListDetailsReadOnlyProperty();
        BooleanProperty materialSelectionListDetailsDisabledProperty();
        BooleanProperty materialSelectionListCopyDetailsVisibleProperty();

        StringProperty nameProperty();
        ObjectProperty<LocalDate> deadlineProperty();
        ObjectProperty<BranchEntity> branchProperty();
    }

}
