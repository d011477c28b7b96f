/*
 * Runs a modal dialog that searches subscriptions by title, faust, subscription number, supplier
 * or account and returns the row the user picks. initialize builds the stage, ties the search
 * button's enabled state to the criteria fields and then registers this view with the presenter.
 * The presenter sends results back through showSearchResult or showNoResultsMessage. Row selection
 * and row activation store the chosen result in selectedSubscription, which the table handlers,
 * the close paths and showDialog all share. Cancel and the window's close request clear it, so
 * those paths give an empty Optional.
 */
package com.lorrovik.dl.client.administrationclient.subscription.controller;

import com.lorrovik.dl.administrationclient.customtable.TableViewItemChangedEvent;
import com.lorrovik.dl.administrationclient.textfields.CiceroCustomTextField;
import com.lorrovik.dl.client.administrationclient.subscription.presenter.SearchSubscriptionDialogPresenter;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchResult;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEconomyMaterialLeafAccountComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlSupplierInfoComboBox;
import com.lorrovik.dl.ui.controls.templates.master.MasterMainPageTemplate;
import com.lorrovik.dl.ui.utils.FxUtils;

import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.beans.binding.BooleanBinding;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.stage.Stage;

import javax.inject.Inject;

@LoadFxml("/fxml/subscription/SearchSubscriptionDialog.fxml")
public class SearchSubscriptionDialogController implements Initializable, FbsComponent<MasterMainPageTemplate>, SearchSubscriptionDialogPresenter.View {

    private static final int SEARCH_DIALOG_HEIGHT = 600;

    @Inject
    private SearchSubscriptionDialogPresenter presenter;

    @FXML
    private MasterMainPageTemplate root;
    @FXML
    private LabelControlTextField titleTextField;
    @FXML
    private LabelControlTextField faustTextField;
    @FXML
    private LabelControlTextField subscriptionNumberTextfield;
    @FXML
    private LabelControlEconomyMaterialLeafAccountComboBox accountComboBox;
    @FXML
    private LabelControlSupplierInfoComboBox supplierComboBox;
    @FXML
    private ContentTableTemplate<SubscriptionSearchResult> searchResultTable;
    @FXML
    private Button searchButton;
    @FXML
    private Button resetButton;
    @FXML
    private Button cancelButton;
    @FXML
    private Button saveButton;

    @Inject
    private MessageService messageService;

