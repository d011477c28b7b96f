/*
 * JavaFX controller for the economy account editor form, serving as the View that
 * AccountEditorPresenter drives. The presenter calls showAccountView, showAccountUpdate or
 * showAccountCreate. Each one goes through show, which builds a fresh Mapper linking every form
 * control to the new entity and flips the three mode flags. The bindings set up in
 * registerBindings turn those flags into read-only, disabled and visible states. Button handlers
 * pass the current entity back to the presenter, and the dialog methods return the user's answers
 * to it. An external-account warning is recomputed whenever the external type, the external
 * information text or the material or preparation usage flags change.
 */
package com.lorrovik.dl.client.administrationclient.accounts.editor;

import com.lorrovik.dl.administrationclient.converter.PairStringConverter;
import com.lorrovik.dl.client.administrationclient.accounts.AccountUsage;
import com.lorrovik.dl.client.administrationclient.accounts.editor.period.PeriodEditorController;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.economy.api.domain.EconomyAccountState;
import com.lorrovik.dl.economy.api.domain.ExternalEconomyAccountType;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlEnumCheckComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlHeadline;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.utils.FxUtils;

import java.net.URL;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.InvalidationListener;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.RadioButton;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.util.Pair;

import jakarta.inject.Inject;

public class AccountEditorController implements Initializable, AccountEditorPresenter.View {

    @Inject
    private AccountEditorPresenter presenter;

    @FXML
    @SuppressWarnings("all")
    private PeriodEditorController periodEditorController;

    @Inject
    private MessageService messageService;

    @FXML
    private GridPane root;

    @FXML
    private LabelControlHeadline accountTitle;

    @FXML
    private LabelControlTextField accountNumber;

    @FXML
    private LabelControlTextField accountName;

    @FXML
    private LabelControlTextField sourceAccount;

    @FXML
    private LabelControlCiceroComboBox<Pair<String, ExternalEconomyAccountType>> externalAccountType;

    @FXML
    private LabelControlEnumCheckComboBox<AccountUsage> accountUsageCheckComboBox;

    @FXML
    private LabelControlTextField externalAccountInformation;

    @FXML
    private RadioButton accountStatusOpen;

    @FXML
    private RadioButton accountStatusClosed;

    @FXML
    private Button cancelAccountButton;

    @FXML
    private Button createAccountButton;

    @FXML
    private Button updateAccountButton;

    @FXML
    @SuppressWarnings("all")
    private VBox periodEditorPane;

    /**
     * Warning text for the external account type control; null or empty means no warning, since
     * isNotEmpty treats null as an empty string.
     */
    private final StringProperty externalAccountWarningToolTipText = new SimpleStringProperty();

    /**
     * Entity currently on screen, assigned only in setupMapper and null until the first show call;
     * the mapper's setters write edits straight into this instance.
     */
    private EconomyAccountEntity account;

    /**
     * Rebuilt on every show call; the previous instance is unhooked first in setupMapper.
     */
    private Mapper<EconomyAccountEntity> accountMapper;

    /**
     * Created once in initialize and shared by every mapper built afterwards, so the button
     * bindings made on its isValidProperty stay valid across accounts.
     */
    private ValidationBinder<EconomyAccountEntity> accountValidator;

    /**
     * Exactly one of these three flags is true after each show method; before the first call the
     * form is in view mode.
     */
    private BooleanProperty viewMode = new SimpleBooleanProperty(true);
    private BooleanProperty editMode = new SimpleBooleanProperty(false);
    private BooleanProperty createMode = new SimpleBooleanProperty(false);
    /**
     * Backs the root's visibility, so the form stays hidden until the first show call.
     */
    private BooleanProperty rootVisibleProperty = new SimpleBooleanProperty(false);
    /**
     * Starts true so the status radio buttons are disabled while no account is loaded.
     */
    private BooleanProperty accountClosedProperty = new SimpleBooleanProperty(true);
    private BooleanProperty isRootAccountProperty = new SimpleBooleanProperty(false);

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        presenter.initialize(this);

        // Must run before registerBindings, because the create and update button bindings read
        // accountValidator.isValidProperty and the field is still null before this call.
        createValidator();
        registerBindings();
        initExternalAccountType();

