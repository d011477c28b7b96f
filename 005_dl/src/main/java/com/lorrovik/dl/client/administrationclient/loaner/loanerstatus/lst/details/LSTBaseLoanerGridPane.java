/*
 * Base controller for a loaner details form, generic over the loaner entity type it edits. The
 * address, contact, identifier, notification, blocking and homebound-delivery sections are filled
 * from FXML-bound controls plus controls built in code. Subclasses supply the validator and
 * mapper, and add their own rows through the addField and identifier helpers. initialize wires the
 * bindings and listeners. getValidator then lazily builds the validation binder and ties error
 * handlers to loaner properties. createMapper loads one loaner into the sub-views and pairs every
 * control with a loaner setter and getter. That order matters because the later steps read the
 * validator field and the homebound controls created by the earlier ones.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.details;

import com.lorrovik.dl.administrationclient.checkcombobox.CheckComboBox;
import com.lorrovik.dl.administrationclient.customdatepicker.CustomDatePicker;
import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.api.notification.NotificationProtocol;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.HomeboundDeliveryResponsibleNameInfoProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.NotificationProtocolProvider;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.LSTPresenter;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.selectloanergroup.SelectLoanerGroupViewController;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.CiceroNotificationProtocol;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.keys.NotificationKeys;
import com.lorrovik.dl.configuration.types.LocalizedData;
import com.lorrovik.dl.configuration.types.PhysicalLetterConfiguration;
import com.lorrovik.dl.configuration.types.PhysicalLetterSystem;
import com.lorrovik.dl.domain.message.MessageProtocol;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.loanerregistry.domain.Country;
import com.lorrovik.dl.loanerregistry.domain.EmailAddressEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierLoginAttemptEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierType;
import com.lorrovik.dl.loanerregistry.domain.LoanerNotificationProtocolEntity;
import com.lorrovik.dl.loanerregistry.domain.TelephoneNumberEntity;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryNotificationPreferenceInfoDTO;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteInfoDTO;
import com.lorrovik.dl.organisation.MunicipalityEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.ControlState;
import com.lorrovik.dl.ui.controls.comboboxes.CountryCombobox;
import com.lorrovik.dl.ui.controls.converter.BranchConverter;
import com.lorrovik.dl.ui.controls.converter.NotificationProtocolConverter;
import com.lorrovik.dl.ui.controls.customcontrols.ConstrainedPeriodRangePicker;
import com.lorrovik.dl.ui.controls.customcontrols.SeparatorLine;
import com.lorrovik.dl.ui.controls.popupdateeditor.PopupDateController;
import com.lorrovik.dl.ui.controls.templates.content.ColumnContentList;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.RevisionHistoryControl;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlHeadline;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlHomeboundDeliveryResponsibleTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlInvisibleFiller;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBlockReasonComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlHomeboundDeliveryNotificationPreferenceComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlHomeboundDeliveryRouteComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlMunicipalityNoComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlPreferredLanguageComboBox;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.CiceroDateTime;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import jakarta.inject.Inject;

import java.lang.reflect.ParameterizedType;
import java.net.URL;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.StringUtils;

/**
 * The concrete runtime class must be a subclass of a class that directly extends this one with a
 * concrete type argument. Otherwise the instance initializer that resolves thisType fails with a
 * ClassCastException.
 */
@LoadFxml(value = "/fxml/loaner/loanerstatus/lst/BaseLoanerView.fxml")
@SuppressWarnings("unchecked")
public abstract class LSTBaseLoanerGridPane<T extends LoanerEntity> implements Initializable, FbsComponent<ScrollPane> {

  /**
   * Label and control widths shared by the homebound-delivery template and by identifier label
   * controls. Identifier controls override the control width with 260.
   */
  private static final int LABEL_WIDTH = 160;
  private static final int CONTROL_WIDTH = 250;
  /**
   * Upper bound in characters for both homebound text areas. For example, a 4000-character note
   * passes and a 4001-character note fails.
   */
  private static final int MAX_DELIVERY_NOTE_LENGTH = 4000;

  @FXML
  ScrollPane root;
  @FXML
  Button unlockLoanerIdentifiersButton;
  @FXML
  GridPane emailAddressesContainer;
  @FXML
  GridPane telephoneNumbersContainer;
  @FXML
  VBox loanerIdentifiersContainerVbox;
  @FXML
  GridPane loanerIdentifiersContainer;
  @FXML
  GridPane topGrid;
  @FXML
  GridPane bottomGrid;
  /**
   * Holds the configured notification protocols, the physical letter entry when it is enabled, and
   * the digital post entry while a valid identifier is filled. When this list is empty,
   * noNotificationProtocolsLabel is shown instead.
   */
  @FXML
  CheckComboBox<NotificationProtocol> notificationProtocolCheckComboBox;
  @FXML
  Label noNotificationProtocolsLabel;
  @FXML
  protected LabelControlCiceroComboBox<BranchEntity> branchComboBox;
  @FXML
  protected LabelControlMunicipalityNoComboBox municipalityNoComboBox;
  @FXML
  SelectLoanerGroupViewController selectLoanerGroupController;
  @FXML
  LabelControlLabel loanerNumberTextField;
  /**
   * Lock icon beside the loaner number. Its visibility is bound to isLockedOutIconVisibleProperty
   * each time createMapper runs.
   */
  @FXML
  ImageView lockedOutLoanerNumberIdentifier;
  /**
   * The row of this label marks where the next identifier row is inserted in topGrid. Every
   * identifier added pushes it and the absence picker one row down.
   */
  @FXML
  Label absencelabel;
  @FXML
  ConstrainedPeriodRangePicker absencePeriodDatePicker;
  @FXML
  PasswordField pincodeTextField;
  @FXML
  LabelControlBlockReasonComboBox blockReasonComboBox;
  @FXML
  protected LabelControlPreferredLanguageComboBox preferredLanguageComboBox;
  @FXML
  CustomDatePicker blockDateDatePicker;
  @FXML
  private VBox homeboundDeliveryContentVBox;
  @FXML
  private RevisionHistoryControl revisionHistoryControl;
  @FXML
  TextArea noteInternal;
  @FXML
  TextArea noteOnLoaner;
  @FXML
  Label coNameLabel;
  @FXML
  TextField coNameTextField;
  @FXML
  Label addressStreetLabel;
  @FXML
  TextField addressStreetTextField;
  @FXML
  TextField zipCodeTextField;
  @FXML
  TextField addressCityTextField;
  @FXML
  Label addressCountryLabel;
  @FXML
  CountryCombobox addressCountry;
  @FXML
  Label addressDistrictLabel;
  @FXML
  TextField addressDistrictTextField;
  @FXML
  Label addressSubDistrictLabel;
  @FXML
  TextField addressSubDistrictTextField;
  @FXML
  Label secondaryCoNameLabel;
  @FXML
  TextField secondaryCoNameTextField;
  @FXML
  Label secondaryAddressStreetLabel;
  @FXML
  TextField secondaryAddressStreetTextField;
  @FXML
  Label secondaryZipCodeAndCityLabel;
  @FXML
  TextField secondaryZipCodeTextField;
  @FXML
  TextField secondaryAddressCityTextField;
  @FXML
  Label secondaryAddressCountryLabel;
  @FXML
  CountryCombobox secondaryAddressCountry;
  @FXML
  TextField secondaryAddressDistrictTextField;
  @FXML
  TextField secondaryAddressSubDistrictTextField;
  @FXML
  RadioButton mainAddressRadio;
  @FXML
  RadioButton secondaryAddressRadio;
  @FXML
  HBox radioGroupContainer;
  @FXML
  Label zipCodeAndCitylabel;
  @FXML
  HBox zipCodeAndCity;
  @FXML
  HBox secondaryZipCodeAndCity;
  @FXML
  VBox telephoneNumbersVbox;
  @FXML
  HBox selectLoanerGroup;

