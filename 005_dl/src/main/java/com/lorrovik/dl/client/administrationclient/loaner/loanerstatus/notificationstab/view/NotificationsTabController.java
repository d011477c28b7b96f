/*
 * JavaFX controller for the notifications tab that also serves as the presenter's View. It
 * configures the messages table, forwards selection changes and print clicks to
 * NotificationsTabPresenter, and renders the detail area when the presenter asks. Messages load
 * lazily: setLoanerStatus resets the tab for a new loaner, and the fetch runs only when the tab
 * becomes visible. The FXML fields must be injected before initialize, because the presenter's
 * initialize immediately calls hideDetails.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.notificationstab.view;

import com.lorrovik.dl.administrationclient.customtable.CustomTableView;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.AbstractStatusTabController;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.notificationstab.model.MessageViewModel;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.notificationstab.presenter.NotificationsTabPresenter;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlHTMLOrPlainText;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;

import jakarta.inject.Inject;

import java.net.URL;
import java.time.LocalDateTime;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Border;
import javafx.scene.layout.Priority;

public class NotificationsTabController extends AbstractStatusTabController implements NotificationsTabPresenter.View {

    /**
     * Used as the minimum, preferred and maximum height, which pins the table to a fixed height of
     * 350.
     */
    private static final double MIN_HEIGHT = 350;

    @FXML
    private ContentTableDetailsTemplate<MessageViewModel> root;

    @FXML
    private TableColumn<MessageViewModel, LocalDateTime> dateColumn;

    @FXML
    private ContentColumnTemplate messageColumnTemplate;

    @FXML
    private LabelControlLabel titleLabelControl;

    @FXML
    private LabelControlHTMLOrPlainText labelControlHTMLOrPlainTextMessage;

    @FXML
    private Button printButton;

    @Inject
    private NotificationsTabPresenter presenter;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        this.getTableView().getStyleClass().add("only-bottom-border");
        this.getTableView().setMinHeight(MIN_HEIGHT);
        this.getTableView().setPrefHeight(MIN_HEIGHT);
        this.getTableView().setMaxHeight(MIN_HEIGHT);

        this.root.tableView().setBorder(Border.EMPTY);
        this.messageColumnTemplate.setContentVgrow(Priority.SOMETIMES);

        // Each selection change goes to the presenter, including a cleared selection that passes
        // null. The presenter then shows or hides the detail area.
        this.getTableView().getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
        this.getTableView().getSelectionModel().selectedItemProperty().addListener((obs, oldValue, newValue) ->
                this.presenter.setSelectedItem(newValue)
        );

        // The binding keeps the print button disabled whenever no row is selected, matching the
        // presenter's own null check.
        this.printButton.disableProperty().bind(this.getTableView().getSelectionModel().selectedItemProperty().isNull());

        // Adding the date column to the sort order with a descending sort type puts the latest
        // date-times first.
        this.dateColumn.setSortType(TableColumn.SortType.DESCENDING);
        this.getTableView().getSortOrder().add(this.dateColumn);

        this.presenter.initialize(this);

        ApplicationLifeCycleManager.setOnViewVisible(this.root, this::onViewVisible);

    }

    /**
     * Loads messages only when the loaner has at least one and the table is still empty, so
     * returning to the tab does not refetch. For example, a message count of 3 with an empty table
     * triggers showData, while a count of 0 leaves the table empty without any request.
     */
    private void onViewVisible() {
        if (this.getLoanerStatus().getMessageCount() > 0L && this.getTableView().getItems().isEmpty()) {
            this.presenter.showData(this.getLoanerStatus().getLoaner().getId());
        }
    }

    @FXML
    public void onPrintMessage(ActionEvent actionEvent) {
        this.presenter.onPrintMessage();
    }

    /**
     * Clearing the data and selection first sends a null selection to the presenter, which hides
     * the old loaner's details before the new status is stored. setData has to come before
     * userHasAccessToLoaner, which reads it. The print button is hidden, not just disabled, when
     * the user lacks access to the loaner's pickup branch.
     */
    @Override
    public void setLoanerStatus(LoanerStatus loanerStatus, StringProperty tabTitleStringProperty) {
        this.presenter.clearData();
        this.getTableView().getSelectionModel().clearSelection();
        super.setLoanerStatus(loanerStatus, tabTitleStringProperty);
        this.presenter.setData(loanerStatus);
        setTabTitle(tabTitleStringProperty, loanerStatus.getMessageCount());
        this.printButton.setVisible(this.presenter.userHasAccessToLoaner());
    }

    @Override
    public void showNotifications(List<MessageViewModel> messages) {
        this.getTableView().showItems(FXCollections.observableArrayList(messages));
    }

    @Override
    public MessageViewModel getSelectedMessage() {
        return this.getTableView().getSelectionModel().getSelectedItem();
    }

    @Override
    public void hideDetails() {
        this.titleLabelControl.setVisible(false);
        this.labelControlHTMLOrPlainTextMessage.setVisible(false);
    }

    @Override
    public void showMessageAndTitle(String message, String subject) {
        this.titleLabelControl.setVisible(true);
        this.titleLabelControl.getControl().setText(subject);
        showContent(message);
    }

    @Override
    public void showMessage(String message) {
        this.titleLabelControl.setVisible(false);
        showContent(message);
    }

    private void showContent(String message) {
        this.labelControlHTMLOrPlainTextMessage.setVisible(true);
        this.labelControlHTMLOrPlainTextMessage.setContentText(message);
    }

    private CustomTableView<MessageViewModel> getTableView() {
        return this.root.tableView();
    }

    private void setTabTitle(StringProperty tabTitleStringProperty, Long messageCount) {
        tabTitleStringProperty.setValue(Translations.translate("desk.loanerview.tab.notifications", messageCount));
    }
}
