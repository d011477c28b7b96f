/*
 * Runs as a busy task that asks the reservation service to mark the given reservation ids as being
 * processed for the current user's agency. When it finishes, it shows a short confirmation. The
 * Typed annotation limits its CDI bean type to this class, so it can't be injected as a BusyTask.
 */
package com.lorrovik.dl.client.administrationclient.pickuplist.task;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.reservation.api.ReservationResource;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.util.List;

import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;

@Typed(MarkBeingProcessedTask.class)
public class MarkBeingProcessedTask extends BusyTask<Boolean, List<Long>> {
   @Inject
   private ReservationResource reservationResource;
   @Inject
   private MessageService messageService;
   @Inject
   private User user;

   @Override
   protected Boolean onExecuteWith(List<Long> reservationIds) {
      reservationResource.markReservationsBeingProcessed(user.getAgencyId(), reservationIds);
      // Always true and carries no data; returning at all signals completion, and that leads to
      // the notification in onSucceeded.
      return true;
   }

   @Override
   protected void onSucceeded(Boolean result) {
      messageService.showInformalNotification(Translations.translate("lists.pickuplist.marked.being.processed"));

   }
}
