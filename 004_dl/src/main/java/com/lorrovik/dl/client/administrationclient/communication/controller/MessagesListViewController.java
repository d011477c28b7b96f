/*
 * Runs the message-queue list screen: a paginated, checkable table of messages filtered by message
 * type, status and a handling date range, with message actions and list export. The presenter
 * reads the filter values through the getters here, fetches pages and pushes them back through
 * addTableContent and clearTableItems. The table's pagination is wired to presenter::onPagination
 * and to a shared paginationModel before the presenter is initialized. Each time the root view
 * becomes visible, and on each search, the loaded pages are cleared, page 0 is requested again and
 * the header is refreshed. Detail panes and export output are built from the table's current
 * contents.
 */
package com.lorrovik.dl.client.administrationclient.communication.controller;

import com.lorrovik.dl.administrationclient.customdatepicker.CustomDatePicker;
import com.lorrovik.dl.administrationclient.customtable.PaginationModel;
import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.communication.ProcessMessageEntityControl;
import com.lorrovik.dl.client.administrationclient.communication.model.MessagePrintModel;
import com.lorrovik.dl.client.administrationclient.communication.model.MessageQueueViewModel;
import com.lorrovik.dl.client.administrationclient.communication.model.SelectableMessageStatus;
import com.lorrovik.dl.client.administrationclient.communication.presenter.MessagesListViewPresenter;
import com.lorrovik.dl.client.administrationclient.communication.presenter.ProcessMessageEntityPresenter;
import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.domain.message.MessageType;
import com.lorrovik.dl.template.model.DefaultSearchOutputModel;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;
import com.lorrovik.dl.ui.controls.templates.master.MasterMainPageTemplate;
import com.lorrovik.dl.util.CiceroDateTime;

import java.net.URL;
import java.time.LocalDate;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableSet;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import jakarta.inject.Inject;

public class MessagesListViewController implements Initializable, MessagesListViewPresenter.View {

    /**
     * The selected status's toString is appended to this prefix to form the header translation
     * key, e.g. FAILED gives "lists.messageslistview.table.header.FAILED".
     */
    private static final String NOTIFICATIONS_TABLE_TRANSLATION_PREFIX = "lists.messageslistview.table.header.";

    @FXML
    private MasterMainPageTemplate root;

    @FXML
    private ProcessMessageEntityControl processControl;

    @FXML
    private Button removeButton;

    @FXML
    private ContentTableDetailsTemplate<MessageQueueViewModel> notificationsTable;

    @FXML
    private LabelControlEnumComboBox<MessageType> messageTypeComboBox;

    @FXML
    private LabelControlEnumComboBox<SelectableMessageStatus> messageStatusComboBox;

    @FXML
    private Label notificationsTableHeaderLabel;

    @FXML
    private HBox fromToDatePickerFilter;

    @FXML
    private CustomDatePicker fromHandlingDatePicker;

    @FXML
    private CustomDatePicker toHandlingDatePicker;

    @FXML
    private ContentColumnTemplate searchCriteriaTemplate;

    @Inject
    private MessageDetailsViewController messageDetailsViewController;

    @Inject
    private MessagesListViewPresenter presenter;

    @Inject
    private SearchOutputPresenter searchOutputPresenter;

    /**
     * Holds the pages loaded so far and is shared with the table's pagination; addTableContent
     * appends to it and each new search resets it.
     */
    private PaginationModel<MessageQueueViewModel> paginationModel = new PaginationModel<>();

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        initializeTable();
        presenter.initialize(this);
        // A supplier is passed rather than a model, so each print or export reads the table as it
        // is at that moment.
        searchOutputPresenter.initialize(this::getSearchResultModel);
        resetDatePicker();

        // The default filter is FAILED messages, with the date range set by resetDatePicker.
        messageStatusComboBox.setSelectedItem(SelectableMessageStatus.FAILED);

        // Sets the initial cross limits: with "to" at today and "from" seven days earlier, "to"
        // cannot go before that start and "from" cannot go past today. The two listeners below
        // keep these limits in step with later changes.
        toHandlingDatePicker.setMinSelectableDate(fromHandlingDatePicker.getValue());
        fromHandlingDatePicker.setMaxSelectableDate(toHandlingDatePicker.getValue());

        fromHandlingDatePicker.valueProperty().addListener((ChangeListener<LocalDate>) (observable, oldDate, newDate) -> {
            toHandlingDatePicker.setMinSelectableDate(newDate);
        });
        toHandlingDatePicker.valueProperty().addListener((ChangeListener<LocalDate>) (observable, oldDate, newDate) -> {
            fromHandlingDatePicker.setMaxSelectableDate(newDate);
        });

