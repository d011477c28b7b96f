/*
 * Declares what a periodical receive presenter offers its view: holding a table presenter,
 * searching materials by barcode, profile, subscription number, branch and approved-serials flag,
 * adding received installment infos, and handling the search and reset buttons.
 */
package com.lorrovik.dl.client.administrationclient.receive.presenter;

import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialInfo;

import java.util.List;

public interface ReceivePeriodicalMaterialPresenterActions
		extends Presenter<PeriodicalReceivePresenter.View> {

	void setTablePresenter(ReceiveMaterialTablePresenterActions presenter);

	ReceiveMaterialTablePresenterActions getTablePresenter();

	void searchForMaterials(String searchBarcode, String profile, Long subscriptionNumber,
			String agencyBranchComboboxValue, boolean loadApprovedPeriodicalSerials);

	void addReceiveMaterialInfos(List<ReceiveMaterialInfo> installments);

	void onResetSearchButtonPressed();

	void onSearchButtonPressed();

}
