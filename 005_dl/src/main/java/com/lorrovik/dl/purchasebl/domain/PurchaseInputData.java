/*
 * Collects the reference data used when entering a purchase: economy accounts, suppliers, supplier
 * agreements, material groups and placement information. The list fields are created once and
 * never replaced; each setter empties the existing list and copies the given elements into it.
 */
package com.lorrovik.dl.purchasebl.domain;

import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementInformation;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;
import com.lorrovik.dl.supplier.domain.SupplierInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PurchaseInputData {

	/**
	 * Because the setters refill this same list instead of assigning a new one, a list returned by
	 * an earlier getter call shows the new contents. Passing null to a setter makes addAll throw a
	 * NullPointerException after clear has already emptied the list.
	 */
	private List<EconomyAccountEntity> accounts = new ArrayList<>();
	private List<SupplierInfo> suppliers = new ArrayList<>();
	private List<SupplierAgreementEntity> supplierAgreements = new ArrayList<>();
	/**
	 * Unlike the lists, this is a plain reference that stays null until set.
	 */
	private PlacementInformation placementInformation;
	private List<MaterialGroupEntity> materialGroups = new ArrayList<>();

	public List<EconomyAccountEntity> getAccounts() {
		return accounts;
	}
	
	public void setAccounts(Collection<EconomyAccountEntity> accounts) {
		this.accounts.clear();
		this.accounts.addAll(accounts);
	}

	public void setSuppliers(Collection<SupplierInfo> list) {
		this.suppliers.clear();
		this.suppliers.addAll(list);
	}

	public List<SupplierInfo> getSuppliers() {
		return suppliers;
	}

	public List<SupplierAgreementEntity> getSupplierAgreements() {
		return supplierAgreements;
	}

	public void setSupplierAgreements(final Collection<SupplierAgreementEntity> supplierAgreements) {
		this.supplierAgreements.clear();
		this.supplierAgreements.addAll(supplierAgreements);
	}

	public PlacementInformation getPlacementInformation() {
		return placementInformation;
	}

	public void setPlacementInformation(PlacementInformation placementInformation) {
		this.placementInformation = placementInformation;
	}

	public void setMaterialGroups(Collection<MaterialGroupEntity> materialGroups) {
		this.materialGroups.clear();
		this.materialGroups.addAll(materialGroups);

	}

	public List<MaterialGroupEntity> getMaterialGroups() {
		return materialGroups;
	}

}
