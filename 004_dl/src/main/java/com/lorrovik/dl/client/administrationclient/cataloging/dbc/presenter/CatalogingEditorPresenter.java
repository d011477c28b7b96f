/*
 * Backs a tree editor for the MarcXchange of a bibliographic record, where the root's children are
 * data fields and their children are subfields. The editor is loaded from a record, a draft, a
 * fetched template or a copy, and edits are turned back into MarcXchange for the update, validate
 * and draft operations. Each server call runs through an injected task whose execute callback
 * makes the resource call and whose success callback, wired once in initializeTasks, updates the
 * tree, the shared duplicate state and the notifications. The edited flag lives in
 * EditorMarcXchangeMapper, and the duplicate list, seen flag and double-record key persist between
 * update and validate calls until the next load clears them.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc.presenter;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordDraftResource;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordResource;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordServiceException;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordDraftEntity;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordDuplicate;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordUpdateResultDTO;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordValidation;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.BibliographicRecordInfoForDuplicates;
import com.lorrovik.dl.bibliographicrecordbll.api.BibliographicRecordBllResource;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.CatalogingStateEnum;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.EditorMarcXchangeMapper;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.model.Field;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.model.FieldValue;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.topic.BibliographicRecordDraftUpdatedTopic;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.topic.CopyRecordArguments;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.topic.CopyRecordTopic;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ActiveAgencyProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.javafx.concurrent.BaseTask;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.organisation.AgencyEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;
import com.systematic.ll.cicero.bibliographicinformation.converter.BibliographicInformationConversionException;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.TreeItem;

import jakarta.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * The presenter responsible for handling all operations connected to viewing, editing and updating the Marc XChange of a
 * bibliographic record.
 */
public class CatalogingEditorPresenter implements Presenter<CatalogingEditorPresenter.View> {
    /**
     * Used for template fetches and for the update and validate calls, each scoped to the user's
     * agency id.
     */
    @Inject
    private BibliographicRecordResource bibliographicRecordResource;
    /**
     * Used only to expand the current duplicate list into the details shown in the duplicate
     * dialog.
     */
    @Inject
    private BibliographicRecordBllResource bibliographicRecordBllResource;
    @Inject
    private BibliographicRecordDraftResource bibliographicRecordDraftResource;

    /**
     * Runs with no argument and reads the template name from the view at execute time, so the
     * template selection must be made before run is called.
     */
    @Inject
    private IBusyTask<String> fetchBibliographicRecordTemplateTask;
    /**
     * Takes the duplicate list as input and returns the record details for the duplicate dialog.
     */
    @Inject
    private BaseTask<List<BibliographicRecordInfoForDuplicates>, List<BibliographicRecordDuplicate>> fetchBibliographicRecordBasedOnRecordIdsTask;
    /**
     * Receives a partly built copy builder, adds the fetched template to it and passes the same
     * builder on to the success callback.
     */
    @Inject
    private BusyTask<CopyRecordArguments.Builder, CopyRecordArguments.Builder> fetchBibliographicRecordTemplateForCopyTask;
    /**
     * Update and validate share the same input and result types, and both send their failures to
     * onUpdateOrValidateBibliographicRecordFailed.
     */
    @Inject
    private BusyTask<BibliographicRecordUpdateResultDTO, String> updateBibliographicRecordTask;
    @Inject
    private BusyTask<BibliographicRecordUpdateResultDTO, String> validateBibliographicRecordTask;
    @Inject
    private BusyTask<BibliographicRecordDraftEntity, String> createBibliographicRecordDraftTask;
    /**
     * Takes no input because it sends whatever entity draftBeingEdited holds, after
     * saveBibliographicRecordDraft has copied the current MarcXchange and template name into it.
     */
    @Inject
    private IBusyTask<BibliographicRecordDraftEntity> updateBibliographicRecordDraftTask;
    @Inject
    private IBusyTask<Void> deleteBibliographicRecordDraftTask;

    /**
     * Converts between MarcXchange text and the view's tree, and owns the edited flag that every
     * tree change here sets or clears.
     */
    @Inject
    private EditorMarcXchangeMapper editorMarcXchangeMapper;

    @Inject
    private BibliographicRecordDraftUpdatedTopic bibliographicRecordDraftUpdatedTopic;
    @Inject
    private CopyRecordTopic copyRecordTopic;

    @Inject
    private DataProviderManager dataProviderManager;
    @Inject
    private ConfigurationFacade configurationFacade;
    @Inject
    private User user;
    @Inject
    private MessageService messageService;
    @Inject
    private SlidingPane slidingPane;

