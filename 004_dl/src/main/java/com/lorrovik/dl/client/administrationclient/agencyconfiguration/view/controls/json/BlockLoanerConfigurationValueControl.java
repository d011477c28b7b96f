/*
 * Edits the block-loaner balance configuration: which balance subtypes count toward the threshold,
 * whether the automatic blocking scheduler runs, and the block threshold, blocking notice and
 * unblock threshold numbers. initialize wires bean validation to each field's error display and
 * disables two numeric fields unless the scheduler is TRUE. It also fills empty or negative
 * numbers from the global configuration when the scheduler is switched off, and sets up a
 * background task that loads the agency's balance subtypes. That task reruns each time the
 * ConfigurationProvider handler fires. editConfiguration parses the string into an entity and
 * builds the mapper; when the task later succeeds, the dropdown is refilled and the mapper is
 * rebuilt over the same entity.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.json;

import com.lorrovik.dl.balance.domain.BalanceSubtype;
import com.lorrovik.dl.balancebll.api.BalanceBllResource;
import com.lorrovik.dl.balancebll.api.configuration.BalanceConfigurationKeys;
import com.lorrovik.dl.balancebll.api.configuration.BlockLoanerConfiguration;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.ConfigurationValueControl;
import com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls.EditorForJsonType;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDataCheckComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBooleanComboBox;
import com.lorrovik.dl.user.User;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.Region;
import javafx.util.StringConverter;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import org.apache.commons.lang3.StringUtils;

@ApplicationScoped
@EditorForJsonType(BlockLoanerConfiguration.class)
@LoadFxml("/fxml/configuration/valuecontrols/BlockLoanerConfiguration.fxml")
public class BlockLoanerConfigurationValueControl implements ConfigurationValueControl, Initializable, FbsComponent<ContentColumnTemplate> {

    @FXML
    private ContentColumnTemplate root;

    @FXML
    private LabelControlDataCheckComboBox<BalanceSubtype> balanceTypes;

    @FXML
    private LabelControlBooleanComboBox autoblockLoanerSchedulerEnabled;

    @FXML
    private LabelControlNumericTextField blockThreshold;

    @FXML
    private LabelControlNumericTextField blockingNotice;

    @FXML
    private LabelControlNumericTextField unblockThreshold;

    @Inject
    private ConfigurationFacade configurationFacade;

    @Inject
    IBusyTask<List<BalanceSubtype>> activatedBalanceSubTypesTask;

    @Inject
    private User user;

    @Inject
    private BalanceBllResource balanceBllResource;

    @Inject
    private DataProviderManager dataProviderManager;

    /**
     * Holds the subtypes the backend reports for the agency plus any already used by the edited
     * entity; as a set, a subtype present in both appears once.
     */
    private Set<BalanceSubtype> availableBalanceSubTypes;

    private final SimpleBooleanProperty hasChanged = new SimpleBooleanProperty();
    private final SimpleBooleanProperty valid = new SimpleBooleanProperty();
    /**
     * Its validity drives valid, and initializeMapper attaches it to each new mapper.
     */
    private final ValidationBinder<BlockLoanerConfiguration> validator = new BeanValidator<>(BlockLoanerConfiguration.class);
    private Mapper<BlockLoanerConfiguration> mapper;

    @Override
    public void initialize(final URL url, final ResourceBundle resourceBundle) {
        // The task gets its execute and success callbacks before the handler that runs it is
        // registered.
        initializeActivatedBalanceSubTypesTask();
        initializeValidators();
        initializeDisablingFields();
        initializeSettingFieldsToGlobalValueIfNeeded();
        // Each ConfigurationProvider data delivery reruns the task, so the subtype list is
        // reloaded.
        dataProviderManager.registerHandler(ConfigurationProvider.class, data -> activatedBalanceSubTypesTask.run());
    }

    private void initializeValidators() {
        valid.bind(validator.isValidProperty());
        // The scheduler combo supplies its own error handler, while the numeric fields and the
        // check combo's node get default handlers built around their controls.
        validator.bind(autoblockLoanerSchedulerEnabled.getErrorHandler(), BlockLoanerConfiguration::getAutoblockLoanerSchedulerEnabled);
        validator.bind(Handlers.defaultErrorHandler(blockThreshold.getControl()), BlockLoanerConfiguration::getBlockThreshold);
        validator.bind(Handlers.defaultErrorHandler(blockingNotice.getControl()), BlockLoanerConfiguration::getBlockingNotice);
        validator.bind(Handlers.defaultErrorHandler(unblockThreshold.getControl()), BlockLoanerConfiguration::getUnblockThreshold);
        validator.bind(Handlers.defaultErrorHandler(balanceTypes.getControl().getNode()), BlockLoanerConfiguration::getBalanceSubTypesForCalculatingThreshold);
    }

    private void initializeDisablingFields() {
        // isNotEqualTo(TRUE) keeps both fields disabled for FALSE and for null; only an explicit
        // TRUE enables them. unblockThreshold is not bound and stays editable.
        blockThreshold.disableProperty().bind(autoblockLoanerSchedulerEnabled.valueProperty().isNotEqualTo(Boolean.TRUE));
        blockingNotice.disableProperty().bind(autoblockLoanerSchedulerEnabled.valueProperty().isNotEqualTo(Boolean.TRUE));
    }

    private void initializeSettingFieldsToGlobalValueIfNeeded() {
        // The global value is read once here and captured by the listener, so later global changes
        // are not picked up.
        final BlockLoanerConfiguration globalBlockLoanerConfiguration =
                configurationFacade.getGlobalValue(BalanceConfigurationKeys.blockLoanerConfiguration);
        autoblockLoanerSchedulerEnabled.valueProperty().addListener((observable, oldValue, newValue) -> {
            // Runs only when the scheduler becomes FALSE. For example, with blockThreshold empty
            // or at -1 and a global threshold of 500, the field is set to 500. A value of 0 or
            // more is kept.
            if (Boolean.FALSE.equals(newValue) && (blockThreshold.getNumber() == null || blockThreshold.getNumber().intValue() < 0)) {
                blockThreshold.setNumber(globalBlockLoanerConfiguration.getBlockThreshold());
            }
            if (Boolean.FALSE.equals(newValue) && (blockingNotice.getNumber() == null || blockingNotice.getNumber().intValue() < 0)) {
                blockingNotice.setNumber(globalBlockLoanerConfiguration.getBlockingNotice());
            }
        });
    }

    private void initializeActivatedBalanceSubTypesTask() {
        // Fetches the subtypes for the logged-in user's agency.
        activatedBalanceSubTypesTask.onExecute(() -> balanceBllResource.getBlockConfigurationBalancesSubtypes(user.getAgencyId()));
        activatedBalanceSubTypesTask.onSucceeded(activatedBalanceSubTypes -> {
            availableBalanceSubTypes = new HashSet<>(activatedBalanceSubTypes);
            addPossibleMissingBalanceSubTypeToTheAvailableList();
            initializeBalanceTypesDropDown();

            // Subtypes can arrive before any editConfiguration call; then mapper is null and only
            // the dropdown is filled.
            BlockLoanerConfiguration conf = mapper != null ? mapper.getEntity() : null;

            if(mapper == null || conf == null){
                return;

            }

            // Rebuilding the mapper after the dropdown items were replaced re-creates the links to
            // the controls with the new item list in place.
            initializeMapper(conf);
        });
    }

    /**
     * Subtypes stored in the entity but absent from the backend list are added so they remain in
     * the dropdown. Nothing is added without an entity or a stored list.
     */
    private void addPossibleMissingBalanceSubTypeToTheAvailableList() {
        if (mapper == null || mapper.getEntity() == null) {
            return;
        }
        List<BalanceSubtype> usedTypes = mapper.getEntity().getBalanceSubTypesForCalculatingThreshold();

        if(usedTypes == null){
            return;
        }
        availableBalanceSubTypes.addAll(usedTypes);
    }

    private void initializeBalanceTypesDropDown() {
        // The converter is one-way: items show their translated enum name, and text is never
        // parsed back, so fromString returns null.
        balanceTypes.setConverter(new StringConverter<BalanceSubtype>() {
            @Override
            public String toString(final BalanceSubtype balanceSubtype) {
                return Translations.translateEnumValue(balanceSubtype);
            }

            @Override
            public BalanceSubtype fromString(final String s) {
                return null;
            }
        });
        // setAll replaces all items; their order is whatever the HashSet yields.
        balanceTypes.getDataCheckCombobox().getItems().setAll(availableBalanceSubTypes);
    }


    @Override
    public Region getContentToDisplayInControl() {
        return getRoot();
    }

    @Override
    public void configureCustomSize(final double parentWidth) {
        root.setMaxWidth(parentWidth);
        root.setMinWidth(parentWidth);
    }

    @Override
    public void editConfiguration(final ConfigurationKey key, final String value) {
        final BlockLoanerConfiguration blockLoanerConfiguration;
        // isBlank also treats whitespace-only text as absent and starts from a new default entity.
        if (StringUtils.isBlank(value)) {
            blockLoanerConfiguration = new BlockLoanerConfiguration();
        } else {
            blockLoanerConfiguration = BalanceConfigurationKeys.blockLoanerConfiguration.getTypeHandler().convertToType(value);
        }
        initializeMapper(blockLoanerConfiguration);
    }

    @Override
    public ReadOnlyBooleanProperty validProperty() {
        return valid;
    }

    @Override
    public ReadOnlyBooleanProperty hasChangedProperty() {
        return hasChanged;
    }

    @Override
    public String getValue() {
        // Relies on the mapper from editConfiguration, so editConfiguration must run first.
        return BalanceConfigurationKeys.blockLoanerConfiguration.getTypeHandler().convertToString(mapper.getEntity());
    }

    @Override
    public ContentColumnTemplate getRoot() {
        return root;
    }

    private void initializeMapper(final BlockLoanerConfiguration blockLoanerConfiguration) {
        if (mapper != null) {
            mapper.detachAllChangeListeners();
        }
        mapper = new Mapper<>(blockLoanerConfiguration);
        // The checked items are copied into a new ArrayList, so the entity holds a snapshot rather
        // than the live checked-items list.
        mapper.change(balanceTypes.getCheckModel().getCheckedItems(),
                p -> blockLoanerConfiguration.setBalanceSubTypesForCalculatingThreshold(new ArrayList<>(p)),
                blockLoanerConfiguration::getBalanceSubTypesForCalculatingThreshold);

        mapper.change(autoblockLoanerSchedulerEnabled.valueProperty(),
                blockLoanerConfiguration::setAutoblockLoanerSchedulerEnabled,
                blockLoanerConfiguration::getAutoblockLoanerSchedulerEnabled);
        mapper.change(blockThreshold.numberProperty(), blockLoanerConfiguration::setBlockThreshold,
                blockLoanerConfiguration::getBlockThreshold);
        mapper.change(blockingNotice.numberProperty(), blockLoanerConfiguration::setBlockingNotice,
                blockLoanerConfiguration::getBlockingNotice);
        mapper.change(unblockThreshold.numberProperty(), blockLoanerConfiguration::setUnblockThreshold,
                blockLoanerConfiguration::getUnblockThreshold);
        // The shared validator is attached to every rebuilt mapper, so valid keeps tracking the
        // current entity.
        mapper.setValidator(validator);
        hasChanged.bind(mapper.hasChangedProperty());
    }
}
