/*
 * Drives the JavaFX screen that lists the sorting rules of one sorting profile and edits the
 * selected rule in a details form. The controller is the view half of a presenter pair: button
 * handlers and profile events are forwarded to SortingRulesPresenter, and the presenter calls back
 * through the View methods to show rules, open a rule for editing, hide the form, ask questions
 * and post notifications. When a rule is opened, bindData builds a new Mapper that links each form
 * control to the rule entity, and the mapper's changed state drives hasUnsavedChanges. That flag
 * and the table selection decide which list buttons are enabled, and the validator's result
 * decides whether Save is enabled. initialize must run first, because it creates the shared pseudo
 * branches and the validator that bindData relies on.
 */
package com.lorrovik.dl.client.administrationclient.sortingprofile.details;

import com.lorrovik.dl.administrationclient.treeview.addcomponent.HierarchyPopUpResult;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordConfigurationKeys;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.imsmanager.IMSVisibilityManager;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.HasLongId;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.LocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialTagEntity;
import com.lorrovik.dl.stockmanagement.domain.SectionDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SortingProfileEntity;
import com.lorrovik.dl.stockmanagement.domain.SortingRuleEntity;
import com.lorrovik.dl.stockmanagement.domain.SublocationDescriptorEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.AddIconButton;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.buttons.MoveDownIconButton;
import com.lorrovik.dl.ui.controls.buttons.MoveToTopIconButton;
import com.lorrovik.dl.ui.controls.buttons.MoveUpIconButton;
import com.lorrovik.dl.ui.controls.buttons.RemoveIconButton;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.customcontrols.LoanergroupDefaultAddFromHierarchyPopUp;
import com.lorrovik.dl.ui.controls.customcontrols.placementselectorcontrol.PlacementHierarchicalControl;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlHeadline;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlPlacementHierarchicalControl;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlSinglePopupSelection;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBooleanComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBranchComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlFloatGroupComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlMaterialGroupComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlMaterialTagComboBox;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;

import java.net.URL;
import java.util.Collection;
import java.util.Comparator;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableBooleanValue;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;

import jakarta.inject.Inject;

/**
 * Implements both the presenter's View contract and the sorting profile observer, so one instance
 * is shown, edited and reset by the same presenter.
 */
public class SortingRulesController implements Initializable, SortingRulesPresenter.View, SortingProfileSubject.SortingProfileTopicObserver {

    /**
     * Translation keys passed to Translations.translate for the notifications and confirmation
     * dialogs below.
     */
    private static final String SORTING_RULE_SAVED_MESSAGE = "administration.selfServiceDetail.sortingRule.dataSavedInformalMessage";
    private static final String SORTING_RULE_DELETED_MESSAGE = "administration.selfServiceDetail.sortingRule.dataDeletedInformalMessage";
    private static final String DELETE_SORTING_RULE_CAPTION = "administration.selfServiceDetail.sortingRule.deleteSortingRuleCaption";
    private static final String DELETE_SORTING_RULE_QUESTION = "administration.selfServiceDetail.sortingRule.deleteSortingRuleQuestion";
    private static final String DATA_NOT_SAVED_CAPTION = "dataNotSaved.header";
    private static final String DATA_NOT_SAVED_QUESTION = "dataNotSaved";
    /**
     * Keys for the display names of the two pseudo branches built in initializeCurrentBranches.
     */
    private static final String LOGIN_BRANCH_NAME = "administration.selfServiceDetail.sortingRule.loginBranch";
    private static final String NOT_LOGIN_BRANCH_NAME = "administration.selfServiceDetail.sortingRule.notLoginBranch";

    // Pseudo branches offered in the branch selections, matching the login branch or any other branch
    private static BranchEntity LOGIN_BRANCH;
    /**
     * Static, so every controller instance shares them, and each call to initialize replaces both
     * objects. Code that tests a branch compares branch ids rather than object identity, so it
     * still matches entries added by an earlier instance.
     */
    private static BranchEntity NOT_LOGIN_BRANCH;

