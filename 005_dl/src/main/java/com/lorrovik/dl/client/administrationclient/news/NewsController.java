/*
 * Shows news articles in two sortable tables, recent and older, and opens an article from a table
 * event in the system browser. On initialize it first hands itself to the presenter as its view,
 * then registers onSelected with the life-cycle manager against the latest-news table, then wraps
 * both backing lists in SortedLists. The presenter pushes rows in through the two setters after
 * each load, and the tables only ever see the sorted wrappers, never the raw lists.
 */
package com.lorrovik.dl.client.administrationclient.news;

import com.lorrovik.dl.administrationclient.customtable.TableViewItemChangedEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;

import jakarta.inject.Inject;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

public class NewsController implements Initializable, NewsPresenter.View {

    @Inject
    private NewsPresenter presenter;

    @FXML
    private ContentTableDetailsTemplate<ArticlesTableRow> latestNewsTable;

    @FXML
    private ContentTableDetailsTemplate<ArticlesTableRow> oldNewsTable;

    private final ObservableList<ArticlesTableRow> latestNews =
            FXCollections.observableArrayList();

    private final ObservableList<ArticlesTableRow> oldNews =
            FXCollections.observableArrayList();

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        presenter.initialize(this);
        // onSelected asks the presenter to load, so data is fetched through this registration
        // rather than during initialize itself.
        ApplicationLifeCycleManager.setOnViewVisible(latestNewsTable, this::onSelected);
        initializeTables();
    }

    private void initializeTables() {

        SortedList<ArticlesTableRow> sortedLatestNews = new SortedList<>(latestNews);
        latestNewsTable.tableView().setItems(sortedLatestNews);
        // Binding the SortedList comparator to the table's comparator lets header-click sorting
        // reorder the display while latestNews keeps insertion order, so setAll on the source list
        // still works under a sorted table.
        sortedLatestNews.comparatorProperty().bind(latestNewsTable.tableView().comparatorProperty());

        SortedList<ArticlesTableRow> sortedOldNews = new SortedList<>(oldNews);
        oldNewsTable.tableView().setItems(sortedOldNews);
        sortedOldNews.comparatorProperty().bind(oldNewsTable.tableView().comparatorProperty());
    }

    public void onSelected() {
        presenter.showData();
    }

    @Override
    public void setLatestNewsTableContent(List<ArticlesTableRow> parameters) {
        // setAll replaces the whole content, so a reload never mixes old and new rows; scrolling
        // to index 0 returns the table to its first row.
        latestNews.setAll(parameters);
        latestNewsTable.getTableView().scrollTo(0);
    }

    @Override
    public void setOldNewsTableContent(List<ArticlesTableRow> parameters) {
        oldNews.setAll(parameters);
        oldNewsTable.getTableView().scrollTo(0);
    }

    @FXML
    public void openArticle(TableViewItemChangedEvent<ArticlesTableRow> event) throws IOException, URISyntaxException {
        // The article URL is parsed as a URI, so a malformed string throws URISyntaxException, and
        // Desktop.browse throws IOException on failure; both propagate out of this handler.
        String articleURL = event.getItemChanged().getHtmlurl();
        Desktop desktop = Desktop.getDesktop();
        URI uri = new URI(articleURL);
        desktop.browse(uri);
    }
}
