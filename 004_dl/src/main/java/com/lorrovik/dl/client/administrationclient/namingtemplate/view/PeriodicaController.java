/*
 * Runs the screen that lists naming templates and number sequences in two tables and opens the
 * matching detail form in the shared sliding pane. The presenter supplies both table lists and
 * reloads data through showData whenever the view becomes visible. Selection listeners keep at
 * most one table selected at a time, remove buttons stay disabled without a selection, and both
 * delete actions do nothing while the sliding pane is open.
 */
package com.lorrovik.dl.client.administrationclient.namingtemplate.view;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.namingtemplate.model.NamingTemplateViewModel;
import com.lorrovik.dl.client.administrationclient.namingtemplate.presenter.PeriodicaPresenter;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.stockmanagement.domain.NumberSequenceEntity;
import com.lorrovik.dl.ui.controls.buttons.RemoveIconButton;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentMultipleContentTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

import static com.lorrovik.dl.translation.client.Translations.translate;

public class PeriodicaController implements Initializable, PeriodicaPresenter.View {
    @FXML
    private ContentMultipleContentTemplate root;
    @FXML
    private ContentTableDetailsTemplate<NamingTemplateViewModel> namingTemplateTableDetailsTemplate;
    @FXML
    private ContentTableDetailsTemplate<NumberSequenceEntity> numberSequenceTableDetailsTemplate;
    @FXML
    private RemoveIconButton removeIconButton;
    @FXML
    private RemoveIconButton removeNumberSequenceIconButton;

    @Inject
    private PeriodicaPresenter presenter;
    @Inject
    private NamingTemplateDetailsController detailsController;
    @Inject
    private NumberSequenceDetailsController numberSequenceDetailsController;
    @Inject
    private MessageService messageService;
    @Inject
    private SlidingPane slidingPane;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The presenter is initialized first because the table lists shown further down come from
        // it.
        presenter.initialize(this);
        getNamingTemplateTable().getSelectionModel().selectedIndexProperty().addListener((obs, oldSelection, newSelection) -> {
            // Selecting a row here clears the other table; the clear reports index -1, which the
            // other listener ignores, so the two listeners never trigger each other in a loop.
            if (newSelection != null && newSelection.intValue() != -1) {
                getNumberSequenceTable().getSelectionModel().clearSelection();
            }
        });
        getNumberSequenceTable().getSelectionModel().selectedIndexProperty().addListener((obs, oldSelection, newSelection) -> {
            if (newSelection != null && newSelection.intValue() != -1) {
                getNamingTemplateTable().getSelectionModel().clearSelection();
            }
        });
        // The remove button stays disabled while no item is selected, checked both by a null
        // selected item and by an empty selection list.
        removeIconButton.disableProperty().bind(getNamingTemplateTable().getSelectionModel().selectedItemProperty().isNull()
                .or(Bindings.equal(Bindings.size(getNamingTemplateTable().getSelectionModel().getSelectedItems()), 0)));
        removeNumberSequenceIconButton.disableProperty().bind(getNumberSequenceTable().getSelectionModel().selectedItemProperty().isNull()
                .or(Bindings.equal(Bindings.size(getNumberSequenceTable().getSelectionModel().getSelectedItems()), 0)));
        getNumberSequenceTable().showItems(presenter.getNumberSequenceList());
        getNamingTemplateTable().showItems(presenter.getNamingTemplatesList());
        // Each time the view becomes visible, the presenter reloads its data.
        ApplicationLifeCycleManager.setOnViewVisible(root, this::onSelected);
    }

    private void onSelected() {
        presenter.showData();
    }

    @FXML
    private void onCreateNamingTemplate() {
        detailsController.create();
    }

    @FXML
    private void onNamingTemplateForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<NamingTemplateViewModel> event) {
        // The naming template row carries a view model, so its entity id is read from the
        // versioned id.
        detailsController.edit(event.getItemChanged().getVersionedId().getId());
    }

    @FXML
    private void onDeleteNamingTemplate() {
        // While a detail form is open in the sliding pane, deletion is ignored.
        if (slidingPane.isVisible()) {
            return;
        }
        presenter.onDeleteNamingTemplate();
    }

    @FXML
    private void onCreateNumberSequence() {
        // Clears the sequence selection before opening an empty form.
        getNumberSequenceTable().getSelectionModel().clearSelection();
        numberSequenceDetailsController.create();
    }

    @FXML
    private void onNumberSequenceForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<NumberSequenceEntity> event) {
        // Number sequence rows are entities themselves, so their id goes to edit directly.
        numberSequenceDetailsController.edit(event.getItemChanged().getId());
    }

    @FXML
    private void onDeleteNumberSequence() {
        if (slidingPane.isVisible()) {
            return;
        }
        // The presenter is handed the selected sequence, whereas naming template deletion reads it
        // back through getSelectedItem.
        NumberSequenceEntity numberSequence = getNumberSequenceTable().getSelectionModel().getSelectedItem();
        presenter.onDeleteNumberSequence(numberSequence);
    }

    @Override
    public NamingTemplateViewModel getSelectedItem() {
        // Returns the naming template table's selection, or null when it is empty.
        return getNamingTemplateTable().getSelectionModel().getSelectedItem();
    }

    @Override
    public void showErrorMessage(String captionKey, String messageKey) {
        messageService.showErrorMessage(translate(captionKey), translate(messageKey));
    }

    @Override
    public void showInformalMessage(String messageKey) {
        messageService.showInformalNotification(translate(messageKey));
    }

    private CheckBoxTableView<NamingTemplateViewModel> getNamingTemplateTable() {
        return namingTemplateTableDetailsTemplate.tableView();
    }

    private CheckBoxTableView<NumberSequenceEntity> getNumberSequenceTable() {
        return numberSequenceTableDetailsTemplate.getTableView();
    }
}
