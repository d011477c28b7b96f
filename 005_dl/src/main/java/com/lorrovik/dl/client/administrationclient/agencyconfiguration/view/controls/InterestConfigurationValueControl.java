/*
 * Edits the allowed-interests configuration value as a table of LoanerInterest rows with a details
 * form for name and display name. editConfiguration parses the stored string into the observable
 * interests list, and getValue turns that list back into a string with the same type handler.
 * Selecting a row creates a Mapper that links both text fields to that interest and drives
 * hasChanged, while the BeanValidator feeds the field error handlers and the valid flag. Adding
 * appends a blank interest and enters add mode. Deleting asks for confirmation and then calls the
 * save function supplied through setSaveFunction.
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
import com.lorrovik.dl.ui.controls.buttons.AddIconButton;
import com.lorrovik.dl.ui.controls.buttons.RemoveIconButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.Region;

import static com.lorrovik.dl.translation.client.Translations.translate;
import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

@ApplicationScoped
@EditorForTypeHandler(InterestsTypeHandler.class)
@LoadFxml("/fxml/configuration/valuecontrols/InterestsConfigurationValueControl.fxml")
public class InterestConfigurationValueControl implements ConfigurationValueControl, Initializable, FbsComponent<ContentTableDetailsTemplate<LoanerInterest>> {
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
     * Bound to the name field's disable property and set true once a selected row already has both
     * names, so an existing interest's name cannot be edited.
     */
    private final SimpleBooleanProperty interestNameReadOnly = new SimpleBooleanProperty(false);
    private final SimpleBooleanProperty valid = new SimpleBooleanProperty(true);
    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();
    private final ObservableList<LoanerInterest> interests = FXCollections.observableArrayList();
    private final ValidationBinder<LoanerInterest> validator = new BeanValidator<>(LoanerInterest.class);
    private Mapper<LoanerInterest> mapper;
    private Runnable saveFunction;
    /**
     * True from onAddInterest until a complete row is selected or the value is reloaded; while
     * true, the last list entry is the new, unsaved interest and is left out of the duplicate
     * check.
     */
    private boolean inAddMode;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        root.getTableView().showItems(interests);

        // The name field's error handler covers both the name and the interest's duplicate check,
        // which each interest delegates to isNotDuplicatedInterest through setDuplicateValidator.
        validator.bind(Handlers.defaultErrorHandler(name.getControl()),
                loanerInterest -> {
                    loanerInterest.getName();
                    loanerInterest.isNotDuplicatedInterest();
                });

        validator.bind(Handlers.defaultErrorHandler(displayName.getControl()), LoanerInterest::getDisplayName);
        // Valid whenever the validator passes or no row is selected, so an empty selection never
        // blocks saving.
        valid.bind(validator.isValidProperty().or(root.getTableView().getSelectionModel().selectedItemProperty().isNull()));

        name.disableProperty().bind(interestNameReadOnly);
        deleteButton.disableProperty().bind(root.tableView().getSelectionModel().selectedItemProperty().isNull());
        // The details form starts hidden.
        root.showDetailsProperty().set(false);
    }

    /**
     * Checks the typed name case-insensitively against every interest except the last one, and
     * only in add mode with a non-empty list and non-null text; otherwise it reports no duplicate.
     * For example, with rows Fiction and a new blank row, typing fiction drops the blank row from
     * the copy, matches Fiction and returns false.
     */
    private boolean isNotDuplicatedInterest() {
        var tempInterests = new ArrayList<>(interests);
        if (!interests.isEmpty() && inAddMode && name.getTextFieldText() != null) {
            tempInterests.remove(interests.size()-1);
            var isDuplicated = tempInterests.stream().anyMatch(i -> Objects.equals(i.getName().toLowerCase(), name.getTextFieldText().toLowerCase()));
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
        // Unbinding comes first because hasChanged may still follow the previous mapper, and a
        // bound property cannot be set.
        hasChanged.unbind();
        hasChanged.set(false);
        // Detaching the old mapper stops the text fields from writing into interests that setAll
        // is about to replace.
        if (mapper != null) {
            mapper.detachAllChangeListeners();
            mapper = null;
        }
        root.getTableView().getSelectionModel().clearSelection();
        interests.setAll(ConfigurationConstants.loanerAllowedInterests.getTypeHandler().convertToType(value));
        // Freshly parsed interests have no duplicate validator yet, so each one gets this
        // control's check.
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
        return ConfigurationConstants.loanerAllowedInterests.getTypeHandler().convertToString(interests);
    }

    @FXML
    private void onAddInterest() {
        // With unsaved edits, adding goes ahead only if the sliding pane allows discarding them.
        if (TRUE.equals(hasChanged.getValue()) && !slidingPane.allowDisregardEdit()) {
            return;
        }
        interestNameReadOnly.setValue(FALSE);

        var interest = new LoanerInterest();
        interest.setDuplicateValidator(this::isNotDuplicatedInterest);

        // Appended at the end, which is the position isNotDuplicatedInterest skips while in add
        // mode.
        interests.add(interest);
        root.getTableView().getSelectionModel().select(interest);

        inAddMode = true;
        // Stays disabled until onRowSelected moves to a different row, so only one new interest is
        // pending at a time.
        addButton.setDisable(true);
    }

    @FXML
    private void onDeleteInterest() {
        boolean ask = messageService.ask(translate("cfg.loaner.allowedInterests.delete.caption"),
                translate("cfg.loaner.allowedInterests.delete.message"));

        if (ask) {
            // Resets and detaches the mapper before the selection is cleared, so the removed
            // interest keeps no pending change and gets no further writes from the fields.
            mapper.clearHasChangedProperty();
            mapper.detachAllChangeListeners();

            LoanerInterest selectedItem = root.getTableView().getSelectionModel().getSelectedItem();
            root.getTableView().getSelectionModel().clearSelection();
            interests.remove(selectedItem);

            // The deletion is saved right away through the function passed to setSaveFunction.
            saveFunction.run();
        }
    }

    @FXML
    private void onRowSelected(TableViewItemChangedEvent<LoanerInterest> loanerEvent) {
        // Reselecting the interest already under edit keeps the current mapper and its unsaved
        // input.
        if (this.mapper != null && Objects.equals(loanerEvent.getItemChanged(), this.mapper.getEntity())) {
            return;
        }
        addButton.setDisable(false);

        var interest = loanerEvent.getItemChanged();
        if (interest == null) {
            return;
        }

        // A row with both names is an existing interest, so its name is locked and add mode ends.
        if (interest.getDisplayName() != null && interest.getName() != null) {
            interestNameReadOnly.setValue(TRUE);
            inAddMode = false;
        }

        // Rolls back edits on the previously selected interest; if that interest is still invalid,
        // such as a new row with no name, it is removed from the list.
        if (this.mapper != null) {
            this.mapper.rollback();
            this.mapper.detachAllChangeListeners();

            if (!mapper.isValid()) {
                interests.remove(this.mapper.getEntity());
            }
        }
        // The fields are blanked before the new mapper links them to the selected interest.
        clearInputFields();

        // hasChanged is unbound from the old mapper here and rebound to the new one below.
        hasChanged.unbind();
        this.mapper = new Mapper<>(interest);

        this.mapper.change(name.textProperty(), interest::setName, interest::getName);
        this.mapper.change(displayName.textProperty(), interest::setDisplayName, interest::getDisplayName);
        hasChanged.bind(this.mapper.hasChangedProperty());

        this.mapper.setValidator(validator);
    }

    private void clearInputFields() {
        name.setTextFieldText(null);
        displayName.setTextFieldText(null);
    }
}
