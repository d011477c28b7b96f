/*
 * Connects one statistics table page to its injected presenter. On FXML initialization it
 * registers itself as the presenter's view and uses the presenter's observable list as the table's
 * items. It also asks for a load whenever the table becomes visible, passing the period read from
 * the table.
 */
package com.lorrovik.dl.client.administrationclient.bibliographicrecord.materialstatistics;

import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.client.javafx.concurrent.BaseTask;
import com.lorrovik.dl.ui.controls.customcontrols.materialstatisticstable.MaterialStatisticsTable;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;

public class MaterialStatisticsDialogTableController implements Initializable, MaterialStatisticsDialogTablePresenter.View {

    @FXML
    private MaterialStatisticsTable materialStatisticsTable;
    @Inject
    private MaterialStatisticsDialogTablePresenterActions presenter;

    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {
        presenter.initialize(this);
        // The table and presenter share one list, so the presenter's setAll and clear show up in
        // the table without any copying.
        materialStatisticsTable.getTableView().setItems(presenter.getStatisticsList());
        // This runs on every visibility change, but the presenter skips the fetch once its list
        // has rows. Switching back to a page that is already loaded therefore does not fetch
        // again.
        ApplicationLifeCycleManager.setOnViewVisible(materialStatisticsTable, () -> loadPage());
    }

    @Override
    public void clearList() {
        presenter.clearData();
    }

    @Override
    public boolean isDataCleared() {
        // This reads the table's items, which are the presenter's list, so it is true exactly when
        // the presenter holds no data.
        return materialStatisticsTable.getTableView().getItems().isEmpty();
    }

    @Override
    public void setupEmptyTableTextBehavior(BaseTask baseTask) {
        materialStatisticsTable.setupEmptyTableTextBehavior(baseTask);
    }

    public void setBibliographicRecordIds(List<RecordId> recordIds) {
        presenter.setBibliographicRecordIds(recordIds);
    }

    public void loadPage() {
        presenter.loadMaterialStatistics(materialStatisticsTable.getMaterialStatisticsPeriod());
    }

}
