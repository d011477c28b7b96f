/*
 * Holds the editable state of one supplier agreement as JavaFX properties for a form, and moves
 * values between those properties and a SupplierAgreementEntity. createSupplierAgreement or
 * editSupplierAgreement chooses the entity, sets the mode flags and rebuilds the Mapper that links
 * each property to an entity setter and getter and drives hasBeenEdited; cancel drops the entity
 * again. getSupplierAgreementToSave copies every property back onto the entity before it is
 * returned for saving. The material type and default account properties hold list objects while
 * the entity stores only a key or an account number, so the lookup lists from addMaterialTypes and
 * defaultAccountListProperty must be filled before a mapper reads them.
 */
package com.lorrovik.dl.client.administrationclient.supplier.model;

import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.types.LocalizedData;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;
import com.lorrovik.dl.supplier.domain.SupplierEntity;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.utils.DateUtils;

import java.util.List;
import java.util.Optional;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

@Singleton
public class SupplierAgreementModel
{
    /**
     * Rebuilt by each initValidationMapper call for the current entity and null until create or
     * edit has run, so cancel and clearHasChangedProperty need one of those first.
     */
    private Mapper<SupplierAgreementEntity> currentSupplierAgreementEntityMapper;    
    
    @Inject
    private User user;
    
    /**
     * One validator shared by every mapper; initValidationMapper hands it to each new mapper it
     * builds.
     */
    private ValidationBinder<SupplierAgreementEntity> validator = new BeanValidator(SupplierAgreementEntity.class);
    
    private SupplierAgreementEntity supplierAgreementEntity; // should refer to the one we are editing or creating
    
    public ValidationBinder<SupplierAgreementEntity> getValidator()
    {
        return validator;
    }

    /**
     * Each property below backs one form field; the mapper reads and writes the entity through
     * them, and getSupplierAgreementToSave copies them onto it in one pass.
     */
    private StringProperty customerNumberProperty = new SimpleStringProperty();
    private StringProperty descriptionProperty = new SimpleStringProperty();
    private Property<EconomyAccountEntity> defaultAccountProperty = new SimpleObjectProperty(); // default account of the  supplier  
    private Property<LocalizedData> materialTypeProperty = new SimpleObjectProperty();
    private ObjectProperty<Integer> discountPercentageProperty = new SimpleObjectProperty();
    private ObjectProperty<Integer> reminderPeriodeInDaysProperty = new SimpleObjectProperty();
    private ObjectProperty<Integer> agreedDeliveryTimeInDaysProperty = new SimpleObjectProperty();
    private StringProperty contactPersonNameProperty = new SimpleStringProperty();
    private StringProperty contactPersonPhoneNumberProperty = new SimpleStringProperty();
    private StringProperty contactPersonFaxNumberProperty = new SimpleStringProperty();
    private StringProperty contactPersonEmailProperty = new SimpleStringProperty();
    private StringProperty creationTimeProperty = new SimpleStringProperty();
    private StringProperty modificationTimeProperty = new SimpleStringProperty();
    private ObjectProperty<Integer> daysToFirstReminderProperty = new SimpleObjectProperty();
    private ObjectProperty<Integer> maxNumberOfRemindersProperty = new SimpleObjectProperty();
    private StringProperty billingAddressStreetProperty = new SimpleStringProperty();
    private StringProperty billingAddressZipProperty = new SimpleStringProperty();
    private StringProperty billingAddressCityProperty = new SimpleStringProperty();
    private StringProperty billingAddressCountryProperty = new SimpleStringProperty();
    private StringProperty deliveryAddressStreetProperty = new SimpleStringProperty();
    private StringProperty deliveryAddressZipProperty = new SimpleStringProperty();
    private StringProperty deliveryAddressCityProperty = new SimpleStringProperty();
    private StringProperty deliveryAddressCountryProperty = new SimpleStringProperty();
    private StringProperty notesProperty = new SimpleStringProperty();
    private StringProperty supplierCodeProperty = new SimpleStringProperty();
    
    /**
     * After the first initValidationMapper this is bound to the mapper's changed flag, so under
     * JavaFX rules it cannot be set directly; binding it to a newer mapper replaces the earlier
     * binding.
     */
    private BooleanProperty hasBeenEdited = new SimpleBooleanProperty(false);

