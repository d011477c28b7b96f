/*
 * Gives the template that names user-defined order files access to the order model, and to the
 * supplier agreement reached through the order's supplier.
 */
package com.lorrovik.dl.template.model;

@DocTemplate(
        chapter = DocTemplate.Chapter.OTHER,
        title = "Skabelon for filnavn af brugerdefinerede ordrefiler",
        description = "Model til format for navngivning af brugerdefinerede ordrefiler, " +
                "der indeholder ordredata ved afsendelse af bestillinger til leverandører.",
        configurationKeys = @DocTemplate.ConfigurationKey(
                key = "order.userDefined.templateForFilename",
                description = "Skabelon for navngivning af brugerdefinerede ordrefiler, " +
                        "der indeholder ordredata ved afsendelse af bestillinger til leverandører.")
)
public class UserDefinedOrderFilenameDataModel implements TemplateDataModel {

    private final OrderDataModel orderDataModel;

    public UserDefinedOrderFilenameDataModel(OrderDataModel orderDataModel) {
        this.orderDataModel = orderDataModel;
    }

    @DocTemplateDataModel(
            description = "Information for ordren, og den leverandør ordren sendes til"
    )
    public OrderDataModel getOrder() {
        return orderDataModel;
    }

    @DocTemplateDataModel(
            description = "Datamodel for ordreleverandøraftale"
    )
    public OrderSupplierAgreementDataModel getOrderSupplierAgreementDataModel() {
        // Walks from order to supplier to agreement on every call. A null order model, or an order
        // whose supplier is null, throws NullPointerException here, because neither step is
        // guarded.
        return orderDataModel.getSupplier().getSupplierAgreement();
    }
}
