/*
 * Reloads a loaner from the loaner registry and shows it in the LST view. Execution looks the
 * loaner up by the agency id and loaner id carried in the given LoanerStatus; on success the
 * fetched entity is handed to the LST presenter for display.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.task;

import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.LSTPresenter;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.loanerregistry.api.LoanerRegistryResource;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;

import jakarta.inject.Inject;

public class UpdateLoanerTabTask extends BusyTask<LoanerEntity, LoanerStatus> {

  @Inject
  private LSTPresenter lstPresenter;
  @Inject
  private LoanerRegistryResource loanerRegistryResource;

  @Override
  protected LoanerEntity onExecuteWith(LoanerStatus loanerStatus) {
    // The agency id comes from the status object rather than the logged-in user, so a status from
    // another agency fetches from that agency.
    return loanerRegistryResource.fetchLoanerByLoanerId(loanerStatus.getAgencyId(), loanerStatus.getLoaner().getId());
  }

  @Override
  protected void onSucceeded(LoanerEntity result) {
    lstPresenter.displayLoaner(result);
  }
}
