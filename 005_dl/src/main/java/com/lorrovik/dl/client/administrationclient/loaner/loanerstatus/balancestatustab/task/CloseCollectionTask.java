/*
 * Binds BusyTask to a Balance input and a BalanceInfo result and adds no behaviour of its own.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.task;

import com.lorrovik.dl.balancebll.api.Balance;
import com.lorrovik.dl.balancebll.api.BalanceInfo;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;

public class CloseCollectionTask extends BusyTask<BalanceInfo, Balance> {
}
