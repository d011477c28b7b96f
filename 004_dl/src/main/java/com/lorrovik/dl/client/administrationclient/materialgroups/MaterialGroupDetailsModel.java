/*
 * Holds the state of the material group details screen as JavaFX properties and keeps them linked
 * to a working copy of a material group and to the loaning profile picked from its table.
 * showMaterialGroup deep-copies a group, builds a Mapper that pairs each group property with the
 * copy's setter and getter, and then fills the properties. Selecting or creating a profile does
 * the same for that profile through a second Mapper. Both mappers drive the edited flags and carry
 * the validators, so hasBeenEdited and hasLoaningProfileBeenEdited follow whichever mapper was set
 * up last. Several methods dereference the active group, the mappers or the table selection model
 * without checks, so a group must be shown and the selection model set first.
 */
package com.lorrovik.dl.client.administrationclient.materialgroups;

import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.LoaningProfileEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.user.User;

import java.io.Serializable;
import java.time.Month;
import java.time.MonthDay;
import java.time.Year;
import java.time.YearMonth;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.scene.control.SelectionModel;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import org.apache.commons.lang3.SerializationUtils;

/**
 * Injected as a singleton, so the properties, lists and mappers below hold the state of whichever
 * group was shown last.
 */
@Singleton
public class MaterialGroupDetailsModel {

  /**
   * Supplies the agency id given to each profile created in
   * showLoaningProfileControlsInCreateMode.
   */
  @Inject private User user;

  // @see #getMaterialGroupsModel()
  @Inject private MaterialGroupsModel materialGroupsModel;

  // @see #getLoanerGroups()
  private ObservableList<LoanerGroupEntity> loanerGroups = FXCollections.observableArrayList();
  // @see #getLoanerGroupIds()
  private ObservableSet<Long> loanerGroupIds = FXCollections.observableSet();

  // Validator for the active material group
  private final ValidationBinder<MaterialGroupEntity> materialGroupEntityValidator =
      new BeanValidator<>(MaterialGroupEntity.class);

  // Validator for the active loaning profile
  private final ValidationBinder<LoaningProfileEntity> loaningProfileEntityValidator =
      new BeanValidator<>(LoaningProfileEntity.class);

  // Mapper used to copy the properties of the loaning profile into a dataObjectProperties object
  private Mapper<LoaningProfileEntity> currentLoaningProfileEntityMapper;

  // Mapper used to copy the properties of the materialGroup into a dataObjectProperties object
  private Mapper<MaterialGroupEntity> currentMaterialGroupEntityMapper;

  /**
   * The serialized copy whose setters are registered with the group mapper and which
   * validateMaterialGroup checks; the untouched source stays in originalMaterialGroupEntity.
   */
  private MaterialGroupEntity activeMaterialGroup;

  // @see #getActiveLoaningProfile()
  private LoaningProfileEntity activeLoaningProfile;

  // @see #getOriginalMaterialGroupEntity()
  private MaterialGroupEntity originalMaterialGroupEntity;

  // @see #getLoaningProfilesList()
  private final ObservableList<LoaningProfileEntityWrapper> loaningProfilesList =
      FXCollections.observableArrayList();

  // @see #hasBeenEditedProperty()
  private final BooleanProperty hasBeenEdited = new SimpleBooleanProperty(false);

  /**
   * Bound to the hasChanged property of the latest loaning profile mapper; each new bind in
   * setupMapperForLoaningProfileEntityValidator replaces the earlier binding.
   */
  private final BooleanProperty hasLoaningProfileBeenEdited = new SimpleBooleanProperty(false);

  // @see #getLoaningProfilesTableSelectionModel()
  private SelectionModel<LoaningProfileEntityWrapper> loaningProfilesTableSelectionModel;

  /**
   * Header text; showMaterialGroup sets it from its title argument, which
   * showOriginalMaterialGroup supplies as the group's name.
   */
  private final StringProperty titleStringProperty = new SimpleStringProperty("");

  /**
   * Paired with setName/getName on the group mapper; the short name and description properties
   * below are paired the same way.
   */
  private final StringProperty materialGroupNameStringProperty = new SimpleStringProperty("");

  private final StringProperty materialGroupShortNameStringProperty = new SimpleStringProperty("");

  private final StringProperty materialGroupDescriptionStringProperty =
      new SimpleStringProperty("");

  /**
   * Profile fields from here on are paired with a profile only once one is selected or created;
   * resetActiveLoaningProfileDetails puts them back to null or default values.
   */
  private final StringProperty loaningProfileNameStringProperty = new SimpleStringProperty("");

