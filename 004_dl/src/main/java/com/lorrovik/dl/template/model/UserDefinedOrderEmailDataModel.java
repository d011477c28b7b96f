/*
 * Groups an order model, the agency model and the server language string for the email template
 * used when an order is sent in a user-defined format. The constructor stores the three values as
 * given, and each getter returns its field unchanged, so null inputs reach the template as null.
 */
package com.lorrovik.dl.template.model;

@DocTemplate(
        chapter = DocTemplate.Chapter.OTHER,
        title = "Skabelon for email ved afsendelse af ordre med brugerdefineret format",
        description = "Model til skabelon for email ved afsendelse af ordre med brugerdefineret format",
        configurationKeys = @DocTemplate.ConfigurationKey(
                key = "order.userDefined.templateForOrdersEmail",
                description = "Skabelon for email ved afsendelse af ordre med brugerdefineret format")
)
public class UserDefinedOrderEmailDataModel implements TemplateDataModel {

    private final OrderDataModel orderDataModel;
    private final AgencyModel agencyModel;
    /**
     * A language tag string such as da-DK, as in the getter's example; it is stored without any
     * parsing or validation.
     */
    private final String serverLanguage;

    public UserDefinedOrderEmailDataModel(OrderDataModel orderDataModel, AgencyModel agencyModel, String serverLanguage) {
        this.orderDataModel = orderDataModel;
        this.agencyModel = agencyModel;
        this.serverLanguage = serverLanguage;
    }

    @DocTemplateDataModel(
            description = "Information for ordren, og den leverandør ordren sendes til"
    )
    public OrderDataModel getOrder() {
        return orderDataModel;
    }

    @DocTemplateDataModel(
            description = "Biblioteket"
    )
    public AgencyModel getAgency() {
        return agencyModel;
    }

    @DocTemplateDataModel(
            description = "Det sprog, der bruges af serveren",
            example = "da-DK"
    )
    public String getServerLanguage() {
        return serverLanguage;
    }
}
