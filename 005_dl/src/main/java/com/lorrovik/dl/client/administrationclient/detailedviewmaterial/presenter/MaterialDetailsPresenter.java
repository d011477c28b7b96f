/*
 * Backs a JavaFX detail form for a single library material: it shows an existing material or a new
 * one and saves it, creates one or many materials, fetches a generated number or a placement from
 * rules, and can write the new items to RFID tags. setSelectedMaterial is the central path: it
 * copies placements, fills the observable properties from the material and then builds a Mapper
 * that writes later property edits back into the material and tracks whether anything changed.
 * Backend calls run through injected IBusyTask instances wired once in setupTasks, so initialize
 * must run before any task is started. The choice lists for branches, departments, sections,
 * locations, sublocations and material states are supplied from outside, through the property
 * accessors, and must be set before a material is selected.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewmaterial.presenter;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.DepartmentProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.LocationProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.MaterialGroupProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.PlacementProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.SectionProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.SublocationProvider;
import com.lorrovik.dl.client.administrationclient.materialhandler.MaterialHandlerInfo;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.materiallogistics.domain.Category;
import com.lorrovik.dl.stockmanagement.api.MaterialUtil;
import com.lorrovik.dl.stockmanagement.api.StockManagementResource;
import com.lorrovik.dl.stockmanagement.domain.BarcodeRollAlgorithm;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.GeneratedMaterialNumber;
import com.lorrovik.dl.stockmanagement.domain.LocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialLogisticsInformationEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;
import com.lorrovik.dl.stockmanagement.domain.MaterialTagEntity;
import com.lorrovik.dl.stockmanagement.domain.MultipleMaterialCreationDTO;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.lorrovik.dl.stockmanagement.domain.SectionDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.ShelfEntity;
import com.lorrovik.dl.stockmanagement.domain.ShelfType;
import com.lorrovik.dl.stockmanagement.domain.SublocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;
import com.lorrovik.dl.stockmanagement.domain.placementrule.PlacementRuleEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialUpdate;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialValidationState;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.CiceroDateTime;
import com.lorrovik.dl.utils.DateUtils;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import jakarta.inject.Inject;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.LongProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleLongProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;

import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Represents the entry point for the MaterialDetailsView. This presenter observes all material properties and allows to
 * change these properties. It updates the backend changes with the associated input of the view and also creates new
 * materials with the mvp model.
 */
@SuppressFBWarnings("SGSU_SUSPICIOUS_GETTER_SETTER_USE") // Findbugs listet die Getter dieser Klass als suspicious
public class MaterialDetailsPresenter implements Presenter<MaterialDetailsPresenter.View> {

    /**
     * Translated once, when the class is loaded; softResetMaterialForCreateMultiple shows it in
     * the item number field when the NEXT_UNIQUE algorithm is chosen, in place of a real number.
     */
    public static final String ITEM_NUMBER_NOT_RELEVANT_FOR_NEXT_UNIQUE_ALGORITHM = Translations.translate("material.numbergeneration.nextunique.description");
    /**
     * The list inside this property must be set before a material is selected, because
     * setupValuesForMaterialState clears and refills it in place and the state getter in the
     * mapper searches it.
     */
    @SuppressWarnings("squid:S1068") //CHECKSTYLE IGNORE UnusedVariable FOR NEXT 1 LINE
    // implicitly called via its binding to the view
    private final ObjectProperty<ObservableList<MaterialState>> materialStates = new SimpleObjectProperty<>();
    /**
     * Kept across reselection: updateTaskSucceeded passes the current value back into
     * setSelectedMaterial, so a save does not reset the loan count shown.
     */
    private final LongProperty totalNumberOfLoans = new SimpleLongProperty(0);
    private final StringProperty acquisitionDate = new SimpleStringProperty();
    private final StringProperty itemNumber = new SimpleStringProperty();
    private final ObjectProperty<Integer> enclosedItemsCount = new SimpleObjectProperty<>();
    private final ObjectProperty<MaterialState> selectedMaterialState = new SimpleObjectProperty<>();
    /**
     * Starts at Money.ZERO, but setMaterialProperties sets it to null for any material without a
     * VAT-inclusive price, so null is a normal value here.
     */
    private final ObjectProperty<Money> price = new SimpleObjectProperty<>(Money.ZERO);
    private final StringProperty note = new SimpleStringProperty();

    /**
     * Editable default placement of the material; the mapper writes each of these into the
     * material's default PlacementEntity and then recomputes the active* properties.
     */
    private final ObjectProperty<BranchEntity> selectedBranch = new SimpleObjectProperty<>();
    private final ObjectProperty<DepartmentDescriptorEntity> selectedDepartment = new SimpleObjectProperty<>();
    private final ObjectProperty<SectionDescriptorEntity> selectedSection = new SimpleObjectProperty<>();
    private final ObjectProperty<LocationDescriptorEntity> selectedLocation = new SimpleObjectProperty<>();
    private final ObjectProperty<SublocationDescriptorEntity> selectedSublocation = new SimpleObjectProperty<>();
    /**
     * Holds the name of the branch found for the last scanned ISIL, or an empty string when no
     * branch matches.
     */
    private final StringProperty lastScannedBranch = new SimpleStringProperty();
    private final StringProperty pickupShelfName = new SimpleStringProperty();
    private final ObjectProperty<MaterialGroupEntity> selectedMaterialGroup = new SimpleObjectProperty<>();

    /**
     * Choice lists for the placement combo boxes; findDepartment and its siblings look values up
     * here by id, so selected values are the list's own instances.
     */
    private final ObjectProperty<ObservableList<BranchEntity>> branches = new SimpleObjectProperty<>();
    private final ObjectProperty<ObservableList<DepartmentDescriptorEntity>> departments = new SimpleObjectProperty<>();
    private final ObjectProperty<ObservableList<SectionDescriptorEntity>> sections = new SimpleObjectProperty<>();
    private final ObjectProperty<ObservableList<LocationDescriptorEntity>> locations = new SimpleObjectProperty<>();
    private final ObjectProperty<ObservableList<SublocationDescriptorEntity>> sublocations = new SimpleObjectProperty<>();

    /**
     * When true, resetView keeps the current material and only clears its number and id, so the
     * next create reuses all other fields.
     */
    private final BooleanProperty createAnotherMode = new SimpleBooleanProperty(false);
    private final BooleanProperty createMaterialMode = new SimpleBooleanProperty(false);

