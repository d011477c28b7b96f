/*
 * Carries the values for an email sent to a supplier when an order's expected delivery date has
 * passed: the supplier name, the order and customer numbers, the agreement code, the list of late
 * materials and the expected date. The agency is handed to the base class. Unlike the loaner
 * notifications, the class declares a single configuration key, for EMAIL only. The getters return
 * the stored values, except the expected date, which is turned into a Date and may be null.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.AgencyModel;
import com.lorrovik.dl.template.model.DocTemplate;
import com.lorrovik.dl.template.model.DocTemplateDataModel;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

@DocTemplate(
    chapter = DocTemplate.Chapter.NOTIFICATIONS,
    title = "Notifikation ved manglende levering af ordre: Email-skabelon",
    description = "\t\n" +
        "Skabelon for email-notifikation der sendes til leverandør af ordrer, hvis en forventet leveringsdato er overskredet.\\n" +
        "\\n" +
        "Notifikationen sendes automatisk et antal dage efter forventet leveringsdato, hvilket konfigureres under \"Notifikation ved manglende levering af ordrer: Opsætning\".\\n" +
        "\\n" +
        "Notifikationen kan til enhver tid afsendes manuelt i Cicero fra ordrens detaljeside.",
    configurationKeys = @DocTemplate.ConfigurationKey(key = "missingDeliveryOfMaterials.template.email", description = "Skabelon for notifikationen der sendes til protokollen EMAIL")
)
public class MissingDeliveryOfMaterialNotificationModel extends AbstractNotificationModel {

    private LocalDate expectedDeliveryDate;
    private String supplierName;
    private List<LateRecordModel> materials;
    private String orderNumber;
    private String customerNumber;
    private String supplierAgreementCode;

    /**
     * Four String parameters sit side by side after the date, so the compiler does not catch a
     * swap of supplierName, orderNumber, customerNumber or supplierAgreementCode. The materials
     * list comes last here, although it is the third field.
     */
    public MissingDeliveryOfMaterialNotificationModel(AgencyModel agency, LocalDate expectedDeliveryDate, String supplierName, String orderNumber, String customerNumber, String supplierAgreementCode, List<LateRecordModel> materials) {
        super(agency);
        this.expectedDeliveryDate = expectedDeliveryDate;
        this.supplierName = supplierName;
        // The list is kept by reference, so any later change the caller makes to it appears in
        // getMaterials.
        this.materials = materials;
        this.customerNumber = customerNumber;
        this.orderNumber = orderNumber;
        this.supplierAgreementCode = supplierAgreementCode;
    }

    @DocTemplateDataModel(description = "Navn på leverandør", example = "iMusic")
    public String getSupplierName() {
        return supplierName;
    }

    @DocTemplateDataModel(description = "Liste af manglende materialer")
    public List<LateRecordModel> getMaterials() {
        return materials;
    }

    @DocTemplateDataModel(description = "Ordrens forventede leveringsdato", example = "21. marts 2015")
    public Date getExpectedDeliveryDate() {
        // A missing date yields null rather than an exception. Otherwise a date such as 2015-03-21
        // becomes midnight at the start of that day in the system default zone.
        return expectedDeliveryDate != null ? Date.from(expectedDeliveryDate.atStartOfDay(ZoneId.systemDefault()).toInstant()) : null;
    }

    @DocTemplateDataModel(description = "Ordrenummer", example = "1412201702")
    public String getOrderNumber() {
        return orderNumber;
    }

    @DocTemplateDataModel(description = "Kundenummer", example = "326598147")
    public String getCustomerNumber() {
        return customerNumber;
    }

    @DocTemplateDataModel(description = "Leverandøraftalens aftalekode", example = "32659811347")
    public String getSupplierAgreementCode() {
        return supplierAgreementCode;
    }
}
