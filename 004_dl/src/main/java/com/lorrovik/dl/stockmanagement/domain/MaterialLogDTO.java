/*
 * Immutable record of one logged action on a material: the action, when it happened, the
 * material's resulting state, free text, and details of the loaner involved. Jackson builds it
 * through the annotated constructor, so every logged value is fixed at creation. The only mutable
 * part is the renew feedback icon data, which is attached afterwards through its setter and is
 * left out of JSON. The loaner fields carry LoanerDataField markers, each with its own field type,
 * for the HasLoanerData contract it implements.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.loaneranonymization.HasLoanerData;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.loaneranonymization.LoanerFieldType;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDateTime;
import java.util.List;

public class MaterialLogDTO extends POJO implements HasLoanerData {

	private static final long serialVersionUID = 2048829453104478257L;

	private final MaterialLogAction action;
	private final LocalDateTime time;
	private final MaterialState state;
	private final String information;
	
	/**
	 * Marked as LOANER_NAME, while the loaner number below is marked DO_NOT_ANONYMIZE and the
	 * class group names ANONYMIZE; the pickup branch carries no marker.
	 */
	@LoanerDataField(fieldType = LoanerFieldType.LOANER_NAME)
	private final String loanerName;
	
	@LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
	private final String loanerNumber;
	
	private final BranchId loanerPickupBranch;
	
	@LoanerDataField(fieldType = LoanerFieldType.ANONYMIZE)
	private final List<String> loanerClassGroupNames;
	
	/**
	 * Excluded from Jackson in both directions and absent from the constructor, so a deserialized
	 * instance has null here until setRenewFeedbackIconData is called.
	 */
	@JsonIgnore
	private RenewFeedbackIconData renewFeedbackIconData;

	/**
	 * Each parameter is bound by its JsonProperty name, which lets Jackson fill the final fields
	 * without setters; renaming a JSON key means changing the matching annotation here.
	 */
	public MaterialLogDTO(@JsonProperty("action") MaterialLogAction action,
						  @JsonProperty("time") LocalDateTime time,
						  @JsonProperty("state") MaterialState state,
						  @JsonProperty("information") String information,
						  @JsonProperty("loanerName") String loanerName,
						  @JsonProperty("loanerNumber") String loanerNumber,
						  @JsonProperty("loanerPickupBranch") BranchId loanerPickupBranch,
						  @JsonProperty("loanerClassGroupNames") List<String> loanerClassGroupNames) {
		this.action = action;
		this.time = time;
		this.state = state;
		this.information = information;
		this.loanerName = loanerName;
		this.loanerNumber = loanerNumber;
		this.loanerPickupBranch = loanerPickupBranch;
		this.loanerClassGroupNames = loanerClassGroupNames;
	}

	public void setRenewFeedbackIconData(RenewFeedbackIconData renewFeedbackIconData) {
		this.renewFeedbackIconData = renewFeedbackIconData;
	}

	public RenewFeedbackIconData getRenewFeedbackIconData() {
		return this.renewFeedbackIconData;
	}

	public MaterialLogAction getAction() {
		return action;
	}

	public LocalDateTime getTime() {
		return time;
	}

	public MaterialState getState() {
		return state;
	}

	public String getInformation() {
		return information;
	}

	public String getLoanerName() {
		return loanerName;
	}

	public String getLoanerNumber() {
		return loanerNumber;
	}

	@Override
	public String toString() {
		// Formats only action, state, information and time, so no loaner name, number, branch or
		// class group ever reaches the string.
		return String.format("MaterialLogDTO [action=%s, state=%s, info=%s, time=%s]", action, state, information, time);
	}

	public BranchId getLoanerPickupBranch() {
		return loanerPickupBranch;
	}
}