    @Inject
    private IMSVisibilityManager imsVisibilityManager;
    @FXML
    private ContentTableDetailsTemplate<SortingRuleViewModel> root;
    @FXML
    private TableColumn sortingRuleDescription;
    @FXML
    private RemoveIconButton removeButton;
    @FXML
    private MoveToTopIconButton moveToTopButtom;
    @FXML
    private MoveDownIconButton moveDownButton;
    @FXML
    private MoveUpIconButton moveUpButton;
    @FXML
    private AddIconButton addButton;
    @FXML
    private LabelControlTextField lcTextFieldName;
    @FXML
    private LabelControlBooleanComboBox lcComboBoxIsReserved;
    @FXML
    private LabelControlTextField lcTextFieldBin;
    @FXML
    private LabelControlPlacementHierarchicalControl placementHierarchicalControl;
    @FXML
    private LabelControlMaterialGroupComboBox lcMaterialGroup;
    @FXML
    private LabelControlFloatGroupComboBox lcFloatGroup;
    @FXML
    private LabelControlMaterialTagComboBox lcMaterialTag;
    @FXML
    private LabelControlTextArea lcTextAreaSortingMessage;

    @FXML
    private LabelControlBooleanComboBox lcSpecialHandling;
    @FXML
    private LabelControlBranchComboBox lcPickupBranch;
    @FXML
    private LabelControlSinglePopupSelection lcLoanergroup;

    @FXML
    private LabelControlBooleanComboBox lcComboBoxIll;
    @FXML
    private LabelControlTextField lcIllSupplier;

    @FXML
    private LabelControlTextField lcDK5;
    @FXML
    private LabelControlTextField lcAlphabeticPlacement;
    @FXML
    private LabelControlTextField lcMaterialType;
    @FXML
    private LabelControlTextField lcMaterialSubtype;
    @FXML
    private LabelControlTextField lcPlacementMusic;
    @FXML
    private LabelControlTextField lcPlacementChildren;

    @FXML
    private SaveButton saveSortingRuleButton;
    @FXML
    private CancelButton cancelSortingRuleButton;

    @FXML
    private ContentColumnTemplate sortingRuleContentTemplate;

    @FXML
    private LabelControlCheckBox checkBoxImsDidNotRespond;

    @FXML
    private LabelControlHeadline lcHeadlineIms;

    private Mapper<SortingRuleEntity> mapper;
    private ValidationBinder<SortingRuleEntity> validator;
    /**
     * True while the bound Mapper reports changes; bound in bindData and read by the list button
     * bindings set up in setupBindings.
     */
    private final BooleanProperty hasUnsavedChanges = new SimpleBooleanProperty(false);
    @Inject
    private MessageService messageService;
    @Inject
    private SortingRulesPresenter presenter;
    @Inject
    private LoanergroupDefaultAddFromHierarchyPopUp addLoanerGroupFromHierarchyPopUp;
    @Inject
    private SortingProfileSubject sortingProfileSubject;
    @Inject
    private ConfigurationFacade configurationFacade;

    @FXML
    public void onDeleteSortingRule() {
        presenter.onDelete();
    }

    @FXML
    public void onMoveToTop() {
        presenter.onMoveToTop();
    }

    @FXML
    public void onMoveDown() {
        presenter.onMoveDown();
    }

    @FXML
    public void onMoveUp() {
        presenter.onMoveUp();
    }

    @FXML
    public void onAddSortingRule() {
        presenter.onCreate();
    }

    @FXML
    public void saveSortingRule() {
        presenter.onSave();
    }

    @FXML
    public void cancelSortingRule() {
        presenter.onCancel();
    }