    /**
     * Read-only display of where the material currently is; updateActiveProperties recomputes all
     * of these from the material after each relevant edit.
     */
    private final ObjectProperty<MaterialGroupEntity> activeMaterialGroup = new SimpleObjectProperty<>();
    private final ObjectProperty<FloatGroupEntity> activeFloatGroup = new SimpleObjectProperty<>();
    private final ObjectProperty<BranchEntity> activeBranch = new SimpleObjectProperty<>();
    private final ObjectProperty<DepartmentDescriptorEntity> activeDepartment = new SimpleObjectProperty<>();
    private final ObjectProperty<SectionDescriptorEntity> activeSection = new SimpleObjectProperty<>();
    private final ObjectProperty<LocationDescriptorEntity> activeLocation = new SimpleObjectProperty<>();
    private final ObjectProperty<SublocationDescriptorEntity> activeSublocation = new SimpleObjectProperty<>();
    /**
     * Holds the inactive-theme message with the theme's date range, or null when the theme is
     * active or absent.
     */
    private final StringProperty themeTooltipTextProperty = new SimpleStringProperty();
    private final BooleanProperty themeInactiveBooleanProperty = new SimpleBooleanProperty();

    private final Property<Boolean> markedForDiscarding = new SimpleBooleanProperty();

    /**
     * The three periodical fields are only mapped into the material when isPeriodicalRecord is
     * true at selection time.
     */
    private final StringProperty number = new SimpleStringProperty();
    private final StringProperty volume = new SimpleStringProperty();
    private final StringProperty year = new SimpleStringProperty();
    private final BooleanProperty isPeriodical = new SimpleBooleanProperty();
    /**
     * Read by initValidationMapper to decide whether periodical fields are mapped, and passed on
     * when a material is reselected after creation start or a save.
     */
    private boolean isPeriodicalRecord;

    /**
     * Copy of the active placement taken when the material was selected; onRollBack puts it back
     * on the material.
     */
    private PlacementEntity oldActivePlacement;

    /**
     * Mapped to the material by category name, not by object, and resolved back through the view's
     * category list.
     */
    private final ObjectProperty<Category> imsCategory = new SimpleObjectProperty<>();

    /**
     * Provides a value for the IMS status label in the view.
     */
    private final StringProperty imsStatusCodeProperty = new SimpleStringProperty();

    /**
     * Provides a value for the IMS placement label in the view.
     */
    private final StringProperty imsPlacementTextProperty = new SimpleStringProperty();

    /**
     * Represents the material that is currently shown.
     */
    private final ObjectProperty<Material> material = new SimpleObjectProperty<>();
    /**
     * Bound to the current mapper's changed flag in initValidationMapper;
     * executeFetchMaterialPlacementFromRulesTask refuses to run while it is true.
     */
    private final BooleanProperty edited = new SimpleBooleanProperty(false);
    /**
     * Set in initialize; every method that touches the view needs it, so none of them may run
     * before initialize.
     */
    private View view;
    @Inject
    private StockManagementResource stockManagementResource;
    @Inject
    private StockManagementBllResource stockManagementBllResource;
    @Inject
    private User user;
    /**
     * The five tasks are configured once in setupTasks; their execute lambdas read the material
     * and view at run time, not at setup time.
     */
    @Inject
    private IBusyTask<MaterialUpdate> updateMaterialTask;
    @Inject
    private IBusyTask<MaterialUpdate> createMaterialTask;
    @Inject
    private IBusyTask<List<MaterialUpdate>> createMultipleMaterialsTask;
    @Inject
    private IBusyTask<GeneratedMaterialNumber> fetchMaterialNumberTask;
    @Inject
    private IBusyTask<PlacementRuleEntity> fetchMaterialPlacementFromRulesTask;
    @Inject
    private LoginBranchManager loginBranchManager;
    @Inject
    private MessageService messageService;

    /**
     * Placement data is refetched through this provider after each successful create or update.
     */
    @Inject
    @Login
    private PlacementProvider placementProvider;

    @Inject
    @Login
    private BranchProvider branchProvider;

    @Inject
    @Login
    private DepartmentProvider departmentProvider;

    @Inject
    @Login
    private SectionProvider sectionProvider;

    @Inject
    @Login
    private LocationProvider locationProvider;

    @Inject
    @Login
    private SublocationProvider sublocationProvider;

    @Inject
    @Login
    private MaterialGroupProvider materialGroupProvider;
    /**
     * Id of the placement rule last applied through fetchMaterialPlacementFromRulesTaskSucceeded;
     * sent with the next update and cleared whenever a material is selected.
     */
    private Long lastPlacementRuleAppliedId;

    /**
     * Placeholder mapper over a blank material; initValidationMapper replaces it each time a
     * material is selected.
     */
    private Mapper<Material> materialMapper = new Mapper<>(new Material());
    /**
     * The same validator instance is attached to each new mapper in initValidationMapper.
     */
    private ValidationBinder<Material> validator = new BeanValidator<>(Material.class);

    /**
     * Optional callback handed the new mapper after each selection; null means nobody is notified.
     */
    private Consumer<Mapper> onMapperChangedConsumer;

    public BooleanProperty getCreateAnotherMode() {
        return createAnotherMode;
    }

    public BooleanProperty createMaterialModeProperty() {
        return createMaterialMode;
    }

    public ObjectProperty<ObservableList<MaterialState>> materialStatesProperty() {
        return materialStates;
    }

    public Property<Boolean> markedForDiscardingProperty() {
        return markedForDiscarding;
    }

    public LongProperty totalNumberOfLoansProperty() {
        return totalNumberOfLoans;
    }

    public StringProperty acquisitionDateProperty() {
        return acquisitionDate;
    }

    public StringProperty itemNumberProperty() {
        return itemNumber;
    }

    public ObjectProperty<Integer> enclosedItemsCountProperty() {
        return enclosedItemsCount;
    }

    public ObjectProperty<MaterialState> selectedMaterialStateProperty() {
        return selectedMaterialState;
    }

    public ObjectProperty<Money> priceProperty() {
        return price;
    }

    public StringProperty noteProperty() {
        return note;
    }

    public ObjectProperty<BranchEntity> selectedBranchProperty() {
        return selectedBranch;
    }

    public ObjectProperty<DepartmentDescriptorEntity> selectedDepartmentProperty() {
        return selectedDepartment;
    }

    public ObjectProperty<SectionDescriptorEntity> selectedSectionProperty() {
        return selectedSection;
    }

    public ObjectProperty<LocationDescriptorEntity> selectedLocationProperty() {
        return selectedLocation;
    }

