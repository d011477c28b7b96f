/*
 * Drives the JavaFX form for one account's economy periods as the passive view of a presenter.
 * Button handlers forward to the presenter, and the presenter calls back through the View methods
 * to show the read, create or update layout. A combo box picks a period, and each selection,
 * create view or update view rebinds a Mapper between the form controls and an entity, then hands
 * that entity to the presenter. One BeanValidator is made once, reattached to every new mapper,
 * and gates the save and create buttons.
 */
package com.lorrovik.dl.client.administrationclient.accounts.editor.period;

import com.lorrovik.dl.administrationclient.customdatepicker.CustomDatePicker;
import com.lorrovik.dl.administrationclient.filtercombobox.FilterComboBox;
import com.lorrovik.dl.administrationclient.textfields.money.MoneyTextField;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodEntity;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodState;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.utils.DateUtils;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.layout.GridPane;
import javafx.util.StringConverter;

public class PeriodEditorController implements Initializable, PeriodEditorPresenter.View {

	@Inject
	private PeriodEditorPresenter presenter;
	@Inject
	private MessageService messageService;
	
	@FXML
    private GridPane root;
	@FXML
    FilterComboBox<EconomyPeriodEntity> periodCombobox;
	@FXML
    Button initCreateViewButton;
	@FXML
    CustomDatePicker periodFrom;
	@FXML
    CustomDatePicker periodTo;
	@FXML
    Label periodYearLabel;
	@FXML
    MoneyTextField budget;
	@FXML
    Label budgetLabel;
	@FXML
    Label periodStatusLabel;
	@FXML
    RadioButton periodStatusOpen;
	@FXML
    RadioButton periodStatusClosed;
	@FXML
    Button cancelPeriodButton;
	@FXML
    Button createPeriodButton;
	@FXML
    Button cancelCreateButton;
	@FXML
    Button savePeriodButton;
	@FXML
    Button editPeriodButton;
	@FXML
	Button deletePeriodButton;

    /**
     * Mapper for the entity now on screen; null until the first setupMapper call, then replaced on
     * every call.
     */
    private Mapper<EconomyPeriodEntity> periodMapper;
	/**
	 * Created once in initValidator and shared by every mapper; its validity property drives the
	 * save and create buttons.
	 */
	private ValidationBinder<EconomyPeriodEntity> periodValidator;

	@FXML
	public void onCancelPeriod() {
		presenter.cancelUpdate();
	}

	@FXML
	public void onCreatePeriod() {
		presenter.create();
	}

	@FXML
	public void onCancelCreate() {
		presenter.cancelCreation();
	}

	@FXML
	public void onSavePeriod() {
		presenter.update();
	}

	@FXML
	public void onEditPeriod() {
		presenter.initUpdate();
	}
	
	@FXML
	public void onDeletePeriod() {
		presenter.initDelete();
	}
	
	/**
	 * The selected item may be null when the list is empty, and it is passed on as is.
	 */
	@FXML
    public void onInitCreateView() {
    	presenter.initCreate(periodCombobox.getSelectionModel().getSelectedItem());
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
		// The selection listener is only added later in initBindings, so any selection made during
		// presenter.initialize does not reach setMode; initValidator must also come before any
		// setupMapper call, because setupMapper attaches periodValidator.
		presenter.initialize(this);
		initComboBox();
		initValidator();
		initBindings();
		initilizeDatePickers();
		initilizeButtonEnablementBindings();
    }

	/**
	 * Both buttons stay disabled while the validator reports invalid. They are left out of
	 * allControlsSetDisable because JavaFX throws if a bound disable property is set directly.
	 */
	private void initilizeButtonEnablementBindings() {
		savePeriodButton.disableProperty().bind(periodValidator.isValidProperty().not());
		createPeriodButton.disableProperty().bind(periodValidator.isValidProperty().not());
	}

	/**
	 * Links the budget, from-date and to-date controls to the matching entity getters, so a
	 * validation error on each property is shown on its own control.
	 */
	private void initValidator() {
		periodValidator = new BeanValidator<>(EconomyPeriodEntity.class);
		periodValidator.bind(Handlers.defaultErrorHandler(budget), EconomyPeriodEntity::getBudgetVatIncl);
		periodValidator.bind(Handlers.defaultErrorHandler(periodFrom), EconomyPeriodEntity::getFromDate);
		periodValidator.bind(Handlers.defaultErrorHandler(periodTo), EconomyPeriodEntity::getToDate
		);
	}

