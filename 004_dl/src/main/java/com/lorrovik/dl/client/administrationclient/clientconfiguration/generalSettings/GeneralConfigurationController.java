/*
 * Backs the general client settings form: each control shows a value held in
 * PersistentClientState, and the presenter copies values in both directions. The presenter fills
 * the controls during initialize, before any change listeners exist. After that, any change to the
 * eight watched values enables Save and Cancel, and a successful save or a cancel disables them
 * again. Sorting profile choices come from the sorting profile provider and are narrowed to the
 * profiles of the selected default branch. The language list and the branch, profile and language
 * selections are loaded only when the branch combo box is first shown.
 */
package com.lorrovik.dl.client.administrationclient.clientconfiguration.generalSettings;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordDisplay;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.SortingProfileProvider;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.SortingProfileEntity;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBranchComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;
import com.lorrovik.dl.user.User;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.util.StringConverter;

import jakarta.inject.Inject;

import static com.lorrovik.dl.translation.client.Translations.translate;

public class GeneralConfigurationController implements Initializable, GeneralConfigurationPresenter.View {

    /**
     * Backing list of the sorting profile combo box; updateSortingProfiles refills it in place, so
     * the combo box keeps the same list instance.
     */
    private final ObservableList<SortingProfileEntity> sortingProfilesList = FXCollections.observableArrayList();
    @FXML
    private Button cancelButton;
    @FXML
    private Button saveButton;
    @FXML
    private LabelControlCheckBox useSortingMessagesCheckBoxControl;
    @FXML
    private LabelControlCheckBox enforcePinCodeControl;
    @FXML
    private LabelControlNumericTextField notificationDurationMillisControl;

    @FXML
    private LabelControlBranchComboBox labelControlComboBoxDefaultBranch;
    @FXML
    private LabelControlCiceroComboBox<SortingProfileEntity> labelControlComboBoxDefaultSortingProfile;
    @FXML
    private LabelControlEnumComboBox<BibliographicRecordDisplay> defaultBibliographicDisplay;
    @FXML
    private LabelControlCiceroComboBox<Locale> labelControlCiceroComboBoxLanguage;
    @FXML
    private LabelControlNumericTextField labelControlNumericTextFieldPaginationPageSize;

    @Inject
    private GeneralConfigurationPresenter presenter;
    @Inject
    private User user;
    @Inject
    private PersistentClientState persistentClientState;
    @Login
    @Inject
    private SortingProfileProvider sortingProfileProvider;
    @Login
    @Inject
    private BranchProvider branchProvider;
    @Inject
    private ConfigurationFacade configurationFacade;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Runs before the listeners below are added, so the values the presenter writes from
        // persisted state do not enable the buttons.
        presenter.initialize(this);


        // Any later change to one of these values counts as an unsaved edit and enables Save and
        // Cancel.
        initializeDisableListeners(
                useSortingMessagesCheckBoxControl.selectedProperty(),
                enforcePinCodeControl.selectedProperty(),
                notificationDurationMillisControl.numberProperty(),
                labelControlComboBoxDefaultBranch.selectedItemProperty(),
                labelControlComboBoxDefaultSortingProfile.selectedItemProperty(),
                defaultBibliographicDisplay.selectedItemProperty(),
                labelControlCiceroComboBoxLanguage.selectedItemProperty(),
                labelControlNumericTextFieldPaginationPageSize.numberProperty()
        );

        // Called here as well as through the View interface. The presenter's updateView never sets
        // the bibliographic display, so it is loaded from persisted state here and in onCancel.
        setInitialSelectedBibliographicRecordDisplay();

        labelControlComboBoxDefaultSortingProfile.setItems(sortingProfilesList);
        // Each data update from the provider replaces the choices, filtered by whichever branch is
        // selected at that moment.
        sortingProfileProvider.registerHandler(sortingProfiles -> {
            updateSortingProfiles(sortingProfiles);
        });

        // Changing the default branch refilters the provider's cached profiles, so only profiles
        // linked to the new branch remain selectable.
        labelControlComboBoxDefaultBranch.selectedItemProperty().addListener(
                (observable, oldValue, newValue) -> updateSortingProfiles(sortingProfileProvider.getCachedData())
        );

        // Shows each locale by a translated name keyed on its language code, e.g. Locale "de" is
        // displayed through the key administration.clientconfiguration.language.de.
        labelControlCiceroComboBoxLanguage.setConverter(new StringConverter<>() {
            @Override
            public String toString(Locale locale) {
                return translate("administration.clientconfiguration.language." + locale.getLanguage());
            }

            @Override
            public Locale fromString(String languageCode) {
                return null;
            }
        });

