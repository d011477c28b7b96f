/*
 * Singleton state of the check-in screen. It holds the properties behind the input and action
 * controls, the per-loaner check-in models keyed by loaner id, and observable lists for materials
 * that were not lent, checked in without a loaner, or not checked in. It also keeps sets of
 * material numbers that were not found or that were auto-loaned. Lookup methods search these
 * collections in a fixed order, and reset() returns every control and collection to its initial
 * state.
 */
package com.lorrovik.dl.client.administrationclient.checkin.model;

import com.lorrovik.dl.client.administrationclient.checkout.model.MaterialLoanUI;
import com.lorrovik.dl.materialloan.domain.MaterialLoanInfo;
import com.lorrovik.dl.materialloanbll.domain.checkin.MaterialScanOutput;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

@Singleton
public class CheckinModel {

	@Inject
	private User user;

	/**
	 * Control properties: the text starts empty, the two visibility flags start false and the two
	 * disabled flags start true. resetInputControls and resetActionControls restore these values.
	 */
	private Property<String> materialNumberText;
	private Property<Boolean> handleReservationCheckBoxSelected;
	private Property<Boolean> completeButtonVisible;
	private Property<Boolean> recieptCheckBoxVisible;
	private Property<Boolean> completeButtonDisabled;
	private Property<Boolean> recieptCheckBoxDisabled;

	/**
	 * Keyed by loaner id. Because it is a HashMap, loaners are visited in no defined order when
	 * searched.
	 */
	private Map<Long, CheckinLoanerModel> checkinLoanerModelMap;

	private ObservableList<MaterialLoanUI> notLentMaterials;
	private ObservableList<MaterialLoanUI> notCheckedInMaterials;
	private ObservableList<MaterialLoanUI> checkedinMaterialsWithoutLoaner;
	/**
	 * Only cleared here; callers fill it through the returned live map.
	 */
	private Map<Long, MaterialLoanUI> checkedinMaterials;
	private Set<String> materialNotFound;
	private Set<String> autoLoanedMaterialNumbers;

	public CheckinModel() {
		materialNumberText = new SimpleStringProperty("");
		handleReservationCheckBoxSelected = new SimpleBooleanProperty(false);
		completeButtonVisible = new SimpleBooleanProperty(false);
		recieptCheckBoxVisible = new SimpleBooleanProperty(false);
		completeButtonDisabled = new SimpleBooleanProperty(true);
		recieptCheckBoxDisabled = new SimpleBooleanProperty(true);

		checkinLoanerModelMap = new HashMap<>();

		notLentMaterials = FXCollections.observableArrayList();
		checkedinMaterialsWithoutLoaner = FXCollections.observableArrayList();
		notCheckedInMaterials = FXCollections.observableArrayList();
		checkedinMaterials = new HashMap<>();
		materialNotFound = new HashSet<>();

		// Wrapped as synchronized, so each single add, contains or clear on it is atomic; the
		// other collections have no such wrapping.
		autoLoanedMaterialNumbers = Collections.synchronizedSet(new HashSet<>());
	}

	public Property<String> getMaterialNumberText() {
		return materialNumberText;
	}

	public Property<Boolean> getCompleteButtonVisible() {
		return completeButtonVisible;
	}

	public Property<Boolean> getRecieptCheckBoxVisible() {
		return recieptCheckBoxVisible;
	}

	public Property<Boolean> getCompleteButtonDisabled() {
		return completeButtonDisabled;
	}

	public Property<Boolean> getRecieptCheckBoxDisabled() {
		return recieptCheckBoxDisabled;
	}

	public Property<Boolean> getHandleReservationCheckBoxSelected() {
		return handleReservationCheckBoxSelected;
	}

	public CheckinLoanerModel getCheckinLoanerModel(Long loanerId) {
		return checkinLoanerModelMap.get(loanerId);
	}

	public List<CheckinLoanerModel> getCheckinLoanerModels() {
		return new ArrayList<>(checkinLoanerModelMap.values());
	}

	public ObservableList<MaterialLoanUI> getNotLentMaterials() {
		return notLentMaterials;
	}

	public ObservableList<MaterialLoanUI> getCheckedinMaterialsWithoutLoaner() {
		return checkedinMaterialsWithoutLoaner;
	}

