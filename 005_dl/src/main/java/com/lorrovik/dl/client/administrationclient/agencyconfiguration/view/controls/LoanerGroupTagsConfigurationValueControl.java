/*
 * Edits the loaner group tags configuration value as a table of Tag rows with a details form for
 * name and display name. editConfiguration parses the stored string into the observable tags list,
 * and getValue converts the list back with the same type handler. Selecting a row builds a Mapper
 * that links the text fields to that tag and drives hasChanged, while the BeanValidator marks
 * field errors and sets the valid flag. New tags are appended blank. Deletions are confirmed and
 * then saved at once through the function from setSaveFunction.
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
import com.lorrovik.dl.configuration.keys.LoanerGroupTagsTypeHandler;
import com.lorrovik.dl.configuration.types.Tag;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.ui.controls.buttons.RemoveIconButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.net.URL;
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
@EditorForTypeHandler(LoanerGroupTagsTypeHandler.class)
@LoadFxml("/fxml/configuration/valuecontrols/LoanerGroupTagsConfigurationValueControl.fxml")
public class LoanerGroupTagsConfigurationValueControl implements ConfigurationValueControl, Initializable, FbsComponent<ContentTableDetailsTemplate<Tag>> {
    @FXML
    private ContentTableDetailsTemplate<Tag> root;

    @FXML
    private RemoveIconButton deleteButton;

    @FXML
    private LabelControlTextField name;

    @FXML
    private LabelControlTextField displayName;

    @Inject
    private MessageService messageService;

    @Inject
    private SlidingPane slidingPane;

    private final SimpleBooleanProperty valid = new SimpleBooleanProperty(true);
    /**
     * Locks the name field once a selected tag already has both names.
     */
    private final SimpleBooleanProperty tagNameReadOnly = new SimpleBooleanProperty(false);
    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();
    private final ObservableList<Tag> tags = FXCollections.observableArrayList();
    private final ValidationBinder<Tag> validator = new BeanValidator<>(Tag.class);
    private Mapper<Tag> mapper;
    private Runnable saveFunction;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        root.getTableView().showItems(tags);

        validator.bind(Handlers.defaultErrorHandler(name.getControl()), Tag::getName);
        validator.bind(Handlers.defaultErrorHandler(displayName.getControl()), Tag::getDisplayName);
        // Valid whenever validation passes or no row is selected, so an empty selection never
        // blocks saving.
        valid.bind(validator.isValidProperty().or(root.getTableView().getSelectionModel().selectedItemProperty().isNull()));

        deleteButton.disableProperty().bind(root.tableView().getSelectionModel().selectedItemProperty().isNull());
        name.disableProperty().bind(tagNameReadOnly);

        // The details form starts hidden.
        root.showDetailsProperty().set(false);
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
        // Unbinding is needed before set, since hasChanged may still follow the previous mapper.
        hasChanged.unbind();
        hasChanged.set(false);
        // Detaching the old mapper stops field edits from reaching tags that setAll is about to
        // replace.
        if (mapper != null) {
            mapper.detachAllChangeListeners();
            mapper = null;
        }
        root.getTableView().getSelectionModel().clearSelection();

        tags.setAll(ConfigurationConstants.loanerGroupTags.getTypeHandler().convertToType(value));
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
        return ConfigurationConstants.loanerGroupTags.getTypeHandler().convertToString(tags);
    }

    @FXML
    private void onAddTag() {
        // With unsaved edits, a new tag is added only if the sliding pane allows discarding them.
        if (TRUE.equals(hasChanged.getValue()) && !slidingPane.allowDisregardEdit()) {
            return;
        }
        // Unlocks the name field so the new tag's name can be entered.
        tagNameReadOnly.setValue(FALSE);

        Tag tag = new Tag();
        tags.add(tag);
        root.getTableView().getSelectionModel().select(tag);
    }

    @FXML
    private void onDeleteTag() {
        boolean ask = messageService.ask(translate("configuration.loanerGroupTag.delete.caption"),
                translate("configuration.loanerGroupTag.delete.message"));

        if (ask) {
            // The selection is cleared before the tag is removed, and the list change is saved
            // immediately.
            Tag selectedItem = root.getTableView().getSelectionModel().getSelectedItem();
            root.getTableView().getSelectionModel().clearSelection();
            tags.remove(selectedItem);

            saveFunction.run();
        }
    }

    @FXML
    private void onRowSelected(TableViewItemChangedEvent<Tag> loanerEvent) {
        var tag = loanerEvent.getItemChanged();
        // A cleared selection leaves the current mapper and the form as they are.
        if (tag == null) {
            return;
        }

        // Both names set marks an existing tag whose name stays read-only; for a new blank tag the
        // flag keeps the value onAddTag gave it.
        if (tag.getDisplayName() != null && tag.getName() != null) {
            tagNameReadOnly.setValue(TRUE);
        }

        // Rolls back unsaved edits on the previously selected tag and drops that tag from the list
        // if it is still invalid, for example a new tag whose name was never filled in.
        if (this.mapper != null) {
            this.mapper.rollback();
            this.mapper.detachAllChangeListeners();

            if (!mapper.isValid()) {
                tags.remove(this.mapper.getEntity());
            }
        }
        // The fields are cleared before the new mapper attaches them to the selected tag.
        clearInputFields();

        // hasChanged moves from the old mapper to the new one.
        hasChanged.unbind();
        this.mapper = new Mapper<>(tag);

        this.mapper.change(name.textProperty(), tag::setName, tag::getName);
        this.mapper.change(displayName.textProperty(), tag::setDisplayName, tag::getDisplayName);
        hasChanged.bind(this.mapper.hasChangedProperty());

        this.mapper.setValidator(validator);
    }


    private void clearInputFields() {
        name.setTextFieldText(null);
        displayName.setTextFieldText(null);
    }
}