    /**
     * Decides what a successful update does next and whether the draft delete or the faust number
     * insert applies.
     */
    private ObjectProperty<CatalogingStateEnum> editorMode = new SimpleObjectProperty<>();
    /**
     * Null unless the editor holds a stored draft; it chooses between the create and update draft
     * tasks and triggers a draft delete after a successful update.
     */
    private ObjectProperty<BibliographicRecordDraftEntity> draftBeingEdited = new SimpleObjectProperty<>();
    /**
     * Refilled from each update or validate result and passed as is to the duplicate fetch task.
     */
    private ObservableList<BibliographicRecordDuplicate> duplicates = FXCollections.observableArrayList();
    /**
     * When true, update and validate send doubleRecordKey with the request, and the
     * error-plus-duplicates prompt is no longer shown.
     */
    private BooleanProperty duplicatesSeen = new SimpleBooleanProperty();
    /**
     * Keeps the first key a result returned after the last clearDuplicates, because showDuplicates
     * only fills it while it is null.
     */
    private StringProperty doubleRecordKey = new SimpleStringProperty();

    /**
     * Written only into field 001 subfield a, and only in addendum mode.
     */
    private String faustNumber;
    /**
     * Holds the value last passed to the active-agency handler registered in initialize and stays
     * null until that handler runs; it is written into 001 b for some templates and into 996 a.
     */
    String catalogueIntegrationIdentifier;

    private View view;

    /**
     * Returns the mapper's own property, so listeners see the same flag the mapper sets when it
     * inserts or converts.
     */
    public SimpleBooleanProperty editedProperty() {
        return editorMarcXchangeMapper.editedProperty();
    }

    public CatalogingStateEnum getEditorMode() {
        return editorMode.get();
    }

    public ObjectProperty<CatalogingStateEnum> editorModeProperty() {
        return editorMode;
    }

    public void setEditorMode(CatalogingStateEnum editorMode) {
        this.editorMode.set(editorMode);
    }

    public BibliographicRecordDraftEntity getDraftBeingEdited() {
        return draftBeingEdited.get();
    }

    public ObjectProperty<BibliographicRecordDraftEntity> draftBeingEditedProperty() {
        return draftBeingEdited;
    }

    public void setDraftBeingEdited(BibliographicRecordDraftEntity draftBeingEdited) {
        this.draftBeingEdited.set(draftBeingEdited);
    }

    public ObservableList<BibliographicRecordDuplicate> getDuplicates() {
        return duplicates;
    }

    public boolean isDuplicatesSeen() {
        return duplicatesSeen.get();
    }

    public BooleanProperty duplicatesSeenProperty() {
        return duplicatesSeen;
    }

    public void setDuplicatesSeen(boolean duplicatesSeen) {
        this.duplicatesSeen.set(duplicatesSeen);
    }

    public StringProperty doubleRecordKeyProperty() {
        return doubleRecordKey;
    }

    @Override
    public void initialize(final View view) {
        // The view must be stored before anything else, because every editing method and task
        // callback reads the tree through it.
        this.view = view;
        // Registers each task's callbacks once; the tasks are used only after this call.
        initializeTasks();
        dataProviderManager.registerHandler(ActiveAgencyProvider.class,
                (AgencyEntity agency) -> catalogueIntegrationIdentifier = agency.getCatalogueIntegrationIdentifier());
    }

    /**
     * Edits a Marc XChange.
     *
     * @param marcXchange
     *            the Marc XChange to edit.
     */
    public void editBibliographicRecord(final String marcXchange) {
        // Each load resets the duplicate state, so a key or seen flag from the previous record is
        // not sent with the new one.
        clearDuplicates();
        view.clearSelectedTemplateName();
        // Clearing the draft makes a later save create a new draft instead of overwriting the
        // previous one.
        setDraftBeingEdited(null);
        insertMarcXchange(marcXchange);
    }

    /**
     * Edits a Marc XChange within a draft.
     *
     * @param bibliographicRecordDraft
     *            the draft
     */
    public void editBibliographicRecordDraft(final BibliographicRecordDraftEntity bibliographicRecordDraft) {
        clearDuplicates();
        // The draft is stored before the insert so a later save updates this draft, and a
        // successful update deletes it.
        setDraftBeingEdited(bibliographicRecordDraft);
        view.clearSelectedTemplateName();
        insertMarcXchange(bibliographicRecordDraft.getMarcXchange());
        view.setSelectedTemplateName(bibliographicRecordDraft.getTemplateName());
    }

    /**
     * Creates a new bibliographic record.
     */
    public void createBibliographicRecord() {
        clearDuplicates();
        view.clearSelectedTemplateName();
        setDraftBeingEdited(null);
        // A null MarcXchange is passed to the mapper as the content for a new, empty record.
        insertMarcXchange(null);
    }

    public void createBibliographicRecordFromCopy(String templateName, String copy) {
        clearDuplicates();
        // The template name must be set before insertProducer, which reads it from the view to
        // choose the 001 b value.
        view.setSelectedTemplateName(templateName);
        setDraftBeingEdited(null);
        insertMarcXchange(copy);
        
        // Only producer and owner are filled in; the faust number is not inserted for copies.
        insertProducer();
        insertOwner();
        
        // Runs after the inserts so the values written into the copy do not count as unsaved user
        // edits.
        editorMarcXchangeMapper.setEdited(false);
    }

