/*
 * Edits the list of allowed loaner interests as a table with a details form for name and display
 * name, laid out by the FXML file named on the class. editConfiguration parses the stored value
 * into the observable list. Selecting a row binds that interest to the two text fields through a
 * new Mapper that uses the shared bean validator. Adding appends a blank interest and selects it;
 * deleting asks first, removes the selected row and runs the save function from setSaveFunction at
 * once. getValue serializes the whole list through the allowed-interests type handler, and each
 * interest checks for duplicate names by calling back into isNotDuplicatedInterest.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls;

import com.lorrovik.dl.administrationclient.customtable.TableViewItemChangedEvent;
import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.keys.InterestsTypeHandler;
import com.lorrovik.dl.configuration.types.LoanerInterest;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.AddIconButton;
import com.lorrovik.dl.ui.controls.buttons.RemoveIconButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.Region;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

@ApplicationScoped
@EditorForTypeHandler(InterestsTypeHandler.class)
@LoadFxml("/fxml/configuration/valuecontrols/InterestsConfigurationValueControl.fxml")
public class InterestConfigurationValueControl implements ConfigurationValueControl, Initializable,
        FbsComponent<ContentTableDetailsTemplate<LoanerInterest>> {

    @FXML
    private ContentTableDetailsTemplate<LoanerInterest> root;
    @FXML
    private RemoveIconButton deleteButton;
    @FXML
    private LabelControlTextField name;
    @FXML
    private LabelControlTextField displayName;
    @FXML
    private AddIconButton addButton;

    @Inject
    private MessageService messageService;
    @Inject
    private SlidingPane slidingPane;

    /**
     * Drives the name field's disabled state. onAddInterest sets it false; selecting a row with
     * both names set makes it true, so existing names cannot be edited.
     */
    private final SimpleBooleanProperty interestNameReadOnly = new SimpleBooleanProperty(false);
    private final SimpleBooleanProperty valid = new SimpleBooleanProperty(true);
    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();
    private final ObservableList<LoanerInterest> interests = FXCollections.observableArrayList();
    private final ValidationBinder<LoanerInterest> validator;
    private Mapper<LoanerInterest> mapper;
    private Runnable saveFunction;
    /**
     * True from adding a blank interest until a complete row is selected or the value is reloaded;
     * isNotDuplicatedInterest only compares names while this is true.
     */
    private boolean inAddMode;

    public InterestConfigurationValueControl() {
        validator = new BeanValidator(LoanerInterest.class);
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        root.getTableView().showItems(interests);
        // The lambda calls both getName and isNotDuplicatedInterest on the entity, so both checks
        // feed the error shown on the name field.
        validator.bind(Handlers.defaultErrorHandler(name.getControl()),
                entity -> {
                    entity.getName();
                    entity.isNotDuplicatedInterest();
                });

        validator.bind(Handlers.defaultErrorHandler(displayName.getControl()), LoanerInterest::getDisplayName);
        // With no row selected the control counts as valid whatever the validator says, so an
        // empty details form does not make the control invalid.
        valid.bind(validator.isValidProperty().or(root.getTableView().getSelectionModel().selectedItemProperty().isNull()));
        name.disableProperty().bind(interestNameReadOnly);
        // Delete is only enabled while a row is selected.
        deleteButton.disableProperty().bind(root.tableView().getSelectionModel().selectedItemProperty().isNull());
        root.showDetailsProperty().set(false);
    }

    /**
     * The new interest is the list's last entry, so it is dropped from the copy, or it would
     * always match itself. Example: rows Sport, Music and the new one, with "music" typed, give a
     * case-insensitive match on Music, so the method returns false. It returns true outside add
     * mode, when the list is empty or when no name is typed.
     */
    private boolean isNotDuplicatedInterest() {
        List<LoanerInterest> tempInterests = new ArrayList<>(interests);
        if (!interests.isEmpty() && inAddMode && name.getTextFieldText() != null) {
            tempInterests.remove(interests.size() - 1);
            boolean isDuplicated = tempInterests.stream()
                    .anyMatch(interest -> Objects.equals(interest.getName().toLowerCase(), name.getTextFieldText().toLowerCase()));

            return !isDuplicated;
        }

        return true;
    }

    @Override
    public ContentTableDetailsTemplate getRoot() {
        return root;
    }

    @Override
    public Region getContentToDisplayInControl() {
        return getRoot();
    }

    @Override
    public void configureCustomSize(double parentWidth) {
        root.setMaxWidth(parentWidth);
        root.setMinWidth(parentWidth);
    }

    @Override
    public void setSaveFunction(Runnable saveFunction) {
        this.saveFunction = saveFunction;
    }

    @Override
    public void editConfiguration(ConfigurationKey key, String value) {
        // The flag is unbound before set, because a bound JavaFX property cannot be set directly.
        hasChanged.unbind();
        hasChanged.set(false);
        if (mapper != null) {
            mapper.detachAllChangeListeners();
            mapper = null;
        }

        root.getTableView().getSelectionModel().clearSelection();
        interests.setAll(ConfigurationConstants.loanerAllowedInterests.getTypeHandler().convertToType(value));
        // Each parsed interest gets the callback, so its duplicate check uses this control's list
        // and name field.
        interests.forEach(interest -> interest.setDuplicateValidator(this::isNotDuplicatedInterest));
        inAddMode = false;
    }

    @Override
    public ReadOnlyBooleanProperty validProperty() {
        return valid;
    }

    @Override
    public ReadOnlyBooleanProperty hasChangedProperty() {
        return hasChanged;
    }

    @Override
    public String getValue() {
        // Serializes every row in the list, including an added interest that has not been filled
        // in yet.
        return ConfigurationConstants.loanerAllowedInterests.getTypeHandler().convertToString(interests);
    }

    @FXML
    private void onAddInterest() {
        // If the current row has unsaved edits, the sliding pane is asked whether they may be
        // discarded; without edits the add goes ahead directly.
        if (!Boolean.TRUE.equals(hasChanged.getValue()) || slidingPane.allowDisregardEdit()) {
            interestNameReadOnly.setValue(Boolean.FALSE);
            LoanerInterest interest = new LoanerInterest();
            interest.setDuplicateValidator(this::isNotDuplicatedInterest);
            interests.add(interest);
            root.getTableView().getSelectionModel().select(interest);
            inAddMode = true;
            // Add stays disabled until onRowSelected re-enables it, so the button cannot add a
            // second blank entry in the meantime.
            addButton.setDisable(true);
        }
    }

    @FXML
    private void onDeleteInterest() {
        boolean ask = messageService.ask(
                Translations.translate("cfg.loaner.allowedInterests.delete.caption"), Translations.translate("cfg.loaner.allowedInterests.delete.message"));
        if (ask) {
            // The mapper's change state and field listeners are cleared before the row is removed,
            // so nothing is written back into the deleted interest.
            mapper.clearHasChangedProperty();
            mapper.detachAllChangeListeners();
            LoanerInterest selectedItem = root.getTableView().getSelectionModel().getSelectedItem();
            root.getTableView().getSelectionModel().clearSelection();
            interests.remove(selectedItem);
            // The deletion is saved immediately, so setSaveFunction must have been called before
            // the user can delete.
            saveFunction.run();
        }
    }

    @FXML
    private void onRowSelected(TableViewItemChangedEvent<LoanerInterest> event) {
        // Reselecting the row that is already bound does nothing and keeps its pending edits.
        if (this.mapper != null && Objects.equals(event.getItemChanged(), this.mapper.getEntity())) {
            return;
        }
        addButton.setDisable(false);
        LoanerInterest interest = event.getItemChanged();
        // A null item, meaning the selection was cleared, leaves the current mapper in place; add
        // has already been re-enabled above.
        if (interest == null) {
            return;
        }
        // A row with both names counts as an existing interest: its name is locked and add mode
        // ends. A blank new row keeps the name field editable.
        if (interest.getDisplayName() != null && interest.getName() != null) {
            interestNameReadOnly.setValue(Boolean.TRUE);
            inAddMode = false;
        }

        // The previous row's unsaved edits are rolled back. If that row is still invalid
        // afterwards, such as a blank interest that was never filled in, it is removed from the
        // list.
        if (this.mapper != null) {
            this.mapper.rollback();
            this.mapper.detachAllChangeListeners();
            if (!this.mapper.isValid()) {
                interests.remove(this.mapper.getEntity());
            }
        }
        // The fields are cleared while no mapper is listening, so the clearing is written into
        // neither the old interest nor the new one.
        clearInputFields();
        hasChanged.unbind();
        this.mapper = new Mapper<>(interest);
        this.mapper.change(name.textProperty(), interest::setName, interest::getName);
        this.mapper.change(displayName.textProperty(), interest::setDisplayName, interest::getDisplayName);
        hasChanged.bind(this.mapper.hasChangedProperty());
        // The shared validator now checks the newly selected interest, and the valid binding in
        // initialize follows its result.
        this.mapper.setValidator(validator);
    }

    private void clearInputFields() {
        name.setTextFieldText(null);
        displayName.setTextFieldText(null);
    }
}