  /**
   * Loan period in days; showLoaningProfileControlsInCreateMode also copies it into a new profile,
   * so after a reset a new profile starts with null here.
   */
  private final ObjectProperty<Integer> loaningProfileLoanDaysIntegerProperty =
      new SimpleObjectProperty();

  /**
   * Paired with setMaxRenewals; a reset sets it to 0.
   */
  private final ObjectProperty<Integer> loaningProfileNumberOfRenewalsIntegerProperty =
      new SimpleObjectProperty();

  /**
   * Paired with setRenewPeriod; a reset sets it to 0.
   */
  private final ObjectProperty<Integer> loaningProfileRenewalDaysIntegerProperty =
      new SimpleObjectProperty();

  /**
   * Paired with setPriority/getPriority; no method in this class assigns it directly.
   */
  private final ObjectProperty<Integer> loaningProfilePriorityProperty =
      new SimpleObjectProperty();

  /**
   * This and the next property are set to null on reset and to an empty string when a profile is
   * shown; nothing else here writes them.
   */
  private final StringProperty loaningProfileGroupOfLoanersChosenStringProperty =
      new SimpleStringProperty("");

  private final StringProperty loaningProfileGroupOfLoanersSelectableStringProperty =
      new SimpleStringProperty("");

  /**
   * Day and month of the check-in controls: showSelectedLoaningProfileDetails splits a profile's
   * MonthDay into these two, and dayOfCheckinDateSelected joins them back into
   * checkinMonthAndDayProperty.
   */
  private final ObjectProperty<Integer> dayOfMonthSelectedProperty = new SimpleObjectProperty();

  private final ObjectProperty<Month> monthSelectedProperty = new SimpleObjectProperty();

  /**
   * Booking fields of the group, each paired with the matching group setter and getter in
   * setupWrapperForMaterialGroupEntityValidator.
   */
  private final ObjectProperty<Integer> bookingPreparationDays = new SimpleObjectProperty();

  private final ObjectProperty<Integer> maxNumberOfLoansPerLoaner =
      new SimpleObjectProperty();

  /**
   * Paired with setBookable; updateBookableReservableProperties reads the entity's bookable flag,
   * not this property, to set canBeReservedDisableProperty.
   */
  private final BooleanProperty canBeBookedSelectedProperty = new SimpleBooleanProperty(false);

  private final ObjectProperty<Integer> bookingPeriodMaxDaysProperty =
      new SimpleObjectProperty();

  private final BooleanProperty isForTemporaryMaterialsProperty = new SimpleBooleanProperty(false);
  
  private final BooleanProperty isForLongTermLoansProperty = new SimpleBooleanProperty(false);

  /**
   * Set by updateBookableReservableProperties: true while any profile of the active group is
   * reservable.
   */
  private final BooleanProperty canBeBookedDisableProperty = new SimpleBooleanProperty(false);

  /**
   * This and the two other profile flags below are paired with setLoanable, setReservable and
   * setRemoteLoanable; a reset sets all three to false.
   */
  private final BooleanProperty canBeLoanedSelectedProperty = new SimpleBooleanProperty(false);

  private final BooleanProperty canBeReservedSelectedProperty = new SimpleBooleanProperty(false);

  /**
   * Set by updateBookableReservableProperties: true while the active group is bookable.
   */
  private final BooleanProperty canBeReservedDisableProperty = new SimpleBooleanProperty(false);

  private final BooleanProperty canBeRemoteLoanedSelectedProperty =
      new SimpleBooleanProperty(false);

  /**
   * Radio pair for a fixed check-in date versus a loan period: showSelectedLoaningProfileDetails
   * sets them as opposites depending on whether the profile has a check-in date, and a reset
   * selects the loan days option.
   */
  private final BooleanProperty checkinDateRadioSelectedProperty = new SimpleBooleanProperty(false);

  private final BooleanProperty loaningDaysRadioSelectedProperty = new SimpleBooleanProperty(false);

  /**
   * The profile's check-in date without a year, paired with setCheckinMonthAndDay; when it is
   * null, showSelectedLoaningProfileDetails selects the loan days radio.
   */
  private ObjectProperty<MonthDay> checkinMonthAndDayProperty = new SimpleObjectProperty();

  /**
   * Items of the day combobox, refilled for a given month by setDaysOfCheckinDateComboboxItems.
   */
  private final ObservableList<Integer> possibleDaysOfCheckinItems =
      FXCollections.observableArrayList();

  // A year without a leap day, used as reference to calculate how many days a given month has
  // when filling the day combobox of the check-in date chooser
  private static final Year NON_LEAP_YEAR = Year.of(1901);

  /**
   * Returns the live list rather than a copy, so a control bound to it follows each refill.
   */
  public ObservableList<Integer> possibleDaysOfCheckinItems() {
    return possibleDaysOfCheckinItems;
  }


