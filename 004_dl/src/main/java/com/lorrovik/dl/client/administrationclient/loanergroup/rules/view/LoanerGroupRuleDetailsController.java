/*
 * Drives the fly-in form for creating or editing one loaner group rule. On load, initialize fills
 * the combo boxes, binds the age row's visibility and then hands this controller to
 * LoanerGroupRuleDetailsPresenter as its View. The presenter reads and writes the form through the
 * property and list accessors below rather than through the controls themselves. create and edit
 * set the header and pass the shared LoanerGroupRulesDTO on to the presenter, and the button
 * handlers forward straight to it. addErrorHandlers connects entity accessors to controls so that
 * validation errors are marked on the right field.
 */
package com.lorrovik.dl.client.administrationclient.loanergroup.rules.view;

import static com.lorrovik.dl.administrationclient.converter.StringConverters.toStringOrEmpty;
import static com.lorrovik.dl.translation.client.Translations.translate;
import static java.lang.String.format;

import com.lorrovik.dl.administrationclient.checkcombobox.DataCheckComboBox;
import com.lorrovik.dl.administrationclient.enumerationstringconverter.EnumTypeStringConverter;
import com.lorrovik.dl.administrationclient.textfields.NumericTextField;
import com.lorrovik.dl.administrationclient.treeview.addcomponent.HierarchyPopUpResult;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BlockReasonProvider;
import com.lorrovik.dl.client.administrationclient.loanergroup.rules.presenter.LoanerGroupRuleDetailsPresenter;
import com.lorrovik.dl.client.administrationclient.loanergroup.rules.view.controls.LoanerGroupRuleBlockedStateComboBox;
import com.lorrovik.dl.client.administrationclient.loanergroup.rules.view.controls.LoanerGroupRuleOperatorComboBox;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.types.LocalizedData;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.loaner.domain.LoanerGroupRulesDTO;
import com.lorrovik.dl.loanerregistry.domain.BlockedState;
import com.lorrovik.dl.loanerregistry.domain.Country;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupRuleEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupRuleOperator;
import com.lorrovik.dl.loanerregistry.domain.LoanerType;
import com.lorrovik.dl.organisation.MunicipalityEntity;
import com.lorrovik.dl.ui.controls.buttons.DeleteButton;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.converter.LocalizedDataConverter;
import com.lorrovik.dl.ui.controls.customcontrols.LoanergroupDefaultAddFromHierarchyPopUp;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;
import com.sun.javafx.collections.ObservableListWrapper;

import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.util.StringConverter;

import jakarta.inject.Inject;

/**
 * LoanerGroupRule details view.
 */
@LoadFxml("/fxml/loanergroup/rules/LoanerGroupRulesDetailsView.fxml")
public class LoanerGroupRuleDetailsController implements Initializable, LoanerGroupRuleDetailsPresenter.View {

    /**
     * The header label.
     */
    @FXML
    private Label header;
    /**
     * The content column template.
     */
    @FXML
    private ContentColumnTemplate contentColumnTemplate;
    /**
     * The loaner group textfield.
     */
    @FXML
    private TextField loanerGroupTextField;
    /**
     * The loaner type combo box.
     */
    @FXML
    private LabelControlCiceroComboBox<LoanerType> loanerTypeComboBox;
    /**
     * The operator combo box for municipalities.
     */
    @FXML
    private LoanerGroupRuleOperatorComboBox municipalityOperatorComboBox;
    /**
     * The municipality check combo box.
     */
    @FXML
    private DataCheckComboBox<MunicipalityEntity> municipalityCheckComboBox;
    /**
     * The operator combo box for countries.
     */
    @FXML
    private LoanerGroupRuleOperatorComboBox countryOperatorComboBox;
    /**
     * The country combo box.
     */
    @FXML
    private DataCheckComboBox<Country> countryComboBox;
    /**
     * The blocked state combo box
     */
    @FXML
    private LoanerGroupRuleBlockedStateComboBox blockedStateComboBox;
    /**
     * The blocked reason combo box
     */
    @FXML
    private DataCheckComboBox<LocalizedData> blockedReasonComboBox;
    /**
     * The textfield for age from
     */
    @FXML
    private NumericTextField ageFromTextField;
    /**
     * The textfield for age to
     */
    @FXML
    private NumericTextField ageToTextField;
    /**
     * The description textarea
     */
    @FXML
    private TextArea descriptionTextArea;
    /**
     * The save button
     */
    @FXML
    private SaveButton saveButton;
    /**
     * The delete button
     */
    @FXML
    private DeleteButton deleteButton;
    /**
     * The presenter controls whether this button is shown and enabled, through
     * recalculateLoanersVisibleProperty and recalculateLoanersDisabledProperty.
     */
    @FXML
    private Button recalculateLoanerGroupsButton;
    /**
     * The container for the age controls
     */
    @FXML
    private LabelControl<HBox> ageControls;
    /**
     * The root template.
     */
    @FXML
    private NoTabsFlyInTemplate root;

    /**
     * The presenter.
     */
    @Inject
    private LoanerGroupRuleDetailsPresenter presenter;

