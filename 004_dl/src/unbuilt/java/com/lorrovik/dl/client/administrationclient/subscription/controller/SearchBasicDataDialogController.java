/*
 * Runs a modal dialog, bound to an owner window, that looks up subscription basic data by name and
 * type and hands one chosen row back to the caller. FXML injects the controls. initialize builds
 * the stage and registers this view with the presenter, and the search button forwards the
 * criteria to the presenter. The presenter answers through showSearchResult or
 * showNoResultsMessage. showDialog blocks until the window closes, reads the table selection as
 * its result and then resets the form for the next use.
 */
package com.lorrovik.dl.client.administrationclient.subscription.controller;

import com.lorrovik.dl.administrationclient.customtable.TableViewItemChangedEvent;
import com.lorrovik.dl.administrationclient.textfields.CiceroCustomTextField;
import com.lorrovik.dl.client.administrationclient.subscription.presenter.SearchBasicDataDialogPresenter;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.client.javafx.utils.DialogUtils;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.order.domain.SubscriptionBasicDataType;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionBasicDataEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;
import com.lorrovik.dl.ui.utils.FxUtils;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableColumn;
import javafx.stage.Stage;

import javax.inject.Inject;

@LoadFxml("/fxml/subscription/SearchSubscriptionBasicDataDialog.fxml")
public class SearchBasicDataDialogController implements Initializable, FbsComponent<ScrollPane>, SearchBasicDataDialogPresenter.View {

    /**
     * Fixed height in pixels. The stage is also non-resizable and uses this as its minimum height,
     * so the dialog keeps this size.
     */
    private static final int SEARCH_DIALOG_HEIGHT = 600;

    @Inject
    private SearchBasicDataDialogPresenter presenter;

    @FXML
    private ScrollPane root;
    @FXML
    private TableColumn<SubscriptionBasicDataEntity, String> nameColumn;
    @FXML
    private TableColumn<SubscriptionBasicDataEntity, String> typeColumn;
    @FXML
    private LabelControlTextField nameTextField;
    @FXML
    private LabelControlEnumComboBox<SubscriptionBasicDataType> typeComboBox;
    @FXML
    private ContentTableTemplate<SubscriptionBasicDataEntity> searchResultTable;
    @FXML
    private Button searchButton;
    @FXML
    private Button cancelButton;
    @FXML
    private Button saveButton;

    @Inject
    private Scene ownerScene;
    @Inject
    private MessageService messageService;

    private Stage stage;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        initializeStage();
        // Single selection limits the result to at most one row, which is what showDialog reads
        // back.
        searchResultTable.getTableView().setIsSingleSelect(true);
        searchResultTable.getTableView().setAskIfChangesInsideSlidingPane(false);
        // Save is only possible while a row is selected
        saveButton.disableProperty().bind(Bindings.equal(0, Bindings.size(searchResultTable.tableView().getSelectionModel().getSelectedItems())));
        // Runs last, so the presenter sees a fully configured stage, table and save binding.
        presenter.initialize(this);
    }

    private void initializeStage() {
        // The builder's cancel action is routed to onCancelButtonPressed, so that path clears the
        // selection just as the Cancel button does.
        stage = new DialogBuilder().component(root).onCancel(this::onCancelButtonPressed).build();
        stage.setTitle(Translations.translate("materialacquisition.subscription.basicdatapopup.subheading"));
        stage.setResizable(false);
        stage.setHeight(SEARCH_DIALOG_HEIGHT);
        stage.setMinHeight(SEARCH_DIALOG_HEIGHT);
        stage.initOwner(ownerScene.getWindow());
        // Focus and centering wait until the window is shown, when its size is known and it can be
        // placed over the owner window.
        stage.setOnShown(event -> {
            FxUtils.applyFocus(root);
            DialogUtils.centerToOwner(stage);
        });
    }

    /**
     * Blocks until the dialog closes, then returns the selected row, or null when nothing was
     * selected. Cancel, Escape and closing the window clear the selection first, so they return
     * null.
     */
    public SubscriptionBasicDataEntity showDialog() {
        stage.showAndWait();
        // The selection is read before clearForm, so clearing the form and the presenter's result
        // list cannot change the value returned.
        SubscriptionBasicDataEntity selectedBasicData = searchResultTable.getTableView().getSelectionModel().getSelectedItem();
        clearForm();
        return selectedBasicData;
    }

    @FXML
    private void onSearchButtonPressed() {
        SubscriptionBasicDataType selectedItem = typeComboBox.getSelectedItem();
        // The name text and the chosen type go to the presenter unchanged, so an empty name or an
        // unselected type is passed as it is.
        presenter.search(((CiceroCustomTextField)nameTextField.getControl()).getText(), selectedItem);
    }

    @FXML
    private void onCancelButtonPressed() {
        searchResultTable.getTableView().getSelectionModel().clearSelection();
        stage.close();
    }

    @FXML
    private void onSaveButtonPressed() {
        // Closes without touching the selection, so showDialog returns the selected row. The save
        // binding keeps this button disabled while nothing is selected.
        stage.close();
    }

    @FXML
    private void onBasicDataRowActivated(TableViewItemChangedEvent<SubscriptionBasicDataEntity> event) {
        // Closes the dialog directly and keeps the current selection as the result.
        stage.close();
    }

    @Override
    public ScrollPane getRoot() {
        return root;
    }

    @Override
    public void showSearchResult(ObservableList<SubscriptionBasicDataEntity> searchResult) {
        // Replaces the table rows with the presenter's result list.
        searchResultTable.tableView().showItems(searchResult);
    }

    @Override
    public void showNoResultsMessage() {
        messageService.showErrorMessage(
                Translations.translate("materialacquisition.subscription.no.search.results.caption"),
                Translations.translate("materialacquisition.subscription.basicdatapopup.no.search.results.message"));
    }

    private void clearForm() {
        ((CiceroCustomTextField)nameTextField.getControl()).setText("");
        // Resets the type filter to its first entry and empties the result list, so the next
        // opening starts with a blank search.
        typeComboBox.selectFirst();
        presenter.clearSearchResultList();
    }
}