  /**
   * The old mapper's change flags are cleared only when a mapper exists, because on the first call
   * there is none yet; the new mapper is built before the field is reassigned, so on return both
   * refer to the same entity.
   */
  public void setActiveMaterialGroup(MaterialGroupEntity newActiveMaterialGroup) {
    if (null != currentMaterialGroupEntityMapper) {
      // we changed the material group so we need to reset the change status.
      clearHasChangedProperty();
    }
    setupWrapperForMaterialGroupEntityValidator(newActiveMaterialGroup);
    activeMaterialGroup = newActiveMaterialGroup;
  }

  public MaterialGroupEntity getActiveMaterialGroup() {
    return activeMaterialGroup;
  }

  /**
   *
   * @see #getOriginalMaterialGroupEntity()
   */
  public BooleanProperty hasBeenEditedProperty() {
    return hasBeenEdited;
  }

  public BooleanProperty hasLoaningProfileBeenEditedProperty() {
    return hasLoaningProfileBeenEdited;
  }

  /**
   *
   * @return the wrapped loaning profiles of the active material group
   * @see #resetActiveLoaningProfileDetails()
   */
  public ObservableList<LoaningProfileEntityWrapper> getLoaningProfilesList() {
    return loaningProfilesList;
  }

  /**
   *
   * @see #hasBeenEditedProperty()
   */
  public MaterialGroupEntity getOriginalMaterialGroupEntity() {
    return originalMaterialGroupEntity;
  }

  /**
   * Kept apart from the working copy so that showOriginalMaterialGroup can discard edits by
   * cloning it again.
   */
  public void setOriginalMaterialGroupEntity(MaterialGroupEntity originalMaterialGroupEntity) {
    this.originalMaterialGroupEntity = originalMaterialGroupEntity;
  }

  /**
   * The selection model of the loaning profiles table. It is also used to select a row
   * (loaning profile entity) programmatically.
   *
   * @see #setLoaningProfilesTableSelectionModel(SelectionModel)
   * @see #showSelectedLoaningProfileDetails()
   */
  public SelectionModel<LoaningProfileEntityWrapper> getLoaningProfilesTableSelectionModel() {
    return loaningProfilesTableSelectionModel;
  }

  /**
   * Must be set before showSelectedLoaningProfileDetails, addActiveLoaningProfile or
   * selectLoaningProfile, which use it without a null check.
   */
  public void setLoaningProfilesTableSelectionModel(
      SelectionModel<LoaningProfileEntityWrapper> loaningProfilesTableSelectionModel) {
    this.loaningProfilesTableSelectionModel = loaningProfilesTableSelectionModel;
  }

  public StringProperty titleStringProperty() {
    return titleStringProperty;
  }

  public StringProperty materialGroupNameStringProperty() {
    return materialGroupNameStringProperty;
  }

  public StringProperty materialGroupShortNameStringProperty() {
    return materialGroupShortNameStringProperty;
  }

  public StringProperty materialGroupDescriptionStringProperty() {
    return materialGroupDescriptionStringProperty;
  }

  public StringProperty loaningProfileNameStringProperty() {
    return loaningProfileNameStringProperty;
  }

  public ObjectProperty<Integer> loaningProfileLoanDaysIntegerProperty() {
    return loaningProfileLoanDaysIntegerProperty;
  }

  public ObjectProperty<Integer> loaningProfileNumberOfRenewalsIntegerProperty() {
    return loaningProfileNumberOfRenewalsIntegerProperty;
  }

  public ObjectProperty<Integer> loaningProfileRenewalDaysIntegerProperty() {
    return loaningProfileRenewalDaysIntegerProperty;
  }

  public ObjectProperty<Integer> loaningProfilePriorityProperty() {
    return loaningProfilePriorityProperty;
  }

  public StringProperty loaningProfileGroupOfLoanersChosenStringProperty() {
    return loaningProfileGroupOfLoanersChosenStringProperty;
  }

  public StringProperty loaningProfileGroupOfLoanersSelectableStringProperty() {
    return loaningProfileGroupOfLoanersSelectableStringProperty;
  }

  public ObjectProperty<Integer> dayOfMonthSelectedProperty() {
    return dayOfMonthSelectedProperty;
  }

  public ObjectProperty<Month> monthSelectedProperty() {
    return monthSelectedProperty;
  }

  public ObjectProperty<MonthDay> checkinMonthAndDayProperty() {
    return checkinMonthAndDayProperty;
  }

  public BooleanProperty canBeBookedSelectedProperty() {
    return canBeBookedSelectedProperty;
  }

