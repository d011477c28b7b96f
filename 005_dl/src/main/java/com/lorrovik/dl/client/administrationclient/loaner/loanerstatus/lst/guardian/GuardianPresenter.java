package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.guardian;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.loaner.model.UnsavedChangesModel;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.loanerregistry.api.LoanerConfigurationKeys;
import com.lorrovik.dl.loanerregistry.domain.Country;
import com.lorrovik.dl.loanerregistry.domain.Gender;
import com.lorrovik.dl.loanerregistry.domain.LoanerGuardianEntity;
import com.lorrovik.dl.loanerregistry.domain.NationalIdentificationNumberType;
import com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonIdentifier;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonLoanerIdentifierType;
import com.lorrovik.dl.translation.client.Translations;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.time.LocalDate;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableValue;

import org.apache.commons.lang3.StringUtils;

/**
 * Presenter for the guardian dialog
 */
@Singleton
public class GuardianPresenter implements GuardianPresenterActions, Presenter<GuardianPresenter.View>
{
	/** informs if the dialog shows a new or an existing guardian */
	private boolean isEditing;

	/** UI interface */
	private View view;

	@Inject
	UnsavedChangesModel unsavedChangedProperty;

	@Inject
	private ConfigurationFacade configurationFacade;

	/** validator */
	private final ValidationBinder<LoanerGuardianEntity> guardianValidator;

	/** mapping between ui und model objects */
	private Mapper<LoanerGuardianEntity> guardianMapper;

	private BooleanProperty dirtyProperty;

	/** the selected loaner (must not be changed! -> passed with setLoaner()) */
	private PersonLoanerEntity loaner;

	/** the changed or new guardian (must not be changed! -> passed with setLoaner()) */
	private LoanerGuardianEntity guardian;

	public static final String CREATED_TRANSLATION_KEY = "desk.guardian.notification.message.added";
	public static final String UPDATE_TRANSLATION_KEY = "desk.guardian.notification.message.updated";
	public static final String DELETE_TRANSLATION_KEY = "desk.guardian.notification.message.removed";

	/**
	 * Constructor
	 */
	public GuardianPresenter()
	{
		guardianValidator = new BeanValidator(LoanerGuardianEntity.class);
	}

	@Override
	public void initialize(View view)
	{
		this.view = view;
	}

	public LoanerGuardianEntity getGuardian()
	{
		return guardian;
	}

	@Override
	public void setLoaner(PersonLoanerEntity loaner, BooleanProperty dirtyProperty)
	{
		this.loaner = loaner;
		this.dirtyProperty = dirtyProperty;

		// The dialog edits the loaner's active guardian in place; a null active guardian means
		// create mode, and setupMapper then builds a new entity.
		guardian = loaner.getActiveGuardian();
		isEditing = false;
		String title = Translations.translate("desk.guardian.dialog.title.create");
		if(guardian != null)
		{
			isEditing = true;
			title = Translations.translate("desk.guardian.dialog.title.edit", loaner.getName());
			view.setEmailNotVerifiedVisible(displayEmailNotVerified(guardian.getEmailAddress()));
		}
		else
		{
			view.setEmailNotVerifiedVisible(false);
		}
		view.dialogTitleTextProperty().setValue(title);
		view.deleteButtonVisibleProperty().setValue(isEditing);
		view.deleteButtonManagedProperty().setValue(isEditing);

		StringProperty emailText = view.emailTextProperty();

		// A listener is added on every call, and this presenter is a singleton, so repeated calls
		// stack listeners on the same view property.
		emailText.addListener((observable, oldValue, newValue) -> {
			view.setEmailNotVerifiedVisible(displayEmailNotVerified(newValue));
		});

		// Must run after the view properties above are set, because it may replace guardian with a
		// new entity when the loaner has none.
		setupMapper();
	}

	private boolean displayEmailNotVerified(String email)
	{
		// Reads the current guardian's verified flag, so this must only run once guardian is set;
		// in create mode the flag is that of the new entity.
		return StringUtils.isNotBlank(email) && !guardian.isEmailAddressVerified();
	}

