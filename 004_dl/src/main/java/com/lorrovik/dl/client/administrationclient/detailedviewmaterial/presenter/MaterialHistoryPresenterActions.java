/*
 * Declares what the view of a material's history tab calls on its presenter: showing a material's
 * log, paging through it by an offset and renewing its loan, plus the properties and pagination
 * model the view binds to.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewmaterial.presenter;

import com.lorrovik.dl.administrationclient.customtable.PaginationModel;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.stockmanagement.domain.MaterialLogDTO;

import javafx.beans.property.BooleanProperty;

/**
 * Actions of the history tab of a material: its log, paged, and renewing its current loan.
 */
public interface MaterialHistoryPresenterActions extends Presenter<MaterialHistoryPresenter.View> {

    void showHistoryForMaterial(Long materialId);

    void renewMaterialLoan(boolean forced, boolean printReceipt, boolean sendReceipt);

    void onPagination(int pageOffset);

    void setMaterialId(Long materialId);

    BooleanProperty disableRenewLoanButtonProperty();

    BooleanProperty showForceRenewLoanButtonProperty();

    PaginationModel<MaterialLogDTO> getPaginationModel();
}