    /**
     * Filled only by addMaterialTypes; the material type getter in the mapper streams over it, so
     * it must be set before that getter runs.
     */
    private ObservableList<LocalizedData> materialTypeList;
    /**
     * Wrapped in a property so the whole account list can be swapped; findAccountOrReturnNull
     * streams whatever list the property holds at lookup time.
     */
    private ObjectProperty<ObservableList<EconomyAccountEntity>> defaultAccountList = new SimpleObjectProperty();
    
    /**
     * True for an existing agreement opened by editSupplierAgreement, false for one started by
     * createSupplierAgreement; cancel leaves it as it was.
     */
    private BooleanProperty inEditMode = new SimpleBooleanProperty(); 
    /**
     * True while a new or existing agreement is open; only cancel sets it back to false.
     */
    private BooleanProperty isEditing = new SimpleBooleanProperty(false); 
    /**
     * Forced to false on every create, edit and cancel, so a choice made for one agreement does
     * not carry over to the next.
     */
    private BooleanProperty notifyContactPerson = new SimpleBooleanProperty(); 

    public StringProperty customerNumberProperty()
    {
        return customerNumberProperty;
    }
    
    public StringProperty descriptionProperty()
    {
        return descriptionProperty;
    }
    
    public Property<EconomyAccountEntity> defaultAccountProperty()
    {
        return defaultAccountProperty;
    }
    
    public Property<LocalizedData> materialTypeProperty()
    {
        return materialTypeProperty;
    }
    
    public ObjectProperty<Integer> discountPercentageProperty()
    {
        return discountPercentageProperty;
    }
    
    public ObjectProperty<Integer> reminderPeriodeInDaysProperty()
    {
        return reminderPeriodeInDaysProperty;
    }
    
    public ObjectProperty<Integer> agreedDeliveryTimeInDaysProperty()
    {
        return agreedDeliveryTimeInDaysProperty;
    }
    
    public StringProperty contactPersonNameProperty()
    {
        return contactPersonNameProperty;
    }
    
    public StringProperty contactPersonPhoneNrProperty()
    {
        return contactPersonPhoneNumberProperty;
    }
    
    public StringProperty contactPersonFaxNrProperty()
    {
        return contactPersonFaxNumberProperty;
    }
    
    public StringProperty contactPersonEmailProperty()
    {
        return contactPersonEmailProperty;
    }
    public StringProperty creationTimeProperty()
    {
        return creationTimeProperty;
    }
    
    public StringProperty modificationTimeProperty()
    {
        return modificationTimeProperty;
    }
    
    public ObjectProperty<Integer> daysToFirstReminderProperty()
    {
        return daysToFirstReminderProperty;
    }  
    
    public ObjectProperty<Integer> maxNumberOfRemindersProperty()
    {
        return maxNumberOfRemindersProperty;
    }  
    
    public StringProperty billingAddressStreetProperty()
    {
        return billingAddressStreetProperty;
    }
    
    public StringProperty billingAddressZipProperty()
    {
        return billingAddressZipProperty;
    }
    
    public StringProperty billingAddressCityProperty()
    {
        return billingAddressCityProperty;
    }
    
    public StringProperty billingAddressCountryProperty()
    {
        return billingAddressCountryProperty;
    }
    
    public StringProperty deliveryAddressStreetProperty()
    {
        return deliveryAddressStreetProperty;
    }
    
    public StringProperty deliveryAddressZipProperty()
    {
        return deliveryAddressZipProperty;
    }
    
    public StringProperty deliveryAddressCityProperty()
    {
        return deliveryAddressCityProperty;
    }
    
    public StringProperty deliveryAddressCountryProperty()
    {
        return deliveryAddressCountryProperty;
    }

    public StringProperty supplierCodeProperty()
    {
        return supplierCodeProperty;
    }
    
    public StringProperty notesProperty()
    {
        return notesProperty;
    }
    
    public BooleanProperty hasBeenEditedProperty()
    {
        return hasBeenEdited;        
    }

    public void resetNotifyContactPerson()
    {
        notifyContactPerson.set(false);
    }

    public BooleanProperty inEditModeProperty()
    {
        return inEditMode;
    }

    public BooleanProperty isEditingProperty()
    {
        return isEditing;
    }
    