    /**
     * Resets all three pieces of duplicate state together, because showDuplicates only records a
     * new double-record key while the old one is null.
     */
    private void clearDuplicates() {
        duplicates.clear();
        setDuplicatesSeen(false);
        doubleRecordKey.set(null);
    }

    /**
     * Inserts the Marc XChange into the tree structure and notifies the view afterwards.
     *
     * @param marcXchange
     *            the Marc XChange to insert.
     */
    private void insertMarcXchange(final String marcXchange) {
        // Rebuilds the view's root from the MarcXchange; the view is told afterwards so it reacts
        // to the new tree.
        editorMarcXchangeMapper.insertMarcXchange(view.getRootTreeItem(), marcXchange);
        view.afterMarcXchangeInsert();
    }

    /**
     * Fetches a bibliographic record template, unless there are unsaved edits the user does not want to disregard. The fetched
     * template will be presented in the edit view.
     */
    public void fetchBibliographicRecordTemplate() {
        // The fetch goes ahead when nothing is edited, or when the sliding pane reports that the
        // user accepts losing the edits.
        if (!editorMarcXchangeMapper.isEdited() || slidingPane.allowDisregardEdit()) {
            fetchBibliographicRecordTemplateTask.run();
        }
    }

    public void updateBibliographicRecord() {
        try {
            // Converts the whole tree; if conversion fails the task is never started and only the
            // error message is shown.
            final String marcXchange = editorMarcXchangeMapper.getMarcXchange(view.getRootTreeItem());
            // The MarcXchange goes to onUpdateBibliographicRecordExecuteWith, and the result goes
            // to onUpdateBibliographicRecordSucceeded.
            updateBibliographicRecordTask.runWith(marcXchange);
        } catch (BibliographicInformationConversionException e) {
            messageService.showErrorMessage(Translations.translate("materialacquisition.cataloging.marcxchange.error.header"),
                                            Translations.translate("materialacquisition.cataloging.marcxchange.error.message"));
        }
    }

    public void validateBibliographicRecord() {
        try {
            final String marcXchange = editorMarcXchangeMapper.getMarcXchange(view.getRootTreeItem());
            // Validation sends the same inputs as an update, and its result goes to
            // onValidateBibliographicRecordSucceeded.
            validateBibliographicRecordTask.runWith(marcXchange);
        } catch (BibliographicInformationConversionException e) {
            messageService.showErrorMessage(Translations.translate("materialacquisition.cataloging.marcxchange.error.header"),
                                            Translations.translate("materialacquisition.cataloging.marcxchange.error.message"));
        }
    }

    public void saveBibliographicRecordDraft() {
        try {
            final String marcXchange = editorMarcXchangeMapper.getMarcXchange(view.getRootTreeItem());
            // An existing draft is changed in place and then sent; without one a new draft is
            // created from the MarcXchange and the selected template name.
            final BibliographicRecordDraftEntity draftBeingEdited = getDraftBeingEdited();
            if (draftBeingEdited != null) {
                draftBeingEdited.setMarcXchange(marcXchange);
                draftBeingEdited.setTemplateName(view.getSelectedTemplateName());
                updateBibliographicRecordDraftTask.run();
            } else {
                createBibliographicRecordDraftTask.runWith(marcXchange);
            }
        } catch (BibliographicInformationConversionException mce) {
            messageService.showErrorMessage(Translations.translate("materialacquisition.cataloging.marcxchange.error.header"),
                                            Translations.translate("materialacquisition.cataloging.marcxchange.error.message"));
        }
    }

    public void deleteBibliographicRecordDraft() {
        // The draft is deleted only if the user confirms.
        if (messageService.ask(Translations.translate("materialacquisition.cataloging.confirmdeletedraft.header"),
                               Translations.translate("materialacquisition.cataloging.confirmdeletedraft.body"))) {
            deleteBibliographicRecordDraftTask.run();
        }
    }

    public void addField() {
        // The null parent marks the new field as a top-level data field, unlike addSubField, which
        // passes the parent data field.
        final Field field = editorMarcXchangeMapper.createField("", "", new FieldValue(""), null);
        final TreeItem<Field> newField = new TreeItem<>(field);
        // The field is appended as the last child of the root.
        view.getRootTreeItem().getChildren().add(newField);
        view.startEditAndScrollToField(newField);
        // Tree changes made here do not go through the mapper, so the edited flag is set by hand.
        editorMarcXchangeMapper.setEdited(true);
    }

