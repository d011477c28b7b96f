/*
 * Drives the period form of an account editor as the View half of a presenter pair. Button
 * handlers only forward to the presenter, which calls back through showReadView, showCreateView,
 * showUpdateView or showDeleteDialog. Combo box selection switches between read mode and empty
 * mode. Each mode first shows or enables every control and then hides or disables particular ones.
 * A Mapper ties the date pickers, status radios and budget field to the entity on display. One
 * shared validator decides whether save and create can be pressed. The presenter's account isRoot
 * flag gates creating, deleting and editing dates.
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

import javax.inject.Inject;

import static java.util.Objects.isNull;
import static java.util.Objects.nonNull;

public class PeriodEditorController implements Initializable, PeriodEditorPresenter.View {

    /**
     * Besides receiving user actions, the presenter is queried for the current account and period
     * list whenever a mode decides which controls to enable.
     */
    @Inject private PeriodEditorPresenter presenter;
    @Inject private MessageService messageService;
    @FXML private GridPane root;

    // Elements used for CRUD
    @FXML FilterComboBox<EconomyPeriodEntity> periodCombobox;
    @FXML Button initCreateViewButton;
    @FXML CustomDatePicker periodFrom;
    @FXML CustomDatePicker periodTo;
    @FXML Label periodYearLabel;
    @FXML MoneyTextField budget;
    @FXML Label budgetLabel;
    @FXML Label periodStatusLabel;
    @FXML RadioButton periodStatusOpen;
    @FXML RadioButton periodStatusClosed;
    @FXML Button cancelPeriodButton;
    @FXML Button createPeriodButton;
    @FXML Button cancelCreateButton;
    @FXML Button savePeriodButton;
    @FXML Button editPeriodButton;
    @FXML Button deletePeriodButton;

    /**
     * Rebuilt for each entity shown; setupMapper detaches the previous one first, so at most one
     * mapper writes into an entity at a time.
     */
    private Mapper<EconomyPeriodEntity> periodMapper;
    /**
     * Created once in initValidator and handed to every new mapper; its validity property keeps
     * the save and create buttons disabled while the form is invalid.
     */
    private ValidationBinder<EconomyPeriodEntity> periodValidator;


    /**
     * The handlers below change no controls themselves; the visible mode only changes when the
     * presenter calls back into one of the View methods.
     */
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
     * Passes the current selection, which is null when the list is empty or nothing is chosen.
     */
    @FXML
    public void onInitCreateView() {
        presenter.initCreate(periodCombobox.getSelectionModel().getSelectedItem());
    }


    /**
     * Order matters: the validator must exist before the button bindings read its property and
     * before any setupMapper call hands it to a mapper.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The presenter gets the view before the selection listener is attached, so a selection
        // made during this call does not pass through setMode.
        presenter.initialize(this);
        initComboBox();
        initValidator();
        initBindings();
        initilizeDatePickers();
        initilizeButtonEnablementBindings();
    }

    /**
     * These two buttons are bound here, which is why allControlsSetDisable leaves them out:
     * calling setDisable on a bound JavaFX property throws.
     */
    private void initilizeButtonEnablementBindings() {
        savePeriodButton.disableProperty().bind(periodValidator.isValidProperty().not());
        createPeriodButton.disableProperty().bind(periodValidator.isValidProperty().not());
    }

    private void initValidator() {
        // Each bind links one entity getter to the control that should show that field's error.
        periodValidator = new BeanValidator<>(EconomyPeriodEntity.class);
        periodValidator.bind(Handlers.defaultErrorHandler(budget), EconomyPeriodEntity::getBudgetVatIncl);
        periodValidator.bind(Handlers.defaultErrorHandler(periodFrom), EconomyPeriodEntity::getFromDate);
        periodValidator.bind(Handlers.defaultErrorHandler(periodTo), EconomyPeriodEntity::getToDate);
    }

    private void initBindings() {
        // Every selection change, including a change to null, re-runs setMode, so the form always
        // follows the combo box.
        periodCombobox.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> setMode(newValue));
    }

    /**
     * Chooses read mode when a period is selected and empty mode when none is. In the null branch
     * the presenter is told directly, because setupMapper, which normally sets the presenter's
     * period, is not called.
     */
    private void setMode(EconomyPeriodEntity selectedItem) {
        if (nonNull(selectedItem)) {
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
     * setManaged(false) takes the hidden buttons out of the layout, so they leave no gap in the
     * grid.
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
     * Fields stay disabled, so a selected period is read-only until edit is pressed; create and
     * delete are enabled only for a root account.
     */
    private void setEnablementForRead() {
        disableAllControls();
        periodCombobox.setDisable(false);
        editPeriodButton.setDisable(false);
        if (presenter.getAccountEntity().isRoot()) {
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
     * Only the combo box and the create button remain visible. The combo stays disabled while the
     * presenter holds no periods, and the create button stays disabled unless the account is root.
     */
    private void setEmptyMode() {
        hideAllControls();
        periodCombobox.setVisible(true);
        initCreateViewButton.setVisible(true);
        disableAllControls();
        if (presenter.getAccountEntity().isRoot()) {
            initCreateViewButton.setDisable(false);
        }
        if (!presenter.getPeriods().isEmpty()) {
            periodCombobox.setDisable(false);
        }
    }

    private void initComboBox(ObservableList<EconomyPeriodEntity> periods) {
        initComboBox(periods, null);
    }

    /**
     * A null preferred selection selects the first item. Otherwise the selection is cleared first,
     * so picking the same item again still fires the listener; that runs setMode(null) and then
     * setMode(preferred), rebuilding the mapper for it.
     */
    private void initComboBox(ObservableList<EconomyPeriodEntity> periods, EconomyPeriodEntity preferredSelection) {
        periodCombobox.setItems(periods);
        if (isNull(preferredSelection)) {
            periodCombobox.getSelectionModel().selectFirst();
        } else {
            periodCombobox.getSelectionModel().clearSelection();
            periodCombobox.getSelectionModel().select(preferredSelection);
        }
        // On an empty list selectFirst selects nothing, and if the selection was already null no
        // change reaches setMode, so empty mode is applied here directly.
        EconomyPeriodEntity selectedItem = periodCombobox.getSelectionModel().getSelectedItem();
        if (isNull(selectedItem) && periods.isEmpty()) {
            setEmptyMode();
        }
    }

    /**
     * The mapper is built before the mode switch, so the form is tied to the new entity before its
     * controls are enabled.
     */
    @Override
    public void showCreateView(EconomyPeriodEntity newPeriod) {
        setupMapper(newPeriod);
        setCreateMode();
    }

    private void setCreateMode() {
        setVisibilityForCreate();
        setEnablementForCreate();
        setFocus(periodFrom);
    }

    /**
     * The combo box and its create button are only hidden, not unmanaged, so their grid cells keep
     * their space.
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
     * Both status radios stay disabled, so a new period cannot have its state chosen in this form.
     */
    private void setEnablementForCreate() {
        enableAllControls();
        periodStatusClosed.setDisable(true);
        periodStatusOpen.setDisable(true);
    }

    /**
     * The entity passed in becomes the one the mapper writes into; whether the presenter treats it
     * as a copy is up to the caller.
     */
    @Override
    public void showUpdateView(EconomyPeriodEntity temporaryCloneForEdit) {
        setupMapper(temporaryCloneForEdit);
        setUpdateMode();
    }

    /**
     * All three confirmation dialogs share one caption key and differ only in the message key;
     * each returns the user's yes or no answer unchanged.
     */
    @Override
    public boolean userConfirmClosePeriodOnDefaultFeeAccount() {
        return messageService.ask(
            Translations.translate("administration.account.period.close.defaultAccount.caption"),
            Translations.translate("administration.account.period.close.defaultFeeAccount.message"));
    }

    @Override
    public boolean userConfirmClosePeriodOnDefaultCompensationAccount() {
        return messageService.ask(
            Translations.translate("administration.account.period.close.defaultAccount.caption"),
            Translations.translate("administration.account.period.close.defaultCompensationAccount.message"));
    }

    @Override
    public boolean userConfirmClosePeriodAccount() {
        return messageService.ask(
            Translations.translate("administration.account.period.close.defaultAccount.caption"),
            Translations.translate("administration.account.period.close.defaultAccount.message"));
    }

    /**
     * Exactly one presenter call follows the dialog: delete on yes, cancelDelete on no.
     */
    @Override
    public void showDeleteDialog() {
        if (askIfUserWantsToDelete()) {
            presenter.delete();
        } else {
            presenter.cancelDelete();
        }
    }

    private boolean askIfUserWantsToDelete() {
        return messageService.ask(
                Translations.translate("administration.account.period.delete.question.caption"),
                Translations.translate("administration.account.period.delete.question.message"));
    }

    /**
     * The old mapper loses its validator and change listeners before it is replaced; otherwise
     * edits to the controls would keep writing into the previously shown entity.
     */
    private void setupMapper(EconomyPeriodEntity periodEntity) {
        if (nonNull(periodMapper)) {
            periodMapper.setValidator(null);
            periodMapper.detachAllChangeListeners();
        }
        periodMapper = createMapper(periodEntity);
        periodMapper.setValidator(periodValidator);
        presenter.setPeriod(periodEntity);
    }

    /**
     * For a null entity the mapper is created with no control links at all. Each change call pairs
     * a control property with a setter for writes and a getter for reads.
     */
    private Mapper<EconomyPeriodEntity> createMapper(EconomyPeriodEntity periodEntity) {
        Mapper<EconomyPeriodEntity> mapper = new Mapper<>(periodEntity);
        if (nonNull(periodEntity)) {
            mapper.change(periodFrom.valueProperty(), periodEntity::setFromDate, periodEntity::getFromDate);
            mapper.change(periodTo.valueProperty(), periodEntity::setToDate, periodEntity::getToDate);

            // For the radios, the getter reports whether the entity's state equals that radio's
            // state, while the setter writes that radio's state to the entity.
            mapper.change(periodStatusOpen.selectedProperty(), selection -> periodEntity.setState(EconomyPeriodState.OPEN), () -> periodEntity.getState() == EconomyPeriodState.OPEN);
            mapper.change(periodStatusClosed.selectedProperty(), selection -> periodEntity.setState(EconomyPeriodState.CLOSED), () -> periodEntity.getState() == EconomyPeriodState.CLOSED);
            // Clearing the money field stores null as the budget.
            mapper.change(budget.moneyProperty(), value -> {
                if (nonNull(value)) {
                    periodEntity.setBudgetVatIncl(value);
                } else {
                    periodEntity.setBudgetVatIncl(null);
                }
            }, periodEntity::getBudgetVatIncl);
        }
        return mapper;
    }

    /**
     * The to-picker's minimum follows the from-picker's value. Each picker re-checks the other
     * when its own value changes, so an error appears or clears when either end moves. For
     * example, with from on day 10 and to on day 5, the to-picker is below its minimum.
     */
    private void initilizeDatePickers() {

        periodTo.minSelectableDateProperty().bind(periodFrom.valueProperty());

        String minDateErrorMessage = Translations.translate("administration.economyAccount.period.date.error.min");

        periodTo.setDateBelowMinDateErrorLabel(minDateErrorMessage);

        periodTo.valueProperty().addListener((observable, oldValue, newValue) -> periodFrom.checkForDateConstraintErrors());
        periodFrom.valueProperty().addListener((observable, oldValue, newValue) -> periodTo.checkForDateConstraintErrors());
    }

    /**
     * Focus goes to the budget field, the one field editable for every account in update mode.
     */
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
     * A closed period keeps both status radios locked, while an open one can be switched. Dates
     * are editable only for a root account. The combo box, create button and edit button are
     * disabled, so the selection cannot change during an edit.
     */
    private void setEnablementForUpdate() {
        enableAllControls();

        // Reads the radios as shown at this moment, after showUpdateView has set up the mapper.
        if (periodStatusClosed.isSelected()) {
            periodStatusClosed.setDisable(true);
            periodStatusOpen.setDisable(true);
        }
        if (periodStatusOpen.isSelected()) {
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

    /**
     * Any later mode change makes the view visible again, because hideAllControls and
     * showAllControls both set root visible first.
     */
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
     * Leaves out the save and create buttons, whose disable state is bound to the validator.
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

    private void hideAllControls() {
        root.setVisible(true);
        allControlsSetVisible(false);
    }

    private void showAllControls() {
        root.setVisible(true);
        allControlsSetVisible(true);
    }

    /**
     * Labels and input fields are only made visible or invisible. The buttons are also managed or
     * unmanaged, so hidden buttons give up their layout space.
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
     * Focus is requested through FxUtils.executeMethodDelayed, after the visibility and enablement
     * changes above, rather than immediately.
     */
    private void setFocus(Node node) {
        FxUtils.executeMethodDelayed(node::requestFocus);
    }



    /**
     * Remembers only the last period it formatted. fromString returns that entity when the text
     * exactly matches its display string, and null for any other text, including the string of an
     * earlier period. For a period with dates A and B, toString gives "A - B", and fromString("A -
     * B") returns that same entity.
     */
    static class PeriodConverter extends StringConverter<EconomyPeriodEntity> {

        private EconomyPeriodEntity economyPeriodEntity;
        private String displayString;

        @Override
        public String toString(EconomyPeriodEntity economyPeriodEntity) {
            if (isNull(economyPeriodEntity)) {
                // A null entity yields an empty string and leaves the remembered entity and string
                // unchanged.
                return "";
            }
            this.economyPeriodEntity = economyPeriodEntity;
            String fromDate = DateUtils.dateToString(economyPeriodEntity.getFromDate());
            String toDate = DateUtils.dateToString(economyPeriodEntity.getToDate());
            displayString = fromDate + " - " + toDate;
            return displayString;
        }

        @Override
        public EconomyPeriodEntity fromString(String string) {
            if (nonNull(displayString) && displayString.equals(string)) {
                return economyPeriodEntity;
            }
            return null;
        }
    }
}