  @Inject
  LSTPresenter presenter;
  @Inject
  User user;
  @Inject
  @Login
  private BranchProvider branchProvider;
  @Inject
  private DataProviderManager dataProviderManager;
  @Inject
  private ConfigurationFacade configurationFacade;

  @Inject
  private PopupDateController popupDateController;

  @Inject
  @Login
  private NotificationProtocolProvider notificationProtocolProvider;

  @Inject
  @Login
  private HomeboundDeliveryResponsibleNameInfoProvider homeboundDeliveryResponsibleNameInfoProvider;

  /**
   * These homebound-delivery controls are built in addHomeboundDeliveryControls rather than FXML,
   * so they stay null until initialize has run.
   */
  private ContentColumnTemplate homeboundDeliveryContentColumnTemplate;
  private LabelControlCheckBox homeboundDeliveryParticipatingCheckBox;
  private LabelControlHomeboundDeliveryResponsibleTextField homeboundDeliveryResponsibleTextField;
  /**
   * Name looked up for the loaner's responsible id when the mapper reads the responsible field. It
   * is the baseline for isHomeboundDeliveryResponsibleEdited and stays null until createMapper has
   * run.
   */
  private String prefilledResponsibleName;
  private LabelControlHomeboundDeliveryRouteComboBox homeboundDeliveryRouteComboBox;
  private LabelControlHomeboundDeliveryNotificationPreferenceComboBox homeboundDeliveryNotificationPreferenceComboBox;
  private LabelControlTextArea homeboundDeliveryNoteTextArea;
  private LabelControlTextArea homeboundDeliveryInterestNoteTextArea;
  /**
   * Maps a loaner property name to the latest value of its address control. Every key starts as
   * null and is updated by the listeners added in addToAddressValidation.
   */
  private final Map<String, Object> addressFields = new HashMap<>();

  /**
   * Created once by getValidator. createMapper and validateAddress read this field directly, so
   * getValidator must run before either of them.
   */
  private ValidationBinder<T> validator;
  private DynamicPreferableItemView emailView;
  private DynamicPreferableItemView phoneView;

  private LoanerIdentifierView loanerIdentifierView;

  /**
   * Subclasses set this to true when an identifier is filled and valid. Each change adds or
   * removes the digital post protocol in the check combo box.
   */
  protected BooleanProperty filledAndValidIdentifierProperty = new SimpleBooleanProperty(false);

  /**
   * Set to true by the route combo listener and back to false only by
   * setSelectedHomeboundDeliveryRoute. createMapper leaves it untouched.
   */
  private final BooleanProperty homeboundDeliveryRouteDirtyProperty = new SimpleBooleanProperty(
          false);

  /**
   * Concrete loaner class, passed to validator.validateValue so address values are checked against
   * that type's rules.
   */
  private final Class<T> thisType;

  /**
   * Drives the loaner number lock icon. Set from createMapper's lookup and by
   * setIsLockedOutIconVisibleProperty.
   */
  private final BooleanProperty isLockedOutIconVisibleProperty = new SimpleBooleanProperty(false);

  /**
   * Locked-out login attempts for the current loaner. Its size drives the unlock button's
   * visibility, so clearing it hides the button.
   */
  private ObservableList<LoanerIdentifierLoginAttemptEntity> lockedOutIdentifiers = FXCollections.observableArrayList();

  private static final String IMAGE_BLOCKED_LOANER_IDENTIFIER = "com/lorrovik/dl/client/administrationclient/stylesheets/images/locked_out_identifier_icon.png";
  /**
   * Next child-list position in bottomGrid for subclass fields. Each addField call inserts a label
   * and a node there, then advances the counter by two.
   */
  private int tabOrderCounter;

  @Override
  public void initialize(final URL location, final ResourceBundle resources) {
    // Injected members are already set when this runs. The homebound controls are created last,
    // and getValidator must come after this method because it binds those controls.
    setupAddressVisibilityBinding();
    setupLoanerNumberEnabling();
    registerHandlers();
    addPhysicalLetterProtocolToList();
    addToAddressValidation(addressStreetTextField.textProperty(), "addressStreet");
    addToAddressValidation(zipCodeTextField.textProperty(), "zipCode");
    addToAddressValidation(addressCityTextField.textProperty(), "addressCity");
    addToAddressValidation(addressCountry.selectedItemProperty(), "addressCountry");
    addToAddressValidation(addressDistrictTextField.textProperty(), "addressDistrict");
    addToAddressValidation(addressSubDistrictTextField.textProperty(), "addressSubDistrict");
    addHomeboundDeliveryControls();
    // The unlock button shows only while at least one locked-out attempt is held. For example,
    // three entries show it and zero hide it.
    unlockLoanerIdentifiersButton.visibleProperty()
            .bind(Bindings.size(lockedOutIdentifiers).isNotEqualTo(0));
  }

  {
    // Reads the type argument from the generic superclass of the runtime class's direct
    // superclass. For a class A extends LSTBaseLoanerGridPane<X> instantiated through a subclass
    // of A, this yields X.
    thisType = (Class<T>) ((ParameterizedType) getClass().getSuperclass().getGenericSuperclass()).getActualTypeArguments()[0];
  }

  /**
   * Subclasses return the text shown for the kind of loaner being edited.
   */
  abstract protected String getLoanerTypeLabelText();

  /**
   * Called once by getValidator. The binder it returns then receives the bindings from
   * updateValidatorWithLocalBindings.
   */
  abstract protected ValidationBinder<T> createValidator();

  /**
   * Called from createMapper after the shared sub-views are loaded. The returned mapper then
   * receives every shared control pairing.
   */
  abstract protected Mapper<T> doCreateMapper(T loaner);

  private void addPhysicalLetterProtocolToList() {
  }

  @Override
  public ScrollPane getRoot() {
    return root;
  }

  /**
   * Each value is the grid column of a field's label. The field itself goes one column to the
   * right, so LEFT uses columns 0 and 1 and RIGHT uses columns 3 and 4.
   */
  public enum Column {
    LEFT(0), RIGHT(3);

    private final int gridPaneColumnIndex;

    Column(final int gridPaneColumnIndex) {
      this.gridPaneColumnIndex = gridPaneColumnIndex;
    }

    public int getGridPaneColumnIndex() {
      return gridPaneColumnIndex;
    }
  }