    public ObjectProperty<SublocationDescriptorEntity> selectedSublocationProperty() {
        return selectedSublocation;
    }

    public ObjectProperty<MaterialGroupEntity> selectedMaterialGroupProperty() {
        return selectedMaterialGroup;
    }

    public ObjectProperty<ObservableList<BranchEntity>> branchesProperty() {
        return branches;
    }

    public ObjectProperty<ObservableList<DepartmentDescriptorEntity>> departmentsProperty() {
        return departments;
    }

    public ObjectProperty<ObservableList<SectionDescriptorEntity>> sectionsProperty() {
        return sections;
    }

    public ObjectProperty<ObservableList<LocationDescriptorEntity>> locationsProperty() {
        return locations;
    }

    public ObjectProperty<ObservableList<SublocationDescriptorEntity>> sublocationsProperty() {
        return sublocations;
    }

    public ObjectProperty<MaterialGroupEntity> activeMaterialGroupProperty() {
        return activeMaterialGroup;
    }

    public StringProperty getLastScannedBranchProperty() {
        return lastScannedBranch;
    }

    public StringProperty pickupShelfNameProperty() {
        return pickupShelfName;
    }

    public ObjectProperty<FloatGroupEntity> activeFloatGroupProperty() {
        return activeFloatGroup;
    }

    public ObjectProperty<BranchEntity> activeBranchProperty() {
        return activeBranch;
    }

    public ObjectProperty<DepartmentDescriptorEntity> activeDepartmentProperty() {
        return activeDepartment;
    }

    public ObjectProperty<SectionDescriptorEntity> activeSectionProperty() {
        return activeSection;
    }

    public ObjectProperty<LocationDescriptorEntity> activeLocationProperty() {
        return activeLocation;
    }

    public ObjectProperty<SublocationDescriptorEntity> activeSublocationProperty() {
        return activeSublocation;
    }

    public StringProperty themeTooltipTextProperty() {
        return themeTooltipTextProperty;
    }

    public BooleanProperty themeInactiveBooleanProperty() {
        return themeInactiveBooleanProperty;
    }

    public StringProperty numberProperty() {
        return number;
    }

    public StringProperty volumeProperty() {
        return volume;
    }

    public StringProperty yearProperty() {
        return year;
    }

    public BooleanProperty isPeriodicalProperty() {
        return isPeriodical;
    }

    public ObjectProperty<Category> imsCategoryProperty() {
        return imsCategory;
    }

    public StringProperty imsStatusCodeProperty() {
        return imsStatusCodeProperty;
    }

    public StringProperty imsPlacementTextProperty() {
        return imsPlacementTextProperty;
    }

    /**
     * Returns null after resetView has cleared the material outside create-another mode.
     */
    public Material getMaterial() {
        return material.get();
    }

    public ObjectProperty<Material> materialProperty() {
        return this.material;
    }

    public void setMaterial(Material material) {
        this.material.set(material);
    }

    public ValidationBinder<Material> getValidator() {
        return validator;
    }

    /**
     * Exposed read-only so callers can observe, but not set, the changed flag that is bound to the
     * mapper.
     */
    public ReadOnlyBooleanProperty isMaterialEditedProperty() {
        return edited;
    }

    public void setOnMapperChangedConsumer(Consumer<Mapper> onMapperChangedConsumer) {
        this.onMapperChangedConsumer = onMapperChangedConsumer;
    }

    @SuppressWarnings({"squid:S3776", "squid:S1117", "squid:S1188"}) // lambda count
    @Override
    public void initialize(View view) {
        // The view is stored before setupTasks because the task failure handlers and later calls
        // reach it through this field.
        this.view = view;
        // This listener is independent of the mapper, so the inactive flag and tooltip follow any
        // theme change, including the one made by setMaterialProperties.
        this.view.selectedThemeProperty().addListener((observable, oldTheme, newTheme) -> onThemeChanged(newTheme));
        setupTasks();
    }

    /**
     * The inactive flag is true only for a non-null theme whose isActive is false; a null theme
     * counts as not inactive.
     */
    private void onThemeChanged(ThemeEntity newTheme) {
        updateThemeTooltipText(newTheme);
        this.themeInactiveBooleanProperty.setValue(newTheme != null && !newTheme.isActive());
    }

    /**
     * Builds a translated message with the theme's from and to dates when the theme is inactive;
     * for an active or null theme it sets null, which clears the tooltip.
     */
    private void updateThemeTooltipText(ThemeEntity activeTheme) {
        String inactiveMessage = (activeTheme != null && !activeTheme.isActive()) ? Translations.translate("desk.material.tooltip.inactive.message", DateUtils.dateToString(activeTheme.getFromDate()),
                DateUtils.dateToString(activeTheme.getToDate())) : null;
        themeTooltipTextProperty.setValue(inactiveMessage);
    }

    @SuppressWarnings("PMD.OnlyOneReturn")
    private void updateActiveProperties() {
        updateThemeTooltipText(null);
        activeMaterialGroup.setValue(materialGroupProvider.findMaterialGroup(material.get().getActiveMaterialGroupId()));
        activeFloatGroup.setValue(findFloatGroup(material.get().getActiveFloatGroupId()));

        // Placements are refreshed first; the active placement read afterwards is the single
        // source for the five active location properties.
        material.get().refreshPlacements();
        PlacementEntity activePlacement = this.material.get().getActivePlacementEntity();
        activeDepartment.setValue(activePlacement.getDepartment());
        activeSection.setValue(activePlacement.getSection());
        activeLocation.setValue(activePlacement.getLocation());
        activeSublocation.setValue(activePlacement.getSublocation());
        activeBranch.setValue(activePlacement.getBranch());
    }