    public void addSubField() {
        final TreeItem<Field> selectedItem = view.getSelectedTreeItem();
        // Nothing happens when no item is selected or when the root itself is selected.
        if (selectedItem == null || selectedItem == view.getRootTreeItem()) {
            return;
        }

        // With a data field selected, that field gets the subfield; with a subfield selected, its
        // parent data field gets it as a new sibling.
        final TreeItem<Field> dataFieldTreeItem = selectedItem.getParent() == view.getRootTreeItem() ? selectedItem : selectedItem.getParent();
        // Expands the selected item so that, when it is the data field, the new subfield shows.
        selectedItem.expandedProperty().set(true);

        final Field dataField = dataFieldTreeItem.getValue();

        final Field subField = editorMarcXchangeMapper.createField("", "", new FieldValue(""), dataField);

        final TreeItem<Field> newSubFieldTreeItem = new TreeItem<>(subField);
        dataFieldTreeItem.getChildren().add(newSubFieldTreeItem);
        view.startEditField(newSubFieldTreeItem);
        editorMarcXchangeMapper.setEdited(true);
    }

    public void removeField() {
        final TreeItem<Field> selectedItem = view.getSelectedTreeItem();
        // Same guard as addSubField: no selection or the root selected does nothing.
        if (selectedItem == null || selectedItem == view.getRootTreeItem()) {
            return;
        }

        // Only a data field that still has subfields asks for confirmation; empty data fields and
        // single subfields are removed at once.
        if (selectedItem.getParent() == view.getRootTreeItem() && !selectedItem.getChildren().isEmpty()) {
            final boolean ans = messageService.ask(Translations.translate("materialacquisition.cataloging.deleteField.ask.caption"),
                                                   Translations.translate("materialacquisition.cataloging.deleteField.ask.message"));
            if (!ans) {
                return;
            }
        }

        final TreeItem<Field> nextSelected;
        // The next selection is chosen before the removal, while the item's index is still valid.
        final ObservableList<TreeItem<Field>> parentsChildren = selectedItem.getParent().getChildren();
        if (parentsChildren.size() != 1) {
            int i = parentsChildren.indexOf(selectedItem);
            // Prefers the following sibling and falls back to the previous one at the end:
            // removing index 1 of three selects index 2, and removing index 2 selects index 1.
            if (i < parentsChildren.size() - 1) {
                i += 1;
            } else {
                i -= 1;
            }
            nextSelected = parentsChildren.get(i);
        } else{
            // When the item is the only child, its parent is selected, which is the root for a
            // lone data field.
            nextSelected = selectedItem.getParent();
        }
        parentsChildren.remove(selectedItem);
        view.selectTreeItem(nextSelected);
        editorMarcXchangeMapper.setEdited(true);
    }

    public void moveField(Move move) {
        final TreeItem<Field> selectedItem = view.getSelectedTreeItem();
        if (selectedItem == null || selectedItem.equals(view.getRootTreeItem())) {
            return;
        }

        TreeItem<Field> parentItem = selectedItem.getParent();
        // Target is the current index plus -1 or +1; moving the first child up gives -1 and moving
        // the last child down gives size, and both are skipped by the bounds check.
        int indexToInsert = parentItem.getChildren().indexOf(selectedItem) + move.getValue();
        if (indexToInsert >= 0 && indexToInsert < parentItem.getChildren().size()) {

            // Swapping with the neighbour moves the item one place within its own parent, so
            // fields never change level.
            Collections.swap(parentItem.getChildren(), parentItem.getChildren().indexOf(selectedItem), indexToInsert);
            // Selects the moved item again at its new position.
            view.selectTreeItem(selectedItem);
            editorMarcXchangeMapper.setEdited(true);
        }
    }

    public void onCopyRecord(String templateName) {
        try {
            // Collects the chosen template name and the current record's MarcXchange; the task
            // adds the fetched template and the success callback publishes the built arguments on
            // the copy topic.
            final CopyRecordArguments.Builder copyRecordArgumentsBuilder = new CopyRecordArguments.Builder().templateName(templateName)
                    .recordToCopy(editorMarcXchangeMapper.getMarcXchange(view.getRootTreeItem()));
            fetchBibliographicRecordTemplateForCopyTask.runWith(copyRecordArgumentsBuilder);
        } catch (BibliographicInformationConversionException e) {
            messageService.showErrorMessage(Translations.translate("materialacquisition.cataloging.marcxchange.error.header"),
                                            Translations.translate("materialacquisition.cataloging.marcxchange.error.message"));
        }
    }

    /**
     * Each value is the index offset moveField applies, so UP moves one place towards the top of
     * the parent's children.
     */
    public enum Move {
        UP(-1), DOWN(1);

        private final int value;

        Move(int value) {
            this.value = value;
        }

        private int getValue() {
            return value;
        }
    }

