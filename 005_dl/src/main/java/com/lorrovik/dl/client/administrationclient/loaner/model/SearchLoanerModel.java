/*
 * Holds the JavaFX properties and collections behind the loaner search form, which views can bind
 * to directly. refreshLastSearchCriteria reads their current values into a new SearchParametersDTO
 * and keeps it as the last search, which getLastSearchCriteria returns until the next refresh; it
 * is null before the first call. The loaner type index and the found flag are kept here but are
 * not copied into that DTO.
 */
package com.lorrovik.dl.client.administrationclient.loaner.model;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.configuration.types.LocalizedData;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.loanerregistry.domain.SearchParametersDTO;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class SearchLoanerModel {

    private final SimpleStringProperty entityIdtextfieldProperty = new SimpleStringProperty();
    private final SimpleStringProperty usernameTextfieldProperty = new SimpleStringProperty();
    private final SimpleStringProperty addressTextfieldProperty = new SimpleStringProperty();
    private final SimpleStringProperty telephoneNumberTextfieldProperty = new SimpleStringProperty();
    private final SimpleStringProperty emailTextfieldProperty = new SimpleStringProperty();
    private final ObservableList<LoanerGroupEntity> loanerGroupsCriteria = FXCollections.observableArrayList();
    private final ObjectProperty<LocalizedData> blockReasonComboProperty = new SimpleObjectProperty<>();
    private final ObjectProperty<LocalDate> latestActivityTimeProperty = new SimpleObjectProperty<>();
    private final ObjectProperty<LocalDate> createdFromTimeProperty = new SimpleObjectProperty<>();
    private final ObjectProperty<LocalDate> createdToTimeProperty = new SimpleObjectProperty<>();
    /**
     * A plain list rather than an observable one, so adding branches fires no change events;
     * callers fill it and refresh reads it.
     */
    private final Collection<BranchEntity> pickupBranchesCriteria = new ArrayList<>();
    /**
     * Selection starts at index 2 until something changes it.
     */
    private final IntegerProperty loanerTypeSelectedIndexProperty = new SimpleIntegerProperty(2);
    /**
     * Starts false; nothing in this class sets it.
     */
    private final BooleanProperty loanersFound = new SimpleBooleanProperty(false);

    /**
     * Null until refreshLastSearchCriteria runs; each call replaces it with a new DTO rather than
     * editing the old one, so a caller holding the previous DTO keeps the older criteria.
     */
    private SearchParametersDTO lastSearchCriteria;

    /**
     * Setting the value notifies any listeners or bindings on the property.
     */
    public void setEntityIdtextfieldProperty(String entityIdtextfieldProperty) {
        this.entityIdtextfieldProperty.set(entityIdtextfieldProperty);
    }

    public void setUsernameTextfieldProperty(String usernameTextfieldProperty) {
        this.usernameTextfieldProperty.set(usernameTextfieldProperty);
    }

    public void setAddressTextfieldProperty(String addressTextfieldProperty) {
        this.addressTextfieldProperty.set(addressTextfieldProperty);
    }

    public IntegerProperty getLoanerTypeSelectedIndexProperty() {
		return loanerTypeSelectedIndexProperty;
	}

    public SimpleStringProperty getEntityIdtextfieldProperty() {
		return entityIdtextfieldProperty;
	}

	public SimpleStringProperty getUsernameTextfieldProperty() {
		return usernameTextfieldProperty;
	}

	public SimpleStringProperty getAddressTextfieldProperty() {
		return addressTextfieldProperty;
	}
	
	public SimpleStringProperty getTelephoneNumberTextfieldProperty() {
	    return telephoneNumberTextfieldProperty;
	}
	
	public SimpleStringProperty getEmailTextfieldProperty() {
	    return emailTextfieldProperty;
	}

	public BooleanProperty getLoanersFoundProperty() {
		return loanersFound;
	}
	

    public ObservableList<LoanerGroupEntity> getLoanerGroupsCriteria() {
		return loanerGroupsCriteria;
	}

	public Collection<BranchEntity> getPickupBranchesCriteria() {
		return pickupBranchesCriteria;
	}

	public ObjectProperty<LocalizedData>  getBlockReasonComboProperty() {
	    return blockReasonComboProperty;
	}

	/**
	 * Exposed as Property rather than ObjectProperty, which is enough for bidirectional binding.
	 */
	public Property<LocalDate> getLatestActivityTimeProperty() {
	    return latestActivityTimeProperty;
	}
	
	public Property<LocalDate> getCreatedFromTimePropertyProperty() {
	    return createdFromTimeProperty;
	}
	
	public Property<LocalDate> getCreatedToTimePropertyProperty() {
	    return createdToTimeProperty;
	}

	public void refreshLastSearchCriteria() {
		// Null or empty text values pass through as they are; no trimming or defaulting happens
		// here.
		final String entityId = getEntityIdtextfieldProperty().getValue();
	    final String username = getUsernameTextfieldProperty().getValue();
		final String address = getAddressTextfieldProperty().getValue();
		final String telephoneNumber = getTelephoneNumberTextfieldProperty().getValue();
		final String email = getEmailTextfieldProperty().getValue();
		final String blockReason = getBlockReasonKey();
		final LocalDate latestActivityTime = getLatestActivityTimeProperty().getValue();
	    final LocalDate createdFromTime = getCreatedFromTimePropertyProperty().getValue();
	    final LocalDate createdToTime = getCreatedToTimePropertyProperty().getValue();
	    final List<BranchId> branchIds= getBranchIds();
	    // Group ids go in as a set, so duplicate groups collapse, and no groups yields an empty
	    // set rather than null.
	    final Set<Long> loanerGroupIds =  getLoanerGroupsCriteria().stream().map(LoanerGroupEntity::getId).collect(Collectors.toSet());
		
		SearchParametersDTO searchDTO = new SearchParametersDTO();
		searchDTO.setEntityId(entityId);
		searchDTO.setName(username);
		searchDTO.setAddress(address);
		searchDTO.setTelephoneNumber(telephoneNumber);
		searchDTO.setEmail(email);
		searchDTO.setLoanerGroupIds(loanerGroupIds);
		searchDTO.setBlockReasonKey(blockReason);
		searchDTO.setLatestActivityTime(latestActivityTime);
		searchDTO.setBranchIds(branchIds);
		searchDTO.setCreatedFromTime(createdFromTime);
		searchDTO.setCreatedToTime(createdToTime);
		lastSearchCriteria = searchDTO;
	}

    /**
     * Stores only the key of the selected LocalizedData, or null when nothing is selected.
     */
    private String getBlockReasonKey() {
        return getBlockReasonComboProperty().getValue() != null ? getBlockReasonComboProperty().getValue().getKey() : null;
    }

	private List<BranchId> getBranchIds() {
		// No branches gives null instead of an empty list; otherwise ids follow the collection's
		// order, so two selected branches give a two-element list.
		return getPickupBranchesCriteria().isEmpty() ? null : getPickupBranchesCriteria().stream().map(BranchEntity::getBranchId).collect(Collectors.toList());
	}

	public SearchParametersDTO getLastSearchCriteria() {
		return lastSearchCriteria;
	}

}