	/**
	 * sets the changed guardian to a mapper to be able to track all changes done to the guardian object
	 */
	private void setupMapper()
	{
		// if no guardian object is present, prepare a new guardian object and bind the object to the internal model robject
		if(guardian == null)
		{
			// The new guardian is not attached to the loaner here; save() does that, so cancelling
			// leaves the loaner unchanged.
			guardian = new LoanerGuardianEntity();
			// set a new person identifier that can be edited by the user
			NationalIdentificationNumberType nationalIdentificationNumberType = configurationFacade.getValue(
					LoanerConfigurationKeys.nationalIdentificationNumberType);
			// Maps the configured national number type to the identifier type by enum constant
			// name; valueOf throws if the two enums have no constant of the same name.
			guardian.setPersonIdentifier(
					new PersonIdentifier(PersonLoanerIdentifierType.valueOf(nationalIdentificationNumberType.name()), null));
		}

		// detach the mapper, if applicable, since it shall not be used any longer
		if(guardianMapper != null)
		{
			// Without this, the old mapper would keep writing view input into the previous
			// guardian object.
			guardianMapper.detachAllChangeListeners();
		}

		// create a new mapper, bound to the guardian object
		guardianMapper = new Mapper<>(guardian);

		// set the mapping for every user input value from the ui on the internal model of the view.
		// this mapping changes the internal model on user input
		guardianMapper.change(view.nameTextProperty(), guardian::setName, guardian::getName);
		// an empty person identifier will be set to null
		guardianMapper.change(view.identifierTextProperty(),
				value -> guardian.setPersonId(StringUtils.isBlank(value) ? null : value),
				guardian::getPersonId);
		guardianMapper.change(view.addressStreetTextProperty(), guardian::setAddressStreet, guardian::getAddressStreet);
		guardianMapper.change(view.zipCodeTextProperty(), guardian::setZipCode, guardian::getZipCode);
		guardianMapper.change(view.addressCityTextProperty(), guardian::setAddressCity, guardian::getAddressCity);
		guardianMapper.change(view.addressCountryProperty(), guardian::setAddressCountry, guardian::getAddressCountry);
		guardianMapper.change(view.addressDistrictProperty(), guardian::setAddressDistrict, guardian::getAddressDistrict);
		guardianMapper.change(view.addressSubDistrictProperty(), guardian::setAddressSubDistrict,
				guardian::getAddressSubDistrict);

		guardianMapper.change(view.workPhoneNumberTextProperty(), guardian::setWorkPhoneNumber, guardian::getWorkPhoneNumber);
		guardianMapper.change(view.homePhoneNumberTextProperty(), guardian::setHomePhoneNumber, guardian::getHomePhoneNumber);
		guardianMapper.change(view.mobilePhoneNumberTextProperty(), guardian::setMobilePhoneNumber,
				guardian::getMobilePhoneNumber);

		guardianMapper.change(view.emailTextProperty(), guardian::setEmailAddress, guardian::getEmailAddress);
		guardianMapper.change(view.genderComboBoxValueProperty(), guardian::setGender, guardian::getGender);
		guardianMapper.change(view.birthdateProperty(), guardian::setDateOfBirth, guardian::getDateOfBirth);

		// set the validator
		guardianMapper.setValidator(guardianValidator);

		// The OK button is enabled if the validation is successful and if changes have been made.
		view.okButtonDisableProperty().bind(guardianValidator.isValidProperty().and(guardianMapper.hasChangedProperty()).not());
	}

	@Override
	public void save()
	{
		// The notification is chosen before the state change, using isEditing as set by setLoaner.
		view.showNotification(isEditing ? UPDATE_TRANSLATION_KEY : CREATED_TRANSLATION_KEY);
		if(!isEditing)
		{
			// An edited guardian is already the active one and was changed in place by the mapper,
			// so only a new guardian needs activating.
			loaner.activateGuardian(guardian);
		}
		dirtyProperty.setValue(true);
	}

	@Override
	public void delete()
	{
		view.showNotification(DELETE_TRANSLATION_KEY);
		// an entity that has never been saved has no id and therefore does not return an id to the GUI
		dirtyProperty.setValue(guardian.getId() != null);
		loaner.deactivateActiveGuardian();
	}

	@Override
	public void cancel()
	{
		unsavedChangedProperty.getUnsavedChangedProperty().set(false);
		// Rolls the guardian back to its values from when the mapper was bound, undoing in-place
		// edits made through the view.
		guardianMapper.rollback();

	}


	public ValidationBinder<LoanerGuardianEntity> getGuardianValidator()
	{
		return guardianValidator;
	}

	/**
	 * View of the guardian dialog.
	 */
	public interface View
	{
		StringProperty dialogTitleTextProperty();

		BooleanProperty deleteButtonVisibleProperty();

		BooleanProperty deleteButtonManagedProperty();

		BooleanProperty okButtonDisableProperty();

		StringProperty nameTextProperty();

		StringProperty identifierTextProperty();

		StringProperty addressStreetTextProperty();

		StringProperty zipCodeTextProperty();

		StringProperty addressCityTextProperty();

		StringProperty workPhoneNumberTextProperty();

		StringProperty homePhoneNumberTextProperty();

		StringProperty mobilePhoneNumberTextProperty();

		StringProperty emailTextProperty();

		ObjectProperty<Country> addressCountryProperty();

		StringProperty addressDistrictProperty();

		StringProperty addressSubDistrictProperty();

		ObjectProperty<Gender> genderComboBoxValueProperty();

		ObjectProperty<LocalDate> birthdateProperty();

		void showNotification(String text);

		void setEmailNotVerifiedVisible(boolean emailNotVerifiedVisible);
	}
}