  /**
   * Builds the homebound-delivery section in code and replaces the contents of
   * homeboundDeliveryContentVBox with a separator and a two-column template.
   */
  private void addHomeboundDeliveryControls() {
    final LabelControlHeadline labelControlHeadline = new LabelControlHeadline();
    labelControlHeadline.setLabelText(Translations.translate(
            "administration.homebounddelivery"));
    homeboundDeliveryParticipatingCheckBox = new LabelControlCheckBox();
    homeboundDeliveryParticipatingCheckBox.setLabelText(Translations.translate(
            "desk.loanerview.label.homebound.checkbox"));
    // Ticking or unticking the participation checkbox shows or hides the responsible, route and
    // both note controls. The headline and the checkbox itself stay visible.
    homeboundDeliveryParticipatingCheckBox.getControl().selectedProperty().addListener((observable, oldValue, newValue) -> updateVisibleStateOnHomeboundDeliveryControls(newValue));

    homeboundDeliveryResponsibleTextField =
            new LabelControlHomeboundDeliveryResponsibleTextField();
    homeboundDeliveryRouteComboBox = new LabelControlHomeboundDeliveryRouteComboBox();
    // Any change of the selected route marks the route as dirty for callers reading
    // gethomeboundDeliveryRouteDirtyProperty.
    homeboundDeliveryRouteComboBox.selectedItemProperty().addListener(((observable, oldValue, newValue) -> homeboundDeliveryRouteDirtyProperty.setValue(true)));
    homeboundDeliveryNotificationPreferenceComboBox = new LabelControlHomeboundDeliveryNotificationPreferenceComboBox();

    // The first column holds the headline, the participation checkbox, the responsible name and
    // the route.
    final ColumnContentList columnContentList1 = new ColumnContentList();
    columnContentList1.addAll(
            Arrays.asList(labelControlHeadline, homeboundDeliveryParticipatingCheckBox,
                    homeboundDeliveryResponsibleTextField, homeboundDeliveryRouteComboBox));

    // The invisible filler takes the first slot of the second column, ahead of the two note areas.
    final LabelControlInvisibleFiller filler = new LabelControlInvisibleFiller();
    homeboundDeliveryNoteTextArea = new LabelControlTextArea();
    homeboundDeliveryNoteTextArea.setLabelText(Translations.translate(
            "desk.loanerview.label.homebound.deliverynote"));
    // Both note areas span two rows each, so the second column holds five rows of content against
    // four in the first.
    homeboundDeliveryNoteTextArea.setRowSpan(2);
    homeboundDeliveryInterestNoteTextArea = new LabelControlTextArea();
    homeboundDeliveryInterestNoteTextArea.setLabelText(Translations.translate(
            "desk.loanerview.label.homebound.interestnote"));
    homeboundDeliveryInterestNoteTextArea.setRowSpan(2);

    final ColumnContentList columnContentList2 = new ColumnContentList();
    columnContentList2.addAll(
            Arrays.asList(filler, homeboundDeliveryNoteTextArea, homeboundDeliveryInterestNoteTextArea));

    homeboundDeliveryContentColumnTemplate = new ContentColumnTemplate();
    homeboundDeliveryContentColumnTemplate.getColumnControls()
            .addAll(columnContentList1, columnContentList2);
    homeboundDeliveryContentColumnTemplate.setLabelWidth(LABEL_WIDTH);
    homeboundDeliveryContentColumnTemplate.setControlWidth(CONTROL_WIDTH);
    homeboundDeliveryContentColumnTemplate.setExcludeBorderKeepPadding(true);

    final VBox contentColumnTemplateVBox = new VBox();
    contentColumnTemplateVBox.setPadding(new Insets(0, 10, 0, 10));
    contentColumnTemplateVBox.getChildren().add(homeboundDeliveryContentColumnTemplate);

    // setAll discards anything the FXML placed in this box.
    homeboundDeliveryContentVBox.getChildren()
            .setAll(new SeparatorLine(), contentColumnTemplateVBox);

    // The section starts collapsed until a loaner whose participation flag is true ticks the
    // checkbox.
    updateVisibleStateOnHomeboundDeliveryControls(false);
  }

  /**
   * hideControl receives the inverse of the flag: visible true passes false and shows the four
   * dependent controls.
   */
  private void updateVisibleStateOnHomeboundDeliveryControls(final boolean visible) {
    homeboundDeliveryContentColumnTemplate.hideControl(homeboundDeliveryResponsibleTextField,
            !visible);
    homeboundDeliveryContentColumnTemplate.hideControl(homeboundDeliveryRouteComboBox, !visible);
    homeboundDeliveryContentColumnTemplate.hideControl(homeboundDeliveryNoteTextArea, !visible);
    homeboundDeliveryContentColumnTemplate.hideControl(homeboundDeliveryInterestNoteTextArea,
            !visible);
  }

  /**
   * Registers a property name with a null starting value. Every later change of the control stores
   * the new value and revalidates all address fields together.
   */
  private void addToAddressValidation(final Property property, final String variable) {
    addressFields.put(variable, null);
    property.addListener((observable, oldValue, newValue) -> {
      addressFields.put(variable, newValue);
      validateAddress();
    });
  }

  private void validateAddress() {
    boolean isValid = true;
    for (final var entry : addressFields.entrySet()) {
      // The &= operator does not short-circuit, so every entry is validated even after one fails.
      // A null value is passed as it stands for fields that have not changed yet.
      isValid &= validator.validateValue(thisType, entry.getKey(), entry.getValue());
    }
    radioGroupContainer.setDisable(!isValid);
    // While any address field is invalid, the radio choice is locked and the main address is
    // forced, so the secondary address fields are hidden.
    if (radioGroupContainer.isDisabled()) {
      mainAddressRadio.setSelected(true);
    }
  }

  /**
   * The main fields show only while the main radio is selected, and the secondary fields only
   * while the secondary radio is selected. District fields also need their address country to be
   * Country.NO.
   */
  private void setupAddressVisibilityBinding() {
    zipCodeAndCity.visibleProperty().bind(mainAddressRadio.selectedProperty());
    coNameTextField.visibleProperty().bind(mainAddressRadio.selectedProperty());
    addressStreetTextField.visibleProperty().bind(mainAddressRadio.selectedProperty());
    addressCountry.visibleProperty().bind(mainAddressRadio.selectedProperty());
    final BooleanBinding primaryAddressAndCountryNorway = Bindings.and(
            mainAddressRadio.selectedProperty(),
            addressCountry.selectedItemProperty().isEqualTo(Country.NO)
    );
    addressDistrictTextField.visibleProperty().bind(primaryAddressAndCountryNorway);
    // Binding managed to visible makes hidden district fields give up their layout space. The
    // other address fields keep their space when hidden.
    addressDistrictTextField.managedProperty().bind(addressDistrictTextField.visibleProperty());
    addressSubDistrictTextField.visibleProperty().bind(primaryAddressAndCountryNorway);
    addressSubDistrictTextField.managedProperty().bind(addressSubDistrictTextField.visibleProperty());
    final BooleanBinding secondaryAddressAndCountryNorway = Bindings.and(
            secondaryAddressCountry.selectedItemProperty().isEqualTo(Country.NO),
            secondaryAddressRadio.selectedProperty()
    );
    // One label pair serves both addresses, so it shows when either the main or the secondary
    // district fields are shown.
    addressDistrictLabel.visibleProperty().bind(Bindings.or(primaryAddressAndCountryNorway, secondaryAddressAndCountryNorway));
    addressDistrictLabel.managedProperty().bind(addressDistrictLabel.visibleProperty());
    addressSubDistrictLabel.visibleProperty().bind(Bindings.or(primaryAddressAndCountryNorway, secondaryAddressAndCountryNorway));
    addressSubDistrictLabel.managedProperty().bind(addressSubDistrictLabel.visibleProperty());
    secondaryCoNameTextField.visibleProperty().bind(secondaryAddressRadio.selectedProperty());
    secondaryZipCodeAndCity.visibleProperty().bind(secondaryAddressRadio.selectedProperty());
    secondaryAddressStreetTextField.visibleProperty().bind(secondaryAddressRadio.selectedProperty());
    secondaryAddressCountry.visibleProperty().bind(secondaryAddressRadio.selectedProperty());
    secondaryAddressDistrictTextField.visibleProperty().bind(
            secondaryAddressAndCountryNorway
    );
    secondaryAddressDistrictTextField.managedProperty().bind(
            secondaryAddressDistrictTextField.visibleProperty()
    );
    secondaryAddressSubDistrictTextField.visibleProperty().bind(
            secondaryAddressAndCountryNorway
    );
    secondaryAddressSubDistrictTextField.managedProperty().bind(secondaryAddressSubDistrictTextField.visibleProperty());
  }

  private void setupLoanerNumberEnabling() {
    // The loaner number control stays disabled while it has no text. createMapper fills it from
    // the loaner.
    loanerNumberTextField.disableProperty().bind(loanerNumberTextField.textProperty().isEmpty());
  }

