/*
 * Declares what the receive table presenter can ask of its view: the item and checked-row
 * accessors, table refresh, recomputing each button's enabled state, the options controller, the
 * material handler dialog, and applying batch update results. ReceiveMaterialTableController is
 * the implementation.
 */
package com.lorrovik.dl.client.administrationclient.receive.controller;

import com.lorrovik.dl.client.administrationclient.materialhandler.MaterialHandlerInfo;
import com.lorrovik.dl.client.administrationclient.receive.presenter.ReceiveMaterialTablePresenterActions;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialInfo;
import com.lorrovik.dl.materialacquisition.domain.ReceiveTableType;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialUpdate;

import java.util.List;

import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;

public interface ReceiveMaterialTableView {

    void initializeReceiveTableType(ReceiveTableType tableType);

    /**
     * The set gives membership only; getOrderedCheckedItems is the list form to use when order
     * matters.
     */
    ObservableSet<ReceiveMaterialInfo> getCheckedItems();

    List<ReceiveMaterialInfo> getOrderedCheckedItems();

    void setItems(ObservableList<ReceiveMaterialInfo> materials);

    ReceiveMaterialTablePresenterActions getPresenter();

    void refreshTable();

    /**
     * Each update method recomputes one button's disabled state from the presenter's current view
     * of the checked rows.
     */
    void updateBatchUpdateMaterialsButton();

    void updateReceiveButton();

    void updatePrintLabelsButton();

    ReceiveMaterialsOptionsController getReceiveMaterialsOptionsController();

    ObservableList<ReceiveMaterialInfo> getTableViewItems();

    void showMaterialReceiveDetails(MaterialHandlerInfo materialHandlerInfo);

    void closeReceiveMaterialDialog();

    void onBatchUpdateSucceed(List<MaterialUpdate> materialUpdates);
}