    /**
     * Wires each task's execute and success callbacks; only update and validate get a failure
     * handler, and each passes its own task so the generic error is shown through the task that
     * failed.
     */
    private void initializeTasks() {
        fetchBibliographicRecordTemplateTask.onExecute(this::onFetchBibliographicRecordTemplateExecute);
        fetchBibliographicRecordTemplateTask.onSucceeded(this::onFetchBibliographicRecordTemplateSucceeded);

        fetchBibliographicRecordBasedOnRecordIdsTask.onExecuteWith(this::onFetchBibliographicRecordBasedOnRecordIdsExecuteWith);
        fetchBibliographicRecordBasedOnRecordIdsTask.onSucceeded(this::onFetchBibliographicRecordBasedOnRecordIdsSucceeded);

        updateBibliographicRecordTask.onExecuteWith(this::onUpdateBibliographicRecordExecuteWith);
        updateBibliographicRecordTask.onSucceeded(this::onUpdateBibliographicRecordSucceeded);
        updateBibliographicRecordTask.onFailed(e -> onUpdateOrValidateBibliographicRecordFailed(e, updateBibliographicRecordTask));

        validateBibliographicRecordTask.onExecuteWith(this::onValidateBibliographicRecordExecuteWith);
        validateBibliographicRecordTask.onSucceeded(this::onValidateBibliographicRecordSucceeded);
        validateBibliographicRecordTask.onFailed(e -> onUpdateOrValidateBibliographicRecordFailed(e, validateBibliographicRecordTask));

        createBibliographicRecordDraftTask.onExecuteWith(this::onCreateBibliographicRecordDraftExecuteWith);
        createBibliographicRecordDraftTask.onSucceeded(this::onCreateBibliographicRecordDraftSucceeded);

        updateBibliographicRecordDraftTask.onExecute(this::onUpdateBibliographicRecordDraftExecute);
        updateBibliographicRecordDraftTask.onSucceeded(this::onUpdateBibliographicRecordDraftSucceeded);

        deleteBibliographicRecordDraftTask.onExecute(this::onDeleteBibliographicRecordDraftExecute);
        deleteBibliographicRecordDraftTask.onSucceeded(this::onDeleteBibliographicRecordDraftSuccess);

        fetchBibliographicRecordTemplateForCopyTask.onExecuteWith(this::onFetchBibliographicRecordTemplateForCopyExecute);
        fetchBibliographicRecordTemplateForCopyTask.onSucceeded(this::onFetchBibliographicRecordTemplateForCopySucceeded);

    }

    private List<BibliographicRecordInfoForDuplicates> onFetchBibliographicRecordBasedOnRecordIdsExecuteWith(final List<BibliographicRecordDuplicate> bibliographicRecordDuplicates) {
        // Resolves the duplicate entries into displayable record details for the user's agency.
        return bibliographicRecordBllResource.getBibliographicRecordsBasedOnRecordIds(user.getAgencyId(), bibliographicRecordDuplicates);
    }

    private void onFetchBibliographicRecordBasedOnRecordIdsSucceeded(List<BibliographicRecordInfoForDuplicates> recordInformations) {
        view.showDuplicateDialog(recordInformations);
    }

    BibliographicRecordUpdateResultDTO onUpdateBibliographicRecordExecuteWith(final String marcXchange) {
        // The double-record key is sent only after duplicatesSeen is set; otherwise null is sent.
        return bibliographicRecordResource.update(user.getAgencyId(), view.getSelectedTemplateName(), marcXchange,
                                                          isDuplicatesSeen() ? doubleRecordKey.getValue() : null);
    }

    /**
     * Duplicates and validation errors are applied to the editor first, then the combined outcome
     * decides between the success path and the prompt or error path.
     */
    void onUpdateBibliographicRecordSucceeded(final BibliographicRecordUpdateResultDTO dto) {
        List<BibliographicRecordValidation> validationErrors = dto.getBibliographicRecordValidations();
        List<BibliographicRecordDuplicate> duplicatesResult = dto.getBibliographicRecordDuplicates();
        showDuplicates(duplicatesResult, dto.getDoubleRecordKey());

        showValidationErrors(validationErrors);
        if (validationErrors.isEmpty() && duplicatesResult.isEmpty()) {
            handleNoValidationErrorsOrDuplicateRecords();
        } else {
            handleValidationAndDuplicateRecords(validationErrors, duplicatesResult);
        }
    }

    /**
     * After a clean update, a loaded draft is deleted and the editor mode decides whether the
     * editor stays open or closes.
     */
    void handleNoValidationErrorsOrDuplicateRecords() {
        messageService.showInformalNotification(Translations.translate("materialacquisition.cataloging.update.succes"));

        // A successful update replaces the draft it came from, so the draft delete task is
        // started.
        if (getDraftBeingEdited() != null) {
            deleteBibliographicRecordDraftTask.run();
        }
        switch (getEditorMode()) {
            case CREATE_ADDENDUM_BIBLIOGRAPHIC_RECORD:
                // After a clean update an addendum continues as an ordinary edit of that record,
                // with the edited flag cleared.
                setEditorMode(CatalogingStateEnum.EDIT_BIBLIOGRAPHIC_RECORD);
                editorMarcXchangeMapper.setEdited(false);
                break;
            case EDIT_BIBLIOGRAPHIC_RECORD:
                editorMarcXchangeMapper.setEdited(false);
                break;
            case CREATE_BIBLIOGRAPHIC_RECORD: // fall through
            case EDIT_DRAFT_BIBLIOGRAPHIC_RECORD:
                // Create and draft modes close the editor; any other mode, or an unlisted value,
                // does nothing more.
                closeFlyin();
                break;
            default:
                break;
        }
    }

