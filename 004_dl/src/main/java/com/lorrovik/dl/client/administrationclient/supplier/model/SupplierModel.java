/*
 * Holds the JavaFX form state for one supplier that is being viewed, created or edited, and keeps
 * it in step with a `SupplierEntity`. The UI binds to the exposed properties, and a `Mapper`
 * writes every property change back into `supplierBeingEdited`, trimming some text fields and
 * turning blank ones into null, with the bean validator attached. `viewSupplier`, `createSupplier`
 * and `cancelSupplierChanges` each load an entity into the properties, rebuild the mapper, set the
 * create/edit mode flags and clear the edited flag last, so loading itself never counts as an
 * edit. `addSupplierTypes` has to run before any of them, because `setPropertyValues` streams
 * `supplierTypeList`, which is null until then. Agreements are kept in a separate observable list
 * that `setAgreements` fills and `updateWith` patches.
 */
package com.lorrovik.dl.client.administrationclient.supplier.model;

import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.types.LocalizedData;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;
import com.lorrovik.dl.supplier.domain.SupplierAgreementInfo;
import com.lorrovik.dl.supplier.domain.SupplierEntity;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.utils.DateUtils;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import javafx.beans.Observable;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

@Singleton
public class SupplierModel {
    /**
     * Rebuilt by `initValidationMapper` each time a supplier is loaded, and null between
     * `detachSupplierEntityMapper` and that rebuild.
     */
    private Mapper<SupplierEntity> currentSupplierEntityMapper;
    @Inject
    private User user;
    /**
     * The same validator instance is handed to every new mapper.
     */
    private ValidationBinder<SupplierEntity> validator = new BeanValidator<>(SupplierEntity.class);
    /**
     * The live entity that the mapper writes into and that `getSupplierToSave` returns. It stays
     * null until one of the load methods has run.
     */
    private SupplierEntity supplierBeingEdited;
    /**
     * A copy taken in `viewSupplier` and `cancelSupplierChanges`, and the source that cancel
     * restores from. `createSupplier` leaves it untouched, so cancelling after a create reloads
     * the last viewed supplier, or a blank entity if none was viewed.
     */
    private SupplierEntity lastFetchedSupplier;

    private Property<LocalizedData> supplierTypeProperty = new SimpleObjectProperty<>();
    private StringProperty cvrProperty = new SimpleStringProperty();
    private StringProperty foreignSupplierIdProperty = new SimpleStringProperty();
    private StringProperty eanProperty = new SimpleStringProperty();
    private StringProperty supplierNameProperty = new SimpleStringProperty();
    private StringProperty streetProperty = new SimpleStringProperty();
    private StringProperty zipProperty = new SimpleStringProperty();
    private StringProperty cityProperty = new SimpleStringProperty();
    private StringProperty countryProperty = new SimpleStringProperty();
    private StringProperty languageProperty = new SimpleStringProperty();
    private StringProperty websiteProperty = new SimpleStringProperty();
    private StringProperty emailProperty = new SimpleStringProperty();
    private StringProperty orderWebServiceProperty = new SimpleStringProperty();
    private StringProperty orderEmailProperty = new SimpleStringProperty();
    /**
     * The two time fields end in "Property", so they also trip `hasBeenEdited`. They are not
     * mapped back into the entity.
     */
    private StringProperty creationTimeProperty = new SimpleStringProperty();
    private StringProperty modificationTimeProperty = new SimpleStringProperty();
    private StringProperty priceWebServiceProperty = new SimpleStringProperty();
    private StringProperty phoneNumberProperty = new SimpleStringProperty();
    private StringProperty faxNumberProperty = new SimpleStringProperty();
    /**
     * This name does not end in "Property", so the constructor's reflection loop does not listen
     * to it. The same holds for the mode flags and the agreement selection fields.
     */
    private BooleanProperty hasBeenEdited = new SimpleBooleanProperty();
    private BooleanProperty sendOrderProperty = new SimpleBooleanProperty();
    /**
     * Null until `addSupplierTypes` is called. The constructor skips it because of its null value
     * and its name.
     */
    private ObservableList<LocalizedData> supplierTypeList;
    private BooleanProperty inCreateMode = new SimpleBooleanProperty();
    private BooleanProperty inEditMode = new SimpleBooleanProperty();
    private ObservableList<SupplierAgreementInfo> agreementCollection = FXCollections.observableArrayList();
    private ObjectProperty<SupplierAgreementInfo> selectedSupplierAgreement = new SimpleObjectProperty<>();
    private BooleanProperty isSupplierAgreementSelected = new SimpleBooleanProperty();
    private StringProperty notesProperty = new SimpleStringProperty();