  public ObjectProperty<Integer> bookingPeriodMaxDaysProperty() {
    return bookingPeriodMaxDaysProperty;
  }

  public BooleanProperty isForTemporaryMaterialsPropertyProperty() {
    return isForTemporaryMaterialsProperty;
  }

  public BooleanProperty canBeBookedDisableProperty() {
    return canBeBookedDisableProperty;
  }

  public BooleanProperty isForLongTermLoansPropertyProperty() {
    return isForLongTermLoansProperty;
  }

  public BooleanProperty canBeLoanedSelectedProperty() {
    return canBeLoanedSelectedProperty;
  }

  public BooleanProperty canBeReservedSelectedProperty() {
    return canBeReservedSelectedProperty;
  }

  public BooleanProperty canBeReservedDisableProperty() {
    return canBeReservedDisableProperty;
  }

  public BooleanProperty canBeRemoteLoanedSelectedProperty() {
    return canBeRemoteLoanedSelectedProperty;
  }

  public BooleanProperty checkinDateRadioSelectedProperty() {
    return checkinDateRadioSelectedProperty;
  }

  public BooleanProperty loaningDaysRadioSelectedProperty() {
    return loaningDaysRadioSelectedProperty;
  }

  public ObjectProperty<Integer> bookingPreparationDaysProperty() {
    return bookingPreparationDays;
  }

  public ObjectProperty<Integer> maxNumberOfLoansPerLoanerProperty() {
    return maxNumberOfLoansPerLoaner;
  }

  /**
   * The same validator instance is passed to every new group mapper, so it stays the same across
   * group switches.
   */
  public ValidationBinder<MaterialGroupEntity> getMaterialGroupEntityValidator() {
    return materialGroupEntityValidator;
  }

  public ValidationBinder<LoaningProfileEntity> getLoaningProfileEntityValidator() {
    return loaningProfileEntityValidator;
  }

  /**
   * Null after showMaterialGroup or a reset, until a profile is selected or created.
   */
  public LoaningProfileEntity getActiveLoaningProfile() {
    return activeLoaningProfile;
  }

  /**
   * Keeps bookable and reservable apart: a bookable group disables the reservable option, and a
   * group with any reservable profile disables the bookable option. activeMaterialGroup must be
   * set; with no profiles anyMatch is false and booking stays enabled.
   */
  public void updateBookableReservableProperties() {
    if (activeMaterialGroup.isBookable()) {
      canBeReservedDisableProperty().setValue(Boolean.TRUE);
    } else {
      canBeReservedDisableProperty().setValue(Boolean.FALSE);
    }
    if (activeMaterialGroup.getLoaningProfiles().stream()
        .anyMatch(LoaningProfileEntity::isReservable)) {
      canBeBookedDisableProperty().setValue(Boolean.TRUE);
    } else {
      canBeBookedDisableProperty().setValue(Boolean.FALSE);
    }
  }

  /**
   * Example: FEBRUARY in 1901 has 28 days, and range(1, 29) yields 1..28, since the upper bound is
   * exclusive and so needs the plus one. A null month makes YearMonth.of throw.
   */
  public void setDaysOfCheckinDateComboboxItems(Month selectedMonth) {
    // we use a non-leap year to calculate the actual number of days in the month
    int numberOfDaysInMonth = YearMonth.of(NON_LEAP_YEAR.getValue(), selectedMonth).lengthOfMonth();
    // populate the observable list with the days 1..n of the month
    List<Integer> daysInMonth =
        IntStream.range(1, numberOfDaysInMonth + 1)
            .boxed()
            .collect(Collectors.toList());
    // setAll replaces the whole content in one change instead of clearing and adding.
    possibleDaysOfCheckinItems.setAll(daysInMonth);
  }

  /**
   * Prepares the profile controls for a new entry by dropping the active profile and blanking its
   * fields.
   */
  public void showAddNewLoaningProfileControls() {
    resetActiveLoaningProfileDetails();
  }

  /**
   * Drops all edits by showing a fresh copy of the stored original, titled with its name; throws
   * if no original has been set.
   */
  public void showOriginalMaterialGroup() {
    showMaterialGroup(originalMaterialGroupEntity, originalMaterialGroupEntity.getName());
  }

