/*
 * Fills one page of material statistics: a table for current and former editions, a table for the
 * same series, and a pane of series and related-title links. It acts as the presenter's View.
 * setupBindings ties table items, highlighting and series visibility to lists and properties the
 * presenter owns, so presenter changes appear without further calls. Statistics load when the
 * editions table becomes visible, or when the toggle controller calls loadPage. Link clicks
 * publish a CQL search callback that carries the presenter's search context.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller;

import com.lorrovik.dl.administrationclient.hyperlink.HyperlinkEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.internalreferencelinks.InternalLinkReferenceHelper;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.presenter.BibliographicRecordMaterialStatisticsPresenter;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.presenter.BibliographicRecordMaterialStatisticsPresenterActions;
import com.lorrovik.dl.client.cclsearchui.CQLSearchCallback;
import com.lorrovik.dl.client.cclsearchui.CQLSearchCallbackTopic;
import com.lorrovik.dl.client.javafx.concurrent.BaseTask;
import com.lorrovik.dl.profile.SearchContext;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.customcontrols.materialstatisticstable.MaterialStatisticsTable;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.FlowPane;

import jakarta.inject.Inject;

public class BibliographicRecordMaterialStatisticsController implements Initializable, BibliographicRecordMaterialStatisticsPresenter.View {

    /**
     * Used as both min and max width, so the flow pane wraps its links within 450 pixels.
     */
    private static final double LINKS_PANE_FIXED_WIDTH = 450d;

    @FXML
    private MaterialStatisticsTable currentAndFormerEditionsMaterialStatisticsTable;

    @FXML
    private MaterialStatisticsTable sameSeriesMaterialStatisticsTable;

    @FXML
    private FlowPane linksPane;

    @Inject
    private CQLSearchCallbackTopic cqlSearchCallbackTopic;

    @Inject
    private BibliographicRecordMaterialStatisticsPresenterActions presenter;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The presenter receives this view first; setupBindings afterwards reads the presenter's
        // lists and properties.
        presenter.initialize(this);

        linksPane.getStyleClass().add("bibliographic-record");
        linksPane.setMaxWidth(LINKS_PANE_FIXED_WIDTH);
        linksPane.setMinWidth(LINKS_PANE_FIXED_WIDTH);

        setupBindings();

        // The page reloads its statistics each time the editions table becomes visible.
        ApplicationLifeCycleManager.setOnViewVisible(currentAndFormerEditionsMaterialStatisticsTable, this::loadPage);
    }

    @Override
    public void clearLists() {
        presenter.clearData();
    }

    @Override
    public boolean isDataCleared() {
        return presenter.isDataCleared();
    }

    @Override
    public void setupEmptyTableTextBehaviorForEditions(BaseTask baseTask) {
        currentAndFormerEditionsMaterialStatisticsTable.setupEmptyTableTextBehavior(baseTask);
    }

    @Override
    public void setupEmptyTableTextBehaviorForInSameSeries(BaseTask baseTask) {
        sameSeriesMaterialStatisticsTable.setupEmptyTableTextBehavior(baseTask);
    }

    /**
     * Labels are extracted for the presenter, and a null list is passed on as null. The links pane
     * is always cleared, but refilled only when both lists are non-null. For example, two series
     * titles and one related title give the helper three references in that order, under the
     * translated "in same series" label.
     */
    void setBibliographicInfo(String faustNumberToSearch, String currentBibliographicRecordFaustNumber,
                              List<LabeledReference> seriesTitles, List<LabeledReference> relatedTitles, String searchProfile) {

        List<String> seriesTitlesLabels = seriesTitles != null ? seriesTitles.stream().map(LabeledReference::getLabel)
                                                                              .collect(Collectors.toList()) : null;
        List<String> relatedTitlesLabels = relatedTitles != null ? relatedTitles.stream().map(LabeledReference::getLabel)
                                                                                .collect(Collectors.toList()) : null;

        presenter.onBibliographicInformationUpdate(
                faustNumberToSearch,
                currentBibliographicRecordFaustNumber,
                seriesTitlesLabels,
                relatedTitlesLabels,
                searchProfile);

        linksPane.getChildren().clear();

        if (seriesTitles != null && relatedTitles != null) {
            linksPane.getChildren().addAll(InternalLinkReferenceHelper.getLabelAppendedByHyperlinksFromLabeledReference(
                    Stream.concat(seriesTitles.stream(), relatedTitles.stream()).collect(Collectors.toList()),
                    event -> onInternalLink(event),
                    Translations.translate("bibliographicview.materialStatistics.inSameSeries")));
        }
    }

    void setSearchContext(SearchContext searchContext) {
        presenter.setSearchContext(searchContext);
    }

    /**
     * Only the editions table's period is read. It drives loading for the whole page.
     */
    void loadPage() {
        presenter.loadMaterialStatistics(
                currentAndFormerEditionsMaterialStatisticsTable.getMaterialStatisticsPeriod());
    }

    private void setupBindings() {
        // Same editions
        currentAndFormerEditionsMaterialStatisticsTable.getTableView().setItems(presenter.getCurrentAndFormerEditionsList());
        // Highlight properties are bound to the presenter. Setting them directly on the tables
        // would throw while the binding holds.
        currentAndFormerEditionsMaterialStatisticsTable.getObjectToHighlightProperty().bind(
                presenter.getObjectToHighlightCurrentAndFormerEditions());

        // Same series
        sameSeriesMaterialStatisticsTable.getObjectToHighlightProperty().bind(presenter.getObjectToHighlightSameSeries());
        sameSeriesMaterialStatisticsTable.getTableView().setItems(presenter.getSameSeriesList());
        // The same-series table is shown or hidden by the presenter's flag.
        sameSeriesMaterialStatisticsTable.visibleProperty().bind(presenter.getShowSeriesProperty());
    }

    /**
     * Turns a clicked internal link into a CQL search for its reference, within the presenter's
     * current search context.
     */
    private void onInternalLink(HyperlinkEvent event) {
        cqlSearchCallbackTopic.publishUpdate(new CQLSearchCallback(presenter.getSearchContext(), event.getReference()));
    }

}
