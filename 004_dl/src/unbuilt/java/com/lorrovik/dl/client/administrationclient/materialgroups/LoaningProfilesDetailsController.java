/*
 * JavaFX controller for the loaning-profile tab of the material group administration: a table of
 * profiles with move, add and remove buttons, and a detail form for the selected or new profile.
 * The presenter gets this object as its View and reads and writes the form through the returned
 * JavaFX properties, while button handlers here only forward to the presenter. State is shared
 * through MaterialGroupDetailsModel, which holds the profile list, the table's selection model,
 * the entity validator and the chosen loaner groups. initialize sets up the popup, radio options,
 * validator bindings, move buttons and table before calling presenter.initialize(this), so the
 * presenter starts with fully configured controls.
 */
package com.lorrovik.dl.client.administrationclient.materialgroups;

import com.lorrovik.dl.administrationclient.customtable.TableViewItemChangedEvent;
import com.lorrovik.dl.administrationclient.textfields.NumericTextField;
import com.lorrovik.dl.administrationclient.treeview.addcomponent.HierarchyPopUpResult;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.LoanerGroupProvider;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.LoaningProfileEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.AddIconButton;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.buttons.MoveDownIconButton;
import com.lorrovik.dl.ui.controls.buttons.MoveToTopIconButton;
import com.lorrovik.dl.ui.controls.buttons.MoveUpIconButton;
import com.lorrovik.dl.ui.controls.buttons.RemoveIconButton;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.comboboxes.CiceroComboBox;
import com.lorrovik.dl.ui.controls.customcontrols.LoanergroupDefaultAddFromHierarchyPopUp;
import com.lorrovik.dl.ui.controls.popupselection.MultiPopupSelection;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlMultiPopupSelection;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlRadioButtonTwoOptionsWithContent;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;

import java.net.URL;
import java.time.Month;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.ListView;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.util.StringConverter;

import javax.inject.Inject;

/**
 * Implements the presenter's View contract, so each override below hands the presenter a live
 * property or control rather than a copied value.
 */