    /**
     * The loanerGroup popup to select a loaner group..
     */
    @Inject
    private LoanergroupDefaultAddFromHierarchyPopUp loanerGroupPopup;


    @Override
    public NoTabsFlyInTemplate getRoot() {
        return root;
    }

    @Override
    public void initialize(final URL location, final ResourceBundle resources) {
        // Items, converters and bindings are set up before presenter.initialize(this), so the
        // presenter sees fully configured controls the first time it touches the view.
        initializeComboBoxes();
        setupBindings();
        presenter.initialize(this);
    }

    /**
     * Will initialize all the combo boxes.
     */
    private void initializeComboBoxes() {
        // The loaner type list is fixed to every LoanerType constant. Labels come from
        // EnumTypeStringConverter, which is given the translation key prefix.
        loanerTypeComboBox.setItems(new ObservableListWrapper<>(Arrays.asList(LoanerType.values())));
        loanerTypeComboBox.setConverter(new EnumTypeStringConverter<>(LoanerType.class, "desk.loaner.label.loanerType."));
        // Municipalities get a converter but no items here; their items arrive later through
        // setMunicipalities.
        municipalityCheckComboBox.setConverter(new MunicipalityEntityStringConverter());
        countryComboBox.setConverter(new CountryStringConverter());
        // These four steps give a list that starts with OTHER and continues with the other
        // constants in enum order. Sorting is turned off before OTHER is re-inserted at index 0,
        // so that position is kept.
        countryComboBox.getItems().setAll(Country.values());                // All countries
        countryComboBox.getItems().remove(Country.OTHER);                   // Remove OTHER
        countryComboBox.setDisableSorting(true);                            // OTHER first
        countryComboBox.getItems().add(0, Country.OTHER);
        blockedReasonComboBox.setConverter(new LocalizedDataConverter());
        // Blocked reasons are filled from a data source class, not set directly. allBlockedReasons
        // exposes the resulting items.
        blockedReasonComboBox.setDataSource(BlockReasonProvider.class);
    }

    /**
     * Each bind pairs one control's error handler with entity accessors. The block lambdas call a
     * getter and a validity check and discard both results, so only which entity methods they
     * invoke matters. An error tied to either method is then shown on that control.
     */
    @Override
    public void addErrorHandlers(final ValidationBinder<LoanerGroupRuleEntity> validator) {
        validator.bind(Handlers.defaultErrorHandler(loanerGroupTextField), LoanerGroupRuleEntity::getLoanerGroup);
        validator.bind(Handlers.defaultErrorHandler(countryComboBox), e -> {
            e.getCountries();
            e.isValidCountry();
        });
        // The operator combo is bound only to isValidCountry. An invalid countries/operator
        // combination therefore marks both the country list and its operator.
        validator.bind(Handlers.defaultErrorHandler(countryOperatorComboBox), LoanerGroupRuleEntity::isValidCountry);
        validator.bind(Handlers.defaultErrorHandler(municipalityCheckComboBox), e -> {
            e.getMunicipalityIds();
            e.isValidMunicipality();
        });
        // Same pairing as for countries: an invalid municipality combination marks both the
        // municipality list and its operator.
        validator.bind(Handlers.defaultErrorHandler(municipalityOperatorComboBox), LoanerGroupRuleEntity::isValidMunicipality);
        validator.bind(Handlers.defaultErrorHandler(descriptionTextArea), LoanerGroupRuleEntity::getDescription);
        // Both age fields are tied to isValidAgeInterval as well as their own getter. For example,
        // a minimum of 30 and a maximum of 20, if the entity reports that interval as invalid,
        // marks both fields.
        validator.bind(Handlers.defaultErrorHandler(ageFromTextField), e -> {
            e.getMinimumAge();
            e.isValidAgeInterval();
        });
        validator.bind(Handlers.defaultErrorHandler(ageToTextField), e -> {
            e.getMaximumAge();
            e.isValidAgeInterval();
        });
    }

    /**
     * Will setup the necessary bindings for internal elements.
     */
    private void setupBindings() {
        // Because this is a binding, the age row re-evaluates on every type selection. It is
        // visible only while PERSON is selected; any other type, or no selection, hides it.
        ageControls.visibleProperty().bind(loanerTypeComboBox.selectedItemProperty().isEqualTo(LoanerType.PERSON));
    }

    /**
     * Will create a new loanergroup rule.
     */
    public void create(final LoanerGroupRulesDTO loanerGroupRulesDTO) {
        // The header is set before delegating, so the same form serves both modes and only the
        // title and the presenter call differ.
        header.setText(translate("administration.loanerGroup.rules.details.header.create"));
        presenter.create(loanerGroupRulesDTO);
    }

    /**
     * Will edit a loanergroup rule.
     *
     * @param entity the loanergroup rule to edit
     */
    public void edit(final LoanerGroupRuleEntity entity, final LoanerGroupRulesDTO loanerGroupRulesDTO) {
        // Unlike create, this passes the existing entity along with the DTO it belongs to.
        header.setText(translate("administration.loanerGroup.rules.details.header.edit"));
        presenter.edit(entity, loanerGroupRulesDTO);
    }