    /**
     * Prepares a new material for the given record, placed at the login branch, and shows it in the view.
     *
     * @param recordId the recordId of record to which this material belongs to
     * @param isMaterialCollection if material belongs to record containing material collections
     */
    public void startCreateNewMaterial(RecordId recordId, boolean isMaterialCollection) {
        // The new placement belongs to the user's agency and the login branch; if the login branch
        // is not in the branches list, the branch stays null.
        PlacementEntity placement = new PlacementEntity();
        placement.setAgencyId(user.getAgencyId());
        BranchId loginBranch = loginBranchManager.getLoginBranch();
        // The branches list must be set before this call; the branch is matched by BranchId
        // equality and the first match wins.
        BranchEntity branchEntity = branches.get().stream().filter(branch -> branch.getBranchId().equals(loginBranch)).findFirst().orElse(null);
        placement.setBranch(branchEntity);
        // select branch
        Material material = new Material();
        material.setMaterialCollectionType(isMaterialCollection);
        material.setDescription("");
        material.setAgencyId(user.getAgencyId());
        material.setRecordIdToBeCreated(recordId);
        material.setState(MaterialState.AVAILABLE);
        material.setDefaultPlacementEntity(placement);
        material.setAcquisitionDate(CiceroDateTime.now());
        material.setDefaultFloatGroupId(null);
        material.setEnclosedItemsCount(0);
        // Loan count 0 and no IMS information; the periodical flag is the one already stored on
        // the presenter.
        setSelectedMaterial(material, 0L, isPeriodicalRecord, Optional.empty());
        // Must come after setSelectedMaterial, which always enables label printing; a material
        // that is not saved yet gets printing switched off again.
        view.allowPrintLabel(false);
        // Clears the amount and number algorithm left over from a previous create so the form
        // starts empty.
        view.amountOfMaterialsToCreate().setValue(null);
        view.numberGenerationAlgorithmComboBox().setValue(null);
        view.setControlFocus();
    }

    @SuppressWarnings({"squid:MethodCyclomaticComplexity", "squid:S3776"})
    public void setSelectedMaterial(Material materialToSelect, Long totalNumberOfLoans, boolean isPeriodicalRecord, Optional<MaterialLogisticsInformationEntity> optionalIMSMaterialInformation) {
        if (materialMapper != null) {
            // Detaching first keeps the property updates below from being written back into the
            // previously selected material.
            materialMapper.detachAllChangeListeners();
        }
        lastPlacementRuleAppliedId = null;
        view.createMoreCheckboxSelected().setValue(false);
        // The create button is shown only for a material without an id, that is, one not yet
        // saved.
        view.createButtonVisibleProperty().setValue(materialToSelect.getId() == null);
        view.allowPrintLabel(true);

        // The default placement is replaced by a new PlacementEntity built from it, so later edits
        // through the selected* properties change that new object rather than the instance the
        // caller passed in.
        materialToSelect.setOnlyDefaultPlacementEntity(new PlacementEntity(materialToSelect.getDefaultPlacementEntity()));
        this.oldActivePlacement = new PlacementEntity(materialToSelect.getActivePlacementEntity());
        // Set before initValidationMapper, which reads the flag to decide whether periodical
        // fields are mapped.
        setPeriodicalRecord(isPeriodicalRecord);
        this.setMaterial(materialToSelect);
        updateActiveProperties();
        setMaterialProperties(totalNumberOfLoans);
        setIMSMaterialInformation(optionalIMSMaterialInformation);
        initValidationMapper();
        // Called last, with the mapper that is now live for this material.
        if (onMapperChangedConsumer != null) {
            onMapperChangedConsumer.accept(materialMapper);
        }
    }

    /**
     * With an empty Optional both IMS labels become null.
     */
    void setIMSMaterialInformation(Optional<MaterialLogisticsInformationEntity> optionalIMSMaterialInformation) {
        imsStatusCodeProperty.set(getImsStatusLabelText(optionalIMSMaterialInformation));
        imsPlacementTextProperty.set(optionalIMSMaterialInformation.map(MaterialLogisticsInformationEntity::getPlacementText).orElseGet(() -> null));
    }

    private String getImsStatusLabelText(Optional<MaterialLogisticsInformationEntity> optionalIMSMaterialInformation) {
        return optionalIMSMaterialInformation.map(s -> getFormattedImsStatusText(s)).orElseGet(() -> null);
    }

    /**
     * Example: status text "In transit" and code "T1" give "In transit (T1)"; text only gives "In
     * transit " with a trailing space; both null give a single space.
     */
    private String getFormattedImsStatusText(MaterialLogisticsInformationEntity s) {
        return (s.getStatusText() != null ? s.getStatusText() : "")
                + " " + (s.getStatusCode() != null ? "(" + s.getStatusCode() + ")" : "");
    }

    /**
     * Copies the material's values into the form properties; the acquisition date must be non-null
     * because it is converted to a LocalDate.
     */
    private void setMaterialProperties(Long totalNumberOfLoans) {
        this.totalNumberOfLoans.setValue(totalNumberOfLoans);
        this.acquisitionDate.setValue(DateUtils.dateToString(this.getMaterial().getAcquisitionDate().toLocalDate()));
        this.itemNumber.setValue(this.getMaterial().getItemNumber());
        this.enclosedItemsCount.setValue(this.getMaterial().getEnclosedItemsCount());
        if (this.getMaterial().getPriceVatIncl() != null) {
            this.price.setValue(this.getMaterial().getPriceVatIncl());
        } else {
            this.price.setValue(null);
        }
        this.note.setValue(this.getMaterial().getMaterialNote());

        // The branch is taken from the placement as is, while department, section, location and
        // sublocation are resolved by id in their lists so the combo boxes get matching instances,
        // or null when absent.
        this.selectedBranch.setValue(this.getMaterial().getDefaultPlacementEntity().getBranch());
        this.selectedDepartment.setValue(this.findDepartment(this.getMaterial().getDefaultPlacementEntity().getDepartment()));
        this.selectedSection.setValue(this.findSection(this.getMaterial().getDefaultPlacementEntity().getSection()));
        this.selectedLocation.setValue(this.findLocation(this.getMaterial().getDefaultPlacementEntity().getLocation()));
        this.selectedSublocation.setValue(this.findSublocation(this.getMaterial().getDefaultPlacementEntity().getSublocation()));
        updateLastScannedBranchProperty();
        setPickupShelfProperty();

        // Material group is resolved by id through the provider; a missing id or group gives
        // whatever the provider returns for it.
        this.selectedMaterialGroup.setValue(materialGroupProvider.findMaterialGroup(this.getMaterial().getDefaultMaterialGroupId()));
        this.markedForDiscarding.setValue(this.getMaterial().isMarkedForDiscarding());

        // The allowed states depend on the material's current state, so this must follow
        // setMaterial.
        this.setupValuesForMaterialState();
        this.number.setValue(this.getMaterial().getPeriodicalNumber());
        this.volume.setValue(this.getMaterial().getPeriodicalVolume());
        this.year.setValue(this.getMaterial().getPeriodicalYear());
        this.isPeriodical.setValue(isPeriodicalRecord);
        // Setting the theme on the view also fires the listener from initialize, which updates the
        // inactive flag and tooltip.
        this.view.selectedThemeProperty().set(this.getMaterial().getTheme());
    }

