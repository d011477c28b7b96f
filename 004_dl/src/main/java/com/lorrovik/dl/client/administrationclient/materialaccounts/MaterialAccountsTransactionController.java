/*
 * Backs the transaction edit form by exposing the date, text, type and amount controls as JavaFX
 * properties to the presenter through its View interface. Button clicks and the create call go
 * straight to the injected presenter, which does the mapping, saving and hiding. A bean validator
 * for the transaction entity is created here and shared with the presenter, which uses its
 * validity to enable or disable the save button. FXML must inject the controls before initialize
 * runs, and initialize must run before create.
 */
package com.lorrovik.dl.client.administrationclient.materialaccounts;

import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.economy.api.domain.EconomyPeriodEntity;
import com.lorrovik.dl.economy.api.domain.EconomyTransactionEntity;
import com.lorrovik.dl.economy.api.domain.EconomyTransactionType;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlMoneyTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import java.net.URL;
import java.time.LocalDate;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;

import jakarta.inject.Inject;

/**
 * Controller class of the transaction edit view.
 */
@LoadFxml("/fxml/materialaccounts/TransactionEditView.fxml")
public class MaterialAccountsTransactionController implements Initializable, MaterialAccountsTransactionPresenterImpl.View {
    @FXML
    private NoTabsFlyInTemplate root;
    @FXML
    private LabelControlDatePicker date;
    @FXML
    private LabelControlTextField text;
    @FXML
    private LabelControlEnumComboBox<EconomyTransactionType> type;
    @FXML
    private LabelControlMoneyTextField amount;
    @FXML
    private Button cancelTransactionButton;
    @FXML
    private Button saveTransactionButton;

    @Inject
    private MaterialAccountsTransactionPresenter presenter;

    /**
     * Validates the transaction entity bean; the presenter attaches it to its mapper and binds the
     * save button's disabled state to its validity.
     */
    private ValidationBinder<EconomyTransactionEntity> validator = new BeanValidator<>(EconomyTransactionEntity.class);

    @Override
    public void initialize(final URL location, final ResourceBundle resources) {
        // Runs first so the presenter holds this view and has registered its save-task callbacks
        // before any create or save can reach it.
        presenter.initialize(this);

        // Each bind ties a control's error display to the entity getter it checks, so a failure on
        // that property shows on the matching control; the type combo box supplies its own error
        // handler instead of the default one.
        this.validator.bind(Handlers.defaultErrorHandler(this.amount.getControl()), EconomyTransactionEntity::getAmountVatIncl);
        this.validator.bind(Handlers.defaultErrorHandler(this.text.getControl()), EconomyTransactionEntity::getText);
        this.validator.bind(Handlers.defaultErrorHandler(this.date.getControl()), EconomyTransactionEntity::getDate);
        this.validator.bind(this.type.getErrorHandler(), EconomyTransactionEntity::getType);
    }

    /**
     * Opens a new, prefilled transaction for the given period; this relies on initialize having
     * run, since the presenter reads this view's properties.
     */
    public void create(final EconomyPeriodEntity periodEntity) {
        this.presenter.create(periodEntity);
    }

    @FXML
    private void onCancel() {
        this.presenter.cancel();
    }

    @FXML
    private void onSave() {
        this.presenter.saveTransaction();
    }

    /**
     * Return the root control of this view.
     */
    @Override
    public NoTabsFlyInTemplate getRoot() {
        return this.root;
    }

    @Override
    public ObjectProperty<Money> amountProperty() {
        return this.amount.moneyProperty();
    }

    @Override
    public ObjectProperty<EconomyTransactionType> typeProperty() {
        return this.type.valueProperty();
    }

    @Override
    public StringProperty textProperty() {
        return this.text.textProperty();
    }

    @Override
    public ObjectProperty<LocalDate> dateProperty() {
        // Unlike the other properties, the date comes from the inner picker control rather than
        // from the labelled wrapper.
        return this.date.getControl().valueProperty();
    }

    @Override
    public BooleanProperty saveButtonDisableProperty() {
        // The presenter binds this property to the validator's state, so setting it directly while
        // it is bound makes JavaFX throw.
        return this.saveTransactionButton.disableProperty();
    }

    @Override
    public ValidationBinder<EconomyTransactionEntity> getValidator() {
        return validator;
    }

}
