/*
 * Edits a configuration value that holds a list of tags, using a table-with-details layout loaded
 * from FXML. editConfiguration parses the stored string into the observable tags list that the
 * table shows. Selecting a row creates a Mapper that ties the name and display name fields to that
 * tag, and hasChanged follows that mapper. Adding inserts an empty tag and selects it; deleting
 * asks for confirmation, removes the selected tag and runs the save function. getValue serializes
 * the current tags list with the loanerGroupTags type handler.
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
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.RemoveIconButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;

import java.net.URL;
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
@EditorForTypeHandler(LoanerGroupTagsTypeHandler.class)
@LoadFxml("/fxml/configuration/valuecontrols/LoanerGroupTagsConfigurationValueControl.fxml")
public class LoanerGroupTagsConfigurationValueControl implements ConfigurationValueControl, Initializable, FbsComponent<ContentTableDetailsTemplate<Tag>> {

    @FXML private ContentTableDetailsTemplate<Tag> root;
    @FXML private RemoveIconButton deleteButton;
    @FXML private LabelControlTextField name;
    @FXML private LabelControlTextField displayName;
    @Inject private MessageService messageService;
    @Inject private SlidingPane slidingPane;
    private final SimpleBooleanProperty valid = new SimpleBooleanProperty(true);
    /**
     * While this is true the name field is disabled; row selection sets it for tags that have both
     * a name and a display name, and adding a tag clears it.
     */
    private final SimpleBooleanProperty tagNameReadOnly = new SimpleBooleanProperty(false);
    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();
    /**
     * Backing list of the table; the mapper writes field edits directly into the Tag objects held
     * here.
     */
    private final ObservableList<Tag> tags = FXCollections.observableArrayList();
    private final ValidationBinder<Tag> validator = new BeanValidator<>(Tag.class);
    /**
     * Mapper of the selected tag; it is null until a row is selected after the latest
     * editConfiguration.
     */
    private Mapper<Tag> mapper;
    /**
     * Supplied through setSaveFunction; onDeleteTag runs it, so it must be set before a deletion
     * is confirmed.
     */
    private Runnable saveFunction;

    @Override
    public void initialize(final URL location, final ResourceBundle resources) {
        root.getTableView().showItems(tags);
        // Each field's validation errors are shown at that field's own control.
        validator.bind(Handlers.defaultErrorHandler(name.getControl()), Tag::getName);
        validator.bind(Handlers.defaultErrorHandler(displayName.getControl()), Tag::getDisplayName);
        // Without a selected tag there is nothing to validate
        valid.bind(validator.isValidProperty().or(root.getTableView().getSelectionModel().selectedItemProperty().isNull()));
        // Deleting is possible only while a row is selected.
        deleteButton.disableProperty().bind(root.tableView().getSelectionModel().selectedItemProperty().isNull());
        name.disableProperty().bind(tagNameReadOnly);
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
    public void configureCustomSize(final double parentWidth) {
        root.setMaxWidth(parentWidth);
        root.setMinWidth(parentWidth);
    }

    @Override
    public void setSaveFunction(final Runnable saveFunction) {
        this.saveFunction = saveFunction;
    }

    @Override
    public void editConfiguration(final ConfigurationKey key, final String value) {
        // Detaches and resets the change state left from the previous value before loading the new
        // one.
        hasChanged.unbind();
        hasChanged.set(false);
        if (mapper != null) {
            mapper.detachAllChangeListeners();
            // Setting the mapper to null keeps the next row selection from rolling back or
            // removing a tag that belonged to the previous value.
            mapper = null;
        }
        // The selection is cleared before the list is replaced, so no stale tag stays selected.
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
        // With unsaved edits pending, the sliding pane must allow discarding them before a new tag
        // is added.
        if(!Boolean.TRUE.equals(hasChanged.getValue()) || slidingPane.allowDisregardEdit()) {
            tagNameReadOnly.setValue(Boolean.FALSE);
            final Tag tag = new Tag();
            tags.add(tag);
            root.getTableView().getSelectionModel().select(tag);
        }
    }

    @FXML
    private void onDeleteTag() {
        final boolean ask = messageService.ask(
                Translations.translate("configuration.loanerGroupTag.delete.caption"),
                Translations.translate("configuration.loanerGroupTag.delete.message")
        );
        if (ask) {
            // The selected tag is captured before the selection is cleared and then removed; the
            // save function runs right after.
            Tag selectedItem = root.getTableView().getSelectionModel().getSelectedItem();
            root.getTableView().getSelectionModel().clearSelection();
            tags.remove(selectedItem);
            saveFunction.run();
        }
    }

    @FXML
    private void onRowSelected(final TableViewItemChangedEvent<Tag> event) {
        final Tag tag = event.getItemChanged();
        if (tag == null) {
            return;
        }
        // A tag that has both values counts as existing and its name is locked, while a new empty
        // tag keeps the name editable.
        if(tag.getDisplayName() != null && tag.getName()!=null) {
            tagNameReadOnly.setValue(Boolean.TRUE);
        }
        // Discard unsaved edits of the previous tag and drop it if it was left invalid
        if (mapper != null) {
            mapper.rollback();
            mapper.detachAllChangeListeners();
            // For example, a tag added empty and never filled stays invalid after the rollback, so
            // selecting another row removes it from the list.
            if (!mapper.isValid()) {
                tags.remove(mapper.getEntity());
            }
        }
        // Fields are cleared only after the old mapper's listeners are detached, so clearing does
        // not write null into the previous tag.
        clearInputFields();
        hasChanged.unbind();
        mapper = new Mapper(tag);
        mapper.change(name.textProperty(), tag::setName, tag::getName);
        mapper.change(displayName.textProperty(), tag::setDisplayName, tag::getDisplayName);
        // Change tracking now refers only to the newly selected tag.
        hasChanged.bind(mapper.hasChangedProperty());
        mapper.setValidator(validator);
    }

    private void clearInputFields() {
        name.setTextFieldText(null);
        displayName.setTextFieldText(null);
    }
}
