/*
 * Loaner subtype stored in the LoanerEntity hierarchy under the discriminator value Group, adding
 * a required contact person of 1 to 512 characters. getLoanerType always reports GROUP.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.util.ToStringBuilder;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity
@SuppressWarnings("JavaDoc")
@DiscriminatorValue("Group")
public class GroupLoanerEntity extends LoanerEntity {

    @Column(name = "ContactPerson")
    @NotNull
    @Size(min = 1, max = 512)
    @LoanerDataField
    private String contactPerson;

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    @Override
    public LoanerType getLoanerType() {
        return LoanerType.GROUP;
    }

    @Override
    protected ToStringBuilder toString(ToStringBuilder ts) {
        // The name inherited from LoanerEntity is logged here under the key groupName.
        return super.toString(ts)
                .append("groupName", getName())
                .append("contactPerson", contactPerson);
    }

}
