/*
 * Edits the list of person loaner fee rates held in a fee workflow configuration as rows of a
 * GridPane. Each row pairs a fee object from the configuration with four input fields and a remove
 * button. Row edits are written straight into that fee. Adding or removing a row also adds or
 * removes its fee in the configuration. List listeners rebuild two aggregate flags, changed and
 * itemsValid, whenever rows come or go, and every add, remove or age edit runs the age-interval
 * check supplied by the caller.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.json;

import com.lorrovik.dl.administrationclient.list.DynamicItem;
import com.lorrovik.dl.administrationclient.list.DynamicListView;
import com.lorrovik.dl.administrationclient.textfields.NumericTextField;
import com.lorrovik.dl.administrationclient.textfields.money.MoneyTextField;
import com.lorrovik.dl.balancebll.api.configuration.fee.PersonLoanerFee;
import com.lorrovik.dl.balancebll.api.configuration.fee.TimeBasedFeeWorkflowConfiguration;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;

import javafx.beans.binding.BooleanExpression;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.collections.ListChangeListener;
import javafx.scene.control.Button;
import javafx.scene.layout.GridPane;

public class TimeBasedFeeRatesView extends DynamicListView<TimeBasedFeeRatesView.TimeBasedFeeRatesItem> {
    private final BooleanProperty changed = new SimpleBooleanProperty(false);
    private final BooleanProperty itemsValid = new SimpleBooleanProperty(false);
    private final IntegerProperty initialSizeProperty = new SimpleIntegerProperty(0);
    private final TimeBasedFeeWorkflowConfiguration configuration;
    private final Runnable ageIntervalValidation;

    public TimeBasedFeeRatesView(GridPane container, TimeBasedFeeWorkflowConfiguration configuration, Runnable ageIntervalValidation) {
        super(container, 0);
        this.configuration = configuration;
        this.ageIntervalValidation = ageIntervalValidation;
        // The binding is rebuilt on every list change because a fixed binding would not track rows
        // added later. It ORs each row's changed flag with a size test, so adding or removing a
        // row counts as a change even when no field was edited. The size compared is captured when
        // the binding is built: loading 2 rows captures 2, and once init sets initialSizeProperty
        // to 2 the test is false; adding a third row rebinds against 3, which makes it true.
        this.getItems().addListener((ListChangeListener<TimeBasedFeeRatesItem>) change -> {
            changed.bind(items.stream().map(TimeBasedFeeRatesItem::changedProperty).map(BooleanExpression.class::cast)
                .reduce(new SimpleBooleanProperty(false), BooleanExpression::or).or(initialSizeProperty.isNotEqualTo(items.size())));
        });
        this.getItems().addListener((ListChangeListener<TimeBasedFeeRatesItem>) change -> {
            // The AND reduction is seeded with true, so an empty list reads as valid. itemsValid
            // itself stays false until the first list change builds this binding.
            itemsValid.bind(items.stream().map(TimeBasedFeeRatesItem::validProperty).map(BooleanExpression.class::cast)
                .reduce(new SimpleBooleanProperty(true), BooleanExpression::and));
        });
    }

    @Override
    public void init() {
        super.init();
        for (PersonLoanerFee fee : configuration.getPersonLoanerFees()) {
            TimeBasedFeeRatesItem feeItem = new TimeBasedFeeRatesItem(fee, this);
            addItem(feeItem);
        }
        // Keeps at least one editable row. createEmptyItem also adds the new fee to the
        // configuration.
        if (items.isEmpty()) {
            addItem(createEmptyItem());
        }
        // This must follow all the adds so that the size test in the changed binding starts out
        // false.
        initialSizeProperty.setValue(items.size());
        refreshListRowIndexes();
    }

    @Override
    public void addItem(TimeBasedFeeRatesItem item) {
        items.add(item);
        if (initialized) {
            item.render();
            refreshListRowIndexes();
            ageIntervalValidation.run();
        }
    }

    @Override
    public boolean removeItem(TimeBasedFeeRatesItem item) {
        boolean itemRemoved = super.removeItem(item);
        if (itemRemoved) {
            // The fee leaves the configuration only if the list really removed the row, so a
            // failed removal leaves the configuration as it was.
            configuration.removePersonLoanerFee(item.getFee());
            refreshListRowIndexes();
            ageIntervalValidation.run();
        }
        return itemRemoved;
    }

    /**
     * Registers the new fee with the configuration before any row shows it, so the configuration
     * already holds a default fee while the row is still unedited.
     */
    public TimeBasedFeeRatesItem createEmptyItem() {
        PersonLoanerFee personLoanerFee = new PersonLoanerFee();
        configuration.addPersonLoanerFee(personLoanerFee);
        return new TimeBasedFeeRatesItem(personLoanerFee, this);
    }

    public BooleanProperty changedProperty() {
        return changed;
    }

    public BooleanProperty itemsValidProperty() {
        return itemsValid;
    }

    Runnable getAgeIntervalValidation() {
        return ageIntervalValidation;
    }

    /**
     * Row order follows list order, so after an add or remove every remaining row's five controls
     * are moved to one row each in sequence.
     */
    public void refreshListRowIndexes() {
        int rowIndex = 1;  // item rows start below row 0
        for (TimeBasedFeeRatesItem feeRate : items) {
            GridPane.setRowIndex(feeRate.feeField, rowIndex);
            GridPane.setRowIndex(feeRate.ageFromField, rowIndex);
            GridPane.setRowIndex(feeRate.ageToField, rowIndex);
            GridPane.setRowIndex(feeRate.maxLimitField, rowIndex);
            GridPane.setRowIndex(feeRate.removeButton, rowIndex);
            rowIndex++;
        }
    }

    /**
     * One row binds a single fee. Field edits go through the mapper into the fee, and the bean
     * validator reports errors on the matching field.
     */
    public static class TimeBasedFeeRatesItem implements DynamicItem {
        protected MoneyTextField feeField;
        protected NumericTextField ageFromField;
        protected NumericTextField ageToField;
        protected MoneyTextField maxLimitField;
        protected Button removeButton;
        private final PersonLoanerFee fee;
        private final TimeBasedFeeRatesView view;
        private final Mapper<PersonLoanerFee> mapper;
        private final ValidationBinder<PersonLoanerFee> validator = new BeanValidator<>(PersonLoanerFee.class);

        public TimeBasedFeeRatesItem(PersonLoanerFee fee, TimeBasedFeeRatesView view) {
            this.view = view;
            this.fee = fee;
            mapper = new Mapper<>(fee);
        }

        @Override
        public void render() {
            // The null checks make render idempotent, so calling it again for an existing row does
            // not duplicate controls or bindings. Each field is seeded from the fee before its
            // binding is attached, and columns 0 to 4 fix the field order.
            if (feeField == null) {
                feeField = new MoneyTextField();
                feeField.moneyProperty().setValue(fee.getFeeValue());
                validator.bind(Handlers.defaultErrorHandler(feeField), PersonLoanerFee::getFeeValue);
                setBindingForFeeField();
                view.addChild(feeField);
                GridPane.setColumnIndex(feeField, 0);
            }

            if (ageFromField == null) {
                ageFromField = new NumericTextField();
                ageFromField.setValue(fee.getAgeFrom());
                validator.bind(Handlers.defaultErrorHandler(ageFromField), PersonLoanerFee::getAgeFrom);
                setBindingForAgeFromField();
                view.addChild(ageFromField);
                GridPane.setColumnIndex(ageFromField, 1);
            }

            if (ageToField == null) {
                ageToField = new NumericTextField();
                ageToField.setValue(fee.getAgeTo());
                validator.bind(Handlers.defaultErrorHandler(ageToField), PersonLoanerFee::getAgeTo);
                setBindingForAgeToField();
                view.addChild(ageToField);
                GridPane.setColumnIndex(ageToField, 2);
            }

            if (maxLimitField == null) {
                maxLimitField = new MoneyTextField();
                maxLimitField.moneyProperty().setValue(fee.getMaxLimit());
                validator.bind(Handlers.defaultErrorHandler(maxLimitField), PersonLoanerFee::getMaxLimit);
                setBindingForMaxLimitField();
                view.addChild(maxLimitField);
                GridPane.setColumnIndex(maxLimitField, 3);
            }

            if (removeButton == null) {
                removeButton = new Button();
                // Binding managed to visible means a hidden button gives up its layout space.
                removeButton.managedProperty().bind(removeButton.visibleProperty());
                removeButton.getStyleClass().addAll("remove-row-icon", "button-no-border");
                removeButton.setOnAction(event -> view.removeItem(this));
                view.addChild(removeButton);
                GridPane.setColumnIndex(removeButton, 4);
            }

            // The validator is attached only after all field bindings exist.
            mapper.setValidator(validator);
        }

        public PersonLoanerFee getFee() {
            return fee;
        }

        public ReadOnlyBooleanProperty changedProperty() {
            return mapper.hasChangedProperty();
        }

        public ReadOnlyBooleanProperty validProperty() {
            return validator.isValidProperty();
        }

        private void setBindingForFeeField() {
            mapper.change(feeField.moneyProperty(), fee::setFeeValue, fee::getFeeValue);
        }

        private void setBindingForAgeFromField() {
            // The fee is updated before the age check runs, so the check sees the new lower bound.
            mapper.change(ageFromField.numberProperty(), ageFrom -> {
                    fee.setAgeFrom(ageFrom);
                    view.getAgeIntervalValidation().run();
                },
                fee::getAgeFrom);
        }

        private void setBindingForAgeToField() {
            // As with ageFrom, the value is written first so that the interval check reads the
            // edited upper bound.
            mapper.change(ageToField.numberProperty(), ageTo -> {
                    fee.setAgeTo(ageTo);
                    view.getAgeIntervalValidation().run();
                },
                fee::getAgeTo);
        }

        private void setBindingForMaxLimitField() {
            mapper.change(maxLimitField.moneyProperty(), fee::setMaxLimit, fee::getMaxLimit);
        }

        /**
         * Detaching the mapper listeners first stops the fields from writing into the fee once the
         * row is gone.
         */
        public void destroy() {
            mapper.detachAllChangeListeners();
            view.removeChild(feeField);
            view.removeChild(ageFromField);
            view.removeChild(ageToField);
            view.removeChild(maxLimitField);
            view.removeChild(removeButton);
        }
    }
}