    public BooleanProperty notifyContactPersonProperty()
    {
        return notifyContactPerson;
    }
    
    /**
     * Links every data property except the creation and modification time strings to the current
     * entity through a fresh Mapper, each with a setter and a getter, then attaches the shared
     * validator and binds hasBeenEdited to the mapper's changed flag. The old mapper's change
     * listeners are detached first because both mappers are built over the same property objects.
     * Needs supplierAgreementEntity to be set; both callers assign it just before calling.
     */
    private void initValidationMapper()
    {
        if (currentSupplierAgreementEntityMapper != null)
        {
            currentSupplierAgreementEntityMapper.detachAllChangeListeners();
        }
        
        // Lambdas read fields when they run, so this final copy keeps the account and material
        // type lambdas on the entity mapped now even after cancel sets the field to null; the
        // method references on the other lines already fix their target entity when they are
        // evaluated.
        final SupplierAgreementEntity boundEntity = supplierAgreementEntity;
        currentSupplierAgreementEntityMapper = new Mapper<>(supplierAgreementEntity);
        currentSupplierAgreementEntityMapper.change(customerNumberProperty, supplierAgreementEntity::setCustomerNumber, supplierAgreementEntity::getCustomerNumber);
        currentSupplierAgreementEntityMapper.change(descriptionProperty, supplierAgreementEntity::setDescription, supplierAgreementEntity::getDescription);
        // The property holds an account object but the entity stores only its account number:
        // writing reduces the object to its number, null staying null, and reading looks the
        // stored number up in the account list.
        currentSupplierAgreementEntityMapper.change(defaultAccountProperty, 
                value -> boundEntity.setDefaultAccount(value != null? value.getAccountNumber():null), 
                () -> findAccountOrReturnNull(boundEntity.getDefaultAccount()));        
        currentSupplierAgreementEntityMapper.change(discountPercentageProperty, supplierAgreementEntity::setDiscountPercentage, supplierAgreementEntity::getDiscountPercentage);
        currentSupplierAgreementEntityMapper.change(reminderPeriodeInDaysProperty, supplierAgreementEntity::setReminderPeriodeInDays, supplierAgreementEntity::getReminderPeriodeInDays);
        currentSupplierAgreementEntityMapper.change(agreedDeliveryTimeInDaysProperty, supplierAgreementEntity::setAgreedDeliveryTimeInDays, supplierAgreementEntity::getAgreedDeliveryTimeInDays);
        currentSupplierAgreementEntityMapper.change(daysToFirstReminderProperty, supplierAgreementEntity::setDaysToFirstReminder, supplierAgreementEntity::getDaysToFirstReminder);
        currentSupplierAgreementEntityMapper.change(maxNumberOfRemindersProperty, supplierAgreementEntity::setMaxNumberOfReminders, supplierAgreementEntity::getMaxNumberOfReminders);
        currentSupplierAgreementEntityMapper.change(supplierCodeProperty, supplierAgreementEntity::setSupplierAgreementCode, supplierAgreementEntity::getSupplierAgreementCode);
        currentSupplierAgreementEntityMapper.change(billingAddressStreetProperty, supplierAgreementEntity::setBillingAddressStreet, supplierAgreementEntity::getBillingAddressStreet);
        currentSupplierAgreementEntityMapper.change(billingAddressZipProperty, supplierAgreementEntity::setBillingAddressZip, supplierAgreementEntity::getBillingAddressZip);
        currentSupplierAgreementEntityMapper.change(billingAddressCityProperty, supplierAgreementEntity::setBillingAddressCity, supplierAgreementEntity::getBillingAddressCity);
        currentSupplierAgreementEntityMapper.change(billingAddressCountryProperty, supplierAgreementEntity::setBillingAddressCountry, supplierAgreementEntity::getBillingAddressCountry);
        currentSupplierAgreementEntityMapper.change(contactPersonNameProperty, supplierAgreementEntity::setContactPersonName, supplierAgreementEntity::getContactPersonName);
        currentSupplierAgreementEntityMapper.change(contactPersonEmailProperty, supplierAgreementEntity::setContactPersonEmail, supplierAgreementEntity::getContactPersonEmail);
        currentSupplierAgreementEntityMapper.change(contactPersonPhoneNumberProperty, supplierAgreementEntity::setContactPersonPhoneNumber, supplierAgreementEntity::getContactPersonPhoneNumber);
        currentSupplierAgreementEntityMapper.change(notesProperty, supplierAgreementEntity::setNotes, supplierAgreementEntity::getNotes);
        currentSupplierAgreementEntityMapper.change(contactPersonFaxNumberProperty, supplierAgreementEntity::setContactFaxNumber, supplierAgreementEntity::getContactFaxNumber);
        currentSupplierAgreementEntityMapper.change(deliveryAddressStreetProperty, supplierAgreementEntity::setDeliveryAddressStreet, supplierAgreementEntity::getDeliveryAddressStreet);
        currentSupplierAgreementEntityMapper.change(deliveryAddressZipProperty, supplierAgreementEntity::setDeliveryAddressZip, supplierAgreementEntity::getDeliveryAddressZip);
        currentSupplierAgreementEntityMapper.change(deliveryAddressCityProperty, supplierAgreementEntity::setDeliveryAddressCity, supplierAgreementEntity::getDeliveryAddressCity);
        currentSupplierAgreementEntityMapper.change(deliveryAddressCountryProperty, supplierAgreementEntity::setDeliveryAddressCountry, supplierAgreementEntity::getDeliveryAddressCountry);
        // The entity stores only the material type key; reading returns the first entry of
        // materialTypeList whose key equals the stored one, or null when the entity has no key or
        // nothing matches. For example, a stored key K with entries keyed J and K yields the K
        // entry.
        currentSupplierAgreementEntityMapper.change(materialTypeProperty,
                value -> boundEntity.setMaterialType(value != null? value.getKey():null),
                () ->
                {
                    Optional<LocalizedData> materialTypeOpt =
                        materialTypeList.stream()
                                .filter(localizedData ->
                            boundEntity.getMaterialType() != null &&
                                localizedData.getKey().equals(boundEntity.getMaterialType()))
                                .findFirst();
                    return materialTypeOpt.isPresent()? materialTypeOpt.get():null;
                });
   
        currentSupplierAgreementEntityMapper.setValidator(validator);
        hasBeenEdited.bind(currentSupplierAgreementEntityMapper.hasChangedProperty());
    }