  /**
   * Shows a copy of the given material group with the given title.
   *
   * @param materialGroupEntity
   * @param title
   * @see #showOriginalMaterialGroup()
   */
  public void showMaterialGroup(MaterialGroupEntity materialGroupEntity, String title) {

    // SerializationUtils serializes and deserializes the group, so edits land on a deep copy and
    // the passed entity stays unchanged; the new mapper is already attached when the properties
    // below are filled.
    setActiveMaterialGroup(clone(materialGroupEntity));

    // no loaning profile is active when a material group is shown
    activeLoaningProfile = null;
    titleStringProperty.setValue(title);
    materialGroupNameStringProperty.setValue(activeMaterialGroup.getName());
    materialGroupShortNameStringProperty.setValue(activeMaterialGroup.getShortName());
    materialGroupDescriptionStringProperty.setValue(activeMaterialGroup.getDescription());
    // map the loaning profiles of the active material group to loaning profile wrappers
    loaningProfilesList.setAll(
        activeMaterialGroup.getLoaningProfiles().stream()
            .map(LoaningProfileEntityWrapper::new)
            .collect(Collectors.toList()));

    canBeBookedSelectedProperty.setValue(activeMaterialGroup.isBookable());
    bookingPeriodMaxDaysProperty.setValue(activeMaterialGroup.getBookingPeriodMaxDays());
    isForTemporaryMaterialsProperty.set(activeMaterialGroup.isForTemporaryMaterials());
    isForLongTermLoansProperty.set(activeMaterialGroup.isForLongTermLoans());
    bookingPreparationDays.set(activeMaterialGroup.getBookingPreparationDays());
    maxNumberOfLoansPerLoaner.set(activeMaterialGroup.getMaxNumberOfLoansPerLoaner());

    // Runs last so the disable flags match the group just shown.
    updateBookableReservableProperties();
  }

  /**
   * Detaches the previous group mapper first so only one group mapper has listeners on these
   * properties, then pairs nine properties with the new entity's setters and getters.
   */
  private void setupWrapperForMaterialGroupEntityValidator(
      MaterialGroupEntity materialGroupEntity) {
    if (currentMaterialGroupEntityMapper != null) {
      // we detach all change listeners as we are creating a new one
      currentMaterialGroupEntityMapper.detachAllChangeListeners();
    }
    currentMaterialGroupEntityMapper = new Mapper<>(materialGroupEntity);
    currentMaterialGroupEntityMapper.change(
        materialGroupNameStringProperty,
        materialGroupEntity::setName,
        materialGroupEntity::getName);
    currentMaterialGroupEntityMapper.change(
        materialGroupShortNameStringProperty,
        materialGroupEntity::setShortName,
        materialGroupEntity::getShortName);
    currentMaterialGroupEntityMapper.change(
        materialGroupDescriptionStringProperty,
        materialGroupEntity::setDescription,
        materialGroupEntity::getDescription);
    currentMaterialGroupEntityMapper.change(
        canBeBookedSelectedProperty,
        materialGroupEntity::setBookable,
        materialGroupEntity::isBookable);
    currentMaterialGroupEntityMapper.change(
        bookingPeriodMaxDaysProperty,
        materialGroupEntity::setBookingPeriodMaxDays,
        materialGroupEntity::getBookingPeriodMaxDays);
    currentMaterialGroupEntityMapper.change(
        isForTemporaryMaterialsProperty,
        materialGroupEntity::setForTemporaryMaterials,
        materialGroupEntity::isForTemporaryMaterials);
    currentMaterialGroupEntityMapper.change(
        isForLongTermLoansProperty,
        materialGroupEntity::setForLongTermLoans,
        materialGroupEntity::isForLongTermLoans);
    currentMaterialGroupEntityMapper.change(
        bookingPreparationDays,
        materialGroupEntity::setBookingPreparationDays,
        materialGroupEntity::getBookingPreparationDays);
    currentMaterialGroupEntityMapper.change(
        maxNumberOfLoansPerLoaner,
        materialGroupEntity::setMaxNumberOfLoansPerLoaner,
        materialGroupEntity::getMaxNumberOfLoansPerLoaner);
    // The validator and the edited flag are attached after all pairs are registered; bind replaces
    // any earlier binding of hasBeenEdited.
    currentMaterialGroupEntityMapper.setValidator(materialGroupEntityValidator);
    hasBeenEditedProperty().bind(currentMaterialGroupEntityMapper.hasChangedProperty());
  }

