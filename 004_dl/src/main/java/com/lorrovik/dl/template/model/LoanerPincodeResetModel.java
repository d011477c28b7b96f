/*
 * Carries the data for the pincode reset email: the agency, the receiving loaner, a UUID sent to
 * the loaner and the expiry time in minutes, each exposed to the template through a getter.
 */
package com.lorrovik.dl.template.model;

@DocTemplate(
        chapter = DocTemplate.Chapter.NOTIFICATIONS,
        title = "Email pinkode nulstilling",
        description = "Email skabelon for den email, der sendes til en låner, ved nulstilling af lånerens pinkode.",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(
                        key = "pincode.reset.template.email",
                        description = "Skabelon for email der sendes til låneren"
                )
        }
)
public class LoanerPincodeResetModel extends HasPrivacyPolicy implements TemplateDataModel {

    private final LoanerModel loaner;
    private final AgencyModel agency;
    // Kept exactly as given; this model neither creates nor checks it.
    private final String uuid;
    private final String pincodeExpiration;

    public LoanerPincodeResetModel(AgencyModel agency, LoanerModel loaner, String uuid, Integer pincodeExpiration) {
        this.agency = agency;
        this.loaner = loaner;
        this.uuid = uuid;
        // The expiry is stored as text, so 30 becomes "30"; a null Integer throws
        // NullPointerException here, so callers must pass a value.
        this.pincodeExpiration = pincodeExpiration.toString();
    }

    @DocTemplateDataModel(description = "UUID som sendes til låneren", example = "550e8400-e29b-41d4-a716-446655440000")
    public String getUuid() {
        return uuid;
    }

    @DocTemplateDataModel(description = "Låneren der modtager emailen")
    public LoanerModel getLoaner() {
        return loaner;
    }

    @DocTemplateDataModel(description = "Biblioteket")
    public AgencyModel getAgency() {
        return agency;
    }

    @DocTemplateDataModel(description = "Hvornår UUID'en udløber i minutter.", example = "30")
    public String getPincodeExpiration() {
        return pincodeExpiration;
    }
}
