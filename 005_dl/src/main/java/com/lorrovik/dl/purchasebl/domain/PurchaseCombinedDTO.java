/*
 * Turns either a regular purchase or a pseudo purchase into one display row with string fields, so
 * both kinds can be listed together. Each constructor, and each call to an updateContent overload,
 * overwrites the display fields from its source and sets isPseudo to match. Values that do not
 * apply to pseudo purchases are shown as "-".
 */
package com.lorrovik.dl.purchasebl.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.money.MoneyFormatter;
import com.lorrovik.dl.purchase.domain.PseudoPurchaseEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;

public class PurchaseCombinedDTO extends POJO {

	/**
	 * Shown for the float group of pseudo rows and returned as the subtotal of any pseudo row.
	 */
	private static final String NOT_RELEVANT_SYMBOL = "-";
	private PseudoPurchaseEntity pseudoPurchase;
	private PurchaseDTO purchaseDTO;

	/**
	 * Selects which source the getters reflect; getSubTotal relies on it to decide between "-" and
	 * a formatted amount.
	 */
	private boolean isPseudo;
	private String placement;
	private String supplier;
	private String numberOfCopies;
	private Money subTotal;
	private String floatGroup;
	private String customerNumber;

	public PurchaseCombinedDTO() {
	}

	public PurchaseCombinedDTO(PseudoPurchaseEntity purchasePerBranch) {
		updateContent(purchasePerBranch);
	}

	public PurchaseCombinedDTO(PurchaseDTO purchaseDTO) {
		updateContent(purchaseDTO);
	}

	public void updateContent(PseudoPurchaseEntity purchasePerBranch) {
		this.isPseudo = true;
		this.pseudoPurchase = purchasePerBranch;

		// Only the branch and sub-location names are used; the three descriptor parts between them
		// are passed as empty strings.
		this.placement = PlacementEntity.concatenateDescriptorNames(purchasePerBranch.getBranchPseudoName(), "", "", "",
				purchasePerBranch.getSubLocationPseudoName());

		// A pseudo purchase may lack a supplier agreement; in that case both supplier and
		// customerNumber stay null.
		this.supplier = purchasePerBranch.getSupplierAgreement() == null ? null
				: purchasePerBranch.getSupplierAgreement().getSupplier().getName();

		this.customerNumber = purchasePerBranch.getSupplierAgreement() == null ? null
				: purchasePerBranch.getSupplierAgreement().getCustomerNumber();

		this.numberOfCopies = String.valueOf(purchasePerBranch.getNumberOfCopies());

		// Pseudo purchases have no subtotal.

		this.floatGroup = NOT_RELEVANT_SYMBOL;

	}

	public void updateContent(PurchaseDTO purchaseDTO) {
		this.isPseudo = false;
		this.purchaseDTO = purchaseDTO;
		// A purchase without a placement entity gets an empty placement string rather than null.
		this.placement = purchaseDTO.getPlacementEntity() == null ? "" : purchaseDTO.getPlacementEntity().formatPlacement();

		// Unlike the pseudo path, the supplier agreement is dereferenced without a null check, so
		// the purchase must carry one.
		this.supplier = purchaseDTO.getPurchase().getSupplierAgreement().getSupplier().getName();
		this.customerNumber = purchaseDTO.getPurchase().getSupplierAgreement().getCustomerNumber();

		// A null number of copies is shown as "0"; for example, a value of 3 is shown as "3".
		this.numberOfCopies = purchaseDTO.getPurchase().getNumberOfCopies() == null ? "0"
				: purchaseDTO.getPurchase().getNumberOfCopies().toString();
		this.subTotal = purchaseDTO.getPurchase().getPriceSum();

		this.floatGroup = purchaseDTO.getFloatGroupName();
	}

	public String getPlacement() {
		return placement;
	}

	public String getSupplier() {
		return supplier;
	}

	public String getCustomerNumber() {
		return customerNumber;
	}

	public String getNumberOfCopies() {
		return numberOfCopies;
	}

	public String getSubTotal() {
		return getSubTotalClientRepresentation();
	}

	public boolean isPseudo() {
		return isPseudo;
	}

	/**
	 * Pseudo rows yield "-" regardless of subTotal; regular rows yield the price sum formatted
	 * with digit grouping.
	 */
	private String getSubTotalClientRepresentation() {
		return this.isPseudo ? NOT_RELEVANT_SYMBOL : MoneyFormatter.formatWithGrouping(this.subTotal);
	}

	public String getFloatGroup() {
		return floatGroup;
	}

	public PseudoPurchaseEntity getPseudoPurchase() {
		return pseudoPurchase;
	}

	public PurchaseDTO getPurchaseDTO() {
		return purchaseDTO;
	}
}