  /**
   * Does not detach the previous profile mapper itself; showSelectedLoaningProfileDetails does so
   * beforehand through resetActiveLoaningProfileDetails. A null entity still gets a mapper, with
   * no pairs and no validator, so the edited flag stays bound to something.
   */
  private void setupMapperForLoaningProfileEntityValidator(LoaningProfileEntity loaningProfileEntity) {
    currentLoaningProfileEntityMapper = new Mapper<>(loaningProfileEntity);
    if (loaningProfileEntity != null) {
      currentLoaningProfileEntityMapper.change(
          loaningProfileNameStringProperty,
          loaningProfileEntity::setName,
          loaningProfileEntity::getName);
      currentLoaningProfileEntityMapper.change(
          loaningProfileLoanDaysIntegerProperty,
          loaningProfileEntity::setLoanPeriod,
          loaningProfileEntity::getLoanPeriod);
      currentLoaningProfileEntityMapper.change(
          loaningProfileRenewalDaysIntegerProperty,
          loaningProfileEntity::setRenewPeriod,
          loaningProfileEntity::getRenewPeriod);
      currentLoaningProfileEntityMapper.change(
          loaningProfileNumberOfRenewalsIntegerProperty,
          loaningProfileEntity::setMaxRenewals,
          loaningProfileEntity::getMaxRenewals);
      currentLoaningProfileEntityMapper.change(
          checkinMonthAndDayProperty,
          loaningProfileEntity::setCheckinMonthAndDay,
          loaningProfileEntity::getCheckinMonthAndDay);
      currentLoaningProfileEntityMapper.change(
          canBeLoanedSelectedProperty,
          loaningProfileEntity::setLoanable,
          loaningProfileEntity::isLoanable);
      currentLoaningProfileEntityMapper.change(
          canBeReservedSelectedProperty,
          loaningProfileEntity::setReservable,
          loaningProfileEntity::isReservable);
      currentLoaningProfileEntityMapper.change(
          canBeRemoteLoanedSelectedProperty,
          loaningProfileEntity::setRemoteLoanable,
          loaningProfileEntity::isRemoteLoanable);
      currentLoaningProfileEntityMapper.change(
          loaningProfilePriorityProperty,
          loaningProfileEntity::setPriority,
          loaningProfileEntity::getPriority);
      // The loaner group id set is paired with the profile the same way as the scalar fields.
      currentLoaningProfileEntityMapper.change(
          loanerGroupIds,
          loaningProfileEntity::setLoanerGroupIds,
          loaningProfileEntity::getLoanerGroupIds);
      currentLoaningProfileEntityMapper.setValidator(loaningProfileEntityValidator);
    }
    hasLoaningProfileBeenEditedProperty().bind(currentLoaningProfileEntityMapper.hasChangedProperty());
  }

  /**
   * Drops the active profile and restores create-mode defaults: null name, loan days and check-in
   * date, 0 renewals and renewal days, loan days radio on, all flags off and no loaner groups.
   */
  public void resetActiveLoaningProfileDetails() {
    activeLoaningProfile = null;
    // The old mapper is cleared and detached before the fields are blanked, so the resets below
    // are not recorded against the previous profile.
    if (currentLoaningProfileEntityMapper != null) {
      // we changed the loaning profile so we need to reset the change status.
      currentLoaningProfileEntityMapper.clearHasChangedProperty();
      currentLoaningProfileEntityMapper.detachAllChangeListeners();
    }
    loaningProfileNameStringProperty.setValue(null);
    loaningProfileLoanDaysIntegerProperty.setValue(null);
    checkinMonthAndDayProperty.setValue(null);
    dayOfMonthSelectedProperty.setValue(null);
    monthSelectedProperty.setValue(null);
    loaningDaysRadioSelectedProperty.setValue(Boolean.TRUE);
    loaningProfileNumberOfRenewalsIntegerProperty.setValue(0);
    loaningProfileRenewalDaysIntegerProperty.setValue(0);
    loaningProfileGroupOfLoanersChosenStringProperty.setValue(null);
    loaningProfileGroupOfLoanersSelectableStringProperty.setValue(null);
    loanerGroups.clear();
    loanerGroupIds.clear();
    canBeLoanedSelectedProperty.setValue(Boolean.FALSE);
    canBeReservedSelectedProperty.setValue(Boolean.FALSE);
    canBeRemoteLoanedSelectedProperty.setValue(Boolean.FALSE);
  }