	public User getUser() {
		return user;
	}

	public ObservableList<MaterialLoanUI> getNotCheckedInMaterials() {
		return notCheckedInMaterials;
	}

	public Map<Long, MaterialLoanUI> getCheckedinMaterials() {
		return checkedinMaterials;
	}

	/**
	 * Clears the text, hides and disables the action controls, then empties every collection.
	 */
	public void reset() {
		this.resetInputControls();
		this.resetActionControls();
		this.resetData();
	}

	private void resetData() {
		checkinLoanerModelMap.clear();
		checkedinMaterials.clear();
		notLentMaterials.clear();
		checkedinMaterialsWithoutLoaner.clear();
		notCheckedInMaterials.clear();
		autoLoanedMaterialNumbers.clear();
		materialNotFound.clear();
	}

	public void resetInputControls() {
		this.materialNumberText.setValue("");
	}

	private void resetActionControls() {
		completeButtonVisible.setValue(Boolean.FALSE);
		recieptCheckBoxVisible.setValue(Boolean.FALSE);
		completeButtonDisabled.setValue(Boolean.TRUE);
		recieptCheckBoxDisabled.setValue(Boolean.TRUE);
	}

	/**
	 * The exact inverse of resetActionControls: both controls are shown and enabled.
	 */
	public void enableActionControls() {
		completeButtonVisible.setValue(Boolean.TRUE);
		recieptCheckBoxVisible.setValue(Boolean.TRUE);
		completeButtonDisabled.setValue(Boolean.FALSE);
		recieptCheckBoxDisabled.setValue(Boolean.FALSE);
	}

	/**
	 * The loaner must have been registered with addLoaner first; otherwise the map returns null
	 * and the call throws.
	 */
	public MaterialLoanUI addMaterialLoan(MaterialScanOutput checkinAndProcessResult, MaterialLoanInfo materialLoan,
			String checkinMessage, Long loanerId, boolean rfidSetComplete) {
		CheckinLoanerModel checkinLoanerModel = checkinLoanerModelMap.get(loanerId);
		return checkinLoanerModel.addMaterialLoan(checkinAndProcessResult, materialLoan, checkinMessage,
				rfidSetComplete);
	}

	public boolean hasLoaner(Long loanerId) {
		return checkinLoanerModelMap.containsKey(loanerId);
	}

	/**
	 * A second call with the same id replaces the earlier model.
	 */
	public void addLoaner(Long loanerId, CheckinLoanerModel checkinLoanerModel) {
		this.checkinLoanerModelMap.put(loanerId, checkinLoanerModel);
	}

	/**
	 * The whole list is scanned and the last match is kept, so only one row is removed even when
	 * several rows share the number. A null number throws.
	 */
	public void removeNotCheckedInMaterialUI(String bibliomatikMaterialNumber) {
		MaterialLoanUI toRemove = null;
		for (MaterialLoanUI materialLoanUI : this.getNotCheckedInMaterials()) {
			if (bibliomatikMaterialNumber.equals(materialLoanUI.getMaterialNumber())) {
				toRemove = materialLoanUI;
			}
		}

		if (toRemove != null)
			getNotCheckedInMaterials().remove(toRemove);

	}

	public void removeAllNotCheckedInMaterialUIsByMaterialNumber(String materialNumber) {
		// Matches are collected first and then removed, so the list is not changed while it is
		// being streamed; this removes every match.
		List<MaterialLoanUI> toRemove = this.getNotCheckedInMaterials().stream()
				.filter(materialLoanUI -> materialNumber.equals(materialLoanUI.getMaterialNumber()))
				.collect(Collectors.toList());
		this.getNotCheckedInMaterials().removeAll(toRemove);
	}

	public boolean isAlreadyInNotCheckedInTable(String materialNumber) {
		for (MaterialLoanUI materialLoanUI : this.getNotCheckedInMaterials()) {
			if (materialNumber.equals((materialLoanUI.getMaterialNumber())))
				return true;
		}
		return false;
	}