    /**
     * Takes the first shelf of type PICKUP; with no such shelf the name is set to null.
     */
    private void setPickupShelfProperty() {
        Optional<ShelfEntity> puShelf = getMaterial().getShelves().stream().filter(s -> ShelfType.PICKUP == s.getType()).findFirst();
        if (puShelf.isPresent()) {
            pickupShelfNameProperty().setValue(puShelf.get().getName());
        } else {
            pickupShelfNameProperty().setValue(null);
        }
    }

    /**
     * loads the branch for the scanned isil and updates the property
     */
    void updateLastScannedBranchProperty() {
        // Unlike the pickup shelf, an unknown ISIL gives an empty string rather than null.
        BranchEntity lastScannedBranchEntity = branchProvider.findBranchEntity(getMaterial().getLastScannedBranchISIL());
        lastScannedBranch.setValue(lastScannedBranchEntity == null ? "" : lastScannedBranchEntity.getName());
    }

    /**
     * Fills the materialStates of the detailedviewmaterial with the possible states (so the view can present them).
     */
    private void setupValuesForMaterialState() {
        // The list is cleared and refilled in place, so the view stays bound to the same list
        // instance.
        this.materialStates.get().clear();
        this.materialStates.get().addAll(MaterialUtil.getAllowedMaterialStates(this.getMaterial().getState()));
    }

    /**
     * Passed to the mapper as its rollback action; restores the active placement copied at
     * selection, and does nothing when no material is set.
     */
    private void onRollBack() {
        Material material = getMaterial();
        if (material != null) {
            material.setActivePlacementEntity(oldActivePlacement);
        }
    }

    /**
     * Executed each time a material is selected.
     */
    @SuppressWarnings({"squid:S1188", "squid:S3776", "PMD.AvoidInstantiatingObjectsInLoops", "java:S138"})
    private void initValidationMapper() {

        // Each change call below links a property to a setter that writes into the material and a
        // getter that reads the material's value; the rollback action is onRollBack.
        this.materialMapper = new Mapper<>(this.getMaterial(), this::onRollBack);

        // Item numbers are trimmed before storing, so " 1001 " becomes "1001"; StringUtils.trim
        // keeps null as null.
        this.materialMapper.change(this.itemNumber, n -> this.getMaterial().setItemNumber(StringUtils.trim(n)), this.getMaterial()::getItemNumber);
        this.materialMapper.change(this.enclosedItemsCount, this.getMaterial()::setEnclosedItemsCount, this.getMaterial()::getEnclosedItemsCount);
        this.materialMapper.change(this.markedForDiscarding, this.getMaterial()::setMarkedForDiscarding, this.getMaterial()::isMarkedForDiscarding);
        // A null selection leaves the material's state unchanged.
        this.materialMapper.change(this.selectedMaterialState, value -> {
            if (value != null) {
                this.getMaterial().setState(value);
            }
        }, () -> {
            // The getter returns the material's state only when it appears in the allowed list; a
            // state outside that list maps to null.
            for (MaterialState materialState : this.materialStates.get()) {
                if (materialState == this.getMaterial().getState()) {
                    return materialState;
                }
            }
            return null;
        });
        // Only the float group id is stored; the getter resolves it back through the view's float
        // group list, and any change recomputes the active properties.
        this.materialMapper.change(view.selectedFloatGroupProperty(), value -> {
            getMaterial().setDefaultFloatGroupId(value == null ? null : value.getId());
            updateActiveProperties();
        }, () -> findFloatGroup(getMaterial().getDefaultFloatGroupId()));
        this.materialMapper.change(this.price, value -> this.getMaterial().setPriceVatIncl(value), () -> this.getMaterial().getPriceVatIncl());
        this.materialMapper.change(this.note, this.getMaterial()::setMaterialNote, this.getMaterial()::getMaterialNote);
        // For each placement level the default placement is mutated, written back through
        // setDefaultPlacementEntity, and the active properties are recomputed so the displayed
        // active placement follows the edit.
        this.materialMapper.change(this.selectedBranch, value -> {
            Material material = getMaterial();
            material.getDefaultPlacementEntity().setBranch(value);
            material.setDefaultPlacementEntity(material.getDefaultPlacementEntity());
            updateActiveProperties();
        }, () -> this.getMaterial().getDefaultPlacementEntity().getBranch());
        this.materialMapper.change(this.selectedDepartment, value -> {
            Material material = getMaterial();
            material.getDefaultPlacementEntity().setDepartment(value);
            material.setDefaultPlacementEntity(material.getDefaultPlacementEntity());
            updateActiveProperties();
        }, () -> this.getMaterial().getDefaultPlacementEntity().getDepartment());
        this.materialMapper.change(this.selectedSection, value -> {
            Material material = getMaterial();
            material.getDefaultPlacementEntity().setSection(value);
            material.setDefaultPlacementEntity(material.getDefaultPlacementEntity());
            updateActiveProperties();
        }, () -> this.getMaterial().getDefaultPlacementEntity().getSection());
        this.materialMapper.change(this.selectedLocation, value -> {
            Material material = getMaterial();
            material.getDefaultPlacementEntity().setLocation(value);
            material.setDefaultPlacementEntity(material.getDefaultPlacementEntity());
            updateActiveProperties();
        }, () -> this.getMaterial().getDefaultPlacementEntity().getLocation());
        this.materialMapper.change(this.selectedSublocation, value -> {
            Material material = getMaterial();
            material.getDefaultPlacementEntity().setSublocation(value);
            material.setDefaultPlacementEntity(material.getDefaultPlacementEntity());
            updateActiveProperties();
        }, () -> this.getMaterial().getDefaultPlacementEntity().getSublocation());

        // Stores only the group id, null for no group, then recomputes the active properties,
        // since the active material group is read from the material.
        this.materialMapper.change(this.selectedMaterialGroup, value -> {
            getMaterial().setDefaultMaterialGroupId(value == null ? null : value.getId());
            updateActiveProperties();
        }, () -> materialGroupProvider.findMaterialGroup(this.getMaterial().getDefaultMaterialGroupId()));

        // The tag list is captured once; the setter replaces its contents in place, so the
        // material keeps the same list object and the getter returns it.
        List<MaterialTagEntity> materialTags = this.getMaterial().getMaterialTags();
        this.materialMapper.change(this.view.selectedMaterialTags(), value -> {
            materialTags.clear();
            materialTags.addAll(value);
        }, () -> materialTags);

        // Periodical fields are mapped only for periodical records; the material is switched to
        // periodical edit mode first.
        if (this.isPeriodicalRecord) {
            this.getMaterial().setPeriodicalEditMode(true);

            // Blank input is stored as null, so "  " and "" both clear the value.
            this.materialMapper.change(this.number, periodicalNumber -> this.getMaterial().setPeriodicalNumber(StringUtils.isBlank(periodicalNumber) ? null : periodicalNumber),
                    this.getMaterial()::getPeriodicalNumber);
            this.materialMapper.change(this.volume, periodicalVolume -> this.getMaterial().setPeriodicalVolume(StringUtils.isBlank(periodicalVolume) ? null : periodicalVolume),
                    this.getMaterial()::getPeriodicalVolume);
            this.materialMapper.change(this.year, periodicalYear -> this.getMaterial().setPeriodicalYear(StringUtils.isBlank(periodicalYear) ? null : periodicalYear),
                    this.getMaterial()::getPeriodicalYear);
        }
        // A theme change writes the theme into the material and recomputes the active properties.
        materialMapper.change(view.selectedThemeProperty(), theme -> {
            getMaterial().setTheme(theme);
            updateActiveProperties();
        }, getMaterial()::getTheme);
        // Stored by name; the getter looks the name up in the view's category list and returns
        // null when none matches. Each category name must be non-null for equals.
        materialMapper.change(this.imsCategory, c -> getMaterial().setMaterialLogisticsCategory(c != null ? c.getName() : null), () -> view.getImsCategories().stream()
                .filter(c -> c.getName().equals(getMaterial().getMaterialLogisticsCategory())).findFirst().orElse(null));

        this.materialMapper.setValidator(this.validator);
        // bind replaces any binding from the previous mapper, so edited always reflects the mapper
        // of the current material.
        this.edited.bind(this.materialMapper.hasChangedProperty());
    }

