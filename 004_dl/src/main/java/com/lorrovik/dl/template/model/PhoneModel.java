/*
 * Gives a template read-only access to one telephone number entity as its number and type, reading
 * both from the wrapped entity on each call.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.loanerregistry.domain.TelephoneNumberEntity;
import com.lorrovik.dl.loanerregistry.domain.TelephoneNumberType;

public class PhoneModel implements TemplateDataModel
{
    private final TelephoneNumberEntity phonenumber;

    /**
     * The constructor does not check for null; a null entity makes both getters throw
     * NullPointerException.
     */
    public PhoneModel(final TelephoneNumberEntity phonenumber)
    {
        this.phonenumber = phonenumber;
    }

    @DocTemplateDataModel(description = "telefonnummer", example = "+455012345678")
    public String getNumber() {
        return phonenumber.getNumber();
    }

    @DocTemplateDataModel(description = "type", example = "CELL_PHONE")
    public TelephoneNumberType getType() {
        return phonenumber.getTelephoneNumberType();
    }
}