  /**
   * Sets up the notification protocol list. Configuration data rebuilds the items, the identifier
   * flag toggles the digital post entry, and any item change switches between the combo box and
   * the empty label.
   */
  private void registerHandlers() {
    notificationProtocolCheckComboBox.setConverter(new NotificationProtocolConverter());
    dataProviderManager.registerHandler(ConfigurationProvider.class,
            data -> {
              // The configured protocols are stored as one string and parsed through the
              // configuration key's type handler.
              final List<NotificationProtocol> notificationProtocols = getNotificationProtocols(
                      data.get(ConfigurationConstants.ciceroNotificationProtocols).getConfigurationValue());
              final PhysicalLetterConfiguration physicalLetterConfiguration = NotificationKeys.physicalLetterConfiguration
                      .getTypeHandler().convertToType(
                              data.get(NotificationKeys.physicalLetterConfiguration).getConfigurationValue());
              // Physical letter is appended as an extra protocol for every physical letter system
              // except DISABLED.
              if (physicalLetterConfiguration.getPhysicalLetterSystem()
                      != PhysicalLetterSystem.DISABLED) {
                notificationProtocols.add(new NotificationProtocol(
                        MessageProtocol.PHYSICAL_LETTER.name(),
                        Translations.translateEnumValue(MessageProtocol.PHYSICAL_LETTER)));
              }
              // Checks are cleared before the items are replaced, so no checked entry survives a
              // configuration refresh.
              notificationProtocolCheckComboBox.getCheckModel().clearChecks();
              notificationProtocolCheckComboBox.getItems().setAll(notificationProtocols);
            }
    );
    filledAndValidIdentifierProperty.addListener(
            (observable, oldValue, newValue) -> {
              setDigitalPostVisibility(filledAndValidIdentifierProperty.getValue());
            }
    );
    // Applies the current flag once, because the listener only reacts to later changes.
    setDigitalPostVisibility(filledAndValidIdentifierProperty.getValue());

    notificationProtocolCheckComboBox.getItems().addListener(
            (ListChangeListener.Change<? extends NotificationProtocol> c) -> {
              setNotificationProtocolsVisibility();
            }
    );
    // Called once here because the items listener only reacts to later changes.
    setNotificationProtocolsVisibility();
  }

  /**
   * Parses the configuration string into a list of protocol descriptors and maps each one to a
   * NotificationProtocol with the same name and display name.
   */
  private List<NotificationProtocol> getNotificationProtocols(
          final String ciceroNotificationProtocolsAsString) {
    return ConfigurationConstants.ciceroNotificationProtocols
            .getTypeHandler()
            .<List<CiceroNotificationProtocol>>convertToType(ciceroNotificationProtocolsAsString)
            .stream()
            .map(p -> new NotificationProtocol(p.getName(), p.getDisplayName()))
            .collect(Collectors.toList());
  }

  private void setNotificationProtocolsVisibility() {
    if (notificationProtocolCheckComboBox.getItems().isEmpty()) {
      notificationProtocolCheckComboBox.setVisible(false);
      noNotificationProtocolsLabel.setVisible(true);
    } else {
      notificationProtocolCheckComboBox.setVisible(true);
      noNotificationProtocolsLabel.setVisible(false);
    }
  }

  /**
   * Adds the digital post protocol when isVisible is true and removes it otherwise. Nothing
   * changes when the list already matches the flag.
   */
  private void setDigitalPostVisibility(boolean isVisible) {

    NotificationProtocol digitalPostNotificationProtocol = notificationProtocolProvider.getDigitalPostNotificationProtocol();
    if (isVisible) {
      if (!notificationProtocolCheckComboBox.getItems().contains(digitalPostNotificationProtocol)) {
        // The checked items are copied and cleared before the item list changes, then checked
        // again afterwards, so the user's selection survives the insertion or removal.
        List<NotificationProtocol> checkedItems = new ArrayList<>(
                notificationProtocolCheckComboBox.getCheckModel().getCheckedItems());
        notificationProtocolCheckComboBox.getCheckModel().clearChecks();
        notificationProtocolCheckComboBox.getItems().add(digitalPostNotificationProtocol);
        checkedItems.forEach(item ->
                notificationProtocolCheckComboBox.getCheckModel().check(item));
      }
    } else {
      if (notificationProtocolCheckComboBox.getItems().contains(digitalPostNotificationProtocol)) {
        List<NotificationProtocol> checkedItems = new ArrayList<>(
                notificationProtocolCheckComboBox.getCheckModel().getCheckedItems());
        notificationProtocolCheckComboBox.getCheckModel().clearChecks();
        notificationProtocolCheckComboBox.getItems().remove(digitalPostNotificationProtocol);
        checkedItems.forEach(item ->
                notificationProtocolCheckComboBox.getCheckModel().check(item));
      }
    }
  }

  /**
   * Works like addField but takes a caller-built label instead of a translated one, and still
   * advances the tab counter by two.
   */
  protected <N extends Node> N addFieldWithCustomLabel(final N node, final Label label,
          final String fieldId, final Column column,
          final int rowIndex, final int rowSpan) {
    addField(node, label, fieldId, column, rowIndex, rowSpan, tabOrderCounter);
    // Two nodes were inserted, the label and the field, so the next pair starts two positions
    // later. For example, counter 4 puts the label at 4 and the field at 5, then becomes 6.
    tabOrderCounter += 2;
    return node;
  }

  /**
   * Single-row shortcut. It delegates with a row span of 1.
   */
  protected <N extends Node> N addField(final N node, final String fieldId, final Column column,
          final int rowIndex) {
    return addField(node, fieldId, column, rowIndex, 1);
  }

  protected <N extends Node> N addField(final N node, final String fieldId, final Column column,
          final int rowIndex, final int rowSpan) {
    addField(node, fieldId, column, rowIndex, rowSpan, tabOrderCounter);
    tabOrderCounter += 2;
    return node;
  }

  /**
   * Together with setTabOrderCounter, lets subclasses read or move the insertion position before
   * adding fields.
   */
  protected int getTabOrderCounter() {
    return tabOrderCounter;
  }

  protected void setTabOrderCounter(final int tabOrderCounter) {
    this.tabOrderCounter = tabOrderCounter;
  }

  /**
   * The label text is translated from "desk.loanerview.label." followed by fieldId, and fieldId
   * also becomes the node id.
   */
  protected <N extends Node> N addField(final N node, final String fieldId, final Column column,
          final int rowIndex, final int rowSpan, final int index) {
    final Label label = new Label(Translations.translate("desk.loanerview.label." + fieldId));
    addField(node, label, fieldId, column, rowIndex, rowSpan, index);
    return node;
  }

  /**
   * Places a label and node pair in bottomGrid. The label goes in the column's index and the node
   * one column to the right, both with column span 1.
   */
  @SuppressFBWarnings("PRMC_POSSIBLY_REDUNDANT_METHOD_CALLS")
  private <N extends Node> void addField(final N node, final Label label, final String fieldId,
          final Column column, final int rowIndex,
          final int rowSpan, final int index) {
    node.setId(fieldId);
    // A non-negative index inserts the pair at that child-list position, which must not exceed the
    // current child count. Any negative index appends the pair through GridPane.add.
    if (index > -1) {
      GridPane.setColumnIndex(label, column.getGridPaneColumnIndex());
      GridPane.setColumnSpan(label, 1);
      GridPane.setRowIndex(label, rowIndex);
      GridPane.setRowSpan(label, rowSpan);
      GridPane.setColumnIndex(node, column.getGridPaneColumnIndex() + 1);
      GridPane.setColumnSpan(node, 1);
      GridPane.setRowIndex(node, rowIndex);
      GridPane.setRowSpan(node, rowSpan);
      // The label goes in before the node, so the two stay adjacent in child order, label first.
      bottomGrid.getChildren().add(index, label);
      bottomGrid.getChildren().add(index + 1, node);
    } else {
      bottomGrid.add(label, column.getGridPaneColumnIndex(), rowIndex, 1, rowSpan);
      bottomGrid.add(node, column.getGridPaneColumnIndex() + 1, rowIndex, 1, rowSpan);
    }
  }