    @FXML
    public void onAddLoanerGroup() {
        // Any result other than OK, such as a cancelled popup, leaves the loaner group text as it
        // was.
        if (addLoanerGroupFromHierarchyPopUp.addSingleValueFromHierarchyPopup() != HierarchyPopUpResult.OK) {
            return;
        }

        LoanerGroupEntity loanerGroupEntity = addLoanerGroupFromHierarchyPopUp.getSelectedItem();

        // A null selection clears the text. The mapper bound in bindData then writes a null loaner
        // group id to the rule.
        if (loanerGroupEntity != null) {
            lcLoanergroup.getControl().textProperty().setValue(loanerGroupEntity.getName());
        } else {
            lcLoanergroup.getControl().textProperty().setValue(null);
        }
    }


    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The order of setup matters. Bindings and the validator must exist before a rule can be
        // bound. The pseudo branches are added to the combo boxes before this controller attaches
        // as an observer and before the presenter is initialized and can start pushing data.
        getTable().getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
        setupBindings();
        initializeValidator();
        disableColumnSorting();
        setupCheckBoxes();
        initializeCurrentBranches();
        sortingProfileSubject.attach(this);
        presenter.initialize(this);
    }

    /**
     * Builds the two pseudo branches with fixed branch ids and appends each to both the pickup
     * branch list and the placement branch list. Because they live in the placement list,
     * getBranches also returns them to the presenter.
     */
    private void initializeCurrentBranches() {
        LOGIN_BRANCH = new BranchEntity();
        LOGIN_BRANCH.setName(Translations.translate(LOGIN_BRANCH_NAME));
        LOGIN_BRANCH.setBranchId(new BranchId("loginBranch"));
        NOT_LOGIN_BRANCH = new BranchEntity();
        NOT_LOGIN_BRANCH.setName(Translations.translate(NOT_LOGIN_BRANCH_NAME));
        NOT_LOGIN_BRANCH.setBranchId(new BranchId("notLoginBranch"));
        ObservableList<BranchEntity> pickupBranchItems = lcPickupBranch.getItems();
        ObservableList<BranchEntity> placementBranchItems = placementHierarchicalControl.getControl().getBranchComboBox().getItems();
        pickupBranchItems.add(LOGIN_BRANCH);
        placementBranchItems.add(LOGIN_BRANCH);
        pickupBranchItems.add(NOT_LOGIN_BRANCH);
        placementBranchItems.add(NOT_LOGIN_BRANCH);
    }

    /**
     * Header clicks cannot reorder the rows. The table therefore keeps the priority order applied
     * in showSortingRules, which is the order the move buttons act on.
     */
    private void disableColumnSorting() {
        CheckBoxTableView table = getTable();
        for (int i = 0; i < table.getColumns().size(); i++) {
            TableColumn tc = (TableColumn) table.getColumns().get(i);
            tc.setSortable(false);
        }
    }

    private void setupBindings() {
        // The remove and move buttons need a selected rule and are locked while edits are unsaved.
        // Add is locked only by unsaved edits. For example, with a row selected and no pending
        // changes, all five buttons are enabled.
        removeButton.disableProperty().bind(getTable().getSelectionModel().selectedItemProperty().isNull().or(hasUnsavedChanges));
        moveToTopButtom.disableProperty().bind(getTable().getSelectionModel().selectedItemProperty().isNull().or(hasUnsavedChanges));
        moveDownButton.disableProperty().bind(getTable().getSelectionModel().selectedItemProperty().isNull().or(hasUnsavedChanges));
        moveUpButton.disableProperty().bind(getTable().getSelectionModel().selectedItemProperty().isNull().or(hasUnsavedChanges));
        addButton.disableProperty().bind(hasUnsavedChanges);

        // Changing the reserved or ILL choice shows or hides the dependent fields and clears them
        // when they are hidden.
        lcComboBoxIsReserved.selectedItemProperty().addListener((observable, oldValue, newValue) -> isReservedComboBoxListener(observable, oldValue, newValue));
        lcComboBoxIll.selectedItemProperty().addListener((observable, oldValue, newValue) -> {
            illComboBoxListener(observable, oldValue, newValue);
        });

        // The IMS checkbox and its headline follow the IMS visibility setting, including later
        // changes to it.
        checkBoxImsDidNotRespond.visibleProperty().bind(imsVisibilityManager.imsEnabledProperty());
        lcHeadlineIms.visibleProperty().bind(imsVisibilityManager.imsEnabledProperty());

        // The provider is read once, when the bindings are set up, and stored in a plain property.
        // The four fields below are shown only when that provider is DBC or DBC_FBI, and the check
        // is not repeated later.
        SimpleBooleanProperty isDBCProvider = new SimpleBooleanProperty(Provider.DBC == configurationFacade.getValue(BibliographicRecordConfigurationKeys.bibliographicRecordProvider) ||
                Provider.DBC_FBI == configurationFacade.getValue(BibliographicRecordConfigurationKeys.bibliographicRecordProvider));

        lcMaterialType.visibleProperty().bind(isDBCProvider);
        lcMaterialSubtype.visibleProperty().bind(isDBCProvider);
        lcPlacementChildren.visibleProperty().bind(isDBCProvider);
        lcPlacementMusic.visibleProperty().bind(isDBCProvider);
    }

    /**
     * Treats null (no choice) the same as false. The supplier field is hidden, and its text is set
     * to null so the mapper clears the rule's ILL supplier. Focus returns to the table afterwards.
     */
    private void illComboBoxListener(ObservableValue observable, Boolean oldValue, Boolean newValue) {
        boolean hideControl = newValue == null ? true : !newValue;
        sortingRuleContentTemplate.hideControl(lcIllSupplier, hideControl);
        if (hideControl) lcIllSupplier.textProperty().setValue(null);
        getTable().requestFocus();
    }

    /**
     * Null or false hides special handling, pickup branch and loaner group. Their values are reset
     * so no stale reservation data stays on the rule. True shows them without changing their
     * values.
     */
    private void isReservedComboBoxListener(ObservableValue observable, Boolean oldValue, Boolean newValue) {

        boolean hideControls = newValue == null ? true : !newValue;
        sortingRuleContentTemplate.hideControl(lcSpecialHandling, hideControls);
        sortingRuleContentTemplate.hideControl(lcPickupBranch, hideControls);
        sortingRuleContentTemplate.hideControl(lcLoanergroup, hideControls);
        if (hideControls) {
            lcSpecialHandling.setValue(null);
            lcPickupBranch.setValue(null);
            lcLoanergroup.getControl().textProperty().setValue(null);
        }
        getTable().requestFocus();

    }

    /**
     * Each bind pairs a control's error handler with a lambda that reads rule properties. The
     * first three lambdas read a value together with its matching validity check.
     */
    private void initializeValidator() {
        this.validator = new BeanValidator<>(SortingRuleEntity.class);
        validator.bind(Handlers.defaultErrorHandler(lcAlphabeticPlacement.getControl()), t -> {
            t.getAlphabeticPlacement();
            t.isAlphabeticPlacementValid();
        });
        validator.bind(Handlers.defaultErrorHandler(lcDK5.getControl()), t -> {
            t.getDk5Classification();
            t.isDk5ClassificationValid();
        });
        validator.bind(Handlers.defaultErrorHandler(lcTextAreaSortingMessage.getControl()), t -> {
            t.getSortingMessage();
            t.isSortingMessageValid();
        });
        validator.bind(Handlers.defaultErrorHandler(lcTextFieldName.getControl()), SortingRuleEntity::getName);
        // Errors about the reserved flag are reported through the placement branch combo box's
        // error handler, not on the reserved combo box.
        validator.bind(placementHierarchicalControl.getControl().getBranchComboBox().getErrorHandler(), SortingRuleEntity::getIsReserved);
        validator.bind(Handlers.defaultErrorHandler(lcTextFieldBin.getControl()), SortingRuleEntity::getBin);
    }

    /**
     * Sets the starting visibility of the dependent fields before any rule is bound. If the
     * selected item is null, the Optional becomes empty and falls back to false, so the fields
     * start hidden until true is chosen.
     */
    private void setupCheckBoxes() {
        sortingRuleContentTemplate.hideControl(lcSpecialHandling, !Optional.ofNullable(lcComboBoxIsReserved.selectedItemProperty()).map(bo -> bo.get()).orElse(false));
        sortingRuleContentTemplate.hideControl(lcPickupBranch, !Optional.ofNullable(lcComboBoxIsReserved.selectedItemProperty()).map(bo -> bo.get()).orElse(false));
        sortingRuleContentTemplate.hideControl(lcLoanergroup, !Optional.ofNullable(lcComboBoxIsReserved.selectedItemProperty()).map(bo -> bo.get()).orElse(false));
        sortingRuleContentTemplate.hideControl(lcIllSupplier, !Optional.ofNullable(lcComboBoxIll.selectedItemProperty()).map(bo -> bo.get()).orElse(false));
    }

    public ObservableBooleanValue hasUnsavedChangesProperty() {
        return hasUnsavedChanges;
    }

    @FXML
    public void onNavigateAwayFromTab() {
        presenter.onCancel();
    }

    @Override
    public void cancelChanges() {
        // Delegates to the mapper from the most recent bindData call, which exists only after a
        // rule has been opened for editing.
        mapper.cancel();
    }

    @Override
    public boolean hasUnsavedChanges() {
        return hasUnsavedChanges.getValue();
    }

    @Override
    public void showSortingRules(ObservableList<SortingRuleViewModel> sortingRules) {
        // Shows a sorted view of the given list in ascending priority. For example, rules with
        // priorities 3, 1 and 2 appear as 1, 2, 3.
        Comparator<SortingRuleViewModel> sortingRuleViewModelComparator = (left, right) -> left.getPriority().compareTo(right.getPriority());
        getTable().showItems(sortingRules.sorted(sortingRuleViewModelComparator));
    }

    @Override
    public Collection<BranchEntity> getBranches() {
        // Returns the live item list of the placement branch combo box, including the two pseudo
        // branches. The presenter can fill it through this reference.
        return placementHierarchicalControl.getControl().getBranchComboBox().getItems();
    }

    /**
     * These getters return the live control item lists rather than copies, so what the presenter
     * adds here is what the combo boxes offer.
     */
    @Override
    public Collection<MaterialGroupEntity> getMaterialGroups() {
        return lcMaterialGroup.getItems();
    }

    @Override
    public Collection<FloatGroupEntity> getFloatGroups() {
        return lcFloatGroup.getItems();
    }

    @Override
    public Collection<MaterialTagEntity> getMaterialTags() {
        return lcMaterialTag.getItems();
    }

    @Override
    public Collection<DepartmentDescriptorEntity> getDepartments() {
        return placementHierarchicalControl.getControl().getDepartmentComboBox().getItems();
    }

    @Override
    public Collection<SectionDescriptorEntity> getSections() {
        return placementHierarchicalControl.getControl().getSectionComboBox().getItems();
    }

    @Override
    public Collection<LocationDescriptorEntity> getLocations() {
        return placementHierarchicalControl.getControl().getLocationComboBox().getItems();
    }

    @Override
    public Collection<SublocationDescriptorEntity> getSublocations() {
        return placementHierarchicalControl.getControl().getSublocationComboBox().getItems();
    }

    @Override
    public void editSortingRule(SortingRuleEntity sortingRule) {
        // Binds the controls to the rule before the details pane is shown, so the form opens with
        // the rule's values.
        bindData(sortingRule);
        root.showDetailsProperty().setValue(Boolean.TRUE);
    }


    @Override
    public void hideDetails() {
        // Also clears the table selection, which disables the remove and move buttons through
        // their bindings.
        root.showDetailsProperty().setValue(Boolean.FALSE);
        getTable().getSelectionModel().clearSelection();
    }

    @Override
    public boolean showConfirmDeleteDialog() {
        return messageService.ask(Translations.translate(DELETE_SORTING_RULE_CAPTION), Translations.translate(DELETE_SORTING_RULE_QUESTION));
    }

    @Override
    public boolean showConfirmDiscardChangesDialog() {
        return messageService.ask(Translations.translate(DATA_NOT_SAVED_CAPTION), Translations.translate(DATA_NOT_SAVED_QUESTION));
    }

    @Override
    public void showSortingRuleSavedMessage() {
        messageService.showInformalNotification(Translations.translate(SORTING_RULE_SAVED_MESSAGE));
    }

    @Override
    public void showSortingRuleDeletedMessage() {
        messageService.showInformalNotification(Translations.translate(SORTING_RULE_DELETED_MESSAGE));
    }

    @Override
    public void selectItem(SortingRuleViewModel sortingRuleViewModel) {
        // Clearing first means that selecting the row that is already selected still fires a
        // selection change from null to that row.
        getTable().getSelectionModel().clearSelection();
        getTable().getSelectionModel().select(sortingRuleViewModel);
    }

    @Override
    public Mapper<SortingRuleEntity> getMapper() {
        // Returns null until the first call to bindData.
        return mapper;
    }

    @Override
    public ReadOnlyObjectProperty<SortingRuleViewModel> selectedSortingRuleProperty() {
        // The presenter observes this property to react when the user picks another row.
        return getTable().getSelectionModel().selectedItemProperty();
    }

    private CheckBoxTableView<SortingRuleViewModel> getTable() {
        return root.tableView();
    }


    /**
     * Rebuilds all control-to-rule links for the given rule. Each mapper.change call takes a
     * control property, a setter that writes the control value into the rule (directly or through
     * the presenter), and a getter that supplies the value shown for the rule.
     */
    private void bindData(SortingRuleEntity sortingRule) {
        // Detaches the previous mapper so that filling the controls for the new rule does not
        // write into the rule edited before.
        if (this.mapper != null) {
            this.mapper.detachAllChangeListeners();
        }
        this.mapper = new Mapper<>(sortingRule);
        // The name, bin and sorting message are trimmed, and null becomes an empty string. For
        // example, " Books " is stored as "Books".
        mapper.change(lcTextFieldName.textProperty
                (), name -> sortingRule.setName(name == null ? "" : name.trim()), sortingRule::getName);
        mapper.change(lcTextFieldBin.textProperty(), bin -> sortingRule.setBin(bin == null ? "" : bin.trim()), sortingRule::getBin);
        mapper.change(lcTextAreaSortingMessage
                        .textProperty(), message -> sortingRule.setSortingMessage(message == null ? "" : message.trim()),
                sortingRule::getSortingMessage);
        // Reserved and the placement hierarchy go through the presenter, which holds the logic for
        // reading and writing those parts of the rule.
        mapper.change(lcComboBoxIsReserved
                .selectedItemProperty(), presenter::setIsReserved, presenter::getIsReserved);
        mapper.change(placementHierarchicalControl.getControl().getBranchComboBox()
                .selectedItemProperty(), presenter::setBranch, presenter::getBranch);
        mapper.change(placementHierarchicalControl.getControl().getDepartmentComboBox()
                .selectedItemProperty(), presenter::setDepartment, presenter::getDepartment);
        mapper.change(placementHierarchicalControl.getControl().getSectionComboBox()
                .selectedItemProperty(), presenter::setSection, presenter::getSection);
        mapper.change(placementHierarchicalControl.getControl().getLocationComboBox()
                .selectedItemProperty(), presenter::setLocation, presenter::getLocation);
        mapper.change(placementHierarchicalControl.getControl().getSublocationComboBox()
                .selectedItemProperty(), presenter::setSublocation, presenter::getSublocation);
        // The branch combo box is linked three times: once through the presenter, and twice here
        // to set the login and non-login match flags. Picking the pseudo login branch sets the
        // first flag to true and the second to false. A real branch or null sets both to false.
        mapper.change(placementHierarchicalControl.getControl().getBranchComboBox().selectedItemProperty(), b -> sortingRule.setMatchBranchWithLoginBranch(b != null && b.getBranchId().equals(LOGIN_BRANCH.getBranchId())),
                () -> findMatch(placementHierarchicalControl.getControl().getBranchComboBox().getItems(), sortingRule.getBranchId()));
        mapper.change(placementHierarchicalControl.getControl().getBranchComboBox().selectedItemProperty(), b -> sortingRule.setMatchBranchWithNotLoginBranch(b != null && b.getBranchId().equals(NOT_LOGIN_BRANCH.getBranchId())),
                () -> findMatch(placementHierarchicalControl.getControl().getBranchComboBox().getItems(), sortingRule.getBranchId()));
        // Material group, float group and material tag store only the selected entity's id, or
        // null when nothing is selected. When the rule is shown, the id is looked up again in the
        // combo box items.
        mapper.change(lcMaterialGroup.selectedItemProperty(), mg ->
                        sortingRule.setMaterialGroupId(Optional.ofNullable(mg).map(AbstractGenIdtEntity::getId).orElse(null)),
                () -> findMatch(lcMaterialGroup.getItems(), sortingRule.getMaterialGroupId()));
        mapper.change(lcFloatGroup.selectedItemProperty(), fg ->
                        sortingRule.setFloatGroupId(Optional.ofNullable(fg).map(AbstractGenIdtEntity::getId).orElse(null)),
                () -> findMatch(lcFloatGroup.getItems(), sortingRule.getFloatGroupId()));
        mapper.change(lcMaterialTag.selectedItemProperty(), tag ->
                        sortingRule.setMaterialTagId(Optional.ofNullable(tag).map(AbstractGenIdtEntity::getId).orElse(null)),
                () -> findMatch(lcMaterialTag.getItems(), sortingRule.getMaterialTagId()));
        // The pickup branch follows the placement branch pattern. It stores the branch id and sets
        // two flags, which are true only when the pickup pseudo branch with the matching id is
        // chosen.
        mapper.change(lcSpecialHandling.selectedItemProperty(), sortingRule::setSpecialHandling,
                sortingRule::getSpecialHandling);
        mapper.change(lcPickupBranch.selectedItemProperty(), b ->
                        sortingRule.setPickupBranchId(Optional.ofNullable(b).map(BranchEntity::getBranchId).orElse(null)),
                () -> findMatch(lcPickupBranch.getItems(), sortingRule.getPickupBranchId()));
        mapper.change(lcPickupBranch.selectedItemProperty(), b -> sortingRule.setMatchPickupBranchWithLoginBranch(b != null && b.getBranchId().equals(LOGIN_BRANCH.getBranchId())),
                () -> findMatch(lcPickupBranch.getItems(), sortingRule.getPickupBranchId()));
        mapper.change(lcPickupBranch.selectedItemProperty(), b -> sortingRule.setMatchPickupBranchWithNotLoginBranch(b != null && b.getBranchId().equals(NOT_LOGIN_BRANCH.getBranchId())),
                () -> findMatch(lcPickupBranch.getItems(), sortingRule.getPickupBranchId()));
        // The text field shows only the loaner group name. A non-null text takes the id from the
        // popup's last selection, while null text stores a null id. When the rule is shown, the
        // stored id is looked up in the presenter's loaner groups to get the name.
        mapper.change(lcLoanergroup.getControl().textProperty(), lg -> sortingRule.setLoanerGroupId(lg != null ?
                        Optional.ofNullable(addLoanerGroupFromHierarchyPopUp.getSelectedItem())
                                .map(LoanerGroupEntity::getId).orElse(null)
                : null),
                () -> Optional.ofNullable(findMatch(presenter.getLoanerGroupEntities(), sortingRule.getLoanerGroupId()))
                        .map(LoanerGroupEntity::getName).orElse(null));
        mapper.change(lcComboBoxIll
                        .selectedItemProperty(), sortingRule::setIllMatch,
                sortingRule::getIllMatch);
        // A blank or null ILL supplier is stored as null, and any other text is trimmed. For
        // example, "  " becomes null and " Lib " becomes "Lib".
        mapper.change(lcIllSupplier
                        .textProperty(), s -> sortingRule.setIllSupplier(Optional.ofNullable(s).map(s1 -> s1.trim().isEmpty()).orElse(true)
                        ? null : s.trim()),
                sortingRule::getIllSupplier);
        // The following optional text fields use the same rule as the ILL supplier: null or blank
        // becomes null, and anything else is trimmed.
        mapper.change(lcDK5
                        .textProperty(), dk -> sortingRule.setDk5Classification(dk != null ? dk.trim().isEmpty() ? null : dk.trim() : null),
                sortingRule::getDk5Classification);
        mapper.change(lcAlphabeticPlacement
                        .textProperty(), al -> sortingRule.setAlphabeticPlacement(al != null ? al.trim().isEmpty() ? null : al.trim() : null),
                sortingRule::getAlphabeticPlacement);
        mapper.change(lcMaterialType
                        .textProperty(), mt -> sortingRule.setMaterialType(mt != null ? mt.trim().isEmpty() ? null : mt.trim() : null),
                sortingRule::getMaterialType);
        mapper.change(lcMaterialSubtype
                        .textProperty(), mst -> sortingRule.setMaterialSubType(mst != null ? mst.trim().isEmpty() ? null : mst.trim() : null),
                sortingRule::getMaterialSubType);
        mapper.change(lcPlacementChildren
                        .textProperty(), cbp -> sortingRule.setPlacementCodeChildrensBooks(cbp != null ? cbp.trim().isEmpty() ? null : cbp.trim() : null),
                sortingRule::getPlacementCodeChildrensBooks);
        mapper.change(lcPlacementMusic
                        .textProperty(), ml -> sortingRule.setPlacementCodeMusic(ml != null ? ml.trim().isEmpty() ? null : ml.trim() : null),
                sortingRule::getPlacementCodeMusic);
        mapper.change(checkBoxImsDidNotRespond.selectedProperty(), imsDidNotRespond -> sortingRule.setMaterialLogisticsSystemUnresponsive(imsDidNotRespond),
                sortingRule::getMaterialLogisticsSystemUnresponsive);

        // The validator, hasUnsavedChanges and the Save binding are attached after all links
        // exist. Calling bind again replaces the bindings from the previous mapper. Save is
        // enabled only when something has changed and validation passes.
        this.mapper.setValidator(this.validator);
        this.hasUnsavedChanges.bind(mapper.hasChangedProperty());
        saveSortingRuleButton.disableProperty().bind(
                mapper.hasChangedProperty().not().or(
                        this.validator.isValidProperty().not()));
    }


    /**
     * Returns the first branch whose branch id equals the given id, or null when none matches or
     * the list is empty. This matching by id also finds the pseudo branches.
     */
    private BranchEntity findMatch(Collection<BranchEntity> entities, BranchId id) {
        return entities.stream().filter(b -> b.getBranchId().equals(id)).findFirst().orElse(null);
    }

    /**
     * Returns the first entity whose long id equals the given id. A null id matches nothing, so
     * the getter shows no selection.
     */
    private <E extends HasLongId> E findMatch(Collection<E> entities, Long id) {
        return entities.stream().filter(b -> b.getId().equals(id)).findFirst().orElse(null);
    }

    @Override
    public void onSortingProfileCreated(SortingProfileEntity sortingProfile) {
        // Creating a profile and selecting a profile both make the presenter reload the rules for
        // that profile.
        presenter.resetBySortingProfile(sortingProfile);
    }

    @Override
    public void onSortingProfileSelected(SortingProfileEntity sortingProfile) {
        presenter.resetBySortingProfile(sortingProfile);
    }
}
