/*
 * Supplies the data for the email sent to a supplier's contact person when a supplier agreement is
 * created. It wraps the agreement entity together with a material type name that has already been
 * translated. Almost every getter reads straight from the entity when the template calls it, so
 * templates see the entity's values at render time rather than a copy taken at construction.
 * Material type is the one exception, because it comes from the constructor argument.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;
import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;

/**
 * Only an email template key is declared, so this notification is set up for the EMAIL protocol
 * alone.
 */
@DocTemplate(chapter = DocTemplate.Chapter.NOTIFICATIONS,
             title = "Leverandøraftale oprettet",
             description = "Leverandørens kontaktperson vil modtage en email, når en aftale er oprettet",
             configurationKeys = {
                                   @DocTemplate.ConfigurationKey(
                                           key = "notification.supplieragreementcreated.template.email",
                                           description = "Skabelon for notifikationen der sendes til protokollen EMAIL")
                                 })
public class SupplierAgreementCreatedDataModel extends AbstractNotificationModel {

    // The agreement is not final and is not copied, so changes made to the entity after
    // construction show up in later getter calls.
    private SupplierAgreementEntity agreement;

    // Stores the material type text as passed in, already translated, instead of reading it from
    // the agreement.
    private String materialType;

    // Neither argument is checked for null. A null entity is only noticed later, when a getter
    // that reads from it throws a NullPointerException.
    public SupplierAgreementCreatedDataModel(AgencyModel agency,SupplierAgreementEntity supplierAgreementEntity,String materialTypeTranslated) {
        super(agency);
        this.agreement = supplierAgreementEntity;
        this.materialType = materialTypeTranslated;
    }

    @DocTemplateDataModel(description = "Kundenummer",
                          example = "98765404")
    public String getCustomerNumber() {
        return agreement.getCustomerNumber();
    }

    @DocTemplateDataModel(description = "Aftalekode",
                          example = "32659811347")
    public String getSupplierAgreementCode() {
        return agreement.getSupplierAgreementCode();
    }

    @DocTemplateDataModel(description = "Beskrivelse",
                          example = "Dette er en beskrivelse")
    public String getDescription() {
        return agreement.getDescription();
    }

    @DocTemplateDataModel(description = "Rabat",
                          example = "15")
    public Integer getDiscountPercentage() {
        // The numeric getters return Integer rather than int, so whatever the entity returns,
        // including null, reaches the template unchanged.
        return agreement.getDiscountPercentage();
    }

    @DocTemplateDataModel(description = "Rykkerfrekvens",
                          example = "3")
    public Integer getReminderPeriodeInDays() {
        return agreement.getReminderPeriodeInDays();
    }

    @DocTemplateDataModel(description = "Leveringstid",
                          example = "7")
    public Integer getAgreedDeliveryTimeInDays() {
        return agreement.getAgreedDeliveryTimeInDays();
    }

    // Only this getter does not read from the agreement, and it returns the translated text given
    // to the constructor.
    @DocTemplateDataModel(description = "Materialetype",
                          example = "bog")
    public String getMaterialType() {
        return materialType;
    }

    @DocTemplateDataModel(description = "Første rykker efter",
                          example = "3")
    public Integer getDaysToFirstReminder() {
        return agreement.getDaysToFirstReminder();
    }

    @DocTemplateDataModel(description = "Maks. antal rykkere",
            example = "5")
    public Integer getMaxNumberOfReminders() {
        return agreement.getMaxNumberOfReminders();
    }

    // The billing and delivery address getters share the same descriptions ("Adresse",
    // "Postnummer", "By", "Land"), so in the template documentation only the getter names tell the
    // two addresses apart.
    @DocTemplateDataModel(description = "Adresse",
                          example = "Vejlevej")
    public String getBillingAddressStreet() {
        return agreement.getBillingAddressStreet();
    }

    @DocTemplateDataModel(description = "Postnummer",
                          example = "8700")
    public String getBillingAddressZip() {
        return agreement.getBillingAddressZip();
    }

    @DocTemplateDataModel(description = "By",
                          example = "Horsens")
    public String getBillingAddressCity() {
        return agreement.getBillingAddressCity();
    }

    @DocTemplateDataModel(description = "Land",
                          example = "DK")
    public String getBillingAddressCountry() {
        return agreement.getBillingAddressCountry();
    }

    // The delivery address fields follow, mirroring the billing fields above one for one.
    @DocTemplateDataModel(description = "Adresse",
                          example = "Vejlevej")
    public String getDeliveryAddressStreet() {
        return agreement.getDeliveryAddressStreet();
    }

    @DocTemplateDataModel(description = "Postnummer",
                          example = "8700")
    public String getDeliveryAddressZip() {
        return agreement.getDeliveryAddressZip();
    }

    @DocTemplateDataModel(description = "By",
                          example = "Horsens")
    public String getDeliveryAddressCity() {
        return agreement.getDeliveryAddressCity();
    }

    @DocTemplateDataModel(description = "Land",
                          example = "DK")
    public String getDeliveryAddressCountry() {
        return agreement.getDeliveryAddressCountry();
    }

    // The contact person getters identify the person who receives this email.
    @DocTemplateDataModel(description = "Contact person email",
            example = "kontaktperson@mail.example")
    public String getContactPersonEmail() {
        return agreement.getContactPersonEmail();
    }

    @DocTemplateDataModel(description = "Contact person name",
            example = "Mette Madsen")
    public String getContactPersonName() {
        return agreement.getContactPersonName();
    }

}