        // Reloads from the first page every time the view is shown, so the list never shows stale
        // pages from an earlier visit.
        ApplicationLifeCycleManager.setOnViewVisible(root, this::onSelected);
    }

    private void resetDatePicker() {
        // The default range runs from seven days before today up to today, both read from
        // CiceroDateTime.today().
        toHandlingDatePicker.setValue(CiceroDateTime.today());
        fromHandlingDatePicker.setValue(CiceroDateTime.today().minusDays(7));
    }

    private void onSelected() {
        // Pages loaded under the previous filters are dropped before page 0 is requested, so
        // results from old and new filters never mix in the table.
        paginationModel.reset();
        presenter.onPagination(0);
        updateNotificationsTableHeader();
    }

    @FXML
    public void onHandled() {
        presenter.onHandled();
    }

    @FXML
    public void onPrintMessage() {
        presenter.onPrintMessage();
    }

    @FXML
    public void onResendMessage() {
        presenter.onResendMessage();
    }

    @FXML
    public void onRemoveMessage() {
        presenter.onRemoveMessage();
    }

    @FXML
    public void printList() {
        searchOutputPresenter.print();
    }

    @FXML
    public void saveListAsXML() {
        searchOutputPresenter.exportAsXML();
    }

    @FXML
    public void saveListAsCSV() {
        searchOutputPresenter.exportAsCSV();
    }

    @FXML
    public void saveListAsHTML() {
        searchOutputPresenter.exportAsHTML();
    }

    @FXML
    private void onRowCheck() {
        // The presenter and the process control both receive the table's live checked set, not a
        // copy made here.
        presenter.onItemsChecked(getTable().checkedItems());
        processControl.onSelectionChanged(getTable().checkedItems());
    }

    @FXML
    private void onSearch() {
        onSelected();
    }

    @FXML
    private void onFilterByHandlingPeriod() {
        // The date range filter is only shown for HANDLED, so choosing a handling period first
        // switches the status to HANDLED and then runs a normal search.
        messageStatusComboBox.setValue(SelectableMessageStatus.HANDLED);
        onSearch();
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<MessageQueueViewModel> event) {
        // The presenter is passed along, so actions taken in the detail pane go through the same
        // presenter as this list.
        messageDetailsViewController.showPane(event.getItemChanged(), presenter);
    }

    @Override
    public ObservableSet<MessageQueueViewModel> getCheckedItems() {
        return getTable().checkedItems();
    }

    @Override
    public MessagePrintModel getPrintModel() {
        // Builds a print snapshot of the rows currently loaded in the table.
        return new MessagePrintModel(getTable());
    }

    @Override
    public void addTableContent(PaginationResult<MessageQueueViewModel> result) {
        // Pages accumulate until the next reset; nothing is replaced here.
        paginationModel.addPage(result);
    }

    @Override
    public void clearTableItems() {
        paginationModel.reset();
    }

    @Override
    public SelectableMessageStatus getSelectedMessageStatusProperty() {
        // May return null when no status is selected; updateNotificationsTableHeader checks for
        // that case.
        return messageStatusComboBox.selectedItemProperty().getValue();
    }

    @Override
    public MessageType getMessageTypeProperty() {
        return messageTypeComboBox.getValue();
    }

    @Override
    public LocalDate getFromHandlingDatePickerProperty() {
        return fromHandlingDatePicker.getValue();
    }

    @Override
    public LocalDate getToHandlingDatePickerProperty() {
        return toHandlingDatePicker.getValue();
    }

    @Override
    public ProcessMessageEntityPresenter getProcessMesasgePresenter() {
        return processControl.getPresenter();
    }

    private void initializeTable() {
        getTable().setIsSingleSelect(true);
        // presenter::onPagination is the callback the table uses to request further pages into
        // paginationModel.
        notificationsTable.tableView().startPagination(presenter::onPagination, paginationModel);
    }

    private CheckBoxTableView<MessageQueueViewModel> getTable() {
        return notificationsTable.tableView();
    }

    private void updateNotificationsTableHeader() {
        final SelectableMessageStatus selectedStatus = getSelectedMessageStatusProperty();
        // With no status selected, the header text and the date filter's visibility are both left
        // as they were.
        if (selectedStatus != null) {
            notificationsTableHeaderLabel.setText(Translations.translate(NOTIFICATIONS_TABLE_TRANSLATION_PREFIX + selectedStatus.toString()));
            // Only HANDLED shows the date range; FAILED and FAILED_AND_HANDLED hide it.
            if (selectedStatus == SelectableMessageStatus.HANDLED) {
                fromToDatePickerFilter.setVisible(true);
            } else {
                fromToDatePickerFilter.setVisible(false);
            }
        }
    }

    @Override
    public BooleanProperty removeButtonDisableProperty() {
        return removeButton.disableProperty();
    }

    private DefaultSearchOutputModel getSearchResultModel() {
        String title = Translations.translate("mainpanel.button.lists") + " / " + Translations.translate("lists.communication.tab");
        // Headers and rows come from the table's visible contents at call time, together with the
        // search criteria template and a translated title.
        TableViewModel model = ModelBuilder.buildFromTableView(notificationsTable.getTableView());
        return new DefaultSearchOutputModel(title, searchCriteriaTemplate, model.getHeaders(), model.getRows());
    }
}