  /**
   * Needs a selected row: with none, getSelectedItem returns null and the next line throws.
   * Reselecting the same instance returns early and keeps edits in progress; the check compares
   * identity, not equals.
   */
  public void showSelectedLoaningProfileDetails() {
    LoaningProfileEntityWrapper newActiveLoaningProfileWrapper =
        loaningProfilesTableSelectionModel.getSelectedItem();
    LoaningProfileEntity newActiveLoaningProfile = newActiveLoaningProfileWrapper.getLoaningProfile();
    if (newActiveLoaningProfile == null || newActiveLoaningProfile == activeLoaningProfile) {
      return;
    }
    // Resetting first detaches the old mapper and empties the loaner group lists before this
    // profile's ids are added.
    resetActiveLoaningProfileDetails();
    // The new mapper is attached before the fields below are set from the profile.
    setupMapperForLoaningProfileEntityValidator(newActiveLoaningProfile);
    boolean checkinDateIsSet = newActiveLoaningProfile.getCheckinMonthAndDay() != null;
    checkinDateRadioSelectedProperty.setValue(checkinDateIsSet);
    loaningDaysRadioSelectedProperty.setValue(!checkinDateIsSet);
    loaningProfileNameStringProperty.setValue(newActiveLoaningProfile.getName());
    loaningProfileLoanDaysIntegerProperty.setValue(newActiveLoaningProfile.getLoanPeriod());
    checkinMonthAndDayProperty.setValue(newActiveLoaningProfile.getCheckinMonthAndDay());
    // Month and day are split out only when a date exists; otherwise they stay null from the
    // reset.
    if (checkinDateIsSet) {
      monthSelectedProperty.setValue(newActiveLoaningProfile.getCheckinMonthAndDay().getMonth());
      dayOfMonthSelectedProperty
          .setValue(newActiveLoaningProfile.getCheckinMonthAndDay().getDayOfMonth());
    }
    loaningProfileNumberOfRenewalsIntegerProperty.setValue(newActiveLoaningProfile.getMaxRenewals());
    loaningProfileRenewalDaysIntegerProperty.setValue(newActiveLoaningProfile.getRenewPeriod());
    loaningProfileGroupOfLoanersChosenStringProperty.setValue("");
    loaningProfileGroupOfLoanersSelectableStringProperty.setValue("");
    canBeLoanedSelectedProperty.setValue(newActiveLoaningProfile.isLoanable());
    canBeReservedSelectedProperty.setValue(newActiveLoaningProfile.isReservable());
    canBeRemoteLoanedSelectedProperty.setValue(newActiveLoaningProfile.isRemoteLoanable());
    // Each id is looked up in the loaner groups held by MaterialGroupsModel, and ids with no match
    // are skipped, so loanerGroupIds keeps only ids that resolve. Example: ids 4 and 9 with only 4
    // known add one group and id 4.
    newActiveLoaningProfile
        .getLoanerGroupIds()
        .forEach(
            loanerGroupId -> {
              LoanerGroupEntity lge = materialGroupsModel.getAllLoanerGroups().get(loanerGroupId);
              if (lge != null) {
                loanerGroups.add(lge);
                loanerGroupIds.add(lge.getId());
              }
            });
    // Assigned last, so while the fields above are filled activeLoaningProfile is still null from
    // the reset.
    activeLoaningProfile = newActiveLoaningProfile;
  }

  /** We initialise a new LoaningProfileEntity if we need to start adding new entries. */
  public void showLoaningProfileControlsInCreateMode() {
    // The new profile is not in loaningProfilesList until addActiveLoaningProfile runs. Its
    // priority is one past the current count, so 3 listed profiles give 4. Loan period, check-in
    // date and renewals come from the fields as they stand, which after a reset are null, null, 0
    // and 0.
    activeLoaningProfile = new LoaningProfileEntity();
    activeLoaningProfile.setAgencyId(user.getAgencyId());
    activeLoaningProfile.setMaterialGroup(activeMaterialGroup);
    activeLoaningProfile.setPriority(loaningProfilesList.size() + 1);
    activeLoaningProfile.setLoanPeriod(loaningProfileLoanDaysIntegerProperty.get());
    activeLoaningProfile.setCheckinMonthAndDay(checkinMonthAndDayProperty.get());
    activeLoaningProfile.setMaxRenewals(loaningProfileNumberOfRenewalsIntegerProperty.get());
    activeLoaningProfile.setRenewPeriod(loaningProfileRenewalDaysIntegerProperty.get());
    setupMapperForLoaningProfileEntityValidator(activeLoaningProfile);
  }

  /**
   * A deep copy through Java serialization; a non-serializable object in the graph makes it throw.
   */
  private static <T extends Serializable> T clone(T dtls) {
    return SerializationUtils.clone(dtls);
  }

  /**
   * Adds the active loaning profile to the list unless it is already contained, then selects it
   * in the table.
   */
  public void addActiveLoaningProfile() {
    // Does nothing when no profile is active.
    if (null !=  activeLoaningProfile) {
      // The contains check relies on LoaningProfileEntity.equals, so a profile already listed is
      // not added a second time.
      if (!loaningProfilesList.stream().map(LoaningProfileEntityWrapper::getLoaningProfile).collect(Collectors.toList()).contains(activeLoaningProfile)) {
        loaningProfilesList.add(new LoaningProfileEntityWrapper(activeLoaningProfile));
      }
      // Selecting the activeLoaningProfile
      Optional<LoaningProfileEntityWrapper> first = loaningProfilesList.stream()
          .filter(lpw -> lpw.getLoaningProfile().equals(activeLoaningProfile)).findFirst();
      // Selects the matching row; when none matches, the selection is cleared instead.
      if (first.isPresent()) {
        loaningProfilesTableSelectionModel.select(first.get());
      } else {
        loaningProfilesTableSelectionModel.clearSelection();
      }
    }
  }