	private void initBindings() {
		// Every selection change, including clearSelection to null, goes through setMode.
		periodCombobox.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
			setMode(newValue);
		});
	}
    
	/**
	 * A non-null item gives the read layout and a new mapper; null shows the empty layout and
	 * clears the presenter's period so no stale entity is edited.
	 */
	private void setMode(EconomyPeriodEntity selectedItem) {
		if (selectedItem != null) {
			setReadMode();
			setupMapper(selectedItem);
		} else {
			setEmptyMode();
			presenter.setPeriod(null);
		}
	}

	private void setReadMode() {
		setVisibilityForRead();
		setEnablementForRead();
	}

	/**
	 * The read layout shows everything except the four create and edit action buttons;
	 * setManaged(false) also removes them from layout so they leave no gap.
	 */
	private void setVisibilityForRead() {
		showAllControls();
		cancelPeriodButton.setVisible(false);
		cancelPeriodButton.setManaged(false);
		createPeriodButton.setVisible(false);
		createPeriodButton.setManaged(false);
		cancelCreateButton.setVisible(false);
		cancelCreateButton.setManaged(false);
		savePeriodButton.setVisible(false);
		savePeriodButton.setManaged(false);
	}

	/**
	 * All controls are disabled first, then only the combo and edit button come back; creating and
	 * deleting periods is allowed only on a root account.
	 */
	private void setEnablementForRead() {
		disableAllControls();
		periodCombobox.setDisable(false);
		editPeriodButton.setDisable(false);
		
		if(presenter.getAccountEntity().isRoot()) {
			initCreateViewButton.setDisable(false);
			deletePeriodButton.setDisable(false);
		}
		
	}
    
    private void initComboBox() {
    	periodCombobox.setConverter(new PeriodConverter());
    }

    @Override
    public void showReadView(ObservableList<EconomyPeriodEntity> periods) {
    	initComboBox(periods);
    }

	@Override
	public void showReadView(ObservableList<EconomyPeriodEntity> periods, EconomyPeriodEntity selected) {
		initComboBox(periods, selected);
	}

	/**
	 * Only the combo and the create-view button are shown. The combo is enabled only when the
	 * presenter holds at least one period, and creation only for a root account.
	 */
	private void setEmptyMode() {
		hideAllControls();
		periodCombobox.setVisible(true);
		initCreateViewButton.setVisible(true);
		disableAllControls();
		
		if(presenter.getAccountEntity().isRoot())
			initCreateViewButton.setDisable(false);
		
		if(!presenter.getPeriods().isEmpty()) {
			periodCombobox.setDisable(false);
		}
	}

    private void initComboBox(ObservableList<EconomyPeriodEntity> periods) {
		initComboBox(periods, null);
	}

	/**
	 * With no preferred item the first period is picked, or nothing if the list is empty.
	 */
	private void initComboBox(ObservableList<EconomyPeriodEntity> periods, EconomyPeriodEntity preferredSelection) {
		periodCombobox.setItems(periods);

		if(preferredSelection == null) {
			periodCombobox.getSelectionModel().selectFirst();
		}
		else {
			// Clearing first makes the listener fire even if the preferred item is already
			// selected. For example, with period P selected, clear runs setMode(null) and then
			// select(P) runs setMode(P), so a fresh mapper is built.
			periodCombobox.getSelectionModel().clearSelection();
			periodCombobox.getSelectionModel().select(preferredSelection);
		}

		EconomyPeriodEntity selectedItem = periodCombobox.getSelectionModel().getSelectedItem();

		// selectFirst on an empty list leaves the selection null, and the listener may not fire if
		// it was already null, so the empty layout is set here explicitly.
		if(selectedItem == null && periods.isEmpty()) {
			setEmptyMode();
		}
	}

    @Override
	public void showCreateView(EconomyPeriodEntity newPeriod) {
    	// The mapper is built before the layout changes, so the controls already show the new
    	// entity's values when they become visible and editable.
    	setupMapper(newPeriod);
    	setCreateMode();
	}

	private void setCreateMode() {
		setVisibilityForCreate();
		setEnablementForCreate();
		setFocus(periodFrom);
	}

	/**
	 * The combo and create-view button are only made invisible, not unmanaged, so they keep their
	 * space in the grid while creating.
	 */
	private void setVisibilityForCreate() {
		showAllControls();
		periodCombobox.setVisible(false);
		initCreateViewButton.setVisible(false);
		editPeriodButton.setVisible(false);
		editPeriodButton.setManaged(false);
		savePeriodButton.setVisible(false);
		savePeriodButton.setManaged(false);
		cancelPeriodButton.setVisible(false);
		cancelPeriodButton.setManaged(false);
		deletePeriodButton.setVisible(false);
		deletePeriodButton.setManaged(false);
	}

	/**
	 * Both status radio buttons stay disabled, so a new period's state cannot be chosen in this
	 * view.
	 */
	private void setEnablementForCreate() {
		enableAllControls();
		periodStatusClosed.setDisable(true);
		periodStatusOpen.setDisable(true);
	}
    
    @Override
	public void showUpdateView(EconomyPeriodEntity temporaryCloneForEdit) {
    	// The mapper writes control edits into the entity passed here, so that object receives all
    	// changes made in the update view.
    	setupMapper(temporaryCloneForEdit);
    	setUpdateMode();
	}

	/**
	 * Each confirmation returns the answer from messageService.ask; all three share one caption
	 * key and differ only in the body message.
	 */
	@Override
	public boolean userConfirmClosePeriodOnDefaultFeeAccount() {
		return messageService.ask(Translations.translate("administration.account.period.close.defaultAccount.caption"),
				Translations.translate("administration.account.period.close.defaultFeeAccount.message"));

	}
	
	@Override
	public boolean userConfirmClosePeriodOnDefaultCompensationAccount() {
		return messageService.ask(Translations.translate("administration.account.period.close.defaultAccount.caption"),
				Translations.translate("administration.account.period.close.defaultCompensationAccount.message"));
	}
	
	@Override
	public boolean userConfirmClosePeriodAccount() {
		return messageService.ask(Translations.translate("administration.account.period.close.defaultAccount.caption"),
				Translations.translate("administration.account.period.close.defaultAccount.message"));
	}


	@Override
	public void showDeleteDialog() {
		// Exactly one of delete or cancelDelete is sent to the presenter, depending on the user's
		// answer.
		if(askIfUserWantsToDelete()) {
			presenter.delete();
		}
		else {
			presenter.cancelDelete();
		}
	}

	private boolean askIfUserWantsToDelete() {
		return messageService.ask(Translations.translate("administration.account.period.delete.question.caption"),
				Translations.translate("administration.account.period.delete.question.message"));
	}

	/**
	 * The old mapper is detached from the validator and its change listeners before the new one is
	 * made, so control edits stop writing into the previous entity. presenter.setPeriod runs last,
	 * once the new mapping is in place.
	 */
	private void setupMapper(EconomyPeriodEntity periodEntity) {
		if (periodMapper != null) {
			periodMapper.setValidator(null);
			periodMapper.detachAllChangeListeners();
		}
		periodMapper = createMapper(periodEntity);
		periodMapper.setValidator(periodValidator);
		presenter.setPeriod(periodEntity);
	}

	private Mapper<EconomyPeriodEntity> createMapper(EconomyPeriodEntity periodEntity) {
		Mapper<EconomyPeriodEntity> mapper = new Mapper<>(periodEntity);
		// A null entity gives a mapper with no control bindings.
		if(periodEntity != null) {
			mapper.change(periodFrom.valueProperty(), periodEntity::setFromDate, periodEntity::getFromDate);
			mapper.change(periodTo.valueProperty(), periodEntity::setToDate, periodEntity::getToDate);
			// The getters turn the entity's single state field into one selected flag per radio
			// button.
			mapper.change(periodStatusOpen.selectedProperty(),
					selection -> periodEntity.setState(EconomyPeriodState.OPEN),
					() -> periodEntity.getState() == EconomyPeriodState.OPEN);
			mapper.change(periodStatusClosed.selectedProperty(),
					selection -> periodEntity.setState(EconomyPeriodState.CLOSED),
					() -> periodEntity.getState() == EconomyPeriodState.CLOSED);
			mapper.change(budget.moneyProperty(), value -> {
				if (value != null) {
					periodEntity.setBudgetVatIncl(value);
				} else {
					periodEntity.setBudgetVatIncl(null);
				}
			}, () -> periodEntity.getBudgetVatIncl());

		}
		return mapper;
	}

	/**
	 * The to-picker cannot go below the chosen from-date. Each picker's change rechecks the
	 * other's constraint errors, because the rule involves both values.
	 */
	private void initilizeDatePickers() {
		periodTo.minSelectableDateProperty().bind(periodFrom.valueProperty());
		periodTo.setDateBelowMinDateErrorLabel(Translations.translate("administration.economyAccount.period.date.error.min"));
		periodTo.valueProperty().addListener((observable, oldValue, newValue) -> periodFrom.checkForDateConstraintErrors());
		periodFrom.valueProperty().addListener((observable, oldValue, newValue) -> periodTo.checkForDateConstraintErrors());
	}
	
	private void setUpdateMode() {
		setVisibilityForUpdate();
		setEnablementForUpdate();
		setFocus(budget);
	}

	private void setVisibilityForUpdate() {
		showAllControls();
		createPeriodButton.setVisible(false);
		createPeriodButton.setManaged(false);
		editPeriodButton.setVisible(false);
		editPeriodButton.setManaged(false);
		cancelCreateButton.setVisible(false);
		cancelCreateButton.setManaged(false);
		deletePeriodButton.setVisible(false);
		deletePeriodButton.setManaged(false);
	}

	/**
	 * A closed period gets both status buttons disabled, so it cannot be reopened here; an open
	 * one can be switched either way. Dates are editable only on a root account. The combo,
	 * create-view and edit buttons are disabled so the selection cannot change mid-edit.
	 */
	private void setEnablementForUpdate() {
		enableAllControls();
		
		if(periodStatusClosed.isSelected()) {
			periodStatusClosed.setDisable(true);
			periodStatusOpen.setDisable(true);
		}
		
		if(periodStatusOpen.isSelected()) {
			periodStatusClosed.setDisable(false);
			periodStatusOpen.setDisable(false);
		}
		
		boolean cannotEditPeriods = !presenter.getAccountEntity().isRoot();
		periodFrom.setDisable(cannotEditPeriods);
		periodTo.setDisable(cannotEditPeriods);
		periodCombobox.setDisable(true);
		initCreateViewButton.setDisable(true);
		editPeriodButton.setDisable(true);
	}

	@Override
	public void hideView() {
		root.setVisible(false);
	}

	private void disableAllControls() {
		allControlsSetDisable(true);
    }

    private void enableAllControls() {
		allControlsSetDisable(false);
	}

	/**
	 * Leaves out savePeriodButton and createPeriodButton, whose disable properties are bound to
	 * the validator.
	 */
	private void allControlsSetDisable(boolean value) {
		periodCombobox.setDisable(value);
		initCreateViewButton.setDisable(value);
		periodYearLabel.setDisable(value);
        periodFrom.setDisable(value);
		periodTo.setDisable(value);
		budgetLabel.setDisable(value);
		budget.setDisable(value);
		periodStatusLabel.setDisable(value);
		periodStatusOpen.setDisable(value);
		periodStatusClosed.setDisable(value);
		cancelPeriodButton.setDisable(value);
		cancelCreateButton.setDisable(value);
		editPeriodButton.setDisable(value);
		deletePeriodButton.setDisable(value);
	}

	/**
	 * root is made visible again here, which undoes an earlier hideView.
	 */
	private void hideAllControls() {
		root.setVisible(true);
		allControlsSetVisible(false);
    }

    private void showAllControls() {
		root.setVisible(true);
		allControlsSetVisible(true);
	}

	/**
	 * initCreateViewButton and the non-button controls only change visibility; the action buttons
	 * also change managed, so hidden ones free their layout space.
	 */
	private void allControlsSetVisible(boolean value) {
		periodCombobox.setVisible(value);
		initCreateViewButton.setVisible(value);
		periodYearLabel.setVisible(value);
        periodFrom.setVisible(value);
		periodTo.setVisible(value);
		budgetLabel.setVisible(value);
		budget.setVisible(value);
		periodStatusLabel.setVisible(value);
		periodStatusOpen.setVisible(value);
		periodStatusClosed.setVisible(value);
		cancelPeriodButton.setVisible(value);
		cancelPeriodButton.setManaged(value);
		createPeriodButton.setVisible(value);
		createPeriodButton.setManaged(value);
		cancelCreateButton.setVisible(value);
		cancelCreateButton.setManaged(value);
		savePeriodButton.setVisible(value);
		savePeriodButton.setManaged(value);
		editPeriodButton.setVisible(value);
		editPeriodButton.setManaged(value);
		deletePeriodButton.setVisible(value);
		deletePeriodButton.setManaged(value);
	}

	/**
	 * Focus is requested through FxUtils.executeMethodDelayed instead of directly, after the
	 * visibility and enablement changes just made.
	 */
	private void setFocus(Node node) {
		FxUtils.executeMethodDelayed(node::requestFocus);
	}

    /**
     * StringConverter for EconomyPeriodEntity.
     * Note that this is kind of a hacky converter. In order to create readable names for the items in the
     * ComboBox this converter has internal state.
     */
    static class PeriodConverter extends StringConverter<EconomyPeriodEntity> {

        /**
         * The last entity rendered and its text; fromString can map back only that one string.
         */
        private EconomyPeriodEntity economyPeriodEntity;
        private String displayString;

        @Override
        public String toString(final EconomyPeriodEntity economyPeriodEntity) {
            if (economyPeriodEntity == null) {
                return "";
            }
            this.economyPeriodEntity = economyPeriodEntity;

            // The display text is the two dates formatted by DateUtils and joined with " - ".
            String fromDate = DateUtils.dateToString(economyPeriodEntity.getFromDate());
            String toDate = DateUtils.dateToString(economyPeriodEntity.getToDate());

            displayString = fromDate + " - " + toDate;
            return displayString;
        }

        @Override
        public EconomyPeriodEntity fromString(final String string) {
            // Only the most recently rendered text matches. For example, after toString renders
            // period A and then period B, passing A's text here returns null.
            if (displayString != null && displayString.equals(string)) {
                return economyPeriodEntity;
            }
            return null;
        }
    }
}