  /**
   * Puts a label and node in the row currently held by the absence label, then shifts the absence
   * row down. The absence label must have a row index set, or unboxing it fails.
   */
  protected <N extends Node> N addIdentifierField(final N node, final String labelText) {
    final Label label = new Label(labelText);
    final Integer absenceLabelRowIndex = GridPane.getRowIndex(absencelabel);
    topGrid.add(label, 0, absenceLabelRowIndex);
    topGrid.add(node, 1, absenceLabelRowIndex);
    // Only a field that lands on row 1 is auto-focused. After the first insertion the absence row
    // moves to 2, so later calls do not take focus.
    if (absenceLabelRowIndex == 1) {
      ControlState.setAutoFocus(node, true);
    }
    moveAbsencePeriodDown();
    return node;
  }

  /**
   * Label-control variant of addIdentifierField. It spans two columns, so the label control's own
   * label replaces the separate label column.
   */
  protected <N extends LabelControl> N addLabelControlIdentifierField(final N labelControl) {
    labelControl.setLabelWidth(LABEL_WIDTH);
    labelControl.setControlWidth(260);
    final Integer absenceLabelRowIndex = GridPane.getRowIndex(absencelabel);
    topGrid.add(labelControl, 0, absenceLabelRowIndex, 2, 1);
    if (absenceLabelRowIndex == 1) {
      ControlState.setAutoFocus(labelControl, true);
    }
    moveAbsencePeriodDown();
    return labelControl;
  }

  /**
   * Moves the absence label and its date picker one row down, below a newly inserted identifier
   * row.
   */
  private void moveAbsencePeriodDown() {
    final Integer absenseLabelRowIndex = GridPane.getRowIndex(absencelabel);
    // Both nodes are removed before they are added again, because GridPane.add rejects a node that
    // is already a child. The re-added pair ends up last in child order.
    topGrid.getChildren().remove(absencelabel);
    topGrid.getChildren().remove(absencePeriodDatePicker);
    topGrid.add(absencelabel, 0, absenseLabelRowIndex + 1);
    topGrid.add(absencePeriodDatePicker, 1, absenseLabelRowIndex + 1);
  }

  /**
   * Ties each control's error handler to the loaner property the validator checks. It must run
   * after initialize, since it uses the homebound text areas created there.
   */
  protected void updateValidatorWithLocalBindings() {
    validator.bind(Handlers.defaultErrorHandler(zipCodeTextField), T::getZipCode);
    validator.bind(Handlers.defaultErrorHandler(addressCityTextField), T::getAddressCity);
    validator.bind(Handlers.defaultErrorHandler(addressStreetTextField), T::getAddressStreet);
    validator.bind(addressCountry.getErrorHandler(), T::getAddressCountry);
    validator.bind(Handlers.defaultErrorHandler(coNameTextField), T::getCoName);
    validator.bind(Handlers.defaultErrorHandler(addressDistrictTextField), T::getAddressDistrict);
    validator.bind(Handlers.defaultErrorHandler(addressSubDistrictTextField), T::getAddressSubDistrict);
    validator.bind(Handlers.defaultErrorHandler(secondaryZipCodeTextField),
            T::getSecondaryAddressZipCode);
    validator.bind(Handlers.defaultErrorHandler(secondaryAddressCityTextField),
            T::getSecondaryAddressCity);
    validator.bind(Handlers.defaultErrorHandler(secondaryAddressStreetTextField),
            T::getSecondaryAddressStreet);
    validator.bind(secondaryAddressCountry.getErrorHandler(), T::getSecondaryAddressCountry);
    validator.bind(Handlers.defaultErrorHandler(secondaryCoNameTextField), T::getSecondaryCoName);
    validator.bind(Handlers.defaultErrorHandler(secondaryAddressDistrictTextField),
            T::getSecondaryAddressDistrict);
    validator.bind(Handlers.defaultErrorHandler(secondaryAddressSubDistrictTextField),
            T::getSecondaryAddressSubDistrict);
    validator.bind(Handlers.defaultErrorHandler(selectLoanerGroupController.getListView()),
            T::getLoanerGroups);
    validator.bind(branchComboBox.getErrorHandler(), T::getPickupBranchId);
    validator.bind(municipalityNoComboBox.getErrorHandler(), T::getMunicipalityId);
    // The absence date lambdas read two loaner properties each and discard the results, so only
    // the calls themselves matter to the binder.
    validator.bind(Handlers.defaultErrorHandler(absencePeriodDatePicker.getFromControl()),
            loaner -> {
              loaner.getAbsenceFromDate();
              loaner.isToFromDateValid();
            });
    validator.bind(Handlers.defaultErrorHandler(absencePeriodDatePicker.getToControl()), loaner -> {
      loaner.getAbsenceToDate();
      loaner.isToFromDateValid();
    });
    validator.bind(Handlers.defaultErrorHandler(blockDateDatePicker), LoanerEntity::getBlockedDate);
    validator.bind(Handlers.defaultErrorHandler(pincodeTextField), LoanerEntity::getPinCode);
    // The block reason combo is tied to both the correctness check and the reason. The block date
    // picker is bound twice, once to the date alone and once with its correctness check.
    validator.bind(blockReasonComboBox.getErrorHandler(), loaner -> {
      loaner.isBlockReasonCorrect();
      loaner.getBlockedReason();
    });
    validator.bind(Handlers.defaultErrorHandler(blockDateDatePicker), loaner -> {
      loaner.isBlockedDateCorrect();
      loaner.getBlockedDate();
    });
    // The length rule is supplied as a custom check, with the text property listed as the value it
    // depends on.
    validator.bindCustomValidation(
            Handlers.defaultErrorHandler(homeboundDeliveryNoteTextArea.getControl()),
            this::isHomeboundDeliveryNoteValid, getErrorMessageForHomeboundDeliveryNote(),
            Collections.singletonList(homeboundDeliveryNoteTextArea.textProperty()));
    homeboundDeliveryNoteTextArea.textProperty().addListener((observable, oldValue, newValue) -> Handlers.defaultErrorHandler(homeboundDeliveryNoteTextArea.getControl()).accept(Collections.singletonList(getErrorMessageForHomeboundDeliveryNote())));
    validator.bindCustomValidation(
            Handlers.defaultErrorHandler(homeboundDeliveryInterestNoteTextArea.getControl()),
            this::isHomeboundDeliveryInterestNoteValid,
            getErrorMessageForHomeboundDeliveryInterestNote(),
            Collections.singletonList(homeboundDeliveryInterestNoteTextArea.textProperty()));
    homeboundDeliveryInterestNoteTextArea.textProperty().addListener((observable, oldValue, newValue) -> Handlers.defaultErrorHandler(homeboundDeliveryInterestNoteTextArea.getControl()).accept(Collections.singletonList(getErrorMessageForHomeboundDeliveryInterestNote())));
    validator.bind(preferredLanguageComboBox.getErrorHandler(), T::getPreferredLanguage);
  }

  /**
   * The message carries the limit as its parameter, so the same text serves both note areas.
   */
  private String getErrorMessageForHomeboundDeliveryNote() {
    return Translations.translate("desk.loanerview.label.homebound.message.lessThanOrEqual",
            MAX_DELIVERY_NOTE_LENGTH);
  }

  /**
   * Null or empty text is valid. Otherwise the length must be at most MAX_DELIVERY_NOTE_LENGTH.
   */
  private Boolean isHomeboundDeliveryNoteValid() {
    String deliveryNote = homeboundDeliveryNoteTextArea.getText();
    if(Objects.nonNull(deliveryNote) && !deliveryNote.isEmpty()) {
      return deliveryNote.length() <= MAX_DELIVERY_NOTE_LENGTH ? Boolean.TRUE : Boolean.FALSE;
    }
    return Boolean.TRUE;
  }