public class LoaningProfilesDetailsController implements Initializable,
		LoaningProfilesDetailsPresenter.View {

	@FXML
	private ContentTableDetailsTemplate<LoaningProfileEntityWrapper> root;

	@FXML
	private TableColumn loaningProfilePriorityColumn;

	@FXML
	private TableColumn loaningProfileNameColumn;

	@FXML
	private TableColumn loaningProfileRulesColumn;

	@FXML
	private TableColumn<LoaningProfileEntityWrapper, String> loanerGroupsTableColumn;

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
	private ContentColumnTemplate loaningProfileDetails;

	@FXML
	private LabelControlTextField loaningProfileName;

	@FXML
	private LabelControlRadioButtonTwoOptionsWithContent loaningDaysRadioButton;

	@FXML
	private LabelControlNumericTextField loaningProfileNumberOfRenewals;

	@FXML
	private LabelControlNumericTextField loaningProfileRenewalDays;

	@FXML
	private LabelControlMultiPopupSelection<LoanerGroupEntity> loaningProfileLoanerGroups;

	@FXML
	private LabelControlCheckBox canBeLoanedCheckBox;

	@FXML
	private LabelControlCheckBox canBeRemoteLoanedCheckBox;

	@FXML
	private LabelControlCheckBox canBeReservedCheckBox;

	@FXML
	private SaveButton saveButton;

	@FXML
	private CancelButton cancelButton;

	/**
	 * Built in code rather than FXML, because initializeRadioButtons places it as the content of
	 * the first radio option.
	 */
	private NumericTextField loaningProfileLoanDaysTextField = new NumericTextField();

	/**
	 * Shown with the day combobox as the second radio option; its selected month feeds
	 * getMonthOfCheckinDateProperty.
	 */
	private CiceroComboBox<Month> monthOfCheckinDateCombobox = new CiceroComboBox<>();

	private CiceroComboBox<Integer> dayOfCheckinDateCombobox = new CiceroComboBox<>();

	@Inject
	private LoanergroupDefaultAddFromHierarchyPopUp addLoanerGroupPopup;

	@Inject
	private MaterialGroupDetailsModel materialGroupDetailsModel;

	@Inject
	private LoaningProfilesDetailsPresenter presenter;

	/**
	 * Closes the form, drops the table selection and clears the model's active profile, so no
	 * stale profile stays in edit after leaving the tab or after startup.
	 */
	public void hideDetails() {
		root.showDetailsProperty().setValue(Boolean.FALSE);
		getLoaningProfileTable().getSelectionModel().clearSelection();
		this.materialGroupDetailsModel.resetActiveLoaningProfileDetails();
	}

	/**
	 * Clears the selection before opening the form, so the empty form for a new profile is not
	 * tied to any row.
	 */
	public void showDetailsOnCreate() {
		getLoaningProfileTable().getSelectionModel().clearSelection();
		root.showDetailsProperty().setValue(Boolean.TRUE);
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {

		initializeAddLoanerGroupPopup();

		initializeRadioButtons();

		initializeLoaningProfileEntityValidator();

		bindLoaningProfileMoveButtons();

		initLoaningProfilesTable();

		presenter.initialize(this);

	}

	/**
	 * Each bind pairs a control's error handler with an entity accessor, so a validation problem
	 * on that value is shown on that control.
	 */
	private void initializeLoaningProfileEntityValidator() {

		materialGroupDetailsModel.getLoaningProfileEntityValidator()
				.bind(Handlers
						.defaultErrorHandler(loaningProfileName.getControl()),
						LoaningProfileEntity::getName)
				.bind(Handlers
						.defaultErrorHandler(loaningProfileLoanDaysTextField),
						loaningProfileEntity -> {
							// Both results are discarded; the lambda only calls both accessors, so
							// the loan-days field's handler is tied to the loan period and to the
							// choice between loan days and a check-in date.
							loaningProfileEntity.getLoanPeriod();
							loaningProfileEntity
									.isCheckinDateOrLoaningPeriodSelected();
						})
				.bind(Handlers
						.defaultErrorHandler(loaningProfileNumberOfRenewals
								.getControl()),
						LoaningProfileEntity::getMaxRenewals)
				.bind(Handlers
						.defaultErrorHandler(loaningProfileRenewalDays
								.getControl()),
						LoaningProfileEntity::getRenewPeriod)
				.bind(dayOfCheckinDateCombobox.getErrorHandler(),
						LoaningProfileEntity::isCheckinDateOrLoaningPeriodSelected)
				.bind(monthOfCheckinDateCombobox.getErrorHandler(),
						LoaningProfileEntity::isCheckinDateOrLoaningPeriodSelected);

	}

	private void initializeRadioButtons() {

		// Preferred widths in pixels for the month combobox and the loan-days field; the day
		// combobox gets a fixed 100.
		int prefWidthMonth = 180;
		int prefWidthNumberField = 300;

		loaningDaysRadioButton
				.setOptionText(
						Translations
								.translate("administration.materialgroup.loaningprofile.loandays"),
						Translations
								.translate("administration.materialgroup.loaningprofile.checkindate"));

		loaningProfileLoanDaysTextField.setPrefWidth(prefWidthNumberField);

		// Sorting is turned off for both comboboxes so the months keep enum order and the days
		// keep the order the model supplies.
		monthOfCheckinDateCombobox.setDisableSorting(true);

		monthOfCheckinDateCombobox.setPrefWidth(prefWidthMonth);

		dayOfCheckinDateCombobox.setDisableSorting(true);

		dayOfCheckinDateCombobox.setPrefWidth(100);

		monthOfCheckinDateCombobox.setItems(FXCollections
				.observableArrayList(java.time.Month.values()));

		// Shows each month by its full name in the JVM default locale, for example Month.MARCH as
		// "March" under an English locale.
		monthOfCheckinDateCombobox.setConverter(new StringConverter<Month>() {

			@Override
			public String toString(Month m) {

				return m.getDisplayName(TextStyle.FULL, Locale.getDefault());
			}

			@Override
			public Month fromString(String s) {

				// Returns null, so typed text is never turned back into a month; only selection
				// from the list sets a value.
				return null;
			}
		});

		dayOfCheckinDateCombobox
				.setItems(materialGroupDetailsModel.possibleDaysOfCheckinItems());

		// The first option holds the loan-days field and the second the month and day comboboxes;
		// isLoanDaysSelected and isCheckinDaySelected report which of these is active.
		loaningDaysRadioButton.setOptions(
				Collections.singletonList(loaningProfileLoanDaysTextField),
				Arrays.<Node>asList(monthOfCheckinDateCombobox,
						dayOfCheckinDateCombobox));
	}

	private void initializeAddLoanerGroupPopup() {

		addLoanerGroupPopup.setDataSource(LoanerGroupProvider.class);
	}

	/**
	 * An index of -1 means no row is selected and disables all four buttons. Otherwise, with 5
	 * rows, index 0 disables move-to-top and move-up, and index 4 disables move-down because 5 ==
	 * 4 + 1. The add button is never touched here.
	 */
	private void updateDisabledStateOnMoveButtons(int selectedIndex) {

		if (selectedIndex == -1) {

			moveToTopButtom.disableProperty().setValue(Boolean.TRUE);

			moveUpButton.disableProperty().setValue(Boolean.TRUE);

			moveDownButton.disableProperty().setValue(Boolean.TRUE);

			removeButton.disableProperty().setValue(Boolean.TRUE);
		} else {

			moveToTopButtom.disableProperty().setValue(selectedIndex == 0);

			moveUpButton.disableProperty().setValue(selectedIndex == 0);

			moveDownButton.disableProperty().setValue(
					getLoaningProfileTable().getItems().size() == selectedIndex + 1);

			removeButton.disableProperty().setValue(Boolean.FALSE);
		}
	}

	private void bindLoaningProfileMoveButtons() {

		// First disable all moves buttons because no selection is initialized.
		updateDisabledStateOnMoveButtons(-1);
	}

	@FXML
	private void onNavigateFromTab() {

		// Leaving the tab closes the form and clears the selection.
		hideDetails();
	}

	@FXML
	private void onNavigateToTab() {
		// Refreshes the model's bookable and reservable flags each time the tab is opened.
		materialGroupDetailsModel.updateBookableReservableProperties();
	}

	@FXML
	public void onLoaningProfileRowSelected(
			TableViewItemChangedEvent<LoaningProfileEntityWrapper> event) {

		// The item may be null; indexOf then returns -1, which disables the buttons and skips the
		// presenter call below.
		LoaningProfileEntityWrapper itemChanged = event.getItemChanged();

		int selectedIndex = getLoaningProfileTable().getItems().indexOf(
				itemChanged);

		updateDisabledStateOnMoveButtons(selectedIndex);

		// If the event names a listed row while the selection model is empty, that row is selected
		// so the table matches the event.
		if (getSelectionModel().getSelectedItem() == null && 0 <= selectedIndex) {

			getSelectionModel().select(selectedIndex);
		}

		if (null != itemChanged) {

			presenter.showLoaningProfileSelectedRow(itemChanged);
		}
	}

	private void initLoaningProfilesTable() {

		// The table shows the model's list, and the model keeps this table's selection model for
		// its own use.
		getLoaningProfileTable().showItems(
				materialGroupDetailsModel.getLoaningProfilesList());

		materialGroupDetailsModel.setLoaningProfilesTableSelectionModel(getSelectionModel());

		// The detail form starts hidden until a row is selected or a profile is created.
		hideDetails();
	}

	/**
	 * Initialize the LoanerGroupColumn of the LoaningProfileTable.
	 */
	public void initLoaningProfileTableLoanerGroupColumn() {

		presenter.initLoaningProfileTableLoanerGroupColumn();
	}

	/**
	 * @return LoaningProfileTable
	 */
	public CheckBoxTableView<LoaningProfileEntityWrapper> getLoaningProfileTable() {

		return root.getTableView();
	}

	@Override
	public TableColumn getLoaningProfilePriorityColumn() {

		return loaningProfilePriorityColumn;
	}

	@Override
	public TableColumn<LoaningProfileEntityWrapper, String> getLoanerGroupsTableColumn() {

		return loanerGroupsTableColumn;
	}

	@Override
	public StringProperty loaningProfileNameStringProperty() {

		return loaningProfileName.textProperty();
	}

	@Override
	public ObjectProperty<Integer> loaningProfileLoanDaysIntegerProperty() {

		return loaningProfileLoanDaysTextField.numberProperty();
	}

	@Override
	public ObjectProperty<Integer> loaningProfileNumberOfRenewalsIntegerProperty() {

		return loaningProfileNumberOfRenewals.numberProperty();
	}

	@Override
	public ObjectProperty<Integer> loaningProfileRenewalDays() {

		return loaningProfileRenewalDays.numberProperty();
	}

	@Override
	public BooleanProperty canBeLoaned() {

		return canBeLoanedCheckBox.selectedProperty();
	}

	@Override
	public BooleanProperty canBeReserved() {

		return canBeReservedCheckBox.selectedProperty();
	}

	@Override
	public BooleanProperty disableCanBeReserved() {

		return canBeReservedCheckBox.disableProperty();
	}

	@Override
	public BooleanProperty canBeRemoteLoaned() {

		return canBeRemoteLoanedCheckBox.selectedProperty();
	}

	@Override
	public ListView<LoanerGroupEntity> getLoanerGroups() {

		// The labeled control's inner control is cast to MultiPopupSelection to reach the list
		// view of chosen loaner groups.
		return ((MultiPopupSelection<LoanerGroupEntity>) loaningProfileLoanerGroups
				.getControl()).getListView();
	}

	@Override
	public ObjectProperty<Month> getMonthOfCheckinDateProperty() {

		return monthOfCheckinDateCombobox.selectedItemProperty();
	}

	@Override
	public BooleanProperty isLoanDaysSelected() {

		return loaningDaysRadioButton.isFirstOptionSelected();
	}

	@Override
	public BooleanProperty isCheckinDaySelected() {

		return loaningDaysRadioButton.isSecondOptionSelected();
	}

	@Override
	public ObjectProperty<Integer> getDayOfCheckinDateProperty() {

		return dayOfCheckinDateCombobox.selectedItemProperty();
	}

	@Override
	public BooleanProperty saveButtonDisableProperty() {

		return saveButton.disableProperty();
	}

	@Override
	public TableView.TableViewSelectionModel<LoaningProfileEntityWrapper> getSelectionModel() {

		return getLoaningProfileTable().getSelectionModel();
	}

	public void refreshTable() {

		getLoaningProfileTable().refresh();
	}

	@FXML
	public void onDeleteLoaningProfileClicked() {
		presenter.onDeleteLoaningProfileClicked();

	}

	@FXML
	public void onCancelEditLoaningProfileClicked() {
		presenter.onCancelEditLoaningProfileClicked();
	}

	@FXML
	public void onSaveLoaningProfileClicked() {
		presenter.onSaveLoaningProfileClicked();
	}

	@FXML
	public void onCreateLoaningProfileClicked() {
		presenter.onCreateLoaningProfileClicked();
	}

	/**
	 * Target indexes come from the current selection: move-to-top always asks for 0; with row 2
	 * selected, move-down asks for 3 and move-up for 1. The edge buttons are disabled by
	 * updateDisabledStateOnMoveButtons, which keeps these targets inside the list.
	 */
	@FXML
	public void onMoveToTop() {
		presenter.moveLoaningProfile(0);

	}

	@FXML
	public void onMoveDown() {
		presenter.moveLoaningProfile(getLoaningProfileTable()
				.getSelectionModel().getSelectedIndex() + 1);

	}

	@FXML
	public void onMoveUp() {
		presenter.moveLoaningProfile(getLoaningProfileTable()
				.getSelectionModel().getSelectedIndex() - 1);
	}

	@FXML
	private void onAddLoanerGroup() {

		// The popup opens with the groups already chosen; any result other than OK leaves the
		// model unchanged.
		if (addLoanerGroupPopup
				.showAddFromHierarchyPopup(materialGroupDetailsModel
						.getLoanerGroups()) == HierarchyPopUpResult.OK) {

			// On OK the chosen groups replace the model's list, and the id list is cleared and
			// rebuilt from the same selection, so both lists keep the same entries in the same
			// order.
			materialGroupDetailsModel.getLoanerGroups().setAll(
					addLoanerGroupPopup.getSelectedItems());

			materialGroupDetailsModel.getLoanerGroupIds().clear();

			materialGroupDetailsModel
					.getLoanerGroupIds()
					.addAll(addLoanerGroupPopup.getSelectedItems().stream()
							.map(AbstractGenIdtEntity::getId)
							.collect(Collectors.toList()));
		}
	}
}