	/**
	 * The search order is loaner models, then materials checked in without a loaner, then
	 * materials that were not lent. Optional.or runs each later search only when the earlier ones
	 * found nothing. The not-checked-in list is not searched.
	 */
	public Optional<MaterialLoanUI> getMaterialLoanUI(String bibliomatikMaterialNumber) {
		Optional<MaterialLoanUI> materialLoanUIOptional = getMaterialLoanUIFromCheckedInMaterials(
				bibliomatikMaterialNumber);

		materialLoanUIOptional = materialLoanUIOptional.or(
				() -> getMaterialLoanUIFromMaterialsWithoutLoaner(bibliomatikMaterialNumber));

		materialLoanUIOptional = materialLoanUIOptional
				.or(() -> getMaterialLoanUIFromNotLentMaterials(bibliomatikMaterialNumber));

		return materialLoanUIOptional;
	}

	/**
	 * Covers the same three collections as getMaterialLoanUI, but in a different order, which does
	 * not change the boolean result; not-checked-in materials do not count.
	 */
	public boolean isAlreadyInCheckinTables(String bibliomatikMaterialNumber) {
		return isAlreadyInCheckedInMaterials(bibliomatikMaterialNumber)
				|| isAlreadyInNotLentMaterials(bibliomatikMaterialNumber)
				|| isAlreadyInCheckedInMaterialsWithoutLoaner(bibliomatikMaterialNumber);
	}


	/**
	 * Returns the first loaner's row in map iteration order; that loaner's list is searched twice,
	 * once to test and once to fetch.
	 */
	private Optional<MaterialLoanUI> getMaterialLoanUIFromCheckedInMaterials(String bibliomatikMaterialNumber) {
		for (CheckinLoanerModel loanerModel : getCheckinLoanerModels()) {
			if (loanerModel.materialIsCheckedIn(bibliomatikMaterialNumber)) {
				return loanerModel.getMaterialLoanUI(bibliomatikMaterialNumber);
			}
		}
		return Optional.empty();
	}

	/**
	 * Unlike the loaner model's lookup, a null number throws here as soon as the list has an
	 * element.
	 */
	private Optional<MaterialLoanUI> getMaterialLoanUIFromNotLentMaterials(String bibliomatikMaterialNumber) {
		for (MaterialLoanUI materialLoanUI : getNotLentMaterials()) {
			if (bibliomatikMaterialNumber.equals(materialLoanUI.getMaterialNumber())) {
				return Optional.of(materialLoanUI); // already in table
			}
		}
		return Optional.empty();
	}

	private Optional<MaterialLoanUI> getMaterialLoanUIFromMaterialsWithoutLoaner(String bibliomatikMaterialNumber) {
		for (MaterialLoanUI materialLoanUI : getCheckedinMaterialsWithoutLoaner()) {
			if (bibliomatikMaterialNumber.equals(materialLoanUI.getMaterialNumber())) {
				return Optional.of(materialLoanUI); // already in table
			}
		}
		return Optional.empty();
	}

	private boolean isAlreadyInCheckedInMaterials(String bibliomatikMaterialNumber) {
		return this.getMaterialLoanUIFromCheckedInMaterials(bibliomatikMaterialNumber).isPresent();
	}

	private boolean isAlreadyInNotLentMaterials(String bibliomatikMaterialNumber) {
		return this.getMaterialLoanUIFromNotLentMaterials(bibliomatikMaterialNumber).isPresent();
	}

	private boolean isAlreadyInCheckedInMaterialsWithoutLoaner(String bibliomatikMaterialNumber) {
		return this.getMaterialLoanUIFromMaterialsWithoutLoaner(bibliomatikMaterialNumber).isPresent();
	}

	/**
	 * Adding a number twice has no further effect, because it is stored in a set.
	 */
	public void addAutoLoanedMaterialNumber(String bibliomatikMaterialNumber) {
		autoLoanedMaterialNumbers.add(bibliomatikMaterialNumber);
	}

	public boolean wasAutoLoaned(String bibliomatikMaterialNumber) {
		return autoLoanedMaterialNumbers.contains(bibliomatikMaterialNumber);
	}

	public void addMaterialNotFound(String bibliomatikMaterialNumber) {
		materialNotFound.add(bibliomatikMaterialNumber);
	}

	public boolean isAlreadyInMaterialNotFound(String bibliomatikMaterialNumber) {
		return materialNotFound.contains(bibliomatikMaterialNumber);
	}

}