    /**
     * Returns the first account in the current list that has a name and whose account number
     * equals the given one, or null when the number is null or nothing matches. The list property
     * must hold a list by then, because its value is streamed directly.
     */
    private EconomyAccountEntity findAccountOrReturnNull(String defaultAccount)
    {
        if (defaultAccount == null)
            return null;

        Optional< EconomyAccountEntity> economyAccount = defaultAccountList.get().stream()
            .filter(p -> p.getAccountName() != null && p.getAccountNumber().equals(defaultAccount) )
            .findFirst();

        if (economyAccount.isPresent())
            return economyAccount.get();
        return null;
    }

    /**
     * Opens an existing agreement. The entity is stored first because initValidationMapper builds
     * the mapper from this field; its audit trail times are shown as formatted strings, and both
     * flags go true to mark an open session on an existing record.
     */
    public void editSupplierAgreement(SupplierAgreementEntity supplierAgreementEntity)
    {
        this.supplierAgreementEntity = supplierAgreementEntity;
        
        creationTimeProperty.setValue(DateUtils.dateTimeToDateTimeString(supplierAgreementEntity.getAuditTrail().getCreatedTime()));
        modificationTimeProperty.setValue(DateUtils.dateTimeToDateTimeString(supplierAgreementEntity.getAuditTrail().getModifiedTime()));
        
        inEditMode.setValue(Boolean.TRUE);
        isEditing.setValue(Boolean.TRUE);
        resetNotifyContactPerson();
        initValidationMapper();
    }
    
    /**
     * Starts a new agreement: a fresh entity tagged with the agency id of the injected user,
     * inEditMode false to mark it as new, isEditing true, then a new mapper over it.
     */
    public void createSupplierAgreement()
    {
        supplierAgreementEntity = new SupplierAgreementEntity();
        supplierAgreementEntity.setAgencyId(user.getAgencyId());
        
        inEditMode.setValue(Boolean.FALSE);
        isEditing.setValue(Boolean.TRUE);
        resetNotifyContactPerson();
        initValidationMapper();
    }

