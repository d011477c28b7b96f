/*
 * Shows one loaner's notification messages in a fixed-height table with a details area below,
 * acting as the view that the presenter calls back into. Setting a loaner status empties the table
 * and selection, gives the status to the presenter, writes the message count into the tab title
 * and shows the print button only if the user may access the loaner. Messages are loaded lazily:
 * when the view becomes visible with a non-zero message count and an empty table, the presenter
 * fetches them and calls showNotifications. Each row selection goes to the presenter, which calls
 * back to hide details or show the message with or without a title.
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

import javax.inject.Inject;

public class NotificationsTabController extends AbstractStatusTabController implements NotificationsTabPresenter.View {

	// ******************************************************************************
	// * Constants
	// ******************************************************************************

	private static final double MIN_HEIGHT = 350;

	// ******************************************************************************
	// * Injected fields
	// ******************************************************************************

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

	// ******************************************************************************
	// * ITabController
	// ******************************************************************************

	public void initialize(URL location, ResourceBundle resources) {

		getTableView().getStyleClass().add("only-bottom-border");

		// Equal min, pref and max heights pin the table to exactly MIN_HEIGHT, whatever the number
		// of rows.
		getTableView().setMinHeight(MIN_HEIGHT);
		getTableView().setPrefHeight(MIN_HEIGHT);
		getTableView().setMaxHeight(MIN_HEIGHT);

		root.tableView().setBorder(Border.EMPTY);

		messageColumnTemplate.setContentVgrow(Priority.SOMETIMES);

		getTableView().getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
		// Every selection change is forwarded to the presenter, including a null value when the
		// selection clears, and the presenter then hides or fills the details area.
		getTableView().getSelectionModel().selectedItemProperty()
				.addListener((obs, oldValue, newValue) -> presenter.setSelectedItem(newValue));

		// A binding rather than a one-off call keeps the button disabled whenever no row is
		// selected. This matches the presenter ignoring print requests when it has no selected
		// item.
		printButton.disableProperty().bind(getTableView().getSelectionModel().selectedItemProperty().isNull());

		// The descending sort type only takes effect once the column is in the sort order, and
		// together they list the newest messages first.
		dateColumn.setSortType(TableColumn.SortType.DESCENDING);
		getTableView().getSortOrder().add(dateColumn);

		// The presenter stores this view, hides the details and wires up its fetch task here, so
		// this must happen before showData can be reached from onViewVisible.
		presenter.initialize(this);

		ApplicationLifeCycleManager.setOnViewVisible(root, this::onViewVisible);
	}

	private void onViewVisible() {
		// A fetch runs only when the status reports messages and the table is still empty. A
		// loaner with zero messages never triggers a fetch, and a tab that is shown again does not
		// refetch. setLoanerStatus empties the table, so a new loaner loads afresh.
		if (getLoanerStatus().getMessageCount() > 0 && getTableView().getItems().isEmpty()) {
			presenter.showData(getLoanerStatus().getLoaner().getId());
		}
	}

	@FXML
	public void onPrintMessage(ActionEvent actionEvent) {
		presenter.onPrintMessage();
	}

	@Override
	public void setLoanerStatus(LoanerStatus loanerStatus, StringProperty tabTitleStringProperty) {

		// Emptying the table first is what lets onViewVisible fetch for the new loaner. Clearing
		// the selection sends null to the presenter, which hides the details.
		presenter.clearData();
		getTableView().getSelectionModel().clearSelection();
		super.setLoanerStatus(loanerStatus, tabTitleStringProperty);

		// setData rejects null, and userHasAccessToLoaner below reads the pickup branch from this
		// stored status, so this call must come first.
		presenter.setData(loanerStatus);

		setTabTitle(tabTitleStringProperty, loanerStatus.getMessageCount());

		// Visibility depends on branch access, while the binding in initialize separately controls
		// whether the button is enabled.
		printButton.setVisible(presenter.userHasAccessToLoaner());
	}

	// ******************************************************************************
	// * View
	// ******************************************************************************

	@Override
	public void showNotifications(List<MessageViewModel> notifications) {
		// The notifications are copied into a new observable list, so later changes to the
		// caller's list do not reach the table.
		getTableView().showItems(FXCollections.observableArrayList(notifications));
	}

	@Override
	public MessageViewModel getSelectedMessage() {
		return getTableView().getSelectionModel().getSelectedItem();
	}

	@Override
	public void hideDetails() {
		titleLabelControl.setVisible(false);
		labelControlHTMLOrPlainTextMessage.setVisible(false);
	}

	@Override
	public void showMessageAndTitle(String message, String title) {
		titleLabelControl.setVisible(true);
		titleLabelControl.getControl().setText(title);
		showContent(message);
	}

	@Override
	public void showMessage(String message) {
		// The title is hidden here so that a title from a previously selected message does not
		// stay on screen.
		titleLabelControl.setVisible(false);
		showContent(message);
	}

	private void showContent(String message) {
		labelControlHTMLOrPlainTextMessage.setVisible(true);
		labelControlHTMLOrPlainTextMessage.setContentText(message);
	}

	// ******************************************************************************
	// * Private methods
	// ******************************************************************************

    private CustomTableView<MessageViewModel> getTableView() {
        return root.tableView();
    }

	private void setTabTitle(StringProperty tabTitleStringProperty, Long messageCount) {
		// The message count is the only argument to the translated title pattern; for example, a
		// status with 3 messages passes 3.
		tabTitleStringProperty.setValue(Translations.translate("desk.loanerview.tab.notifications",
				new Object[]{messageCount}));
	}

}
