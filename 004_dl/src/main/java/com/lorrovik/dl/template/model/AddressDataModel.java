/*
 * Holds one postal address of a loaner as strings for templates, copied once in the constructor
 * from either the primary or the secondary address fields of a LoanerEntity. The getters only
 * return these copies, so later changes to the entity do not show up in the model.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;

public class AddressDataModel implements TemplateDataModel {

    private final String coName;

    private final String addressStreet;

    private final String zipCode;

    private final String city;

    private final String countryName;

    private final String district;
    private final String subDistrict;


    /**
     * Creates address data model from loaner information
     *
     * @param loanerEntity         Loaner information
     * @param translatedCountryName Name of the country in the correct language
     * @param primaryAddress       {@code true} if primary address is needed. {@code false} if secondary is needed
     */
    public AddressDataModel(LoanerEntity loanerEntity, String translatedCountryName, boolean primaryAddress) {
        // The flag picks the whole set of fields at once, with no fallback per field, so a loaner
        // without a secondary address yields whatever the secondary getters return for every
        // field.
        if (primaryAddress) {
            this.coName = loanerEntity.getCoName();
            this.addressStreet = loanerEntity.getAddressStreet();
            this.zipCode = loanerEntity.getZipCode();
            this.city = loanerEntity.getAddressCity();
            // The country name is not read from the entity in either branch, so the caller decides
            // which already translated country belongs with the chosen address.
            this.countryName = translatedCountryName;
            this.district = loanerEntity.getAddressDistrict();
            this.subDistrict = loanerEntity.getAddressSubDistrict();
        } else {
            this.coName = loanerEntity.getSecondaryCoName();
            this.addressStreet = loanerEntity.getSecondaryAddressStreet();
            this.zipCode = loanerEntity.getSecondaryAddressZipCode();
            this.city = loanerEntity.getSecondaryAddressCity();
            this.countryName = translatedCountryName;
            this.district = loanerEntity.getSecondaryAddressDistrict();
            this.subDistrict = loanerEntity.getSecondaryAddressSubDistrict();
        }
    }

    @DocTemplateDataModel(description = "Lånerens c/o navn", example = "c/o  Jane Doe")
    public String getCoName() {
        return this.coName;
    }

    @DocTemplateDataModel(description = "Lånerens adresse (gadenavn og nummer)", example = "Eksempelvej 12")
    public String getAddressStreet() {
        return this.addressStreet;
    }

    @DocTemplateDataModel(description = "Lånerens postnummer", example = "8230")
    public String getZipCode() {
        return this.zipCode;
    }

    @DocTemplateDataModel(description = "Lånerens by", example = "Åbyhøj")
    public String getCity() {
        return this.city;
    }

    /**
     * Returns the translated country name supplied by the caller, not a value read from the
     * entity.
     */
    @DocTemplateDataModel(description = "Lånerens land kode", example = "DK")
    public String getCountry() {
        return this.countryName;
    }

    @DocTemplateDataModel(description = "Lånerens distrikt", example = "Midtjylland")
    public String getDistrict() {
        return this.district;
    }

    @DocTemplateDataModel(description = "Lånerens underdistrikt", example = "Aarhus Kommune")
    public String getSubDistrict() {
        return this.subDistrict;
    }


}
