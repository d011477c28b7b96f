/*
 * Keeps one loaner's checked-in materials as an observable list, so a table bound to it updates
 * when rows are added, along with that loaner's summary. Rows are only ever appended. Lookups by
 * material number search the list from the start.
 */
package com.lorrovik.dl.client.administrationclient.checkin.model;

import com.lorrovik.dl.client.administrationclient.checkout.model.MaterialLoanUI;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.materialloan.domain.MaterialLoanInfo;
import com.lorrovik.dl.materialloanbll.domain.checkin.MaterialScanOutput;

import java.util.Optional;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class CheckinLoanerModel {

	/**
	 * Created once in the constructor and never replaced, so bindings made against this list stay
	 * valid.
	 */
	private ObservableList<MaterialLoanUI> materialLoanList;
	private LoanerSummary loanerSummary;

	public CheckinLoanerModel() {
		materialLoanList = FXCollections.observableArrayList();
	}

	public ObservableList<MaterialLoanUI> getMaterialLoanList() {
		return materialLoanList;
	}

	public LoanerSummary getLoanerSummary() {
		return loanerSummary;
	}

	public void setLoanerSummary(LoanerSummary loanerSummary) {
		this.loanerSummary = loanerSummary;
	}

	public MaterialLoanUI addMaterialLoan(MaterialScanOutput checkinAndProcessResult, MaterialLoanInfo materialLoan,
			String checkinMessage, boolean rfidSetComplete) {
		// The position is the list size plus one, counted before the add: the first row gets 1 and
		// the third gets 3. Rows are never renumbered.
		MaterialLoanUI materialLoanUI = new MaterialLoanUI(checkinAndProcessResult, materialLoan, checkinMessage,
				materialLoanList.size() + 1, rfidSetComplete);
		materialLoanList.add(materialLoanUI);
		return materialLoanUI;
	}

	/**
	 * Returns the first row whose material number matches; a null number gives empty without a
	 * search.
	 */
	public Optional<MaterialLoanUI> getMaterialLoanUI(String bibliomatikEMedienNummer) {
		
		if(bibliomatikEMedienNummer != null) {
			for (MaterialLoanUI materialLoan : materialLoanList) {
				if (bibliomatikEMedienNummer.equals(materialLoan.getMaterialNumber())) {
					return Optional.of(materialLoan);
				} 
			}
		}
		
		return Optional.empty();
	}

	public boolean materialIsCheckedIn(String bibliomatikEMedienNummer) {
		return this.getMaterialLoanUI(bibliomatikEMedienNummer).isPresent();
	}

}
