package com.lorrovik.dl.ui.controls.customcontrols;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.types.PersonInformationIntegrationType;
import com.lorrovik.dl.loaner.domain.PersonLoanerInformationDTO;
import com.lorrovik.dl.loanerregistry.api.LoanerConfigurationKeys;
import com.lorrovik.dl.loanerregistry.domain.NationalIdentificationNumberType;
import com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonIdentifier;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonLoanerIdentifierType;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.util.CDI;

import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

import org.apache.commons.lang3.StringUtils;

/**
 * A view component for fetching loaner information from CPR, containing a text field with validation applied
 * for the CPR number, as well as a button with tooltip to query for loaner information from CPR.
 * The component applies the validation internally, using the text entered into the component. The text from the input
 * can be read using the getTextField() or getTextFieldText() methods, from the superclass of this class.
 * The value of the {@link FetchCprInformationControl#validCprNumberProperty()} is only true, if the current input text
 * is a valid text to query with CPR.
 * This does not guarantee that the entered CPR number is an actual CPR number.
 */
public class FetchCprInformationControl extends TextFieldWithSearchButton {
    /**
     * The day of the month offset, above which a Danish CPR number is regarded as a replacement CPR number.
     */
    public static final int REPLACEMENT_CPR_DAY_OF_MONTH_OFFSET = 60;


    /**
     * A consumer which the user can assign, which will be performed after a successful fetching of information.
     */
    private Consumer<PersonLoanerInformationDTO> onCprInformationFetchedConsumer;

    /**
     * Starts false because the text field begins empty, and an empty input is never valid.
     */
    private final BooleanProperty validCprNumber = new SimpleBooleanProperty(false);
    private final BooleanProperty replacementCprNumber = new SimpleBooleanProperty(false);

    //An empty entity, used only for the person id validation to work properly
    private final PersonLoanerEntity personLoanerEntityForValidation = new PersonLoanerEntity();
    private final Mapper<PersonLoanerEntity> personLoanerEntityMapperForValidation = new Mapper<>(personLoanerEntityForValidation);
    private final ValidationBinder<PersonLoanerEntity> personIdValidator = new BeanValidator<>(PersonLoanerEntity.class);
    private final ConfigurationFacade configurationFacade = CDI.getBean(ConfigurationFacade.class);

    private final FetchCprInformationTask fetchCprInformationTask = CDI.getBean(FetchCprInformationTask.class);

    public FetchCprInformationControl() {
        super();
        initializeButton();
        initializeTextField();
        initializeFetchCprInformationTask();
    }

    private void initializeTextField() {
        // The validator has to be attached before the text binding below, so that each text change
        // is validated.
        personLoanerEntityMapperForValidation.setValidator(personIdValidator);

        personLoanerEntityMapperForValidation.change(getTextField().textProperty(), personLoanerEntityForValidation::setPersonId);
        // Errors are shown on the text field and are judged by the entity's person identifier.
        personIdValidator.bind(Handlers.defaultErrorHandler(getTextField()), entity -> entity.getPersonIdentifier());

        getTextField().textProperty().addListener((observable, oldValue, newValue) -> {
            // An empty string is treated as null, so clearing the field makes both flags false.
            final String value = StringUtils.isEmpty(newValue) ? null : newValue;
            // This reads the validator's current state, so it is only correct if the mapper has
            // already validated the new text.
            validCprNumber.set(value != null && personIdValidator.isValidProperty().getValue()); //If CPR is null, or invalid, it is not valid
            replacementCprNumber.set(value != null && isReplacementCr(value)); //Asserts that the CPR, if null, will never be deemed as a replacement CPR.
        });
    }

    /**
     * Runs each time the view becomes visible, so a changed identifier type setting takes effect
     * on the next showing.
     */
    private void initializePersonIdentifier(final PersonLoanerEntity personLoanerEntityForValidation) {
        //Need the correct type, to validate which type of national identifier should be used when validating the text input.
        final NationalIdentificationNumberType nationalIdentificationNumberType = configurationFacade.getValue(LoanerConfigurationKeys.nationalIdentificationNumberType);
        // The configured type's enum name must also exist in PersonLoanerIdentifierType, otherwise
        // valueOf throws.
        personLoanerEntityForValidation.setPersonIdentifier(new PersonIdentifier(PersonLoanerIdentifierType.valueOf(nationalIdentificationNumberType.name()),
                                                                                 null));
    }

    /**
     * Only Danish numbers can be replacement numbers; e.g. "6512..." has day 65, which is above
     * 60, so true, while "3112..." is false.
     */
    private boolean isReplacementCr(final String nationalIdentificationNumber) {
        final NationalIdentificationNumberType nationalType = configurationFacade.getValue(LoanerConfigurationKeys.nationalIdentificationNumberType);
        if (nationalType != NationalIdentificationNumberType.DANISH) {
            return false;
        }
        // Fewer than two characters gives no day-of-month part to check.
        if (nationalIdentificationNumber.length() < 2) {
            return false;
        }
        final String dayOfMonthText = nationalIdentificationNumber.substring(0, 2);
        if (!StringUtils.isNumeric(dayOfMonthText)) {
            return false;
        }
        final int dayOfMonth = Integer.parseInt(dayOfMonthText);
        //A day of month above the offset marks a replacement CPR number.
        return dayOfMonth > REPLACEMENT_CPR_DAY_OF_MONTH_OFFSET;
    }

    private void initializeButton() {
        ApplicationLifeCycleManager.setOnViewVisible(getTextField(), () -> initializePersonIdentifier(personLoanerEntityForValidation));
        // The button stays disabled until the text is a valid identifier.
        getButton().disableProperty().bind(validCprNumber.not());
        getButton().setOnAction(event -> fetchCprInformationTask.runWith(getTextFieldText()));
        getButton().setTooltip(new CustomTooltip(Translations.translate("cpr.button.tooltip")));
        // Whether the button is visible is checked each time the view is shown, so it follows the
        // current integration setting.
        ApplicationLifeCycleManager.setOnViewVisible(this, () -> {
            final boolean isCprIntegrationEnabled = configurationFacade.getValue(ConfigurationConstants.patronInformationIntegrationType) != PersonInformationIntegrationType.NONE;
            setButtonVisible(isCprIntegrationEnabled);
        });
    }


    private void initializeFetchCprInformationTask() {
        // The consumer is read when the task succeeds, not now, so it can be set after
        // construction; with none set, success throws a NullPointerException.
        fetchCprInformationTask.onSucceeded(cprInformation -> onCprInformationFetchedConsumer.accept(cprInformation));
    }

    /**
     * Sets a consumer which will be called when the loaner information have been fetched succesfully.
     *
     * @param onCprInformationFetchedConsumer The consumer which will be called when loaner information have been fetched succesfully. Should accept a {@link PersonLoanerInformationDTO}.
     */
    public void setConsumerForCprInformationFetched(final Consumer<PersonLoanerInformationDTO> onCprInformationFetchedConsumer) {
        // Replaces any consumer set earlier; only one is called.
        this.onCprInformationFetchedConsumer = onCprInformationFetchedConsumer;
    }

    /**
     * @return A property, whether the current input is a valid CPR.
     */
    public BooleanProperty validCprNumberProperty() {
        return validCprNumber;
    }

    /**
     * @return A property whether the current input is potentially a replacement/alternative CPR.
     */
    public BooleanProperty isReplacementCprNumberProperty() {
        return replacementCprNumber;
    }


}
