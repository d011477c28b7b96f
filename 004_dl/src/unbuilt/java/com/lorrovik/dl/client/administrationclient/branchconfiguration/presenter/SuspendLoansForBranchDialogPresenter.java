/*
 * Presenter for a dialog that moves loans to a new return date for one branch or for all branches.
 * initialize must run first: it stores the view and registers the success handler on the injected
 * LoanSuspensionTask. suspendLoans then runs that task with the branch, the all-branches flag and
 * the date. On success the flag is set, the dialog closes and a translated notice appears.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter;

import static com.lorrovik.dl.translation.client.Translations.translate;

import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import java.time.LocalDate;

import javax.inject.Inject;

public class SuspendLoansForBranchDialogPresenter implements SuspendLoansForBranchDialogPresenterActions {
	private BranchEntity branchToSuspendLoansFor;
	
	/**
	 * A Boolean object rather than a primitive, so it stays null until the caller or the task's
	 * success handler sets it.
	 */
	private Boolean loansSuspended;
	
	private View view;
	
	@Inject
	private MessageService messageService;
	
	@Inject
	private LoanSuspensionTask loanSuspensionTask;
	
	@Override
	public void initialize(View view) {
		this.view = view;
		
		initializeLoanSuspensionTask();
	}
	
	private void initializeLoanSuspensionTask() {
		// Registered once per initialize; the handler needs the view, so it relies on the view
		// being stored just before.
		loanSuspensionTask.onSucceeded(success -> {
			loansSuspended = Boolean.TRUE;
			view.closeDialog();
			messageService
				.showInformalNotification(translate("administration.branchconfiguration.suspend.loans.tooltip"));
		});
	}
	
	@Override
	public void suspendLoans(LocalDate newReturnDate, boolean suspendLoansForAllBranches) {
		// The branch comes from setBranchToSuspendLoansFor and is passed even when all branches
		// are selected.
		loanSuspensionTask.runWith(
			new LoanSuspensionTask.LoanSuspensionParameter(branchToSuspendLoansFor, suspendLoansForAllBranches,
				newReturnDate));
	}
	
	@Override
	public void setBranchToSuspendLoansFor(BranchEntity branchToSuspendLoansFor) {
		this.branchToSuspendLoansFor = branchToSuspendLoansFor;
	}
	
	@Override
	public void setLoansAreSuspended(Boolean loansSuspended) {
		this.loansSuspended = loansSuspended;
	}
	
	@Override
	public boolean areBranchLoansSuspended() {
		// Unboxes the Boolean, so setLoansAreSuspended or a successful run must have set it first,
		// or this throws.
		return loansSuspended;
	}
	
	public interface View {
		
		void closeDialog();
		
	}
	
}
