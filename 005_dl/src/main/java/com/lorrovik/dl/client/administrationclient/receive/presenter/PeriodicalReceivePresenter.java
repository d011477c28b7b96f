/*
 * Drives a periodical receive screen. It reads the search fields from its View, builds a search
 * parameter object and passes it to an injected BusyTask. That task queries the acquisition
 * resource for the user's agency and, on success, refills the shared table presenter. initialize
 * must supply the view before either button handler runs, and setTablePresenter must run before
 * any search because it registers the task's execute and success callbacks. An empty result clears
 * the table and shows a translated error message instead of rows, while reset empties the fields,
 * selects the first supplier and clears the table.
 */
package com.lorrovik.dl.client.administrationclient.receive.presenter;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.materialacquisition.api.MaterialAcquisitionResource;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialInfo;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialsSearchParametersDTO;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;
import com.lorrovik.dl.supplier.domain.SupplierInfo;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;

@Singleton
public class PeriodicalReceivePresenter implements ReceivePeriodicalMaterialPresenterActions {

	@Inject
	private MaterialAcquisitionResource materialAcquisitionResource;
	
	@Inject
	private User user;
	
	@Inject
	private MessageService messageService;
	
	@Inject
	private BusyTask<List<ReceiveMaterialInfo>, ReceiveMaterialsSearchParametersDTO> searchForPeriodialMaterialsTask;
	
	private ReceiveMaterialTablePresenterActions tablePresenter;
	
	private View view;

	@Override
	public void initialize(View view) {
		this.view = view;
	}

	@Override
	public void setTablePresenter(ReceiveMaterialTablePresenterActions tablePresenter) {
		this.tablePresenter = tablePresenter;
		// The task callbacks are registered only once a table presenter exists, because the
		// success callback clears and fills that presenter.
		initializeTasks();
	}

	@Override
	public ReceiveMaterialTablePresenterActions getTablePresenter() {
		return tablePresenter;
	}

	@Override
	public void searchForMaterials(String subscriptionNumber, String title, Long supplierId,
			String faustNumber, boolean includeReceivedMaterials) {
		// With received materials included, the state list is empty; otherwise only ORDERED,
		// SENT_FROM_SUPPLIER and NOT_DELIVERED are passed, and the two null arguments stay unset
		// for this search.
		ReceiveMaterialsSearchParametersDTO lastReceiveMaterialsSearchParametersDTO = new ReceiveMaterialsSearchParametersDTO(supplierId, 
				faustNumber, 
				null, 
				null, 
				includeReceivedMaterials ? new ArrayList<>() : Arrays.asList(MaterialState.ORDERED, 
						MaterialState.SENT_FROM_SUPPLIER, 
						MaterialState.NOT_DELIVERED), 
				title,
				subscriptionNumber);
						
		// runWith hands the parameters to the registered execute callback, and rows reach the
		// table only through the success callback, not through this method.
		searchForPeriodialMaterialsTask.runWith(lastReceiveMaterialsSearchParametersDTO);
	}

	@Override
	public void addReceiveMaterialInfos(List<ReceiveMaterialInfo> receiveMaterialInfos) {
		// Appends to the rows already in the table without clearing them, unlike a completed
		// search, which replaces them.
		tablePresenter.getMaterials().addAll(receiveMaterialInfos);
	}
	
	@Override
	public void onResetSearchButtonPressed() {			
		view.getSubscriptionSinglePopupSelectionStringProperty().setValue(null);		
		view.getTitleLabelControlProperty().setValue(null);
		view.getFaustNumberLabelControlProperty().setValue(null);
		view.selectFirstSuppliersLabelControl();		
		view.getIncludeReceivedMaterialsCheckboxProperty().setValue(false);		
		getTablePresenter().clearMaterials();
	}

	@Override
	public void onSearchButtonPressed() {	
		final SupplierInfo selectedItem = view.getSelectedSupplier();
		
		// With no supplier selected, the search gets a null supplier id rather than failing.
		searchForMaterials(view.getSubscriptionSinglePopupSelectionStringProperty().getValue(), 
				view.getTitleLabelControlProperty().getValue(), 
				selectedItem != null ? selectedItem.getId() : null, 
						view.getFaustNumberLabelControlProperty().getValue(),
				view.getIncludeReceivedMaterialsCheckboxProperty().getValue());
	}

	private void initializeTasks() {
		searchForPeriodialMaterialsTask.onExecuteWith(this::searchForMaterialsOnOrdersExecute);
		searchForPeriodialMaterialsTask.onSucceeded(this::searchForMaterialsOnOrdersSucceeded);
	}
	
	private List<ReceiveMaterialInfo> searchForMaterialsOnOrdersExecute(ReceiveMaterialsSearchParametersDTO searchParameters) {
		// Limits the subscription search to the agency of the logged-in user.
		return materialAcquisitionResource.findMaterialsOnSubscriptions(user.getAgencyId(), searchParameters);
	}
	
	private void searchForMaterialsOnOrdersSucceeded(List<ReceiveMaterialInfo> periodicalMaterials) {		
		// Clearing first makes each search replace the earlier rows, so an empty result leaves the
		// table empty alongside the error message.
		tablePresenter.clearMaterials();		
		if (!periodicalMaterials.isEmpty()) {
			tablePresenter.addMaterials(periodicalMaterials);
		} else {
			messageService.showErrorMessage(
					Translations.translate("materialacquisition.receive.error.no.search.results.caption"), 
					Translations.translate("materialacquisition.receive.error.no.search.results.message"));
		}	
	}

	/**
	 * The contract the screen implements: its string and boolean properties are read on search and
	 * written back on reset.
	 */
	public interface View {
        StringProperty getTitleLabelControlProperty();
        
        StringProperty getFaustNumberLabelControlProperty();			
		
        void selectFirstSuppliersLabelControl();
		
		Long getSupplierInfoId();

		BooleanProperty getIncludeReceivedMaterialsCheckboxProperty();
		
		StringProperty getSubscriptionSinglePopupSelectionStringProperty();

		SupplierInfo getSelectedSupplier();		
   }
}
