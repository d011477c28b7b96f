/*
 * Drives the periodical-receive screen: it reads the search fields through the nested View, packs
 * them into a ReceiveMaterialsSearchParametersDTO and hands it to a BusyTask that queries the
 * acquisition resource for materials on subscriptions. On success the table presenter's materials
 * are replaced, or an error message is shown when nothing matched. The view is set by initialize,
 * and the task's handlers are wired in setTablePresenter. Both calls are therefore needed before a
 * search is started, and results can only land in the table once the table presenter exists.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PeriodicalReceivePresenter implements ReceivePeriodicalMaterialPresenterActions {
   /**
    * Owns the displayed material list; search results, appended infos and resets all go through
    * it.
    */
   private ReceiveMaterialTablePresenterActions tablePresenter;
   private View view;

   @Inject
   private MaterialAcquisitionResource materialAcquisitionResource;
   @Inject
   private User user;
   @Inject
   private MessageService messageService;

   @Inject
   private BusyTask<List<ReceiveMaterialInfo>, ReceiveMaterialsSearchParametersDTO> searchForPeriodialMaterialsTask;

   @Override
   public void initialize(final PeriodicalReceivePresenter.View view) {
      this.view = view;
   }

   @Override
   public void setTablePresenter(final ReceiveMaterialTablePresenterActions tablePresenter) {
      this.tablePresenter = tablePresenter;
      // Task callbacks are registered only here, so searches rely on this setter having been
      // called first.
      initializeTasks();
   }

   @Override
   public ReceiveMaterialTablePresenterActions getTablePresenter() {
      return tablePresenter;
   }

   @Override
   public void searchForMaterials(final String subscriptionNumber, final String title, final Long supplierId, final String faustNumber,
         final boolean includeReceivedMaterials) {
      // Without includeReceivedMaterials the state filter is limited to ORDERED,
      // SENT_FROM_SUPPLIER and NOT_DELIVERED. With it, an empty state list is passed instead of
      // those three states.
      final ReceiveMaterialsSearchParametersDTO lastReceiveMaterialsSearchParametersDTO = new ReceiveMaterialsSearchParametersDTO(supplierId,
            faustNumber, null, null,
            includeReceivedMaterials ? new ArrayList<>()
                  : Arrays.asList(MaterialState.ORDERED, MaterialState.SENT_FROM_SUPPLIER, MaterialState.NOT_DELIVERED), title,
            subscriptionNumber);
      searchForPeriodialMaterialsTask.runWith(lastReceiveMaterialsSearchParametersDTO);
   }

   @Override
   public void addReceiveMaterialInfos(final List<ReceiveMaterialInfo> receiveMaterialInfos) {
      // Appends to the current list without clearing, unlike a completed search, which replaces
      // it.
      tablePresenter.getMaterials().addAll(receiveMaterialInfos);
   }

   @Override
   public void onResetSearchButtonPressed() {
      // Clears every search field, selects the first supplier and unticks the checkbox, then
      // empties the table.
      view.getSubscriptionSinglePopupSelectionStringProperty().setValue(null);
      view.getTitleLabelControlProperty().setValue(null);
      view.getFaustNumberLabelControlProperty().setValue(null);
      view.selectFirstSuppliersLabelControl();
      view.getIncludeReceivedMaterialsCheckboxProperty().setValue(false);
      getTablePresenter().clearMaterials();
   }

   @Override
   public void onSearchButtonPressed() {
      // No supplier selected gives a null supplierId in the search parameters.
      final SupplierInfo selectedItem = view.getSelectedSupplier();
      searchForMaterials(view.getSubscriptionSinglePopupSelectionStringProperty().getValue(),
            view.getTitleLabelControlProperty().getValue(), selectedItem != null ? selectedItem.getId() : null,
            view.getFaustNumberLabelControlProperty().getValue(), view.getIncludeReceivedMaterialsCheckboxProperty().getValue());
   }

   private void initializeTasks() {
      // The execute step calls the resource with the user's agency id read at the moment the task
      // runs.
      searchForPeriodialMaterialsTask.onExecuteWith((searchParameters) -> searchForMaterialsOnOrdersExecute(searchParameters));
      searchForPeriodialMaterialsTask.onSucceeded(this::searchForMaterialsOnOrdersSucceeded);
   }

   private List<ReceiveMaterialInfo> searchForMaterialsOnOrdersExecute(ReceiveMaterialsSearchParametersDTO receiveMaterialsSearchParametersDTO) {
      return materialAcquisitionResource.findMaterialsOnSubscriptions(user.getAgencyId(),
            receiveMaterialsSearchParametersDTO);
   }

   private void searchForMaterialsOnOrdersSucceeded(List<ReceiveMaterialInfo> periodicalMaterials) {
      // Clearing first makes each search replace earlier results. An empty result leaves the table
      // empty and reports the no-results error instead.
      tablePresenter.clearMaterials();
      if (!periodicalMaterials.isEmpty()) {
         tablePresenter.addMaterials(periodicalMaterials);
      } else {
         messageService.showErrorMessage(Translations.translate("materialacquisition.receive.error.no.search.results.caption"),
               Translations.translate("materialacquisition.receive.error.no.search.results.message"));
      }
   }

   /**
    * Contract the screen must fulfil; the presenter reads and writes its controls only through
    * these properties and methods.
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