    /**
     * Three cases: duplicates with errors not yet seen prompt the user; duplicates without errors,
     * or already seen, do nothing here; errors alone show an error with their count.
     */
    void handleValidationAndDuplicateRecords(final List<BibliographicRecordValidation> validationErrors, final List<BibliographicRecordDuplicate> duplicatesResult) {
        if (!duplicatesResult.isEmpty()) {
            if (!validationErrors.isEmpty() && !isDuplicatesSeen()) {
                // The user can choose the next step from this notice; only that choice fetches the
                // duplicates and opens the duplicate dialog.
                final boolean showDuplicatesDialog = messageService.showInformationWithNextStep(Translations.translate(
                        "notification.popup.cataloging.validate.nextstep.label"),
                                                                                                Translations.translate(
                                                                                                        "notification.popup.cataloging.validate.error.header"),
                                                                                                Translations.translate(
                                                                                                        "notification.popup.cataloging.validate.error.message1")
                                                                                                + " \n\n"
                                                                                                + Translations.translate(
                                                                                                        "notification.popup.cataloging.validate.error.message2",
                                                                                                        validationErrors.size()));
                if (showDuplicatesDialog) {
                    fetchBibliographicRecordDuplicates();
                }
            }
        } else if (!validationErrors.isEmpty()) {
            // The count is placed between two translated texts, for example three errors give
            // "message 3 message2".
            messageService.showErrorMessage(Translations.translate("materialacquisition.cataloging.validate.error.header"),
                                            Translations.translate("materialacquisition.cataloging.validate.error.message")
                                            + " "
                                            + validationErrors.size()
                                            + " "
                                            + Translations.translate("materialacquisition.cataloging.validate.error.message2"));

        }
    }

    BibliographicRecordUpdateResultDTO onValidateBibliographicRecordExecuteWith(final String marcXchange) {
        // Same request as an update, including the rule that the key is sent only once duplicates
        // are seen.
        return bibliographicRecordResource.validate(user.getAgencyId(), view.getSelectedTemplateName(), marcXchange,
                                                            isDuplicatesSeen() ? doubleRecordKey.getValue() : null);
    }

    void onValidateBibliographicRecordSucceeded(final BibliographicRecordUpdateResultDTO dto) {
        List<BibliographicRecordValidation> validationErrors = dto.getBibliographicRecordValidations();
        List<BibliographicRecordDuplicate> duplicatesResult = dto.getBibliographicRecordDuplicates();
        // Stores the duplicates and, if none is kept yet, the double-record key before anything
        // else runs.
        showDuplicates(duplicatesResult, dto.getDoubleRecordKey());

        showValidationErrors(validationErrors);
        // A clean result shows the success notice; unlike an update, the editor stays open and the
        // edited flag is unchanged.
        if(validationErrors.isEmpty() && duplicatesResult.isEmpty()){
            messageService.showInformalNotification(Translations.translate("materialacquisition.cataloging.validate.succes"));
        }
        // Called in every case; with no errors and no duplicates it does nothing.
        handleValidationAndDuplicateRecords(validationErrors, duplicatesResult);
    }

    private void showDuplicates(final List<BibliographicRecordDuplicate> duplicatesResult, final String doubleRecordKey) {
        // The list is always replaced, so an empty result clears duplicates from a previous call.
        duplicates.setAll(duplicatesResult);
        // Only the first key since the last clearDuplicates is kept, so later requests send back
        // that same key.
        if (this.doubleRecordKey.get() == null) {
            this.doubleRecordKey.setValue(doubleRecordKey);
        }
    }

    private void onUpdateOrValidateBibliographicRecordFailed(final Throwable throwable, IBusyTask busyTask) {
        // Only a BibliographicRecordServiceException with the catalogue-update error type gets the
        // translated cataloging message; the cast runs only after the instanceof check has passed.
        if (throwable instanceof BibliographicRecordServiceException
            && ((LibraryException) throwable).getErrorType() == ErrorType.DBC_UPDATE_CATALOGIMG_ERROR) {
            messageService.showErrorMessage(Translations.translate("materialacquisition.cataloging.update.error.header"),
                                            Translations.translate("materialacquisition.cataloging.update.error.message"));
            return;
        }
        // Every other failure is shown as an unexpected server error through the task that failed.
        busyTask.showUnexpectedServerError(throwable);
    }

    String onFetchBibliographicRecordTemplateExecute() {
        // Reads the template name from the view when the task executes, not when the fetch was
        // asked for.
        return bibliographicRecordResource.getTemplate(user.getAgencyId(), view.getSelectedTemplateName());
    }