  private String getErrorMessageForHomeboundDeliveryInterestNote() {
    return Translations.translate("desk.loanerview.label.homebound.message.lessThanOrEqual",
            MAX_DELIVERY_NOTE_LENGTH);
  }

  private Boolean isHomeboundDeliveryInterestNoteValid() {
    String interestNote = homeboundDeliveryInterestNoteTextArea.getText();
    if(Objects.nonNull(interestNote) && !interestNote.isEmpty()) {
      return interestNote.length() <= MAX_DELIVERY_NOTE_LENGTH ? Boolean.TRUE : Boolean.FALSE;
    }
    return Boolean.TRUE;
  }

  /**
   * Loads one loaner into the form and returns a mapper that pairs each shared control with a
   * loaner setter and getter. lockedOutAttemptEntities may be null or empty.
   */
  public Mapper<T> createMapper(final T loaner,
          final Collection<LoanerIdentifierLoginAttemptEntity> lockedOutAttemptEntities) {
    // The email, phone and identifier sub-views are rebuilt first. Each one destroys the view
    // built for the previous loaner.
    initEmailAddresses(loaner);
    initTelephoneNumbers(loaner);
    initLoanerIdentifiers(loaner, lockedOutAttemptEntities);

    initPickupBranches(loaner);
    revisionHistoryControl.updateRevisionHistory(loaner);
    loanerNumberTextField.textProperty().set(loaner.getLoanerNumber());

    // The lock icon is set before lockedOutIdentifiers is refilled. A null or empty collection
    // leaves the list empty, which hides the unlock button.
    initLockedOutLoanerIconForLoanerNumberIdentifier(loaner, lockedOutAttemptEntities);
    lockedOutIdentifiers.clear();
    if (lockedOutAttemptEntities != null && !lockedOutAttemptEntities.isEmpty()) {
      lockedOutIdentifiers.addAll(lockedOutAttemptEntities);
    }

    // The loaner's groups are copied into the list view before the mapper is created.
    selectLoanerGroupController.getListView().getItems().setAll(loaner.getLoanerGroups());
    // The subclass builds the mapper first. The calls below then add the fields shared by every
    // loaner type.
    final Mapper<T> mapper = doCreateMapper(loaner);
    mapper.change(zipCodeTextField.textProperty(),
            loaner::setZipCode, loaner::getZipCode);
    mapper.change(addressCityTextField.textProperty(),
            loaner::setAddressCity, loaner::getAddressCity);
    mapper.change(addressStreetTextField.textProperty(),
            loaner::setAddressStreet, loaner::getAddressStreet);
    mapper.change(coNameTextField.textProperty(),
            loaner::setCoName, loaner::getCoName);
    mapper.change(addressCountry.selectedItemProperty(),
            loaner::setAddressCountry, loaner::getAddressCountry);
    mapper.change(addressDistrictTextField.textProperty(),
            loaner::setAddressDistrict, loaner::getAddressDistrict);
    mapper.change(addressSubDistrictTextField.textProperty(),
            loaner::setAddressSubDistrict, loaner::getAddressSubDistrict);
    mapper.change(secondaryZipCodeTextField.textProperty(),
            loaner::setSecondaryAddressZipCode,
            loaner::getSecondaryAddressZipCode);
    mapper.change(secondaryAddressCityTextField.textProperty(),
            loaner::setSecondaryAddressCity,
            loaner::getSecondaryAddressCity);
    mapper.change(secondaryAddressStreetTextField.textProperty(),
            loaner::setSecondaryAddressStreet, loaner::getSecondaryAddressStreet);
    mapper.change(secondaryCoNameTextField.textProperty(),
            loaner::setSecondaryCoName, loaner::getSecondaryCoName);
    mapper.change(secondaryAddressCountry.selectedItemProperty(),
            loaner::setSecondaryAddressCountry, loaner::getSecondaryAddressCountry);
    mapper.change(secondaryAddressDistrictTextField.textProperty(),
            loaner::setSecondaryAddressDistrict, loaner::getSecondaryAddressDistrict);
    mapper.change(secondaryAddressSubDistrictTextField.textProperty(),
            loaner::setSecondaryAddressSubDistrict, loaner::getSecondaryAddressSubDistrict);
    mapper.change(noteInternal.textProperty(),
            loaner::setInternalNotes, loaner::getInternalNotes);
    mapper.change(noteOnLoaner.textProperty(),
            loaner::setLoanerNotes, loaner::getLoanerNotes);
    mapper.change(absencePeriodDatePicker.getFromControl().valueProperty(),
            loaner::setAbsenceFromDate, loaner::getAbsenceFromDate);
    mapper.change(absencePeriodDatePicker.getToControl().valueProperty(),
            loaner::setAbsenceToDate, loaner::getAbsenceToDate);
    // Groups travel as copies in both directions: the list becomes a new HashSet on the loaner,
    // and the set becomes a new ArrayList for the control.
    mapper.change(selectLoanerGroupController.getListView().getItems(), groups ->
                    loaner.setLoanerGroups(new HashSet<>(groups)),
            () -> new ArrayList<>(loaner.getLoanerGroups()));
    // Only protocol names are stored on the loaner. Reading them back rebuilds display names from
    // the current combo items.
    mapper.change(notificationProtocolCheckComboBox.getCheckModel().getCheckedItems(), v -> {
              loaner.setNotificationProtocols(
                      new ArrayList<>(v).stream().map(NotificationProtocol::getName)
                              .collect(Collectors.toList()));
            },
            () -> new ArrayList<>(getLoanerNotificationProtocols(loaner)));
    mapper.change(pincodeTextField.textProperty(), loaner::setPinCode, loaner::getPinCode);
    // Block date and block reason go through helpers that keep the two consistent with each other.
    mapper.change(blockDateDatePicker.valueProperty(), selectedDate ->
                    updateBlockedDate(loaner, selectedDate),
            loaner::getBlockedDate);
    // The block reason is read back by finding the combo item whose key equals the loaner's stored
    // reason.
    mapper.change(blockReasonComboBox.valueProperty(),
            reason -> updateBlockReason(loaner, reason),
            () -> blockReasonComboBox
                    .findBy(loaner::getBlockedReason, LocalizedData::getKey));
    // A null branch selection clears the pickup branch id. Reading back finds the combo item with
    // the loaner's branch id.
    mapper.change(branchComboBox.valueProperty(),
            branchEntity ->
                    loaner.setPickupBranchId(branchEntity != null ? branchEntity.getBranchId() : null),
            () -> branchComboBox.findBy(loaner::getPickupBranchId, BranchEntity::getBranchId));
    mapper.change(municipalityNoComboBox.valueProperty(),
        municipalityEntity ->
            loaner.setMunicipalityId(municipalityEntity == null ? null : municipalityEntity.getId()),
        () -> municipalityNoComboBox.findBy(loaner::getMunicipalityId, MunicipalityEntity::getId));

    // The checkbox maps to the homebound active flag, and its listener shows or hides the
    // dependent controls.
    mapper.change(homeboundDeliveryParticipatingCheckBox.getControl().selectedProperty(),
            isActive -> loaner.getHomeboundDeliveryInfo().setHomeboundDeliveryActive(isActive),
            () -> loaner.getHomeboundDeliveryInfo().getHomeboundDeliveryActive());
    // The responsible name is never written back to the loaner. Reading it looks the name up and
    // records it as the baseline for isHomeboundDeliveryResponsibleEdited.
    mapper.change(homeboundDeliveryResponsibleTextField.textProperty(),
            responsibleName -> {},
            () -> prefillResponsibleName(loaner));
    // A selection with notification id 1 stores automatic notification as true, and any other id
    // stores false. Reading back rebuilds the selection from the loaner's flag.
    mapper.change(homeboundDeliveryNotificationPreferenceComboBox.selectedItemProperty(),
            notificationPreference -> loaner.getHomeboundDeliveryInfo().
                    setHomeboundDeliveryAutomaticNotification(
                            notificationPreference.getNotificationId() == 1),
            () -> getHomeboundDeliveryNotificationPreferenceFromBoolean(loaner.isNew(),
                    loaner.getHomeboundDeliveryInfo().getHomeboundDeliveryAutomaticNotification()));

    mapper.change(homeboundDeliveryNoteTextArea.getControl().textProperty(),
            deliveryNote -> loaner.getHomeboundDeliveryInfo()
                    .setHomeboundDeliveryNote(deliveryNote),
            () -> loaner.getHomeboundDeliveryInfo().getHomeboundDeliveryNote());
    mapper.change(homeboundDeliveryInterestNoteTextArea.getControl().textProperty(),
            interestNote -> loaner.getHomeboundDeliveryInfo()
                    .setHomeboundDeliveryPreferences(interestNote),
            () -> loaner.getHomeboundDeliveryInfo().getHomeboundDeliveryPreferences());

    // A null language clears the preferred language. Otherwise its key is stored.
    mapper.change(preferredLanguageComboBox.valueProperty(),
            language -> loaner.setPreferredLanguage(language == null ? null : language.getKey()),
            () -> preferredLanguageComboBox.findBy(loaner::getPreferredLanguage,
                    LocalizedData::getKey));
    // Uses the field as it stands, so getValidator must have run before this point for the mapper
    // to get a binder.
    mapper.setValidator(validator);
    return mapper;
  }