    /**
     * Returns the department with the given identifier. If no department with that identifier exists, null is returned.
     *
     * @param departmentDescriptorEntity the given identifier
     * @return the associated department or null, if no such department exists
     */
    private DepartmentDescriptorEntity findDepartment(DepartmentDescriptorEntity departmentDescriptorEntity) {
        if (departmentDescriptorEntity == null) {
            return null;
        }
        return findDescriptorInListById(departments, departmentDescriptorEntity.getId());
    }

    /**
     * Returns the section with the given identifier. If no section with that identifier is existing, null is returned.
     *
     * @param sectionDescriptorEntity the given identifier
     * @return the associated section or null, if no such section exists
     */
    private SectionDescriptorEntity findSection(SectionDescriptorEntity sectionDescriptorEntity) {
        if (sectionDescriptorEntity == null) {
            return null;
        }
        return findDescriptorInListById(sections, sectionDescriptorEntity.getId());
    }

    /**
     * Returns the location with the given identifier. If no location with that identifier is existing, null is
     * returned.
     *
     * @param locationDescriptorEntity the given identifier
     * @return the associated location or null, if no such location exists
     */
    private LocationDescriptorEntity findLocation(LocationDescriptorEntity locationDescriptorEntity) {
        if (locationDescriptorEntity == null) {
            return null;
        }
        return findDescriptorInListById(locations, locationDescriptorEntity.getId());
    }

    /**
     * Returns the subLocation with the given identifier. If no subLocation with that identifier is existing, null is
     * returned.
     *
     * @param sublocationDescriptorEntity the given identifier
     * @return the associated subLocation or null, if no such subLocation exists
     */
    private SublocationDescriptorEntity findSublocation(SublocationDescriptorEntity sublocationDescriptorEntity) {
        if (sublocationDescriptorEntity == null) {
            return null;
        }
        return findDescriptorInListById(sublocations, sublocationDescriptorEntity.getId());
    }

    /**
     * Returns the first list element whose id equals the given id, or null; every element must
     * have a non-null id.
     */
    private <T extends PlacementDescriptorEntity> T findDescriptorInListById(ObjectProperty<ObservableList<T>> descriptors, Long id) { //NOSONAR
        return descriptors.get().stream().filter(val -> val.getId().equals(id)).findFirst().orElse(null);
    }

    /**
     * A null id returns null before the view's float group list is searched.
     */
    private FloatGroupEntity findFloatGroup(Long floatGroupId) {
        if (floatGroupId == null) {
            return null;
        }
        return view.getFloatGroups().stream().filter(matGroup -> matGroup.getId().equals(floatGroupId)).findFirst().orElse(null);
    }

    /**
     * In create-another mode the material is kept and soft-reset; otherwise pending mapper changes
     * are cancelled and the material is cleared.
     */
    public void resetView() {
        if (getCreateAnotherMode().getValue()) {
            softResetMaterialForCreateMultiple();
        } else {
            this.materialMapper.cancel();
            setMaterial(null);
        }
    }

    /**
     * Clearing the item number and id lets the next create send the same data as a new material.
     */
    private void softResetMaterialForCreateMultiple() {
        //SoftReset material
        material.get().setItemNumber(null);
        material.get().forceId(null);
        // Shows the translated hint when the algorithm is NEXT_UNIQUE and clears the field
        // otherwise.
        itemNumber.setValue(view.numberGenerationAlgorithmComboBox().get() == BarcodeRollAlgorithm.NEXT_UNIQUE ? ITEM_NUMBER_NOT_RELEVANT_FOR_NEXT_UNIQUE_ALGORITHM : null);
        view.applyFocusToItemNumberField();
    }

    /**
     * Sends the current material; the outcome arrives in updateTaskSucceeded or view.taskFailed.
     */
    public void saveChanges() {
        updateMaterialTask.run();
    }

    /**
     * Create a new Material for a given Record.
     */
    public void onCreateButtonClicked() {
        executeCreateNewMaterialCommand();
    }