    /**
     * On save event
     */
    @FXML
    private void onSave() {
        presenter.saveLoanerGroupRule();
    }

    /**
     * On delete event
     */
    @FXML
    private void onDelete() {
        presenter.deleteLoanerGroupRule();
    }

    /**
     * On refresh members event.
     */
    @FXML
    private void onRefreshMembers() {
        presenter.refreshLoanerGroupMembers();
    }

    /**
     * On cancel action.
     */
    @FXML
    private void onCancel() {
        presenter.cancel();
    }

    /**
     * Will select a loaner group.
     */
    @FXML
    private void onSelectLoanerGroup() {
        // The rule changes only when the popup ends with OK and a group is actually selected.
        // Cancelling, or OK with nothing selected, leaves both the entity and the text field
        // unchanged.
        if (loanerGroupPopup.addSingleValueFromHierarchyPopup() == HierarchyPopUpResult.OK) {
            final LoanerGroupEntity selectedLoanerGroup = loanerGroupPopup.getSelectedItem();
            if (selectedLoanerGroup != null) {
                // The entity is updated directly and the text field is set separately, so the two
                // are kept in step here by hand.
                presenter.getLoanerGroupRuleEntity().setLoanerGroup(selectedLoanerGroup);
                loanerGroupTextField.setText(selectedLoanerGroup.getName());
            }
        }
    }

    @Override
    public BooleanProperty saveDisabledProperty() {
        return saveButton.disableProperty();
    }

    @Override
    public StringProperty loanerGroupText() {
        return loanerGroupTextField.textProperty();
    }

    @Override
    public ObjectProperty<LoanerType> loanerType() {
        return loanerTypeComboBox.valueProperty();
    }

    @Override
    public ObservableList<Country> countries() {
        // These are the checked countries only, not every country offered; allBlockedReasons-style
        // access to all items exists only for blocked reasons.
        return countryComboBox.getCheckModel().getCheckedItems();
    }

    @Override
    public ObservableList<MunicipalityEntity> municipalities() {
        return municipalityCheckComboBox.getCheckModel().getCheckedItems();
    }

    @Override
    public ObservableList<LocalizedData> blockedReasons() {
        // Checked reasons only; compare allBlockedReasons, which returns every offered item.
        return blockedReasonComboBox.getCheckModel().getCheckedItems();
    }

    @Override
    public ObservableList<LocalizedData> allBlockedReasons() {
        return blockedReasonComboBox.getItems();
    }

    @Override
    public ObjectProperty<LoanerGroupRuleOperator> countryOperator() {
        return countryOperatorComboBox.valueProperty();
    }

    @Override
    public ObjectProperty<LoanerGroupRuleOperator> municipalityOperator() {
        return municipalityOperatorComboBox.valueProperty();
    }

    @Override
    public ObjectProperty<BlockedState> blockedState() {
        return blockedStateComboBox.valueProperty();
    }

    @Override
    public ObjectProperty<Integer> ageTo() {
        // The age values come from NumericTextField's number property as Integer, not from the raw
        // text.
        return ageToTextField.numberProperty();
    }

    @Override
    public ObjectProperty<Integer> ageFrom() {
        return ageFromTextField.numberProperty();
    }

    @Override
    public StringProperty description() {
        return descriptionTextArea.textProperty();
    }

    @Override
    public BooleanProperty recalculateLoanersVisibleProperty() {
        return recalculateLoanerGroupsButton.visibleProperty();
    }

    @Override
    public BooleanProperty recalculateLoanersDisabledProperty() {
        return recalculateLoanerGroupsButton.disableProperty();
    }

    @Override
    public void setMunicipalities(final List<MunicipalityEntity> municipalities) {
        // setAll replaces every municipality offered with the passed list.
        municipalityCheckComboBox.getItems().setAll(municipalities);
    }

    @Override
    public void disableDeleteButton(final boolean disable) {
        deleteButton.disableProperty().set(disable);
    }

    @Override
    public void updateRevisionHistory(final AbstractEntity abstractEntity) {
        // Revision history is delegated to the content template for whichever entity the presenter
        // passes.
        contentColumnTemplate.updateRevisionHistory(abstractEntity);
    }

    /**
     * Converter for municipalities.
     */
    private static class MunicipalityEntityStringConverter extends StringConverter<MunicipalityEntity> {

        @Override
        public String toString(final MunicipalityEntity object) {
            // The display text is name, then code, separated by a dash. For example, name "North"
            // and code "0301" display as "North - 0301".
            return toStringOrEmpty(object, obj -> format("%s - %s", obj.getName(), obj.getCode()));
        }

        @Override
        public MunicipalityEntity fromString(final String string) {
            // Converting text back never produces a municipality; this always returns null.
            return null;
        }
    }

    /**
     * Converter for countries.
     */
    private static class CountryStringConverter extends StringConverter<Country> {

        @Override
        public String toString(final Country object) {
            // The enum constant's name is itself used as the translation key.
            return toStringOrEmpty(object, obj -> translate(obj.name()));
        }

        @Override
        public Country fromString(final String string) {
            return null;
        }
    }
}