  /**
   * Turns the loaner's stored protocol entities into NotificationProtocol values, in the set's
   * iteration order.
   */
  private List<NotificationProtocol> getLoanerNotificationProtocols(T loaner) {
    final Set<LoanerNotificationProtocolEntity> loanerNotificationProtocols = loaner.getNotificationProtocols();
    final List<NotificationProtocol> notificationProtocols = new ArrayList<>();
    loanerNotificationProtocols.forEach(protocol -> {
      final NotificationProtocol notificationProtocol = new NotificationProtocol(
              protocol.getName(), getDisplayName(protocol.getName()));
      notificationProtocols.add(notificationProtocol);
    });
    return notificationProtocols;
  }

  /**
   * Returns the display name of the first current item with an equal name. It returns null when
   * the protocol is not among the items, for example when configuration no longer lists it.
   */
  private String getDisplayName(String name) {
    return notificationProtocolCheckComboBox.getItems().stream().filter(
            p -> p.getName().equals(name)).findFirst()
            .map(NotificationProtocol::getDisplayName).orElse(null);
  }

  /**
   * Shows the lock icon and a tooltip with the remaining minutes when the loaner number identifier
   * has a matching locked-out attempt. Otherwise the icon is hidden.
   */
  private void initLockedOutLoanerIconForLoanerNumberIdentifier(final T loaner,
          final Collection<LoanerIdentifierLoginAttemptEntity> lockedOutAttemptEntities) {
    // The image is reloaded from the classpath resource on every call.
    lockedOutLoanerNumberIdentifier.setImage(new Image(IMAGE_BLOCKED_LOANER_IDENTIFIER));

    final Optional<LoanerIdentifierLoginAttemptEntity> lockedOutAttemptEntity = shouldLockedOutIconBeShowedForLoanerNumberIdentifier(
            loaner, lockedOutAttemptEntities);
    isLockedOutIconVisibleProperty.setValue(lockedOutAttemptEntity.isPresent());

    lockedOutLoanerNumberIdentifier.visibleProperty().bind(isLockedOutIconVisibleProperty);
    if (lockedOutAttemptEntity.isPresent()) {
      final String typeName = Translations.translate(
              LoanerIdentifierType.class.getSimpleName() + "." + LoanerIdentifierType.LOANER_NUMBER_TYPE.name());
      // ChronoUnit.between truncates toward zero. For example, 90 seconds left gives 1 minute, and
      // a past lock time gives a negative value.
      long minutesUntilUnlock = ChronoUnit.MINUTES.between(CiceroDateTime.now(),
              lockedOutAttemptEntity.get().getLockedOutUntil());
      Tooltip.install(lockedOutLoanerNumberIdentifier, new CustomTooltip(
              Translations.translate("desk.loanerview.label.UnlockLoanerIdentifier.tooltip",
                      typeName, minutesUntilUnlock)));
    }
  }

  /**
   * Finds any identifier of loaner number type, then any attempt whose identifier id equals it.
   * The result is empty when either is missing or the collection is null.
   */
  private Optional<LoanerIdentifierLoginAttemptEntity> shouldLockedOutIconBeShowedForLoanerNumberIdentifier(
          final T loaner,
          final Collection<LoanerIdentifierLoginAttemptEntity> lockedOutAttemptEntities) {

    final Set<LoanerIdentifierEntity> loanerIdentifiers = loaner.getLoanerIdentifiers();
    final Optional<LoanerIdentifierEntity> loanerIdentifier = loanerIdentifiers.stream()
            .filter(li -> li.getIdentifierType() == LoanerIdentifierType.LOANER_NUMBER_TYPE)
            .findAny();
    Optional<LoanerIdentifierLoginAttemptEntity> blockedAttemptEntity = Optional.empty();
    if (loanerIdentifier.isPresent() && lockedOutAttemptEntities != null) {
      blockedAttemptEntity = lockedOutAttemptEntities.stream().filter(
              l -> loanerIdentifier.get().getId().equals(l.getLoanerIdentifierEntity().getId()))
              .findAny();
    }

    return blockedAttemptEntity;
  }

  /**
   * Offers only branches the user may access. Ids the branch provider cannot resolve are dropped.
   */
  protected void initPickupBranches(final T loaner) {
    final List<BranchEntity> userAccessPickupBranches = user.getLoanerAccessBranchIds().stream()
            .map(branchProvider::findBranchEntity)
            .filter(Objects::nonNull)
            .collect(Collectors.toList());
    branchComboBox.setConverter(new BranchConverter());
    branchComboBox.setItems(FXCollections.observableArrayList(userAccessPickupBranches));
  }

  public String getHomeboundDeliveryResponsibleName() {
    return homeboundDeliveryResponsibleTextField.getTextFieldText();
  }

  /**
   * Both names are trimmed to null before comparison. For example, "abc " against "abc" counts as
   * unchanged, and blank against null counts as unchanged.
   */
  public boolean isHomeboundDeliveryResponsibleEdited() {
    return !Objects.equals(StringUtils.trimToNull(getHomeboundDeliveryResponsibleName()),
            StringUtils.trimToNull(prefilledResponsibleName));
  }

  /**
   * Looks up the responsible id's name and also stores it in prefilledResponsibleName.
   */
  private String prefillResponsibleName(final T loaner) {
    prefilledResponsibleName =
            homeboundDeliveryResponsibleNameInfoProvider.getResponsibleName(
                    loaner.getHomeboundDeliveryInfo().getHomeboundDeliveryResponsibleId());
    return prefilledResponsibleName;
  }