  /**
   * Requires the active profile to be listed: with no match, opt.get throws
   * NoSuchElementException, and a null active profile never matches. The removal affects
   * loaningProfilesList, not the group's own profile collection, and the fields are then reset for
   * a new entry.
   */
  public void deleteActiveLoaningProfile() {
    Optional<LoaningProfileEntityWrapper> opt = loaningProfilesList.stream()
        .filter(loaningProfileEntityWrapper1 -> loaningProfileEntityWrapper1.getLoaningProfile()
            .equals(activeLoaningProfile)).findAny();
    LoaningProfileEntityWrapper loaningProfileEntityWrapper = opt.get();
    loaningProfilesList.remove(loaningProfileEntityWrapper);
    showAddNewLoaningProfileControls();
  }

  /**
   * Validates the working copy, not the stored original.
   */
  public boolean validateMaterialGroup() {
    return materialGroupEntityValidator.validate(activeMaterialGroup);
  }

  /**
   * With no active profile there is nothing to check, so the result is true.
   */
  public boolean validateActiveLoaningProfile() {
    return activeLoaningProfile == null || loaningProfileEntityValidator.validate(activeLoaningProfile);
  }

  /**
   *
   * @return Returns loanerGroups
   */
  public ObservableList<LoanerGroupEntity> getLoanerGroups() {
    return loanerGroups;
  }

  /**
   *
   * @return loanerGroupIds
   */
  public ObservableSet<Long> getLoanerGroupIds() {
    return loanerGroupIds;
  }

  public MaterialGroupsModel getMaterialGroupsModel() {
    return materialGroupsModel;
  }

  /**
   * Joins the chosen day with the month already in monthSelectedProperty, so MARCH and 15 give
   * --03-15. MonthDay.of throws for a null month or a day the month cannot hold, such as 30 in
   * FEBRUARY, while 29 in FEBRUARY is accepted.
   */
  public void dayOfCheckinDateSelected(int selectedDay) {
    Month selectedMonth = monthSelectedProperty.getValue();
    checkinMonthAndDayProperty().setValue(MonthDay.of(selectedMonth, selectedDay));
  }

  /**
   * Clears only the combined date; monthSelectedProperty and dayOfMonthSelectedProperty keep their
   * values.
   */
  public void resetCheckinMonthAndDayProperty() {
    checkinMonthAndDayProperty.setValue(null);
  }

  /**
   * Exposed read-only, so callers can observe validity but not set it.
   */
  public ReadOnlyBooleanProperty loaningProfileIsValidProperty() {
    return loaningProfileEntityValidator.isValidProperty();
  }

  public ReadOnlyBooleanProperty materialGroupIsValidProperty() {
    return materialGroupEntityValidator.isValidProperty();
  }

  /**
   * Reset the hasChanged property of the material group mapper and, if present, of the loaning
   * profile mapper.
   */
  public void clearHasChangedProperty() {
    // Assumes a group has been shown, because the group mapper is used unchecked; the profile
    // mapper may still be absent, hence the check.
    currentMaterialGroupEntityMapper.clearHasChangedProperty();
    if (currentLoaningProfileEntityMapper != null) {
      currentLoaningProfileEntityMapper.clearHasChangedProperty();
    }
  }

  /**
   * Select a LoaningProfileEntity into the tableview model.
   *
   * @param loaningProfileEntity - if null, only the selection is cleared
   */
  public void selectLoaningProfile(LoaningProfileEntity loaningProfileEntity) {
    // Clearing first means a profile that is not listed leaves no row selected.
    getLoaningProfilesTableSelectionModel().clearSelection();
    if (null != loaningProfileEntity ) {
      // Matching uses equals, as addActiveLoaningProfile does.
      Optional<LoaningProfileEntityWrapper> wrapperOpt = loaningProfilesList.stream()
          .filter(lpw -> lpw.getLoaningProfile().equals(loaningProfileEntity)).findFirst();
      wrapperOpt.ifPresent(
          loaningProfileEntityWrapper ->
              getLoaningProfilesTableSelectionModel().select(loaningProfileEntityWrapper)
      );
    }
  }

  /**
   * Requires a profile mapper, which exists only after a profile has been selected or created.
   */
  public void rollbackLoaningProfileEntityMapper() {
    currentLoaningProfileEntityMapper.rollback();
  }
}