    @SuppressWarnings("squid:S1188") //There is no complexity when creating Tasks
    private void setupTasks() {
        this.createMaterialTask.onExecute(() -> this.stockManagementBllResource.createMaterial(this.user.getAgencyId(), this.getMaterial()));
        this.createMaterialTask.onSucceeded(this::createMaterialTaskSucceeded);
        this.createMaterialTask.onFailed(e -> this.view.taskFailed(e, this.createMaterialTask));

        // The creation parameters are gathered when the task runs, so they reflect the form at
        // that moment.
        this.createMultipleMaterialsTask.onExecute(() -> this.stockManagementBllResource.createMultipleMaterials(this.user.getAgencyId(), getMultipleMaterialCreationParams()));
        this.createMultipleMaterialsTask.onSucceeded(this::createMultipleMaterialsTaskSucceeded);
        this.createMultipleMaterialsTask.onFailed(e -> this.view.taskFailed(e, this.createMultipleMaterialsTask));

        // The last applied rule id is sent with the update; it is null when no rule was applied
        // since the material was selected.
        this.updateMaterialTask.onExecute(() -> this.stockManagementBllResource.updateMaterial(this.user.getAgencyId(), lastPlacementRuleAppliedId, this.getMaterial()));
        this.updateMaterialTask.onSucceeded(this::updateTaskSucceeded);
        this.updateMaterialTask.onFailed(e -> this.view.taskFailed(e, this.updateMaterialTask));

        this.fetchMaterialNumberTask.onExecute(() -> this.stockManagementBllResource.generateMaterialNumber(this.user.getAgencyId()));
        this.fetchMaterialNumberTask.onSucceeded(this::generateMaterialNumberTaskSucceeded);
        this.fetchMaterialNumberTask.onFailed(e -> this.view.taskFailed(e, fetchMaterialNumberTask));

        // Uses the material's id, so placement rules can only be fetched for a saved material.
        this.fetchMaterialPlacementFromRulesTask.onExecute(() -> this.stockManagementBllResource.getMaterialPlacementFromRules(this.user.getAgencyId(), getMaterial().getId()));
        this.fetchMaterialPlacementFromRulesTask.onSucceeded(this::fetchMaterialPlacementFromRulesTaskSucceeded);
        this.fetchMaterialPlacementFromRulesTask.onFailed(e -> this.view.taskFailed(e, this.fetchMaterialPlacementFromRulesTask));
    }

    /**
     * The create-more checkbox alone decides between a single create and a multiple create.
     */
    private void executeCreateNewMaterialCommand() {
        if (view.createMoreCheckboxSelected().getValue()) {
            this.createMultipleMaterialsTask.run();
        } else {
            this.createMaterialTask.run();
        }
    }

    public void executeFetchMaterialNumberCommand() {
        this.fetchMaterialNumberTask.run();
    }

    /**
     * With unsaved edits only a warning is shown, because applying a rule sets the placement
     * properties and would mix rule values with the edits.
     */
    public void executeFetchMaterialPlacementFromRulesTask() {
        if (isMaterialEditedProperty().get()) {
            messageService.showWarning(Translations.translate("dlg.warning.title"), Translations.translate("desk.material.placement.rule.changes.warning"));
        } else {
            this.fetchMaterialPlacementFromRulesTask.run();
        }
    }

    /**
     * The view is notified before placement data is refetched.
     */
    private void createMaterialTaskSucceeded(MaterialUpdate materialUpdateResult) {
        this.view.createTaskSucceeded(materialUpdateResult);
        this.placementProvider.fetchData();
    }

    /**
     * Placement data is refetched whatever the result; an empty result list counts as all
     * successful, because allMatch is true on an empty stream.
     */
    private void createMultipleMaterialsTaskSucceeded(List<MaterialUpdate> materialUpdateResult) {
        this.placementProvider.fetchData();
        boolean allMaterialUpdatesSuccessful = materialUpdateResult.stream()
                .map(MaterialUpdate::getState)
                .allMatch(state -> state == MaterialValidationState.SUCCESS);
        if (allMaterialUpdatesSuccessful) {
            view.handleMaterialsSuccessfullyCreated(true, materialUpdateResult.stream().map(MaterialUpdate::getMaterial).collect(Collectors.toList()));
            // The view receives a new list built by collect, while writeToRFID removes entries
            // from materialUpdateResult itself; the total is its size at this point.
            writeToRFID(materialUpdateResult, materialUpdateResult.size());
        } else {
            messageService.showErrorMessage(Translations.translate("validationErrorCaption"), Translations.translate("desk.detailedmaterialviewmaterial.message.multiplenumbersinuse", itemNumbersInUseMessage(materialUpdateResult) + "\n"));
        }
    }

    /**
     * Writes one material per dialog: each success callback shows a notification and calls this
     * method again with the shortened list, until the list is empty and the dialog is closed.
     */
    private void writeToRFID(List<MaterialUpdate> materialUpdateResult, int totalMaterialsToWrite) {
        if (!view.writeToRFIDCheckBoxSelectedProperty().getValue()) {
            return;
        }
        // Reached after the last write, or at once when there were no materials.
        if (materialUpdateResult.isEmpty()) {
            view.closeWriteToRFIDDialog();
            return;
        }

        // Example with three materials: the first call shows "0 / 3", the callbacks show "1 / 3"
        // and "2 / 3", and the fourth call closes the dialog.
        String progressString = (totalMaterialsToWrite - materialUpdateResult.size()) + " / " + (totalMaterialsToWrite);
        // Removing the head shortens the shared list, which drives both the progress string and
        // the end of the recursion.
        MaterialUpdate materialUpdate = materialUpdateResult.remove(0);

        // The tag count is the material plus its enclosed items, so two enclosed items give 3; the
        // branch name requires a non-null branch on the default placement.
        MaterialHandlerInfo materialHandlerInfo = new MaterialHandlerInfo(
                false,
                materialUpdate.getMaterial().getItemNumber(),
                null,
                null,
                null,
                materialUpdate.getMaterial().getDefaultPlacementEntity().getBranch().getName(),
                true,
                1 + materialUpdate.getMaterial().getEnclosedItemsCount(),
                Translations.translate("desk.detailedmaterialviewmaterial.rfiddialog.progresslabel"),
                progressString,
                Translations.translate("desk.detailedmaterialviewmaterial.rfiddialog.actionbuttontitle"),
                Translations.translate("desk.detailedmaterialviewmaterial.rfiddialog.dialogtitle"),
                info -> {
                    messageService.showInformalNotification(Translations.translate("rfid.write.success"));
                    writeToRFID(materialUpdateResult, totalMaterialsToWrite);
                });

        view.showWriteToRFIDDialog(materialHandlerInfo);
    }

