/*
 * Fetches the pickup list for the current user's agency on a busy task. It publishes the results
 * in an observable list that stays the same instance across searches. Callers start a search
 * through searchByCriteria, which stores the criteria that onExecute then reads.
 */
package com.lorrovik.dl.client.administrationclient.pickuplist.task;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.reservation.api.ReservationResource;
import com.lorrovik.dl.reservation.domain.PickupListSearchCriteria;
import com.lorrovik.dl.reservation.domain.PickupListSearchResult;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

public class SearchPickupListTask extends BusyTask<List<PickupListSearchResult>, Void> {

   @Inject
   private User user;
   @Inject
   private ReservationResource reservationResource;

   /**
    * Null until the first searchByCriteria call; afterwards it holds the most recent criteria,
    * which getCriteria returns.
    */
   private PickupListSearchCriteria criteria;
   /**
    * Final, so bound views keep listening to one list; each search replaces its contents, not the
    * list itself.
    */
   private final ObservableList<PickupListSearchResult> pickupListSearchResults = FXCollections.observableArrayList();

   public void searchByCriteria(PickupListSearchCriteria searchCriteria) {
      criteria = searchCriteria;
      // The criteria must be stored before run, because the fetch reads this field rather than
      // taking an argument.
      run();
   }

   @Override
   protected List<PickupListSearchResult> onExecute() {
      return reservationResource.fetchReservationsPickupList(user.getAgencyId(), criteria);
   }

   @Override
   public void onSucceeded(List<PickupListSearchResult> result) {
      // Contents are replaced even when the result is empty, so an empty search clears the
      // previous rows before the message appears.
      pickupListSearchResults.setAll(result);
      if(result.isEmpty())
      {
         messageService.showErrorMessage(Translations.translate("lists.pickuplist.no.result.title"), (Translations.translate("lists.pickuplist.no.result.message")));
      }
   }

   public ObservableList<PickupListSearchResult> getPickupListSearchResults() {
      return pickupListSearchResults;
   }

   public PickupListSearchCriteria getCriteria() {
      return criteria;
   }
}
