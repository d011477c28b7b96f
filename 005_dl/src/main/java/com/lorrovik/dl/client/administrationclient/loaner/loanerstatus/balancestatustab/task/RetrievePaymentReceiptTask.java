package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.task;

import com.lorrovik.dl.balancebll.api.BalanceBllResource;
import com.lorrovik.dl.balancebll.domain.PaymentReceiptRequestDTO;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.user.User;

import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;

@Typed(RetrievePaymentReceiptTask.class)
public class RetrievePaymentReceiptTask extends BusyTask<String, PaymentReceiptRequestDTO> {

  @Inject
  private User user;
  @Inject
  private BalanceBllResource balanceBllResource;

  /**
   * Passes the request unchanged with the current user's agency id and returns the balance
   * service's String result.
   */
  @Override
  protected String onExecuteWith(PaymentReceiptRequestDTO requestDTO) throws Exception {
    return balanceBllResource.generatePaymentReceipt(user.getAgencyId(), requestDTO);
  }

}