    /**
     * Loads the fetched bibliographic record template in the edit view.
     *
     * @param template
     *            the bibliographic record template.
     */
    void onFetchBibliographicRecordTemplateSucceeded(final String template) {
        // The template must be in the tree before insertDefaultFields, which writes into subfields
        // found in that tree.
        insertMarcXchange(template);
        insertDefaultFields();
        // Cleared last so the default values count as part of the template, not as unsaved edits.
        editorMarcXchangeMapper.setEdited(false);
    }

    void insertDefaultFields() {
        // Producer and owner are always attempted; the faust number only in addendum mode.
        insertFaustNumber();
        insertProducer();
        insertOwner();
    }

    void insertFaustNumber() {
        if (getEditorMode() == CatalogingStateEnum.CREATE_ADDENDUM_BIBLIOGRAPHIC_RECORD) {
            // Writes into 001 a if both the field and the subfield exist in the tree; otherwise
            // nothing is written.
            insertValueInSubfield("001", "a", faustNumber);
        }
    }

    void insertProducer() {
        final String selectedTemplateName = view.getSelectedTemplateName();
        // Template names containing "lokal" or "paahaengs", or starting with "ph-", get the
        // agency's catalogue integration identifier; for example "ph-x" takes this branch.
        if (StringUtils.containsAny(selectedTemplateName, "lokal", "paahaengs") || selectedTemplateName.startsWith("ph-")) {
            insertValueInSubfield("001", "b", catalogueIntegrationIdentifier);
        } else {
            // Every other template gets the number part of the configured agency id.
            final String dbcAgencyId = configurationFacade.getValue(ConfigurationConstants.dbcAgencyId);
            insertValueInSubfield("001", "b", AgencyId.valueOf(dbcAgencyId).getNumber());
        }
    }

    void insertOwner() {
        insertValueInSubfield("996", "a", catalogueIntegrationIdentifier);
    }

    private void insertValueInSubfield(final String fieldName, final String subfieldName, final String value) {
        // Matches only the first root child with the field name, and then only its first subfield
        // with the subfield name.
        final Optional<TreeItem<Field>> optionalField001 = getOptionalChildTreeItem(view.getRootTreeItem(), fieldName);
        if (optionalField001.isPresent()) {
            final TreeItem<Field> field001 = optionalField001.get();
            final Optional<TreeItem<Field>> optionalSubfieldA = getOptionalChildTreeItem(field001, subfieldName);
            // The value is written into the subfield's FieldValue, so the tree is changed in place
            // without a new insert.
            optionalSubfieldA.ifPresent(fieldTreeItem -> {
                fieldTreeItem.getValue().getValue().setValue(value);
            });
        }
    }

    private Optional<TreeItem<Field>> getOptionalChildTreeItem(final TreeItem<Field> parent, final String fieldName) {
        // Compares field names with equals, so the first child with the same name wins and later
        // ones are never touched.
        return parent.getChildren().stream().filter(treeItem -> treeItem.getValue().getFieldName().equals(fieldName)).findFirst();
    }

    BibliographicRecordDraftEntity onCreateBibliographicRecordDraftExecuteWith(final String marcXchange) {
        // A new draft stores the selected template name along with the MarcXchange.
        return bibliographicRecordDraftResource.create(user.getAgencyId(), view.getSelectedTemplateName(), marcXchange);
    }

    void onCreateBibliographicRecordDraftSucceeded(final BibliographicRecordDraftEntity bibliographicRecordDraft) {
        // Keeping the returned entity makes the next save an update of this draft instead of a
        // second create.
        onBibliographicRecordDraftCreatedOrUpdated(bibliographicRecordDraft);
        messageService.showInformalNotification(Translations.translate("materialacquisition.cataloging.draftcreated"));
    }

    BibliographicRecordDraftEntity onUpdateBibliographicRecordDraftExecute() {
        // Sends the entity that saveBibliographicRecordDraft has just filled with the current
        // MarcXchange and template name.
        return bibliographicRecordDraftResource.update(user.getAgencyId(), getDraftBeingEdited());
    }

    void onUpdateBibliographicRecordDraftSucceeded(final BibliographicRecordDraftEntity bibliographicRecordDraft) {
        onBibliographicRecordDraftCreatedOrUpdated(bibliographicRecordDraft);
        messageService.showInformalNotification(Translations.translate("materialacquisition.cataloging.draftupdated"));
    }

    Void onDeleteBibliographicRecordDraftExecute() {
        // Deletes the draft by the id of the entity held in draftBeingEdited.
        bibliographicRecordDraftResource.delete(user.getAgencyId(), getDraftBeingEdited().getId());
        return null;
    }

