/*
 * Shows an interlibrary loan's history in a table. initialize registers this controller as the
 * presenter's view, loadHistory forwards a loan id to the presenter, and showHistory receives the
 * loaded entries, sorts them and puts them into the table template's view.
 */
package com.lorrovik.dl.client.administrationclient.interlibraryloanlist.detail;

import com.lorrovik.dl.ill.domain.InterlibraryLoanHistoryDTO;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableTemplate;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

public class ILLHistoryViewController implements Initializable, ILLHistoryPresenter.View {

    @FXML
    private ContentTableTemplate<InterlibraryLoanHistoryDTO> tableTemplate;

    @Inject
    private ILLHistoryPresenter presenter;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        presenter.initialize(this);
    }

    public void loadHistory(Long id) {
        presenter.loadHistory(id);
    }

    @Override
    public void showHistory(List<InterlibraryLoanHistoryDTO> history) {
        // The list is sorted in place before being copied into an ObservableList, so the caller's
        // list must be mutable and is left in the sorted order.
        sortHistoryByDate(history);
        ObservableList<InterlibraryLoanHistoryDTO> interlibraryLoanHistoryDTOS = FXCollections.observableArrayList(history);
        tableTemplate.tableView().showItems(interlibraryLoanHistoryDTOS);
    }

    private void sortHistoryByDate(List<InterlibraryLoanHistoryDTO> history) {
        // Newest entries come first by creation time; entries with equal creation times are
        // ordered by event type ascending.
        history.sort(Comparator
                .comparing(InterlibraryLoanHistoryDTO::getCreationTime)
                .reversed()
                .thenComparing(InterlibraryLoanHistoryDTO::getEventType)
        );
    }
}
