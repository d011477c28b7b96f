/*
 * Hosts three radio-selected pages (last year, last two years, all time), each driven by its own
 * material statistics controller. It serves as the toggle presenter's View. The presenter queries
 * selection, visibility and enabled state here, then asks for loads, clears or the default page.
 * Each request goes to the matching sub-controller, or to all three for clearing, search info and
 * search context. setSearchProfile must precede setBibliographicInformation for that profile to
 * reach the presenter.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller;

import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.presenter.BibliographicRecordMaterialStatisticsTogglePresenter;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.presenter.BibliographicRecordMaterialStatisticsTogglePresenterActions;
import com.lorrovik.dl.profile.SearchContext;
import com.lorrovik.dl.ui.controls.templates.master.radio.MasterRadioSelectionPagesTemplate;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.LabeledReference;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

public class BibliographicRecordMaterialStatisticsToggleController implements Initializable, BibliographicRecordMaterialStatisticsTogglePresenter.View {

    @FXML
    private MasterRadioSelectionPagesTemplate root;

    @FXML
    private RadioButtonPageContent lastYearPage;

    @FXML
    private RadioButtonPageContent lastTwoYearsPage;

    @FXML
    private RadioButtonPageContent allTimePage;

    /**
     * The three nested controllers are injected by FXML from the fx:id of each included page plus
     * the "Controller" suffix.
     */
    @FXML
    private BibliographicRecordMaterialStatisticsController lastYearPageController;

    @FXML
    private BibliographicRecordMaterialStatisticsController lastTwoYearsPageController;

    @FXML
    private BibliographicRecordMaterialStatisticsController allTimePageController;

    @Inject
    private BibliographicRecordMaterialStatisticsTogglePresenterActions presenter;

    /**
     * Stays null until setSearchProfile is called. It is read at each bibliographic update.
     */
    private String searchProfile;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        presenter.initialize(this);
    }

    @Override
    public boolean isLastYearPageSelected() {
        return lastYearPage.getIsSelected();
    }

    @Override
    public boolean isSecondToLastYearPageSelected() {
        return lastTwoYearsPage.getIsSelected();
    }

    @Override
    public boolean isAllTimePageSelected() {
        return allTimePage.getIsSelected();
    }

    /**
     * True only while the radio template is actually on scene. The presenter can use this to skip
     * loading hidden pages.
     */
    @Override
    public boolean isVisibleOnScene() {
        return ApplicationLifeCycleManager.isNodeVisibleOnScene(root);
    }

    /**
     * Reports the inverse of the root's disabled state.
     */
    @Override
    public boolean isEnabled() {
        return !root.isDisabled();
    }

    @Override
    public void loadLastYearData() {
        lastYearPageController.loadPage();
    }

    @Override
    public void loadSecondToLastYearData() {
        lastTwoYearsPageController.loadPage();
    }

    @Override
    public void loadAllTimeData() {
        allTimePageController.loadPage();
    }

    @Override
    public void selectDefaultPage() {
        // Selecting the last-year radio button is the default.
        lastYearPage.selectRadioButton();
    }

    @Override
    public void clearMaterialStatisticsLists() {
        // All three pages are cleared together, so no page keeps statistics from a previous
        // record.
        lastYearPageController.clearLists();
        lastTwoYearsPageController.clearLists();
        allTimePageController.clearLists();
    }

    @Override
    public void setSubControllerSearchInfo(String faustNumberToSearch, String currentBibliographicRecordFaustNumber,
                                           List<LabeledReference> seriesTitles, List<LabeledReference> relatedTitles, String searchProfile) {
        lastYearPageController.setBibliographicInfo(faustNumberToSearch, currentBibliographicRecordFaustNumber, seriesTitles,
                                                    relatedTitles, searchProfile);
        lastTwoYearsPageController.setBibliographicInfo(faustNumberToSearch, currentBibliographicRecordFaustNumber,
                                                        seriesTitles, relatedTitles, searchProfile);
        allTimePageController.setBibliographicInfo(faustNumberToSearch, currentBibliographicRecordFaustNumber, seriesTitles,
                                                   relatedTitles, searchProfile);
    }

    /**
     * The search context bypasses the toggle presenter. Each sub-controller passes it to its own
     * presenter for later link searches.
     */
    void setSearchContext(SearchContext searchContext) {
        lastYearPageController.setSearchContext(searchContext);
        lastTwoYearsPageController.setSearchContext(searchContext);
        allTimePageController.setSearchContext(searchContext);
    }

    public void setBibliographicInformation(String faustNumber, String firstEditionFaustNumber,
                                            List<LabeledReference> seriesTitles,
                                            List<LabeledReference> relatedTitles) {
        // The stored search profile is forwarded together with the record details. The presenter
        // then distributes them back through setSubControllerSearchInfo.
        presenter.onBibliographicInformationUpdated(faustNumber, firstEditionFaustNumber, seriesTitles, relatedTitles, searchProfile);
    }

    public void setSearchProfile(String searchProfile) {
        this.searchProfile = searchProfile;
    }

    public void onClosed() {
        // Closing is handled entirely by the presenter.
        presenter.onClosed();
    }
}