        // The exclamation mark appears only while a warning text exists and the form is editable,
        // in edit or create mode; in view mode the warning is hidden even when text is set.
        externalAccountType.showExclamationProperty().bind(externalAccountWarningToolTipText.isNotEmpty().and(editMode.or(createMode)));
        externalAccountType.labelTooltipTextProperty().bind(externalAccountWarningToolTipText);

        // All four listeners feed the same recompute, so the warning reacts to the external type,
        // the information text and the material and preparation usage flags.
        externalAccountType.selectedItemProperty().addListener((InvalidationListener) observable -> externalAccountInformationChanged());
        externalAccountInformation.textProperty().addListener((InvalidationListener) observable -> externalAccountInformationChanged());
        accountUsageCheckComboBox.getControl().getItemBooleanProperty(AccountUsage.MATERIAL_ACCOUNT).addListener((InvalidationListener) observable -> externalAccountInformationChanged());
        accountUsageCheckComboBox.getControl().getItemBooleanProperty(AccountUsage.PREPARATION_ACCOUNT).addListener((InvalidationListener) observable -> externalAccountInformationChanged());
    }

    private void externalAccountInformationChanged() {
        // The check runs deferred rather than inside the listener. It reads validity from account,
        // not from the controls, so it reflects whatever the entity holds at the time it runs.
        FxUtils.runLater(() -> {
            // Example: with invoice integration on, a material account that is valid and a
            // preparation account that is invalid, the second test is true, so the warning text is
            // set; without integration or without an account, the text is always cleared.
            if (presenter.hasInvoiceIntegration() && account != null && (!account.isMaterialAccountValid() || !account.isPreparationAccountValid())) {
                externalAccountWarningToolTipText.setValue(Translations.translate("administration.economyAccount.noexternalinformation.tooltip"));
            } else {
                externalAccountWarningToolTipText.setValue(null);
            }
        });
    }

    private void initExternalAccountType() {
        // Each enum constant becomes a Pair of its name and itself. Pair equality compares key and
        // value, so the Pair that the mapper rebuilds from the entity matches an item in this
        // list.
        externalAccountType.setItems(
                FXCollections.observableArrayList(Arrays.stream(ExternalEconomyAccountType.values())
                        .map(type -> new Pair<>(type.name(), type))
                        .collect(Collectors.toList())));

        externalAccountType.setConverter(new PairStringConverter());
    }

    @FXML
    public void onCancelAccount() {
        presenter.onAccountCancel();

    }

    @FXML
    public void onCreateAccount() {
        // Passes the same entity instance the mapper has been writing into, so it already carries
        // the form's edits.
        presenter.onAccountCreate(account);
    }

    @FXML
    public void onUpdateAccount() {
        presenter.onAccountUpdate(account);
    }

    @Override
    public void showAccountUpdate(EconomyAccountEntity accountEntity) {
        // Edit mode keeps the account number read-only, so focus goes to the name field instead.
        show(accountEntity);

        viewMode.set(false);
        editMode.set(true);
        createMode.set(false);

        setFocus(accountName);
    }

    @Override
    public void showAccountView(EconomyAccountEntity accountEntity) {
        show(accountEntity);

        viewMode.set(true);
        editMode.set(false);
        createMode.set(false);
    }

    @Override
    public void showAccountCreate(EconomyAccountEntity accountEntity) {
        show(accountEntity);

        viewMode.set(false);
        editMode.set(false);
        createMode.set(true);

        // The account number is editable only in create mode, so it takes the focus here.
        setFocus(accountNumber);
    }

    private void show(EconomyAccountEntity accountEntity) {
        // Must come first: setupMapper assigns the account field, and the next line reads that
        // field.
        setupMapper(accountEntity);

        // A closed account keeps both status radio buttons disabled through the binding in
        // registerBindings.
        accountClosedProperty.setValue(isAccountClosed(account));
        // A root account disables the usage check combo box.
        isRootAccountProperty.setValue(accountEntity.isRoot());

        setVisible(true);
    }

    @Override
    public void setVisible(boolean visible) {
        rootVisibleProperty.setValue(visible);
    }

    /**
     * The warning methods only inform the user; the ask-style methods below return the boolean
     * from messageService.ask to the presenter.
     */
    @Override
    public void showPreparationAccountChangedWarning() {
        messageService.showWarning(Translations.translate("administration.account.use.for.preparation.warning.caption"),
                Translations.translate("administration.account.use.for.preparation.warning.message"));
    }

    @Override
    public boolean showDoYouWantToCloseAccountDialog() {
        return messageService.ask(Translations.translate("administration.account.use.about.to.close.account.warning.caption"),
                Translations.translate("administration.account.use.about.to.close.account.warning.message"));
    }

    /**
     * Uses the same caption as the plain close dialog, but a message about open periods.
     */
    @Override
    public boolean showDoYouWantToCloseAccountWithOpenPeriodsDialog() {
        return messageService.ask(Translations.translate("administration.account.use.about.to.close.account.warning.caption"),
        Translations.translate("administration.account.use.about.to.close.account.openPeriods.warning.message"));
    }

    @Override
    public boolean showPreparationAccountChangedDialog() {
        return messageService.ask(Translations.translate("administration.account.use.for.preparation.warning.caption"),
                Translations.translate("administration.account.use.for.preparation.dialog.message"));
    }

    @Override
    public void showFeeAccountChangedWarning() {
        messageService.showWarning(Translations.translate("administration.account.use.as.fee.warning.caption"),
                Translations.translate("administration.account.use.as.fee.warning.message"));
    }

    @Override
    public boolean showFeeAccountChangedDialog() {
        return messageService.ask(Translations.translate("administration.account.use.as.fee.warning.caption"),
                Translations.translate("administration.account.use.as.fee.dialog.message"));
    }

    @Override
    public void showCompensationAccountChangedWarning() {
        messageService.showWarning(Translations.translate("administration.account.use.as.compensation.warning.caption"),
                Translations.translate("administration.account.use.as.compensation.warning.message"));
    }

    @Override
    public boolean showCompensationAccountChangedDialog() {
        return messageService.ask(Translations.translate("administration.account.use.as.compensation.warning.caption"),
                Translations.translate("administration.account.use.as.compensation.dialog.message"));
    }

    /**
     * Each change call hands the Mapper a control property, a consumer that writes into the entity
     * and a supplier that reads from it. The parameter shadows the account field, so the lambdas
     * capture the entity passed in, not the current field value.
     */
    private Mapper<EconomyAccountEntity> createMapper(EconomyAccountEntity account) {
        Mapper<EconomyAccountEntity> mapper = new Mapper<>(account);

        // The headline is display-only: its consumer does nothing, and it shows pathToRoot.
        mapper.change(accountTitle.labelTextProperty(), title -> {
        }, account::pathToRoot);
        mapper.change(accountNumber.textProperty(), account::setAccountNumber, account::getAccountNumber);
        mapper.change(accountName.textProperty(), account::setAccountName, account::getAccountName);
        // Display-only field showing the source account's number and name joined by a space, for
        // example 1200 and Bank give "1200 Bank"; with no source account it shows an empty string.
        mapper.change(sourceAccount.textProperty(), sa -> {
        }, () -> {
            if (account != null && account.getSourceAccount() != null) {
                EconomyAccountEntity source = account.getSourceAccount();
                return source.getAccountNumber() + " " + source.getAccountName();
            }
            return "";
        });
        mapper.change(externalAccountInformation.textProperty(), account::setExternalAccountInformation, account::getExternalAccountInformation);
        // The consumer ignores its value argument and reads the combo box selection instead; a
        // null selection clears the external type on the entity.
        mapper.change(externalAccountType.selectedItemProperty(), (Pair<String, ExternalEconomyAccountType> value)
                -> account.setExternalAccountType(externalAccountType.getSelectedItem() == null
                ? null : externalAccountType.getSelectedItem().getValue()), () -> {
            if (account.getExternalAccountType() != null) {
                // Builds a new Pair that equals the matching list item, because Pair compares key
                // and value.
                return new Pair<>(account.getExternalAccountType().name(), account.getExternalAccountType());
            }
            return null;
        });
        // The consumers ignore the flag they receive and each set the state its radio button
        // stands for.
        mapper.change(accountStatusOpen.selectedProperty(), selected -> account.setState(EconomyAccountState.OPEN), () -> account.getState() == EconomyAccountState.OPEN);
        mapper.change(accountStatusClosed.selectedProperty(), selected -> account.setState(EconomyAccountState.CLOSED), () -> account.getState() == EconomyAccountState.CLOSED);

        // The four usage items map one to one onto entity flags; only material and preparation
        // also feed the external warning.
        mapper.change(accountUsageCheckComboBox.getControl().getItemBooleanProperty(AccountUsage.MATERIAL_ACCOUNT),
                selected -> account.setMaterialAccount(selected), () -> account.isMaterialAccount());
        mapper.change(accountUsageCheckComboBox.getControl().getItemBooleanProperty(AccountUsage.PREPARATION_ACCOUNT),
                selected -> account.setPreparationAccount(selected), () -> account.isPreparationAccount());
        mapper.change(accountUsageCheckComboBox.getControl().getItemBooleanProperty(AccountUsage.FEE_ACCOUNT),
                selected -> account.setFeeAccount(selected), () -> account.isFeeAccount());
        mapper.change(accountUsageCheckComboBox.getControl().getItemBooleanProperty(AccountUsage.COMPENSATION_ACCOUNT),
                selected -> account.setCompensationAccount(selected), () -> account.isCompensationAccount());

        return mapper;
    }

    private void createValidator() {
        // Each bind call pairs the default error handler of one control with an accessor on the
        // entity.
        accountValidator = new BeanValidator<>(EconomyAccountEntity.class);

        accountValidator.bind(Handlers.defaultErrorHandler(accountNumber.getControl()),
                EconomyAccountEntity::getAccountNumber);

        accountValidator.bind(Handlers.defaultErrorHandler(accountName.getControl()),
                EconomyAccountEntity::getAccountName);

        // Unlike the two binds above, this one binds a boolean validity accessor rather than a
        // field getter.
        accountValidator.bind(Handlers.defaultErrorHandler(externalAccountInformation.getControl()),
                entity -> entity.isExternalAccountInformationValid());
    }

    private void setupMapper(EconomyAccountEntity entity) {
        // Unhooks the previous mapper from the shared validator and detaches its listeners before
        // the replacement is built.
        if (accountMapper != null) {
            accountMapper.setValidator(null);
            accountMapper.detachAllChangeListeners();
        }

        accountMapper = createMapper(entity);
        accountMapper.setValidator(accountValidator);
        // Assigned after the mapper is built; createMapper works from its parameter, not from this
        // field.
        account = entity;
    }

    private void registerBindings() {
        // the account number is only editable in create mode
        accountNumber.readonlyProperty().bind(viewMode.or(editMode));
        // Name, external information and external type are editable in both edit and create mode.
        accountName.readonlyProperty().bind(viewMode);
        externalAccountInformation.readonlyProperty().bind(viewMode);
        externalAccountType.readonlyProperty().bind(viewMode);

        // disable closing and opening when in view or create mode or when the account is closed
        accountStatusOpen.disableProperty().bind(viewMode.or(createMode).or(accountClosedProperty));
        // The closed radio button is disabled exactly when the open one is.
        accountStatusClosed.disableProperty().bind(accountStatusOpen.disabledProperty());

        // disable Account Usage when in view or modifying the Root Account
        accountUsageCheckComboBox.disableProperty().bind(viewMode.or(isRootAccountProperty));

        root.visibleProperty().bind(rootVisibleProperty);

        // canceling a new or modified account is always possible.
        cancelAccountButton.visibleProperty().bind(createMode.or(editMode));
        // Binding managed to visible makes hidden buttons take no layout space.
        cancelAccountButton.managedProperty().bind(cancelAccountButton.visibleProperty());

        // creating an account is only possible if edits are valid
        createAccountButton.disableProperty().bind(accountValidator.isValidProperty().not());
        // Create and update share the validity condition and differ only in which mode shows them.
        createAccountButton.visibleProperty().bind(createMode);
        createAccountButton.managedProperty().bind(createAccountButton.visibleProperty());

        // updating an account is only possible if edits are valid
        updateAccountButton.disableProperty().bind(accountValidator.isValidProperty().not());
        updateAccountButton.visibleProperty().bind(editMode);
        updateAccountButton.managedProperty().bind(updateAccountButton.visibleProperty());
    }

    private boolean isAccountClosed(EconomyAccountEntity account) {
        // A null account counts as closed.
        return account == null ? true : account.getState() == EconomyAccountState.CLOSED;
    }

    private void setFocus(Node node) {
        // The focus request is delayed rather than made directly; show has just set root visible
        // in the same call.
        FxUtils.executeMethodDelayed(node::requestFocus);
    }
}