    /**
     * Field initializers have already run when this body runs, so every declared property field
     * already holds its object.
     */
    public SupplierModel() {
        //Mark the model as edited whenever any observable field named "...Property" changes
        Field[] fields = this.getClass().getDeclaredFields();
        for (Field field : fields) {
            // Only fields whose name ends in "Property" and whose type is an `ObservableValue` are
            // wired up. For example, `cvrProperty` and `supplierTypeProperty` are wired, while
            // `inEditMode` is not.
            if (field.getName().endsWith("Property") && ObservableValue.class.isAssignableFrom(field.getType())) {
                try {
                    // Reading a private field from its own declaring class passes Java's access
                    // check. The catch below only wraps the checked exception.
                    if (field.get(this) != null) {
                        ((Observable) field.get(this)).addListener(listen -> hasBeenEdited.set(true));
                    }
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        // Mirrors the selection into a boolean, for example so the UI can enable agreement actions
        // only while a row is selected.
        selectedSupplierAgreement.addListener((ChangeListener) (observable, oldValue, newValue) -> isSupplierAgreementSelected.setValue(newValue != null));
    }

    public ValidationBinder<SupplierEntity> getValidator() {
        return validator;
    }

    public Property<LocalizedData> supplierTypeProperty() {
        return supplierTypeProperty;
    }

    public StringProperty cvrProperty() {
        return cvrProperty;
    }

    public StringProperty foreignSupplierIdProperty() {
        return foreignSupplierIdProperty;
    }

    public StringProperty eanProperty() {
        return eanProperty;
    }

    public StringProperty supplierNameProperty() {
        return supplierNameProperty;
    }

    public StringProperty streetProperty() {
        return streetProperty;
    }

    public StringProperty zipProperty() {
        return zipProperty;
    }

    public StringProperty cityProperty() {
        return cityProperty;
    }

    public StringProperty countryProperty() {
        return countryProperty;
    }

    public StringProperty languageProperty() {
        return languageProperty;
    }

    public StringProperty websiteProperty() {
        return websiteProperty;
    }

    public StringProperty emailProperty() {
        return emailProperty;
    }

    public StringProperty orderWebServiceProperty() {
        return orderWebServiceProperty;
    }

    public StringProperty orderEmailProperty() {
        return orderEmailProperty;
    }

    public StringProperty creationTimeProperty() {
        return creationTimeProperty;
    }

    public StringProperty modificationTimeProperty() {
        return modificationTimeProperty;
    }

    public StringProperty priceWebServiceProperty() {
        return priceWebServiceProperty;
    }

    public BooleanProperty hasBeenEditedProperty() {
        return hasBeenEdited;
    }

    /**
     * Returns `sendOrderProperty`, which the reflection loop also listens to.
     */
    public BooleanProperty isSendOrderProperty() {
        return sendOrderProperty;
    }

    public void resetHasBeenEditedProperty() {
        hasBeenEdited.set(false);
    }

    public boolean isEdited() {
        return hasBeenEdited.get();
    }

    public BooleanProperty inCreateModeProperty() {
        return inCreateMode;
    }

    public BooleanProperty inEditModeProperty() {
        return inEditMode;
    }

    public ObservableList<SupplierAgreementInfo> getAgreementCollection() {
        return agreementCollection;
    }

    public StringProperty notesProperty() {
        return notesProperty;
    }

    public ObjectProperty<SupplierAgreementInfo> selectedSupplierAgreementProperty() {
        return selectedSupplierAgreement;
    }

    public SupplierAgreementInfo getSelectedSupplierAgreement() {
        return selectedSupplierAgreement.get();
    }

    /**
     * Needs a loaded supplier, because `supplierBeingEdited` is null before that.
     */
    public long getSupplierId() {
        return supplierBeingEdited.getId();
    }

    public BooleanProperty isSupplierAgreementSelectedProperty() {
        return isSupplierAgreementSelected;
    }

    /**
     * Returns the `phoneNumberProperty` field. The fax accessor below works the same way.
     */
    public StringProperty phoneNumberPropertyProperty() {
        return phoneNumberProperty;
    }

    public StringProperty faxNumberPropertyProperty() {
        return faxNumberProperty;
    }

    /**
     * Reloads the snapshot into the form. The snapshot becomes the new live entity, and a fresh
     * copy replaces it, so later edits cannot change what the next cancel restores. The mode
     * always ends as edit, even when the supplier was being created.
     */
    public void cancelSupplierChanges() {
        supplierBeingEdited = lastFetchedSupplier != null ? lastFetchedSupplier : new SupplierEntity();
        lastFetchedSupplier = new SupplierEntity(supplierBeingEdited);
        setPropertyValues(supplierBeingEdited);
        initValidationMapper();
        inCreateMode.setValue(Boolean.FALSE);
        inEditMode.setValue(Boolean.TRUE);
        resetHasBeenEditedProperty();
    }

    public void viewSupplier(SupplierEntity supplierEntity) {
        // Edits go straight into the caller's entity, and only the copy below is kept apart.
        supplierBeingEdited = supplierEntity;
        lastFetchedSupplier = new SupplierEntity(supplierBeingEdited);
        // Agreements from the supplier shown before are dropped, so `setAgreements` has to be
        // called after this method, not before.
        agreementCollection.clear();
        // The detach comes before `setPropertyValues`, so the property updates below do not reach
        // the entity that the old mapper bound.
        detachSupplierEntityMapper();
        setPropertyValues(supplierBeingEdited);
        initValidationMapper();
        // These times come from the audit trail and are only displayed. They are set after the
        // load, and the reset at the end clears the edited flag they trip.
        creationTimeProperty.setValue(DateUtils.dateTimeToDateTimeString(supplierBeingEdited.getAuditTrail().getCreatedTime()));
        modificationTimeProperty.setValue(DateUtils.dateTimeToDateTimeString(supplierBeingEdited.getAuditTrail().getModifiedTime()));
        inCreateMode.setValue(Boolean.FALSE);
        inEditMode.setValue(Boolean.TRUE);
        resetHasBeenEditedProperty();
    }

    public void createSupplier() {
        supplierBeingEdited = new SupplierEntity();
        // A new supplier takes its agency from the injected user.
        supplierBeingEdited.setAgencyId(user.getAgencyId());
        agreementCollection.clear();
        detachSupplierEntityMapper();
        setPropertyValues(supplierBeingEdited);
        initValidationMapper();
        inCreateMode.setValue(Boolean.TRUE);
        inEditMode.setValue(Boolean.FALSE);
        resetHasBeenEditedProperty();
    }

    /**
     * Detaches the current mapper before the property values are replaced, so they are not
     * written into the supplier shown before.
     */
    private void detachSupplierEntityMapper() {
        if (currentSupplierEntityMapper != null) {
            currentSupplierEntityMapper.detachAllChangeListeners();
            currentSupplierEntityMapper = null;
        }
    }

    /**
     * This must run after `supplierBeingEdited` is replaced. Method references such as
     * `supplierBeingEdited::setName` bind the entity object when they are created, so an old
     * mapper would keep writing into the previous supplier.
     */
    private void initValidationMapper() {
        if (currentSupplierEntityMapper != null) {
            currentSupplierEntityMapper.detachAllChangeListeners();
        }
        currentSupplierEntityMapper = new Mapper<>(supplierBeingEdited);
        currentSupplierEntityMapper.change(supplierNameProperty, supplierBeingEdited::setName);
        // Only the key of the selected `LocalizedData` is stored on the entity. A cleared
        // selection stores null.
        currentSupplierEntityMapper.change(supplierTypeProperty, localizedData -> supplierBeingEdited.setSupplierType(localizedData == null ? null : localizedData.getKey()));
        // Example: " 12 " is stored as "12", and "   " or "" is stored as null.
        currentSupplierEntityMapper.change(cvrProperty, value -> supplierBeingEdited.setCvr(StringUtils.isBlank(value) ? null : value.trim()));
        // Blank input becomes null, but other input is stored untrimmed.
        currentSupplierEntityMapper.change(foreignSupplierIdProperty, value -> supplierBeingEdited.setForeignSupplierId(StringUtils.isBlank(value) ? null : value));
        // This is trimmed but not blank-checked, so "   " is stored as "" rather than null.
        currentSupplierEntityMapper.change(eanProperty, value -> supplierBeingEdited.setEan(value == null ? null : value.trim()));
        currentSupplierEntityMapper.change(streetProperty, supplierBeingEdited::setAddressStreet);
        currentSupplierEntityMapper.change(zipProperty, supplierBeingEdited::setAddressZip);
        currentSupplierEntityMapper.change(cityProperty, supplierBeingEdited::setAddressCity);
        currentSupplierEntityMapper.change(countryProperty, supplierBeingEdited::setAddressCountry);
        currentSupplierEntityMapper.change(languageProperty, supplierBeingEdited::setLanguage);
        currentSupplierEntityMapper.change(websiteProperty, supplierBeingEdited::setWebPage);
        currentSupplierEntityMapper.change(emailProperty, supplierBeingEdited::setContactEmail);
        currentSupplierEntityMapper.change(phoneNumberProperty, value -> supplierBeingEdited.setContactPhoneNumber(StringUtils.isBlank(value) ? null : value.trim()));
        currentSupplierEntityMapper.change(faxNumberProperty, value -> supplierBeingEdited.setContactFaxNumber(StringUtils.isBlank(value) ? null : value.trim()));
        currentSupplierEntityMapper.change(sendOrderProperty, supplierBeingEdited::setSendOrder);
        currentSupplierEntityMapper.change(orderEmailProperty, value -> supplierBeingEdited.setOrderEmail(StringUtils.isBlank(value) ? null : value.trim()));
        currentSupplierEntityMapper.change(orderWebServiceProperty, value -> supplierBeingEdited.setOrderWebservice(StringUtils.isBlank(value) ? null : value.trim()));
        currentSupplierEntityMapper.change(priceWebServiceProperty, value -> supplierBeingEdited.setPriceWebService(StringUtils.isBlank(value) ? null : value.trim()));
        currentSupplierEntityMapper.change(notesProperty, value -> supplierBeingEdited.setNotes(StringUtils.isBlank(value) ? null : value.trim()));
        // The validator is attached after all the change mappings have been registered.
        currentSupplierEntityMapper.setValidator(validator);
    }

    private void setPropertyValues(SupplierEntity supplierEntity) {
        // The entity's type key is matched against the loaded type list. For example, if the
        // entity holds key "A" and the list contains an item with key "A", that item is selected.
        // With no match, including a null key on the entity, the selection is cleared to null.
        Optional<LocalizedData> supplierTypeOpt = supplierTypeList.stream().filter(p -> p.getKey().equals(supplierEntity.getSupplierType())).findFirst();
        supplierTypeProperty.setValue(supplierTypeOpt.isPresent() ? supplierTypeOpt.get() : null);
        cvrProperty.setValue(supplierEntity.getCvr());
        foreignSupplierIdProperty.setValue(supplierEntity.getForeignSupplierId());
        eanProperty.setValue(supplierEntity.getEan());
        supplierNameProperty.setValue(supplierEntity.getName());
        streetProperty.setValue(supplierEntity.getAddressStreet());
        zipProperty.setValue(supplierEntity.getAddressZip());
        cityProperty.setValue(supplierEntity.getAddressCity());
        countryProperty.setValue(supplierEntity.getAddressCountry());
        languageProperty.setValue(supplierEntity.getLanguage());
        phoneNumberProperty.setValue(supplierEntity.getContactPhoneNumber());
        faxNumberProperty.setValue(supplierEntity.getContactFaxNumber());
        websiteProperty.setValue(supplierEntity.getWebPage());
        emailProperty.setValue(supplierEntity.getContactEmail());
        orderWebServiceProperty.setValue(supplierEntity.getOrderWebservice());
        orderEmailProperty.setValue(supplierEntity.getOrderEmail());
        priceWebServiceProperty.setValue(supplierEntity.getPriceWebService());
        notesProperty.setValue(supplierEntity.getNotes());
        sendOrderProperty.setValue(supplierEntity.isSendOrder());
    }

    public void addSupplierTypes(List<LocalizedData> supplierTypes) {
        // This replaces the list rather than adding to it, and it must precede any load method.
        supplierTypeList = FXCollections.observableArrayList(supplierTypes);
    }

    /**
     * Returns the live instance the mapper has been writing into, not a copy.
     */
    public SupplierEntity getSupplierToSave() {
        return this.supplierBeingEdited;
    }

    /**
     * The contents are replaced in place, so the same `ObservableList` instance, and any UI bound
     * to it, is kept.
     */
    public void setAgreements(List<SupplierAgreementInfo> agreements) {
        agreementCollection.clear();
        agreementCollection.addAll(agreements);
    }

    /**
     * Existing agreements are matched by id and replaced at the same position; otherwise the
     * agreement is appended. For example, with ids [3, 7], a saved id 7 replaces index 1, while a
     * saved id 9 is added as a third entry.
     */
    public void updateWith(SupplierAgreementEntity savedSupplierAgreement, Collection<LocalizedData> materialTypes) {
        Optional<SupplierAgreementInfo> existingSupplierAgreementOpt = agreementCollection.stream().filter(p -> p.getId().equals(savedSupplierAgreement.getId())).findFirst();
        SupplierAgreementInfo supplierAgreementInfo = new SupplierAgreementInfo(savedSupplierAgreement, materialTypes);
        if (existingSupplierAgreementOpt != null && existingSupplierAgreementOpt.isPresent()) {
            int index = agreementCollection.indexOf(existingSupplierAgreementOpt.get());
            agreementCollection.set(index, supplierAgreementInfo);
        } else {
            agreementCollection.add(supplierAgreementInfo);
        }
    }

}