  /**
   * Builds the combo item that matches a loaner's stored preference. Id 1 is named automatic and
   * id 2 manual.
   */
  private HomeboundDeliveryNotificationPreferenceInfoDTO getHomeboundDeliveryNotificationPreferenceFromBoolean(
          final Boolean isLoanerNew,
          final Boolean isAutomatic) {
    final HomeboundDeliveryNotificationPreferenceInfoDTO homeboundDeliveryNotificationPreferenceInfoDTO = new HomeboundDeliveryNotificationPreferenceInfoDTO();

    // A new loaner always starts with automatic. For an existing loaner, TRUE gives 1 and
    // automatic, while FALSE or null gives 2 and manual.
    if (Boolean.TRUE.equals(isLoanerNew)) {
      homeboundDeliveryNotificationPreferenceInfoDTO.setNotificationId(1L);
      homeboundDeliveryNotificationPreferenceInfoDTO.setName(
              Translations.translate("desk.loanerview.label.homebound.notificationpreference.automatic"));
    } else {
      homeboundDeliveryNotificationPreferenceInfoDTO.setNotificationId(
              Boolean.TRUE.equals(isAutomatic) ? 1L : 2L);
      final String name = Boolean.TRUE.equals(isAutomatic) ? "automatic" : "manual";
      homeboundDeliveryNotificationPreferenceInfoDTO.setName(
              Translations.translate("desk.loanerview.label.homebound.notificationpreference.".concat(name)));
    }

    return homeboundDeliveryNotificationPreferenceInfoDTO;
  }

  /**
   * Stores the date. While a non-empty reason is selected, either clearing the date or having no
   * reason stored on the loaner makes the reason combo select its first item.
   */
  private void updateBlockedDate(final T loaner, final LocalDate selectedDate) {
    loaner.setBlockedDate(selectedDate);
    if (blockReasonComboBox.getValue() != null && !blockReasonComboBox.getValue().getKey()
            .isEmpty()) {
      if (loaner.getBlockedDate() == null) {
        blockReasonComboBox.selectFirst();
      } else if (StringUtils.isEmpty(loaner.getBlockedReason())) {
        blockReasonComboBox.selectFirst();
      }
    }
  }

  /**
   * An empty or missing reason clears both the stored reason and the block date. A real reason
   * with no date fills the date with today.
   */
  private void updateBlockReason(final T loaner, final LocalizedData reason) {
    loaner.setBlockedReason(reason == null || reason.getKey().isEmpty() ? null : reason.getKey());
    // When the date is cleared here and that change reaches updateBlockedDate, the combo already
    // holds the empty reason, so updateBlockedDate makes no further change.
    if (reason == null || reason.getKey().isEmpty()) {
      if (blockDateDatePicker.getValue() != null) {
        blockDateDatePicker.setValue(null);
      }
    } else if (blockDateDatePicker.getValue() == null) {
      blockDateDatePicker.setValue(CiceroDateTime.today());
    }
  }

  /**
   * Builds the binder once and adds the local bindings. Later calls return that same instance.
   */
  public ValidationBinder<T> getValidator() {
    if (validator == null) {
      validator = createValidator();
      updateValidatorWithLocalBindings();
    }
    return validator;
  }

  /**
   * Replaces the email view for this loaner. Stored addresses are added only when the loaner has
   * an id, so a new loaner starts with just what init sets up.
   */
  public void initEmailAddresses(final LoanerEntity loaner) {
    if (emailView != null) {
      emailView.destroy();
    }
    emailView = new DynamicEmailView(emailAddressesContainer, loaner);
    if (loaner.getId() != null) {
      for (final EmailAddressEntity email : loaner.getEmailAddresses()) {
        final DynamicEmailItem item = new DynamicEmailItem(email, emailView);
        emailView.addItem(item);
      }
    }
    emailView.init();
  }

  /**
   * Same life cycle as the email view: destroy the old view, add stored numbers only for a loaner
   * with an id, then init.
   */
  public void initTelephoneNumbers(final LoanerEntity loaner) {
    if (phoneView != null) {
      phoneView.destroy();
    }
    phoneView = new DynamicPhoneView(telephoneNumbersContainer, loaner);
    if (loaner.getId() != null) {
      for (final TelephoneNumberEntity phone : loaner.getTelephoneNumbers()) {
        final DynamicPhoneItem item = new DynamicPhoneItem(phone, phoneView);
        phoneView.addItem(item);
      }
    }
    phoneView.init();
  }

  /**
   * Sends every identifier of the loaner held by the identifier view to the presenter, including
   * the loaner number identifier. initLoanerIdentifiers must have run first.
   */
  @FXML
  public void onUnlockLoanerIdentifiers() {
    Set<LoanerIdentifierEntity> loanerIdentifiers = loanerIdentifierView.getLoaner()
            .getLoanerIdentifiers();
    presenter.unlockLoanerIdentifier(new ArrayList<>(loanerIdentifiers));
  }

  /**
   * Rebuilds the identifier view. The collection of locked-out attempts is passed on to each item.
   */
  public void initLoanerIdentifiers(final LoanerEntity loaner,
          final Collection<LoanerIdentifierLoginAttemptEntity> lockedOutAttemptEntity) {
    if (loanerIdentifierView != null) {
      loanerIdentifierView.destroy();
    }
    loanerIdentifierView = new LoanerIdentifierView(loanerIdentifiersContainer, popupDateController,
            loaner);
    if (loaner.getId() != null) {
      for (final LoanerIdentifierEntity identifierEntity : loaner.getLoanerIdentifiers()) {
        // The loaner number identifier is skipped here because the loaner number field and its own
        // lock icon show it.
        if (identifierEntity.getIdentifierType() != LoanerIdentifierType.LOANER_NUMBER_TYPE) {
          final LoanerIdentifierItem item = new LoanerIdentifierItem(identifierEntity,
                  loanerIdentifierView, lockedOutAttemptEntity);
          loanerIdentifierView.addItem(item);
        }
      }
    }
    loanerIdentifierView.init();
  }

  public DynamicPreferableItemView getPhoneView() {
    return phoneView;
  }

  public DynamicPreferableItemView getEmailView() {
    return emailView;
  }

  public LoanerIdentifierView getLoanerIdentifierView() {
    return loanerIdentifierView;
  }

  /**
   * Lets callers hide or show the lock icon without reloading the loaner.
   */
  public void setIsLockedOutIconVisibleProperty(boolean isVisible) {
    isLockedOutIconVisibleProperty.setValue(isVisible);
  }

  public Button getUnlockLoanerIdentifiersButton() {
    return unlockLoanerIdentifiersButton;
  }

  /**
   * Clearing the list hides the unlock button through the size binding set in initialize.
   */
  public void resetLockedOutIdentifiers() {
    lockedOutIdentifiers.clear();
  }

  public BooleanProperty gethomeboundDeliveryRouteDirtyProperty() {
    return homeboundDeliveryRouteDirtyProperty;
  }

  /**
   * Returns null when no route is selected.
   */
  public Long getSelectedHomeboundDeliveryRouteId() {
    return homeboundDeliveryRouteComboBox.getValue() == null ? null
        : homeboundDeliveryRouteComboBox.getValue().getRouteId();
  }

  public void setSelectedHomeboundDeliveryRoute(final Long homeboundDeliveryRouteId) {
    // The id is matched against the combo's current items, so those items must be loaded first. A
    // null id or no match clears the selection.
    final HomeboundDeliveryRouteInfoDTO routeInfo = getHomeboundDeliveryRouteInfoDTOFromId(
        homeboundDeliveryRouteId);
    homeboundDeliveryRouteComboBox.setValue(routeInfo);
    // The route of a newly opened loaner is not a change; only a later pick marks it as dirty.
    homeboundDeliveryRouteDirtyProperty.setValue(false);
  }

  /**
   * Returns the first item whose route id matches, or null for a null id or no match.
   */
  private HomeboundDeliveryRouteInfoDTO getHomeboundDeliveryRouteInfoDTOFromId(
      final Long routeId) {
    if (routeId == null) {
      return null;
    }
    for (final HomeboundDeliveryRouteInfoDTO info : homeboundDeliveryRouteComboBox.getItems()) {
      if (info.getRouteId() == routeId) {
        return info;
      }
    }
    return null;
  }
}