    void onDeleteBibliographicRecordDraftSuccess(final Void ignore) {
        // The draft is dropped from the editor first, so a later save creates a new draft.
        setDraftBeingEdited(null);
        // Only draft editing closes the editor here; in create mode
        // handleNoValidationErrorsOrDuplicateRecords closes it itself.
        if (getEditorMode() == CatalogingStateEnum.EDIT_DRAFT_BIBLIOGRAPHIC_RECORD) {
            closeFlyin();
        }
        // Publishes a null id to tell subscribers that a draft was removed.
        bibliographicRecordDraftUpdatedTopic.publishUpdate(null);
        messageService.showInformalNotification(Translations.translate("materialacquisition.cataloging.draftdeleted"));
    }

    private void onBibliographicRecordDraftCreatedOrUpdated(final BibliographicRecordDraftEntity bibliographicRecordDraft) {
        setDraftBeingEdited(bibliographicRecordDraft);
        // Subscribers get the stored draft's id after each create or update.
        bibliographicRecordDraftUpdatedTopic.publishUpdate(bibliographicRecordDraft.getId());
        // The tree now matches the saved draft, so it no longer counts as edited.
        editorMarcXchangeMapper.setEdited(false);
    }

    private CopyRecordArguments.Builder onFetchBibliographicRecordTemplateForCopyExecute(CopyRecordArguments.Builder builder) {
        // Fetches the template named in the builder and returns the same builder with that
        // template added.
        final String template = bibliographicRecordResource.getTemplate(user.getAgencyId(), builder.getTemplateName());
        return builder.template(template);
    }

    private void onFetchBibliographicRecordTemplateForCopySucceeded(CopyRecordArguments.Builder builder) {
        copyRecordTopic.publishUpdate(builder.build());
    }

    private void closeFlyin() {
        // The edited flag is cleared before the pane is asked to hide, so no unsaved edit is
        // recorded when it closes.
        editorMarcXchangeMapper.setEdited(false);
        slidingPane.tryHide();
    }

    void showValidationErrors(final List<BibliographicRecordValidation> validationErrors) {
        // Old markers are removed first, so a field that now passes loses its earlier message.
        clearValidationErrors();

        for (final BibliographicRecordValidation bibliographicRecordValidation : validationErrors) {
            // Both positions given mark a subfield, for example field 2 and subfield 0 mark the
            // first subfield of the third data field; only the field position marks the data
            // field; neither gives a general error line.
            if (bibliographicRecordValidation.getPositionOfField() != null && bibliographicRecordValidation.getPositionOfSubField() != null) {
                final TreeItem<Field> fieldTreeItem = view.getRootTreeItem().getChildren().get(bibliographicRecordValidation.getPositionOfField());
                final TreeItem<Field> child = fieldTreeItem.getChildren().get(bibliographicRecordValidation.getPositionOfSubField());
                final Field subField = child.getValue();
                subField.getValue().setError(bibliographicRecordValidation.getMessage());
            } else if (bibliographicRecordValidation.getPositionOfField() != null) {
                final TreeItem<Field> fieldTreeItem = view.getRootTreeItem().getChildren().get(bibliographicRecordValidation.getPositionOfField());
                final Field field = fieldTreeItem.getValue();
                field.getValue().setError(bibliographicRecordValidation.getMessage());
            } else {
                view.addTextFieldForGeneralValidationError(bibliographicRecordValidation.getMessage());
            }
        }
    }

    private void clearValidationErrors() {
        // Clears errors on both tree levels, matching the two levels that showValidationErrors can
        // mark.
        view.getRootTreeItem().getChildren().forEach(field -> {
            field.getValue().getValue().setError(null);
            field.getChildren().forEach(subField -> subField.getValue().getValue().setError(null));
        });
        view.resetGeneralValidationErrors();
    }

    /**
     * Stored for later use by insertFaustNumber when a template is fetched in addendum mode.
     */
    public void setFaustNumber(String faustNumber) {
        this.faustNumber = faustNumber;
    }

    /**
     * Gives the presenter the tree, the selection, the template name and the error and duplicate
     * displays; the presenter changes the tree's children directly and only tells the view to
     * start editing, select or refresh.
     */
    public interface View {
        String getSelectedTemplateName();

        void setSelectedTemplateName(String templateName);

        void clearSelectedTemplateName();

        TreeItem<Field> getRootTreeItem();

        TreeItem<Field> getSelectedTreeItem();

        void selectTreeItem(TreeItem<Field> treeItem);

        void afterMarcXchangeInsert();

        void startEditAndScrollToField(TreeItem<Field> newField);

        void startEditField(TreeItem<Field> newSubFieldTreeItem);

        void resetGeneralValidationErrors();

        void addTextFieldForGeneralValidationError(final String message);

        void showDuplicateDialog(final List<BibliographicRecordInfoForDuplicates> recordInformations);
    }

    public void fetchBibliographicRecordDuplicates() {
        // Passes the current duplicate list, as filled by the last update or validate, and the
        // success callback shows the duplicate dialog.
        fetchBibliographicRecordBasedOnRecordIdsTask.runWith(duplicates);
    }

}