    /**
     * Creates a message about existing item numbers in case of multiple materials creation
     *
     * @param materialUpdateResult the results of the multiple materials creation
     * @return long message, for example: 1001,1002,\\n1003,1004,\\n...
     */
    private String itemNumbersInUseMessage(List<MaterialUpdate> materialUpdateResult) {
        int maxItemNumbersInUseToDisplay = 12;
        int numbersPerRowToDisplay = 2;
        List<String> itemNumbersInUse = materialUpdateResult.stream()
                .filter(materialUpdate -> materialUpdate.getState() == MaterialValidationState.ITEM_NUMBER_ALREADY_IN_USE)
                .map(materialUpdate -> materialUpdate.getMaterial().getItemNumber())
                .collect(Collectors.toList());
        List<String> itemNumbersInUseToDisplay = itemNumbersInUse
                .stream()
                .limit(maxItemNumbersInUseToDisplay)
                .collect(Collectors.toList());
        String multipleNumbersInUseMessage = ListUtils.partition(itemNumbersInUseToDisplay, numbersPerRowToDisplay)
                .stream()
                .map(list -> StringUtils.join(list, ","))
                .collect(Collectors.joining(",\n"));
        if (itemNumbersInUse.size() > maxItemNumbersInUseToDisplay) {
            multipleNumbersInUseMessage = multipleNumbersInUseMessage + "...";
        }
        return multipleNumbersInUseMessage;
    }

    /**
     * The amount may be null if the field is empty; the branch id is null when no school was
     * chosen from the barcode button.
     */
    private MultipleMaterialCreationDTO getMultipleMaterialCreationParams() {
        return new MultipleMaterialCreationDTO(
                getMaterial(),
                view.amountOfMaterialsToCreate().get(),
                view.getSelectedSchoolFromBarcodeButton().map(BranchEntity::getBranchId).orElse(null),
                view.numberGenerationAlgorithmComboBox().get());
    }

    /**
     * Only a successful update reselects the returned material, keeping the loan count and
     * applying the new IMS data; the view and placement provider are updated in every case.
     */
    private void updateTaskSucceeded(MaterialUpdate materialUpdateResult) {
        if (materialUpdateResult.getState() == MaterialValidationState.SUCCESS) {
            setSelectedMaterial(materialUpdateResult.getMaterial(), totalNumberOfLoans.getValue(), isPeriodicalRecord, Optional.ofNullable(materialUpdateResult.getMaterialLogisticsInformation()));
        }

        this.view.updateTaskSucceeded(materialUpdateResult);
        this.placementProvider.fetchData();
    }

    private void generateMaterialNumberTaskSucceeded(GeneratedMaterialNumber result) {
        this.view.materialNumberGenerateSucceeded(result);
    }

    /**
     * A null rule leaves every field unchanged and only shows a not-found notification.
     */
    private void fetchMaterialPlacementFromRulesTaskSucceeded(PlacementRuleEntity placementRuleEntity) {
        if (placementRuleEntity == null) {
            messageService.showInformalNotification(Translations.translate("desk.material.placement.rule.not.found"));
            return;
        }

        // A null branch id keeps the current branch; the new branch is resolved through the branch
        // provider.
        if (placementRuleEntity.getNewBranchId() != null) {
            this.selectedBranch.set(branchProvider.findBranchEntity(placementRuleEntity.getNewBranchId()));
        }

        // Setting these properties goes through the mapper's listeners, so the rule's values reach
        // the material's default placement like user edits.
        setPlacementDescriptorValueFromRule(departments, selectedDepartment, placementRuleEntity.getNewDepartmentId());
        setPlacementDescriptorValueFromRule(sections, selectedSection, placementRuleEntity.getNewSectionId());
        setPlacementDescriptorValueFromRule(locations, selectedLocation, placementRuleEntity.getNewLocationId());
        setPlacementDescriptorValueFromRule(sublocations, selectedSublocation, placementRuleEntity.getNewSublocationId());

        // Stored after the properties are set, so the next update reports which rule produced the
        // placement.
        lastPlacementRuleAppliedId = placementRuleEntity.getId();

        messageService.showInformalNotification(Translations.translate("desk.material.placement.rule.found"));
    }

    /**
     * Applies a descriptor id from a placement rule: null keeps the current value, -1 clears it.
     */
    private <T extends PlacementDescriptorEntity> void setPlacementDescriptorValueFromRule(ObjectProperty<ObservableList<T>> descriptors, ObjectProperty<T> descriptorProperty, Long idFromRule) { //NOSONAR
        if (idFromRule != null) {
            if (idFromRule == -1) {
                descriptorProperty.set(null);
            } else {
                descriptorProperty.set(findDescriptorInListById(descriptors, idFromRule));
            }
        }
    }

    /**
     * Takes effect for the next material selection, since initValidationMapper reads the flag only
     * while building the mapper.
     */
    public void setPeriodicalRecord(boolean isperiodicalRecord) {
        this.isPeriodicalRecord = isperiodicalRecord;
    }

    public MaterialGroupEntity getMaterialGroup(Long id) {
        return this.materialGroupProvider.findMaterialGroup(id);
    }

    /**
     * Defines all accessors that are needed to access the view.
     */
    public interface View {
        void setControlFocus();

        void allowPrintLabel(boolean printAllowed);

        void createTaskSucceeded(MaterialUpdate materialUpdate);

        void updateTaskSucceeded(MaterialUpdate materialUpdate);

        void materialNumberGenerateSucceeded(GeneratedMaterialNumber result);

        /**
         * Receives the failed task too, so the view can act on the task that failed.
         */
        void taskFailed(Throwable throwable, IBusyTask task);

        /**
         * The mapper watches this list and copies its contents into the material's tag list on
         * change.
         */
        ObservableList<MaterialTagEntity> selectedMaterialTags();

        BooleanProperty createButtonVisibleProperty();

        ObjectProperty<ThemeEntity> selectedThemeProperty();

        ObjectProperty<BranchEntity> selectedBranchProperty();

        ObjectProperty<FloatGroupEntity> selectedFloatGroupProperty();

        BooleanProperty writeToRFIDCheckBoxSelectedProperty();

        /**
         * Used to resolve float group ids into entities for the mapper and the active float group.
         */
        List<FloatGroupEntity> getFloatGroups();

        List<Category> getImsCategories();

        void applyFocusToItemNumberField();

        Optional<BranchEntity> getSelectedSchoolFromBarcodeButton();

        BooleanProperty createMoreCheckboxSelected();

        /**
         * A null value clears the amount field when a new creation starts.
         */
        ObjectProperty<Integer> amountOfMaterialsToCreate();

        ObjectProperty<BarcodeRollAlgorithm> numberGenerationAlgorithmComboBox();

        /**
         * Called only when every created material succeeded, with the flag true and the created
         * materials.
         */
        void handleMaterialsSuccessfullyCreated(boolean successful, List<Material> materials);

        void showWriteToRFIDDialog(MaterialHandlerInfo handlerInfo);

        void closeWriteToRFIDDialog();
    }
}