        // Deferred until the branch combo box is first shown. Languages are loaded before the
        // persisted language is selected. The branch is selected before the sorting profile, so
        // the profile list is already filtered for that branch. The final call disables the
        // buttons because these selections fire the change listeners.
        ApplicationLifeCycleManager.setOnFirstShow(labelControlComboBoxDefaultBranch, () -> {
            initializeAvailableLanguages();
            setPersistedDefaultSelectedBranch();
            setPersistedDefaultSelectedSortingProfile();
            setPersistedLanguage();
            disableButtons(true);
        });
    }

    private void initializeAvailableLanguages() {
        // Each configured language tag becomes a Locale through Locale.forLanguageTag, e.g.
        // "en-GB" gives English with country GB; the configured order is kept.
        List<String> supportedLanguages = configurationFacade.getValue(ConfigurationConstants.supportedLanguages);
        ObservableList<Locale> supportedLocales = FXCollections.observableArrayList(
                supportedLanguages.stream().map(Locale::forLanguageTag).collect(Collectors.toList())
        );
        labelControlCiceroComboBoxLanguage.setItems(supportedLocales);
    }

    /**
     * Keeps a profile when no branch is selected or when its branch ids contain the selected
     * branch's id, and a null input list clears the choices. For example, with branch B selected,
     * a profile linked to [A, B] stays and one linked to [A] drops out.
     */
    private void updateSortingProfiles(List<SortingProfileEntity> sortingProfiles) {
        BranchEntity selectedDefaultBranch = labelControlComboBoxDefaultBranch.getSelectedItem();
        List<SortingProfileEntity> availableSortingProfiles = sortingProfiles == null ? new ArrayList<>() : sortingProfiles.stream()
                .filter(sortingProfile ->
                        selectedDefaultBranch == null || sortingProfile.getBranchIds().contains(selectedDefaultBranch.getBranchId()))
                .collect(Collectors.toList());
        sortingProfilesList.setAll(availableSortingProfiles);
    }

    @Override
    public void setInitialSelectedBibliographicRecordDisplay() {
        // With no persisted value the display falls back to STANDARD. Otherwise the stored text
        // must be an enum constant name, as written by the presenter's save through name(), or
        // valueOf throws IllegalArgumentException.
        String displayString = persistentClientState.getDefaultBibliographicRecordDisplay();
        BibliographicRecordDisplay display = displayString == null ? BibliographicRecordDisplay.STANDARD
                : BibliographicRecordDisplay.valueOf(displayString);
        defaultBibliographicDisplay.setSelectedItem(display);
    }

    @Override
    public BooleanProperty useSortingMessagesProperty() {
        return useSortingMessagesCheckBoxControl.getControl().selectedProperty();
    }

    @Override
    public BibliographicRecordDisplay bibliographicRecordDisplayProperty() {
        // Returns a value, not a property; an empty selection is reported as STANDARD, so the
        // presenter can call name() on the result.
        BibliographicRecordDisplay display = defaultBibliographicDisplay.getSelectedItem();
        return display == null ? BibliographicRecordDisplay.STANDARD : display;
    }

    @Override
    public BooleanProperty enforcePinCodeProperty() {
        return enforcePinCodeControl.getControl().selectedProperty();
    }

    @Override
    public void setPersistedDefaultSelectedBranch() {
        BranchId persistedBranchId = persistentClientState.getDefaultLoginBranchId();
        // The persisted id is resolved to a branch entity through the provider, because the combo
        // box holds entities rather than ids.
        labelControlComboBoxDefaultBranch.setSelectedItem(branchProvider.findBranchEntity(persistedBranchId));
    }

    @Override
    public void setPersistedDefaultSelectedSortingProfile() {
        Long persistedSortingProfileId = persistentClientState.getDefaultSortingProfileId();
        // Looks the persisted id up through the sorting profile provider, because the combo box
        // holds profile entities rather than ids.
        labelControlComboBoxDefaultSortingProfile.setSelectedItem(sortingProfileProvider.getSortingProfile(persistedSortingProfileId));
    }

    @Override
    public void setPersistedLanguage() {
        Locale locale = persistentClientState.getApplicationLocale();
        labelControlCiceroComboBoxLanguage.setSelectedItem(locale);
    }

    @Override
    public ObjectProperty<Integer> notificationDurationMillisProperty() {
        return notificationDurationMillisControl.numberProperty();
    }

    @Override
    public ObjectProperty<Integer> paginationPageSizeNumberProperty() {
        return labelControlNumericTextFieldPaginationPageSize.numberProperty();
    }

    @Override
    public Long profileIdProperty() {
        SortingProfileEntity profile = labelControlComboBoxDefaultSortingProfile.getSelectedItem();
        // An empty selection yields null, and the presenter stores that null as the default
        // sorting profile id.
        return profile == null
                ? null
                : profile.getId();
    }

    @Override
    public BranchId branchIdProperty() {
        BranchEntity branchEntity = labelControlComboBoxDefaultBranch.getSelectedItem();
        // An empty selection yields null, and the presenter stores that null as the default login
        // branch id.
        return branchEntity == null
                ? null
                : branchEntity.getBranchId();
    }

    @Override
    public Locale getApplicationLocale() {
        return labelControlCiceroComboBoxLanguage.getSelectedItem();
    }

    @FXML
    public void onSave(ActionEvent actionEvent) {
        // The buttons stay enabled when save returns false, meaning the pagination size was
        // rejected, so the user can correct the value and retry.
        if (presenter.save()) {
            disableButtons(true);
        }
    }

    @FXML
    public void onCancel(ActionEvent actionEvent) {
        // Reloads the persisted values, which discards the edits. The bibliographic display is not
        // reset by this call, so it is reloaded separately.
        presenter.updateView();
        setInitialSelectedBibliographicRecordDisplay();
        // Must come after the reloads above, because reloading fires the change listeners, which
        // enable the buttons.
        disableButtons(true);
    }

    /**
     * The raw ObservableValue type lets properties of different value types share one listener;
     * the old and new values are ignored.
     */
    private void initializeDisableListeners(ObservableValue... observableValues) {
        for (ObservableValue observableValue : observableValues) {
            observableValue.addListener((ov, old_val, new_val) -> disableButtons(false));
        }
    }

    /**
     * Save and Cancel always share one enabled state.
     */
    private void disableButtons(boolean disable) {
        saveButton.setDisable(disable);
        cancelButton.setDisable(disable);
    }
}