    private Stage stage;
    /**
     * Holds the last selected or activated row, and null means there is no result. It is set to
     * null only by clearResult.
     */
    private SubscriptionSearchResult selectedSubscription;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        initializeStage();
        searchResultTable.getTableView().setAskIfChangesInsideSlidingPane(false);
        initializeSearchBinding();
        presenter.initialize(this);
    }

    // Search is only enabled once at least one criterion has been entered
    private void initializeSearchBinding() {
        // Each binding is true while its criterion is absent. A text field counts as absent when
        // its text is empty or null, and a combo box counts as absent when nothing is selected.
        final BooleanBinding orderNumberLabelControlBinding = ((CiceroCustomTextField) subscriptionNumberTextfield.getControl()).textProperty().isEmpty().or(((CiceroCustomTextField) subscriptionNumberTextfield.getControl()).textProperty().isNull());
        final BooleanBinding orderLineNumberLabelControlBinding = ((CiceroCustomTextField) titleTextField.getControl()).textProperty().isEmpty().or(((CiceroCustomTextField) titleTextField.getControl()).textProperty().isNull());
        final BooleanBinding faustNumberLabelControlBinding = ((CiceroCustomTextField) faustTextField.getControl()).textProperty().isEmpty().or(((CiceroCustomTextField) faustTextField.getControl()).textProperty().isNull());
        final BooleanBinding supplierComboBoxBinding = supplierComboBox.selectedItemProperty().isNull();
        final BooleanBinding accountComboBoxBinding = accountComboBox.selectedItemProperty().isNull();

        // The button stays disabled only while all five bindings are true. For example, typing a
        // title makes that binding false, so the whole and-chain turns false and Search is
        // enabled.
        searchButton.disableProperty().bind(orderNumberLabelControlBinding
                .and(orderLineNumberLabelControlBinding)
                .and(faustNumberLabelControlBinding)
                .and(accountComboBoxBinding)
                .and(supplierComboBoxBinding));
    }

    private void initializeStage() {
        stage = new DialogBuilder().component(root).build();
        stage.setTitle(Translations.translate("materialacquisition.subscription.subscriptionpopup.subheading"));
        stage.setResizable(false);
        stage.setHeight(SEARCH_DIALOG_HEIGHT);
        stage.setMinHeight(SEARCH_DIALOG_HEIGHT);
        // Closing the window through its frame clears the result, so showDialog returns empty, as
        // it does after Cancel.
        stage.setOnCloseRequest(event -> clearResult());
        stage.setOnShown(event -> {
            FxUtils.applyFocus(root);
            // Each showing starts with Save disabled. Only onBasicDataRowSelected enables it
            // again, once a non-null row is selected.
            saveButton.setDisable(true);
        });
    }

    public Optional<SubscriptionSearchResult> showDialog() {
        stage.showAndWait();
        // The field is copied to a local before resetForm runs, so resetting the form and the
        // presenter cannot change the value returned.
        SubscriptionSearchResult selectedSubscription = this.selectedSubscription;
        resetForm();
        return Optional.ofNullable(selectedSubscription);
    }

    private void resetForm() {
        ((CiceroCustomTextField) titleTextField.getControl()).setText(null);
        ((CiceroCustomTextField) faustTextField.getControl()).setText(null);
        ((CiceroCustomTextField) subscriptionNumberTextfield.getControl()).setText(null);
        // Both combo boxes go back to their first entry, and the presenter drops its previous
        // results.
        supplierComboBox.selectFirst();
        accountComboBox.selectFirst();
        presenter.resetSearchResult();
    }

    @FXML
    private void onSearchButtonPressed() {
        // Each id stays null when its combo box has no selection, so the presenter receives null
        // for an unused criterion.
        Long accountId = (accountComboBox.getSelectedItem() != null ? accountComboBox.getSelectedItem().getId() : null);
        Long supplierId = supplierComboBox.getSelectedItem() != null ? supplierComboBox.getSelectedItem().getId() : null;
        // The text criteria are read through getTextFieldText. From this dialog the fourth
        // argument is always null and the last one is always false.
        presenter.search(faustTextField.getTextFieldText(), titleTextField.getTextFieldText(), subscriptionNumberTextfield.getTextFieldText(), null,  supplierId, accountId, false);
    }

    @FXML
    private void onResetButtonPressed() {
        resetForm();
    }

    @FXML
    private void onCancelButtonPressed() {
        // Stage.close does not fire the close-request handler, so the result is cleared explicitly
        // before closing.
        clearResult();
        stage.close();
    }

    @FXML
    private void onSelectButtonPressed() {
        // Closes with selectedSubscription as the last row selection set it, and showDialog then
        // returns that value.
        stage.close();
    }

    @FXML
    private void onBasicDataRowActivated(TableViewItemChangedEvent<SubscriptionSearchResult> event) {
        // Activating a row picks it and closes the dialog in one step.
        selectedSubscription = event.getItemChanged();
        stage.close();
    }

    @FXML
    private void onBasicDataRowSelected(TableViewItemChangedEvent<SubscriptionSearchResult> event) {
        selectedSubscription = event.getItemChanged();
        // Save is enabled only while a non-null row is selected.
        saveButton.setDisable(selectedSubscription == null);
    }

    private void clearResult() {
        selectedSubscription = null;
    }

    @Override
    public void showSearchResult(ObservableList<SubscriptionSearchResult> searchResult) {
        searchResultTable.tableView().showItems(searchResult);
    }

    @Override
    public void showNoResultsMessage() {
        messageService.showErrorMessage(
                Translations.translate("materialacquisition.subscription.no.search.results.caption"),
                Translations.translate("materialacquisition.subscription.subscriptionpopup.no.search.results.message"));
    }

    @Override
    public MasterMainPageTemplate getRoot() {
        return root;
    }

    /**
     * The text is cleared before the field is hidden, so a hidden value no longer counts as an
     * entered criterion for the search binding.
     */
    public void disableSubscriptionNumberTextField() {
        ((CiceroCustomTextField) subscriptionNumberTextfield.getControl()).setText(null);
        subscriptionNumberTextfield.setVisible(false);
    }
}