    /**
     * Closes the session by forgetting the entity and clearing the changed flag on the mapper last
     * built; that mapper stays until the next create or edit replaces it. Needs a prior create or
     * edit, since the mapper field is null before that.
     */
    public void cancel()
    {
        supplierAgreementEntity = null;
        isEditing.setValue(Boolean.FALSE);
        resetNotifyContactPerson();
        clearHasChangedProperty();
    }

    public void clearHasChangedProperty()
    {
        currentSupplierAgreementEntityMapper.clearHasChangedProperty();
    }

    /**
     * Stores an observable copy of the given list, so entries later added to the argument are not
     * seen here.
     */
    public void addMaterialTypes(List<LocalizedData> materialTypes)
    {
        this.materialTypeList = FXCollections.observableArrayList(materialTypes);
    }
    
    /**
     * Copies the value of each data property onto the open entity and returns that same entity
     * object; the object-valued selections are reduced to the material key and the account number,
     * null staying null. Assumes create or edit has set the entity and cancel has not cleared it.
     */
    public SupplierAgreementEntity getSupplierAgreementToSave()
    {
        // A new entity gets an empty SupplierEntity attached before the fields are copied.
        if (supplierAgreementEntity.isNew())
            supplierAgreementEntity.setSupplier(new SupplierEntity());

        LocalizedData materialType = materialTypeProperty.getValue();
        supplierAgreementEntity.setMaterialType(materialType == null? null: materialType.getKey());

        EconomyAccountEntity defaultAccount = defaultAccountProperty.getValue();
        supplierAgreementEntity.setDefaultAccount(defaultAccount == null? null: defaultAccount.getAccountNumber());
        
        supplierAgreementEntity.setCustomerNumber(customerNumberProperty.getValue());
        supplierAgreementEntity.setDescription(descriptionProperty.getValue());
        supplierAgreementEntity.setDiscountPercentage(discountPercentageProperty.getValue());
        supplierAgreementEntity.setReminderPeriodeInDays(reminderPeriodeInDaysProperty.getValue());
        supplierAgreementEntity.setAgreedDeliveryTimeInDays(agreedDeliveryTimeInDaysProperty.getValue());
        supplierAgreementEntity.setContactPersonName(contactPersonNameProperty.getValue());
        supplierAgreementEntity.setContactPersonPhoneNumber(contactPersonPhoneNumberProperty.getValue());
        supplierAgreementEntity.setContactFaxNumber(contactPersonFaxNumberProperty.getValue());
        supplierAgreementEntity.setContactPersonEmail(contactPersonEmailProperty.getValue());
        supplierAgreementEntity.setDaysToFirstReminder(daysToFirstReminderProperty.getValue());
        supplierAgreementEntity.setMaxNumberOfReminders(maxNumberOfRemindersProperty.getValue());
        supplierAgreementEntity.setBillingAddressStreet(billingAddressStreetProperty.getValue());
        supplierAgreementEntity.setBillingAddressZip(billingAddressZipProperty.getValue());
        supplierAgreementEntity.setBillingAddressCity(billingAddressCityProperty.getValue());
        supplierAgreementEntity.setBillingAddressCountry(billingAddressCountryProperty.getValue());
        supplierAgreementEntity.setDeliveryAddressStreet(deliveryAddressStreetProperty.getValue());
        supplierAgreementEntity.setDeliveryAddressZip(deliveryAddressZipProperty.getValue());
        supplierAgreementEntity.setDeliveryAddressCity(deliveryAddressCityProperty.getValue());
        supplierAgreementEntity.setDeliveryAddressCountry(deliveryAddressCountryProperty.getValue());
        supplierAgreementEntity.setNotes(notesProperty.getValue());
        supplierAgreementEntity.setSupplierAgreementCode(supplierCodeProperty.getValue());
                
        return supplierAgreementEntity;     
    }

    /**
     * Reads the id of the open entity, so it is only usable between create or edit and cancel.
     */
    public long getSupplierAgreementId()
    {
        return supplierAgreementEntity.getId();
    }

    public ObjectProperty<ObservableList<EconomyAccountEntity>> defaultAccountListProperty()
    {
        return defaultAccountList;
    }
}
